package org.zennonix.pocketclause.utils;

import org.zennonix.pocketclause.BuildConfig;

public class DeviceManager {

    public static boolean isPocketClause() {
        // The constant goes first, so a null FLAVOR gives false instead of throwing.
        return Constants.FLAVOUR_POCKET_CLAUSE.equals(BuildConfig.FLAVOR);
    }

    /**
     * The current time in milliseconds, sent as the "t" query value.
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
