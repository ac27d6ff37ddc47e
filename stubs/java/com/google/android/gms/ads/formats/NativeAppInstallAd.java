package com.google.android.gms.ads.formats;

import android.net.Uri;

/**
 * Stand-in for the SDK class of the same name, which no package registry here serves: only the members
 * that the app calls, and no ad, purchase or sign-in ever succeeds through it.
 * Nothing creates one.
 */
public abstract class NativeAppInstallAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract Image getIcon();

    public abstract CharSequence getCallToAction();
}
