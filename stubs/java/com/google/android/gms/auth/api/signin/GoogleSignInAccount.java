package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for the Google sign-in class of the same name, which no package registry here serves: only
 * the members that the app calls. Sign-in never completes on this machine.
 */
public final class GoogleSignInAccount {
    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
