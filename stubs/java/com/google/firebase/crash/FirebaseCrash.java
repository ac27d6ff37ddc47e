package com.google.firebase.crash;

import android.util.Log;

/**
 * Stand-in for the SDK class of the same name, which no package registry here serves: only the members
 * that the app calls, and no ad, purchase or sign-in ever succeeds through it.
 * A report goes to the log only.
 */
public final class FirebaseCrash {
    public static void report(Throwable throwable) {
        Log.w("FirebaseCrash", "report", throwable);
    }
}
