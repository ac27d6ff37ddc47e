package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Google sign-in class of the same name, which no package registry here serves: only
 * the members that the app calls. Sign-in never completes on this machine.
 * Every result is a failed task.
 */
public final class GoogleSignIn {
    /**
     * The activity and options are ignored, unlike the SDK.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return new Task<GoogleSignInAccount>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public GoogleSignInAccount getResult() {
                throw new IllegalStateException("Google sign-in is not available on this machine");
            }
        };
    }
}
