/*
 * Stand-in for the Adjust SDK (an ad-tracking service this machine lacks): only the members the
 * project calls; it keeps what it is given.
 */
package com.adjust.sdk.imei;

public class AdjustImei {

    private static boolean read;

    public static void readImei() {
        read = true;
    }

    public static boolean isRead() {
        return read;
    }
}
