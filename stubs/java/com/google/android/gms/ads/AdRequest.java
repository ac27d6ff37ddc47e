package com.google.android.gms.ads;

/**
 * Stand-in for the SDK class of the same name, which no package registry here serves: only the members
 * that the app calls, and no ad, purchase or sign-in ever succeeds through it.
 */
public final class AdRequest {

    public static final class Builder {
        /**
         * The device id is dropped, unlike the SDK, which records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
