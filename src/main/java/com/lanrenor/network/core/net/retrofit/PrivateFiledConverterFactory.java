/*
 * Builds the map of session, app and device fields that CustomInterceptor merges into every POST
 * body. It also keeps a static clock offset that decides how the stamp field is computed. Fields
 * are read fresh on each call, so token or version changes show up in the next request.
 */
package com.lanrenor.network.core.net.retrofit;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.b.common.util.AppChannelUtils;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.storage.KvStorage;
import com.rallebex.lib.app_proxy.utils.DeviceConfig;
import com.lanrenor.network.LoginManager;
import com.lanrenor.network.NetCoinSdk;
import com.lanrenor.network.core.managers.TimeManager;

import java.util.HashMap;

public class PrivateFiledConverterFactory {
    /**
     * Added to SystemClock.elapsedRealtime to form the stamp; values below 1 mean unset, and
     * wall-clock time is used instead.
     */
    private static long offset = 0;

    private PrivateFiledConverterFactory() {
    }

    public static PrivateFiledConverterFactory create() {
        return new PrivateFiledConverterFactory();
    }

    public HashMap<String, Object> getDeviceMap() {
        // Sixteen slots up front; thirteen entries are added below.
        HashMap<String, Object> hashMap = new HashMap<>(16);

        long installTime = TimeManager.INSTANCE.getInstallTime();
        long currentTime = System.currentTimeMillis();
        hashMap.put("token", LoginManager.INSTANCE.getToken());
        hashMap.put("app_id", NetCoinSdk.config.getAppid());
        hashMap.put("version", DeviceConfig.getVersionCode());
        hashMap.put("version_name", DeviceConfig.getVersionName());
        hashMap.put("os_version", DeviceConfig.getOsVersion());
        // Null when no oaid has been stored in the config storage.
        hashMap.put("oaid", KvStorage.getForName("config").getString("oaid", null));
        hashMap.put("imei", getIMEI());
        hashMap.put("model", DeviceConfig.getModel());
        hashMap.put("manufacturer", DeviceConfig.getManufacturer());
        hashMap.put("dtu", AppChannelUtils.getChannelId(AppProxy.getApp()));
        // Seconds since the install time, truncated: a gap of 90,500 ms gives 90.
        hashMap.put("install_time", (currentTime - installTime) / 1000);
        if(offset < 1){
            // With no offset, the stamp is wall-clock seconds.
            hashMap.put("stamp", currentTime / 1000);
        }else{
            long eTime = SystemClock.elapsedRealtime();
            // For example, elapsed 5,000 ms with offset 10,000,000 gives (10,005,000) / 1000 =
            // 10,005.
            hashMap.put("stamp", (eTime + offset) / 1000);
        }
        return hashMap;
    }

    /**
     * Applies to every getDeviceMap call made afterwards, across all instances.
     */
    public synchronized static void setOffset(long offset) {
        PrivateFiledConverterFactory.offset = offset;
    }

    public static long getOffset() {
        return PrivateFiledConverterFactory.offset;
    }

    /**
     * Any exception from the lookup, including a missing service, is printed and null returned, so
     * the imei entry may be null.
     */
    private static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) AppProxy.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
