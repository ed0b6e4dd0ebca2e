package com.jp.commonsdk.base.utils;

import android.util.Log;

/**
 * Log helper of the common SDK.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
