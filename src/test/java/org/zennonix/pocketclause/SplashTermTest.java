/*
 * Checks that the splash shows the app name and finishes after
 * SplashScreenActivity.SPLASH_DELAY_MS of main-looper time. It also checks that TermActivity keeps
 * its agree checkbox disabled until the terms are scrolled to the very end, or enables it at once
 * when the terms fit, as on a landscape tablet. Accepting stores the agreement and finishes the
 * activity; leaving with back stores nothing.
 */
package org.zennonix.pocketclause;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.zennonix.pocketclause.activities.SplashScreenActivity;
import org.zennonix.pocketclause.activities.TermActivity;

public class SplashTermTest extends AppTestBase {

    @Test
    public void splashShowsTheAppNameThenCloses() {
        SplashScreenActivity activity = start(SplashScreenActivity.class, new Intent());
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.splash_title_tv)).getText().toString());
        assertFalse(activity.isFinishing());
        // Advancing the looper clock by exactly the delay is enough for the delayed close to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.SPLASH_DELAY_MS));
        assertTrue(activity.isFinishing());
    }

    /** Scrolls, then tells the scroll listeners as the next drawn frame would; Robolectric draws none. */
    private static void scrollTo(ScrollView scrollView, int y) {
        scrollView.scrollTo(0, y);
        ReflectionHelpers.callInstanceMethod(scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void termsAreAcceptedOnlyAfterScrollingToTheEnd() {
        TermActivity activity = start(TermActivity.class, new Intent());
        String terms = ((TextView) activity.findViewById(R.id.term_content_tv)).getText().toString();
        assertTrue(terms.contains(activity.getString(R.string.app_name)));
        assertFalse(terms.contains("ABC_123_REPLACE_ME"));
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.agree_email_cb).getVisibility());

        CheckBox agree = (CheckBox) activity.findViewById(R.id.agree_term_cb);
        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.term_scroll_view);
        // Lets layout measure the scroll view and its content before their heights are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Precondition: on the default screen the terms are taller than the view, so scrolling is
        // needed.
        assertTrue(scrollView.getChildAt(0).getHeight() > scrollView.getHeight());
        assertFalse(agree.isEnabled());
        assertFalse(activity.findViewById(R.id.accept_btn).isEnabled());

        // The largest scroll offset, at which the bottom of the content meets the bottom of the
        // view.
        int end = scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
        // One pixel short of the end must leave the checkbox disabled; the exact end must enable
        // it.
        scrollTo(scrollView, end - 1);
        assertFalse(agree.isEnabled());
        scrollTo(scrollView, end);
        assertTrue(agree.isEnabled());

        agree.performClick();
        // Runs the checked-change handling so the accept button's state is updated before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.accept_btn).isEnabled());
        activity.findViewById(R.id.accept_btn).performClick();
        assertTrue(MyApplication.getSharedPreferenceHelper().isAgreedTerms());
        assertTrue(activity.isFinishing());
    }

    /**
     * The landscape tablet qualifiers give a screen on which the whole text fits, so no scroll
     * event ever arrives and the checkbox must be enabled without one.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void termsThatFitOnATabletCanBeAgreedWithoutScrolling() {
        TermActivity activity = start(TermActivity.class, new Intent());
        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.term_scroll_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(scrollView.getChildAt(0).getHeight() <= scrollView.getHeight());
        assertTrue(activity.findViewById(R.id.agree_term_cb).isEnabled());
    }

    @Test
    public void leavingWithoutAcceptStoresNothing() {
        TermActivity activity = start(TermActivity.class, new Intent());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(MyApplication.getSharedPreferenceHelper().isAgreedTerms());
    }
}
