/*
 * Reads the app and device facts the SDK reports, taking them from the package manager, Build
 * constants, the connectivity service, the locale, the time zone and the basic config. Lookups
 * that can fail return fixed values instead of throwing: an empty version name, version code "0"
 * and network "none". getDevids joins the Android id with the install id that getJPID creates
 * once. getJPID keeps that id in the common SDK preferences, the same file SpUtils uses.
 */
package com.jp.commonsdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.TimeZone;
import java.util.UUID;

/**
 * App and device facts that the SDK sends to its server.
 */
public class CommonDeviceUtil {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * This install's id, made once and kept.
     */
    public static synchronized String getJPID(Context context) {
        // Uses the same preferences file as SpUtils, so the install id sits beside the SDK's
        // flags.
        SharedPreferences sp = context.getSharedPreferences(SpUtils.SP_NAME, Context.MODE_PRIVATE);
        String jpid = sp.getString("jpid", null);
        // The method is synchronized on the class, so two first calls cannot create and store two
        // different ids. apply puts the id in memory at once, so the next call reads it back.
        if (jpid == null) {
            // A random UUID with its four dashes removed leaves 32 hex characters.
            jpid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("jpid", jpid).apply();
        }
        return jpid;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * wifi, mobile, other or none.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and having no active network both count as "none".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected network type other than Wi-Fi or mobile, such as Ethernet, is reported as
        // "other".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
                : info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * The channel named in the basic config.
     */
    public static String getChannel(Context context) {
        // The value is the basic config's umeng_channel entry. It is null when that key or the
        // config file is missing.
        return TalnenixPropertiesUtils.getInstance().getBasicConfigValue("umeng_channel");
    }

    /**
     * The device's ids: the Android id and this install's id.
     */
    public static String getDevids(Context context) {
        // A null Android id becomes an empty string, so the result always has the comma, as in
        // ",<32 hex>" or "abc123,<32 hex>".
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return (androidId == null ? "" : androidId) + "," + getJPID(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Any failure, not only a missing package, gives null, which the version getters turn
            // into their defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }
}
