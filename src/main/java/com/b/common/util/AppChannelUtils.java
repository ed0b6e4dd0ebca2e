/*
 * Resolves the app's distribution channel string, answers store and package checks from it, and
 * stores two attribution strings through DefaultMMKV. getChannelId tries, in order, an in-memory
 * cache, an injected value, the stored value, a "channel" asset file and the CHANNEL_ID manifest
 * meta-data, then falls back to "yyb". Each market check, isApkChannel and isGionee calls
 * getChannelId with the AppProxy application, so all of them share that cache. Manifest reads go
 * through getAppInfo, which returns null instead of throwing when the app or package lookup is
 * unavailable.
 */
package com.b.common.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.b.common.mmkv.DefaultMMKV;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AppChannelUtils {

    private static final String KEY_CHANNEL = "k_ch_s";
    /**
     * Once this cache is non-empty it is returned before anything else for the life of the
     * process, so calling injectChannelId after the first resolution has no effect.
     */
    private static String channelCache;
    private static String mChannelId;

    public static void setAdjustCampaign(String campaign) {
        DefaultMMKV.encodeString(KEY_CHANNEL_ADJUST_CAMPAIGN, campaign);
    }

    public static void setAdjustNetwork(String network) {
        DefaultMMKV.encodeString(KEY_CHANNEL_ADJUST_NETWORK, network);
    }

    private static final String KEY_CHANNEL_ADJUST_CAMPAIGN = "k_ch_s_adjust_campaign";
    private static final String KEY_CHANNEL_ADJUST_NETWORK = "k_ch_s_adjust_network";

    public static String getAdJustCampaign() {
        return DefaultMMKV.decodeString(KEY_CHANNEL_ADJUST_CAMPAIGN);
    }

    public static String getAdJustNetwork() {
        return DefaultMMKV.decodeString(KEY_CHANNEL_ADJUST_NETWORK);
    }

    public static void injectChannelId(String channel) {
        AppChannelUtils.mChannelId = channel;
    }

    public static String getChannelId(Context context) {
        if (!TextUtils.isEmpty(channelCache)) {
            return channelCache;
        }
        if (!TextUtils.isEmpty(mChannelId)) {
            channelCache = mChannelId;
            return channelCache;
        }
        // Only asset or manifest results are written back under KEY_CHANNEL; injected values and
        // the "yyb" fallback stay in memory, so a new process repeats the lookup for them.
        String channel = DefaultMMKV.decodeString(KEY_CHANNEL);

        if (TextUtils.isEmpty(channel)) {
            String assetChannel = readAssets(context, "channel");
            if (assetChannel != null) {
                // Only '\n' is removed, so a file ending in "\r\n" or in spaces keeps those
                // characters in the channel.
                channel = assetChannel.replaceAll("\n", "");
            }
            LogUtil.d("UMengHelper", "asset channel= " + channel + "***");
        }

        if (TextUtils.isEmpty(channel)) {
            // getMetaDataStr returns "" when there is no bundle and null when the bundle lacks the
            // key; TextUtils.isEmpty treats both as empty.
            channel = AppChannelUtils.getMetaDataStr("CHANNEL_ID");

            LogUtil.d("UMengHelper", "manifest channel= " + channel);
        }


        // Example: asset text "vivo01\n" becomes "vivo01", which is cached and stored, and
        // isVivoMarket then returns true because the string contains "vivo".
        if (!TextUtils.isEmpty(channel)) {
            channelCache = channel;
            DefaultMMKV.encodeString(KEY_CHANNEL, channelCache);
        } else {
            channel = "yyb";
            channelCache = channel;
        }
        LogUtil.d("UMengHelper", "1 channel= " + channel);
        return channel;
    }

    public static String getMetaDataStr(String key) {
        if (!TextUtils.isEmpty(key)) {
            Bundle bundle = AppChannelUtils.getAppInfoBundle();
            if (bundle != null) {
                return bundle.getString(key);
            }
        }
        return "";
    }

    private static Bundle getAppInfoBundle() {
        ApplicationInfo info = AppChannelUtils.getAppInfo();
        if (info != null) {
            return info.metaData;
        }
        return null;
    }

    private static ApplicationInfo getAppInfo() {
        try {
            Application app = AppProxy.getApp();
            if (app == null) {
                return null;
            }

            PackageManager packageManager = app.getPackageManager();
            ApplicationInfo applicationInfo = null;
            if (packageManager != null) {
                try {
                    // GET_META_DATA is what fills ApplicationInfo.metaData; without it
                    // getAppInfoBundle would return null.
                    applicationInfo = packageManager.getApplicationInfo(app.getPackageName(),
                            PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtil.w("UTAG", "Unknown error", e);
                }
            }
            return applicationInfo;
        } catch (Exception e) {
            LogUtil.w("UTAG", "Unknown error", e);
            return null;
        }
    }

    public static boolean isApkChannel() {
        String channel = AppChannelUtils.getChannelId(AppProxy.getApp());
        // These are substring tests, so any channel containing "apk" or "dnet" anywhere, such as
        // "myapk2", counts.
        return TextUtils.isEmpty(channel) || channel.contains("apk") || channel.contains("dnet");
    }

    public static boolean isVivoMarket() {
        String channel = AppChannelUtils.getChannelId(AppProxy.getApp());
        return channel != null && (channel.contains("vv") || channel.contains("vivo"));
    }

    public static boolean isOppoMarket() {
        String channel = AppChannelUtils.getChannelId(AppProxy.getApp());
        // Substring matching on two letters is broad: any channel containing "op", such as
        // "shop1", matches here, and the same holds for "vv", "hw" and "xm" in the other checks.
        return channel != null && (channel.contains("op") || channel.contains("oppo"));
    }

    public static boolean iHuaweiMarket() {
        String channel = AppChannelUtils.getChannelId(AppProxy.getApp());
        return channel != null && (channel.contains("hw") || channel.contains("huawei"));
    }

    public static boolean isXiaomiMarket() {
        String channel = AppChannelUtils.getChannelId(AppProxy.getApp());
        return channel != null && (channel.contains("xm") || channel.contains("xiaomi"));
    }

    public static boolean isPackageOne() {
        // Compares the running package name ignoring case; AppProxy.getApp() must be non-null
        // here, or the call throws.
        return "com.express.speed.space.cleaner.cn".equalsIgnoreCase(AppProxy.getApp().getPackageName());
    }

    public static boolean isPackageTwo() {
        return "com.relief.space.master.cleaner".equalsIgnoreCase(AppProxy.getApp().getPackageName());
    }

    public static boolean isPackageOlong() {
        return "com.express.speed.cleaner.pro.cn".equalsIgnoreCase(AppProxy.getApp().getPackageName());
    }


    public static boolean isGionee(){
        // Needs a whole-string, case-insensitive match, unlike the substring tests above: "Gionee"
        // matches but "gionee2" does not.
        if ("gionee".equalsIgnoreCase(getChannelId(AppProxy.getApp()))){
            return true;
        }else {
            return false;
        }
    }

    /**
    * 功能：读取assets目录下的文件，并返回内容
    *
    * @return{@link String}
    */
    private static String readAssets(Context context, String fileUrl) {
        String result = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(fileUrl);
            if (is != null) {
                byte[] buf = new byte[1024];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while (true) {
                    int read = is.read(buf);
                    if (read == -1) {
                        break;
                    }
                    bos.write(buf, 0, read);
                }
                is.close();
                bos.close();
                // Decodes with the platform default charset, which is UTF-8 on Android.
                result = new String(bos.toByteArray());
            }

        } catch (FileNotFoundException e) {
            LogUtil.w("UTAG", "Unknown error", e);
        } catch (IOException e) {
            LogUtil.w("UTAG", "Unknown error", e);
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }
        return result;
    }
}
