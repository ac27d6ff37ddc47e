/*
 * Drives LoginActivity through its buttons and checks, after each, whether the activity is
 * finishing and which user id the shared preferences hold, 0 meaning none. The email test clicks
 * login twice on one activity. The first click leaves the email field as the layout sets it and
 * expects the server_error toast and no stored id. The second has an address typed and expects
 * RESULT_OK and a positive id. The social test checks only which sign-in screen each button
 * starts, and that a cancelled Google result neither finishes the activity nor stores an id.
 */
package org.zennonix.pocketclause;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.zennonix.pocketclause.activities.LoginActivity;

public class LoginTest extends AppTestBase {

    @Test
    public void emailLoginStoresTheUserIdAndClosesWithOkOnlyWhenTheServerAccepts() throws Exception {
        final LoginActivity activity = start(LoginActivity.class, new Intent());
        activity.findViewById(R.id.email_login_btn).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(activity.isFinishing());
        assertEquals(0, MyApplication.getSharedPreferenceHelper().getUserId());

        ((EditText) activity.findViewById(R.id.email_et)).setText("reader@example.com");
        activity.findViewById(R.id.email_login_btn).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(MyApplication.getSharedPreferenceHelper().getUserId() > 0);
    }

    @Test
    public void facebookAndGoogleStartTheirSignInAndStoreNoUser() {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        activity.findViewById(R.id.fb_login_btn).performClick();
        // Runs what the Facebook click posted to the main looper, so its started intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.google_login_btn).performClick();
        Intent google = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", google.getAction());
        // Feeds the Google intent back as cancelled with no data, as the sign-in screen would if
        // the user backed out.
        shadowOf(activity).receiveResult(google, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        assertEquals(0, MyApplication.getSharedPreferenceHelper().getUserId());
    }
}
