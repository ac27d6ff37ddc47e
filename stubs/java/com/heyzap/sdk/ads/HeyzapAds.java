package com.heyzap.sdk.ads;

import android.app.Activity;

/**
 * Stand-in for the SDK class of the same name, which no package registry here serves: only the members
 * that the app calls, and no ad, purchase or sign-in ever succeeds through it.
 */
public final class HeyzapAds {
    /**
     * Starts nothing, unlike the SDK.
     */
    public static void start(String publisherId, Activity activity) {
    }

    public static class NativeError {
        private final String errorMessage;

        public NativeError(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
