package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the SDK class of the same name, which no package registry here serves: only the members
 * that the app calls, and no ad, purchase or sign-in ever succeeds through it.
 * An empty view: no ad loads into it.
 */
public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
