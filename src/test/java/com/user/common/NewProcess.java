package com.user.common;

import com.b.common.util.AppChannelUtils;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.storage.KvStorage;
import com.tools.lib.dataupdate.UpdateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.DeflaterOutputStream;

/**
 * Test support: what a new install in a new process has. The stores and these statics outlive a
 * Robolectric test, so the user-source and lifecycle state is dropped and the threads of earlier
 * starts are ended.
 */
public class NewProcess {

    private static final String[] KV = {"aabb_user_source", "aabb_user_temp_source", "aabb_user_source_install_time",
            "aabb_user_source_ssid", "aabb_user_source_keep_time", "aabb_user_start_count", "aabb_user_viper_withdraw",
            "aabb_test_chack_record", "aabb_test_chack_interval", "report_ad_show_for_joypack", "report_ad_click_for_joypack"};
    private static final String[] MMKV = {"reg_t_23", "reg_elapsed_rt", "reg_ry_t_5m", "reg_ry_t_30m", "reg_ry_t_1h",
            "reg_ry_t_6h", "reg_ry_t_24h", "key_out_safe_period", "reg_t_l_30", "alive_last_rt", "device_oaid"};

    public static void install() throws Exception {
        restart();
        for (String key : KV) KvStorage.getDefault().remove(key);
        for (String key : MMKV) KvStorage.getDefaultAd().remove(key);
    }

    /** The same install, a new process. */
    public static void restart() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof android.os.HandlerThread && thread.getName().matches("aNona_ia|chack_t|check_user_life")) {
                ((android.os.HandlerThread) thread).quit();
            }
        }
        set(UserSourceManager.class, "INSTANCE", null);
        set(UserLifecycleManager.class, "realRegTime", 0L);
        set(UserLifecycleManager.class, "elapsedRegTime", 0L);
        set(AppChannelUtils.class, "channelCache", null);
        set(AppChannelUtils.class, "mChannelId", null);
        UpdateUtils.resetCache();
    }

    /**
     * Waits until the check and polling threads have handled every message now due: both may post
     * to the auditor on the first start, so a later answer must not land after the test goes on.
     */
    public static boolean settle() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof android.os.HandlerThread && thread.isAlive() && thread.getName().matches("aNona_ia|chack_t")) {
                CountDownLatch done = new CountDownLatch(1);
                if (new android.os.Handler(((android.os.HandlerThread) thread).getLooper()).post(done::countDown)
                        && !done.await(5, TimeUnit.SECONDS)) return false;
            }
        }
        return true;
    }

    /** A data file as the app keeps it in its files dir: zlib-deflated JSON. */
    public static void saveDataFile(String name, String json) throws Exception {
        try (OutputStream out = new DeflaterOutputStream(new FileOutputStream(new File(AppProxy.getApp().getFilesDir(), name)))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        UpdateUtils.resetCache();
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
