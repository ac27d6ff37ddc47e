package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.LogListener;
import com.supersonic.mediationsdk.logger.SupersonicError;

/**
 * Stand-in for the SDK class of the same name, which no package registry here serves: only the members
 * that the app calls, and no ad, purchase or sign-in ever succeeds through it.
 * Its agent's init always fails, so no interstitial is ever ready.
 */
public final class SupersonicFactory {
    public static Supersonic getInstance() {
        return new Supersonic() {
            private InterstitialListener interstitialListener;

            @Override
            public void setLogListener(LogListener logListener) {
            }

            @Override
            public void setInterstitialListener(InterstitialListener listener) {
                interstitialListener = listener;
            }

            // The failure fires within this call, so a listener set afterwards never hears it.
            @Override
            public void initInterstitial(Activity activity, String appKey, String userId) {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialInitFailed(new SupersonicError(0, "No ad network on this machine"));
                }
            }

            @Override
            public void loadInterstitial() {
            }

            @Override
            public boolean isInterstitialReady() {
                return false;
            }

            @Override
            public void showInterstitial() {
            }
        };
    }
}
