package com.heyzap.sdk.ads;

import android.view.View;

/**
 * Stand-in for the SDK class of the same name, which no package registry here serves: only the members
 * that the app calls, and no ad, purchase or sign-in ever succeeds through it.
 * A load always ends in onError, so the getters are never reached with an ad.
 */
public class NativeAd {
    public static class NativeAdOptions {
        public void setAdMobContentAdsEnabled(boolean enabled) {
        }
    }

    public static class Icon {
        public String getUrl() {
            return null;
        }
    }

    private NativeListener listener;

    public NativeAd(NativeAdOptions options) {
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    /**
     * The tag is ignored, and onError fires inside this call, unlike the SDK's later callback.
     */
    public void load(String tag) {
        if (listener != null) {
            listener.onError(new HeyzapAds.NativeError("No ad network on this machine"));
        }
    }

    public String getTitle() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public Icon getIcon() {
        return new Icon();
    }

    public String getCallToAction() {
        return null;
    }

    public void doClick(View view) {
    }

    public void registerView(View view) {
    }

    public void doImpression() {
    }
}
