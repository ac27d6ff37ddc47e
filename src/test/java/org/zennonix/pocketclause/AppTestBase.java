package org.zennonix.pocketclause;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import clauseserver.ClauseServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.zennonix.pocketclause.database.DatabaseHelper;
import org.zennonix.pocketclause.fragments.ClauseInfoFragment;

/**
 * Starts the clause server from stubs/ once, points the app at it, and clears the static state
 * that the app and ButterKnife keep from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one server is created once and reused by every test in the same JVM.
     */
    protected static ClauseServer server;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) server = new ClauseServer(0);
        // Must be set before the app builds its API client, because MyService reads the property
        // at that point.
        System.setProperty("api_server_path", server.getBaseUrl());
        // These names must match MyApplication's static fields, otherwise getDeclaredField throws.
        // Clearing them makes each test build a new preferences helper, list and database.
        for (String name : new String[]{"mSharedPreferenceHelper", "contractTypeArrayList", "mDatabaseHelper"}) {
            Field field = MyApplication.class.getDeclaredField(name);
            field.setAccessible(true);
            // The database is closed before its reference is dropped, so its connection does not
            // carry into the next test.
            if (field.get(null) instanceof DatabaseHelper) ((DatabaseHelper) field.get(null)).close();
            field.set(null, null);
        }
        ClauseInfoFragment.clearInterstitialSetting();
        // ButterKnife's click debounce is static and is re-enabled by a post that a test may leave unrun
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Binding to the ads identifier service is refused instead of being left pending.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // This is a wall-clock deadline. Each turn advances the looper by 20 ms and sleeps 20 ms,
        // so server replies from background threads can arrive.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        // setup() drives the activity through create, start, resume and visible.
        return controller.setup().get();
    }

    /** Waits until the list shows rows and has laid them out. */
    protected static RecyclerView shownList(final Activity activity, int listId) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(listId);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both checks are needed, because the list can be visible before any rows are laid
                // out.
                return list.getVisibility() == View.VISIBLE && list.getChildCount() > 0;
            }
        });
        return list;
    }
}
