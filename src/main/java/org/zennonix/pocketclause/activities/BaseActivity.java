/*
 * Base for every screen: onCreate sets up shared services, then leaves layout and content to the
 * subclass through onCreateInit. The setContentView override binds the toolbar, app bar and drawer
 * views and applies defaults, so subclasses must pass it a layout that has those ids. Between
 * onStart and onStop the activity listens to the application's event bus and hands each event to
 * the subclass's setSubscriptions. It also offers a shared loading dialog, helpers that show or
 * hide menu items, and up-button handling.
 */
package org.zennonix.pocketclause.activities;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.utils.AppLanguage;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {
    protected FirebaseAnalytics mFirebaseAnalytics;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout app_bar_layout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    AlertDialog mAlertDialog;
    /**
     * Recreated in each onStart and cleared in onStop, so bus events reach setSubscriptions only
     * while the activity is started.
     */
    CompositeSubscription mSubscriptions;
    /**
     * Not assigned here; hideOption and showOption need a subclass to store its menu in it first.
     */
    protected Menu mMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AppLanguage.initLanguageSetting(this);
        initAlert();
        Timber.d(getClass().getSimpleName() + " created");
        // Window features must be requested before any content is set, which is why this comes
        // before onCreateInit, where subclasses call setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setupFirebaseAnalytics();
        onCreateInit();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Views exist only after the layout is inflated, so binding has to follow
        // super.setContentView. After binding, the drawer is locked closed by default.
        ButterKnife.bind(this);
        setToolbar();
        setIsFloatButtonHide(true);
        setLockDrawerLayout(true);
    }

    protected abstract void onCreateInit();

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    private void setupFirebaseAnalytics() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Built once per activity with the loading layout; showLoadingDialog and hideLoadingDialog
     * reuse the same dialog.
     */
    private void initAlert() {
        android.support.v7.app.AlertDialog.Builder alertBuilderLoading = new android.support.v7.app.AlertDialog.Builder(this);
        alertBuilderLoading.setView(R.layout.view_loading);
        mAlertDialog = alertBuilderLoading.create();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setLockDrawerLayout(boolean isLock) {
        drawer_layout.setDrawerLockMode(isLock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void setIsFloatButtonHide(boolean isHide) {

    }

    public FloatingActionButton getFab() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        mSubscriptions = new CompositeSubscription();

        mSubscriptions.add(MyApplication.get().getRxBusSingleton().toObserverable()
                .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object event) {
                                   setSubscriptions(event);
                               }
                           }
                ));
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear unsubscribes the bus listener, so a stopped activity no longer receives events;
        // the next onStart makes a fresh subscription.
        mSubscriptions.clear();
    }

    protected abstract void setSubscriptions(Object event);

    public void hideOption(int id) {
        // findItem returns null if the menu lacks the id, so the id must be in the menu stored in
        // mMenu.
        MenuItem item = mMenu.findItem(id);
        item.setVisible(false);
    }

    public void showOption(int id) {
        MenuItem item = mMenu.findItem(id);
        item.setVisible(true);
    }

    public void showLoadingDialog() {
        // Showing or hiding the dialog can throw, for example once the activity window is gone;
        // the error is logged instead of crashing.
        try {
            mAlertDialog.show();
        } catch (Exception e) {
            Timber.e(e.toString());
        }
    }

    public void hideLoadingDialog() {
        try {
            mAlertDialog.hide();
        } catch (Exception e) {
            Timber.e(e.toString());
        }

    }

    public void setAppBarLayoutHeight() {
        ViewGroup.LayoutParams tmp = app_bar_layout.getLayoutParams();
        // LayoutParams heights are in raw pixels, so the visible height differs between screen
        // densities.
        tmp.height = 200;
        app_bar_layout.setLayoutParams(tmp);

    }

    public AppBarLayout getapp_bar_layout() {
        return app_bar_layout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's home/up button acts like the back key. Any other item returns false, so a
        // subclass or fragment can handle it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = false;
        }
        return result;

    }
}
