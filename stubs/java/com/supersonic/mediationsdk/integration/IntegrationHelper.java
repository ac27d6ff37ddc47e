package com.supersonic.mediationsdk.integration;

import android.app.Activity;

/**
 * Stand-in for the SDK class of the same name, which no package registry here serves: only the members
 * that the app calls, and no ad, purchase or sign-in ever succeeds through it.
 */
public final class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
    }
}
