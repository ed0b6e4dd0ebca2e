/*
 * Stand-in for the Adjust SDK (an ad-tracking service this machine lacks): only the members the
 * project calls; it keeps what it is given.
 */
package com.adjust.sdk.oaid;

public class AdjustOaid {

    private static boolean read;

    public static void readOaid() {
        read = true;
    }

    public static boolean isRead() {
        return read;
    }
}
