package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for the Google sign-in class of the same name, which no package registry here serves: only
 * the members that the app calls. Sign-in never completes on this machine.
 */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /**
         * Adds no email request here, unlike the SDK.
         */
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
