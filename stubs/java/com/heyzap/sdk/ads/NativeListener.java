package com.heyzap.sdk.ads;

/**
 * Stand-in for the SDK class of the same name, which no package registry here serves: only the members
 * that the app calls, and no ad, purchase or sign-in ever succeeds through it.
 */
public interface NativeListener {
    void onAdLoaded(NativeAd nativeAd);

    void onAdShown(NativeAd nativeAd);

    void onAdClicked(NativeAd nativeAd);

    void onError(HeyzapAds.NativeError nativeError);
}
