package com.jp.commonsdk.base.utils;

import com.rallebex.lib.app_proxy.app.AppProxy;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The basic config: the game's keys and switches, read once from the assets file
 * basic_config.properties.
 */
public class TalnenixPropertiesUtils {

    private static final String BASIC_CONFIG_FILE = "basic_config.properties";
    private static TalnenixPropertiesUtils instance;
    private Properties basicConfig;

    private TalnenixPropertiesUtils() {
    }

    public static synchronized TalnenixPropertiesUtils getInstance() {
        if (instance == null) {
            instance = new TalnenixPropertiesUtils();
        }
        return instance;
    }

    /**
     * Returns the value, or null when the key or the file is missing.
     */
    public synchronized String getBasicConfigValue(String key) {
        if (basicConfig == null) {
            Properties properties = new Properties();
            try (InputStream in = AppProxy.getApp().getAssets().open(BASIC_CONFIG_FILE)) {
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (Throwable t) {
                LogUtils.e("TalnenixPropertiesUtils", "basic config not read: " + t);
            }
            basicConfig = properties;
        }
        return basicConfig.getProperty(key);
    }
}
