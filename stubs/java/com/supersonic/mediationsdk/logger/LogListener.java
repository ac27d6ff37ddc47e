package com.supersonic.mediationsdk.logger;

/**
 * Stand-in for the SDK class of the same name, which no package registry here serves: only the members
 * that the app calls, and no ad, purchase or sign-in ever succeeds through it.
 */
public interface LogListener {
    void onLog(SupersonicLogger.SupersonicTag tag, String message, int level);
}
