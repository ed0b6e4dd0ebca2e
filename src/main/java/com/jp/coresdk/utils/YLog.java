package com.jp.coresdk.utils;

import android.util.Log;

/**
 * Log helper of the core SDK: every line goes out under one tag.
 */
public class YLog {

    private static final String TAG = "YLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
