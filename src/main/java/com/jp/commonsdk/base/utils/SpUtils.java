/*
 * Keeps boolean flags in the private "commonsdk_sp" preferences, which also hold
 * CommonDeviceUtil's install id. Writes use apply, so a read that follows a write already sees the
 * new value.
 */
package com.jp.commonsdk.base.utils;

import android.content.Context;

/**
 * Flags of the common SDK kept in its shared preferences.
 */
public class SpUtils {

    static final String SP_NAME = "commonsdk_sp";

    public static boolean getBooleanValueFromSP(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setParam(Context context, String key, boolean value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
