/*
 * Stand-in for Tencent's MMKV, whose native library does not load on the JVM: one key-value store
 * per id, kept in the app's SharedPreferences file "mmkv_<id>", so values last across instances.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context context;
    private final SharedPreferences store;

    private MMKV(String id) {
        store = context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return new MMKV("mmkv.default");
    }

    public static MMKV mmkvWithID(String id) {
        return new MMKV(id);
    }

    public SharedPreferences.Editor edit() {
        return store.edit();
    }

    public boolean contains(String key) {
        return store.contains(key);
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return store.getLong(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return store.getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }
}
