/*
 * Stand-in for the Aliyun OSS Android SDK (not served): the SDK's log switch.
 */
package com.alibaba.sdk.android.oss.common;

public class OSSLog {
    private static volatile boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void log(String message) {
        if (enabled) {
            System.out.println("[OSS] " + message);
        }
    }
}
