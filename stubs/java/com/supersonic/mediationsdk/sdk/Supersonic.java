package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.LogListener;

/**
 * Stand-in for the SDK class of the same name, which no package registry here serves: only the members
 * that the app calls, and no ad, purchase or sign-in ever succeeds through it.
 */
public interface Supersonic {
    void setLogListener(LogListener logListener);

    void setInterstitialListener(InterstitialListener interstitialListener);

    void initInterstitial(Activity activity, String appKey, String userId);

    void loadInterstitial();

    boolean isInterstitialReady();

    void showInterstitial();
}
