/*
 * Starts MainActivity with ACTION_MAIN and reads back the activities it started: the search
 * results, then the terms unless they were already agreed, then the splash. It also checks that
 * nothing else is started and that MainActivity finishes.
 */
package org.zennonix.pocketclause;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.zennonix.pocketclause.activities.MainActivity;
import org.zennonix.pocketclause.activities.SearchResultActivity;
import org.zennonix.pocketclause.activities.SplashScreenActivity;
import org.zennonix.pocketclause.activities.TermActivity;

public class StartTest extends AppTestBase {

    @Test
    public void startOpensResultsTermsAndSplashThenFinishes() {
        MainActivity activity = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // getNextStartedActivity takes the newest first, so the order is read backwards.
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(SplashScreenActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(TermActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(SearchResultActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // No further activity is started.
        assertNull(shadow.getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreedTermsAreNotShownAgain() {
        // Stored before the start, so MainActivity skips the terms screen.
        MyApplication.getSharedPreferenceHelper().setAgreedTerms(true);
        MainActivity activity = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(SplashScreenActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(SearchResultActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
    }
}
