/*
 * Stand-in for the Shumei anti-fraud SDK (a device-fingerprint service this machine lacks): only the
 * members the project calls. The device id is derived from the device's ANDROID_ID, the package and
 * the app id (SHA-256), and handed to the registered callback.
 */
package com.ishumei.smantifraud;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SmAntiFraud {

    public static class SmOption {
        private String appId;
        private String channel;
        private String organization;
        private String publicKey;
        private String ainfoKey;

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setAinfoKey(String ainfoKey) {
            this.ainfoKey = ainfoKey;
        }
    }

    public interface IServerSmidCallback {
        void onSuccess(String smid);

        void onError(int code);
    }

    private static IServerSmidCallback callback;
    private static String deviceId = "";

    public static void registerServerIdCallback(IServerSmidCallback serverSmidCallback) {
        callback = serverSmidCallback;
    }

    public static void create(Context context, SmOption option) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String seed = androidId + "|" + context.getPackageName() + "|" + option.organization + "|" + option.appId;
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            deviceId = hex.toString();
            if (callback != null) {
                callback.onSuccess(deviceId);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(-1);
            }
        }
    }

    /** The device id made by create, or "" before it. */
    public static String getDeviceId() {
        return deviceId;
    }
}
