package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Stand-in for the Google sign-in class of the same name, which no package registry here serves: only
 * the members that the app calls. Sign-in never completes on this machine.
 * Its intent names Google Play services, which this machine does not have.
 */
public final class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
    }
}
