package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the SDK class of the same name, which no package registry here serves: only the members
 * that the app calls, and no ad, purchase or sign-in ever succeeds through it.
 * No ad ever loads, so isLoaded stays false and show does nothing.
 */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Loads nothing and never calls the listener, unlike the SDK.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
