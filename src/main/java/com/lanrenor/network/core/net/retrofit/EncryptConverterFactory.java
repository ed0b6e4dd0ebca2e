/*
 * Encrypts a request JSON string with AES/CBC/PKCS5Padding and encodes the result as Base64
 * without line breaks. It wraps that in a JSON object holding en_data and the configured app_id.
 * CustomInterceptor calls encrypt for methods marked COMMON.
 */
package com.lanrenor.network.core.net.retrofit;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanrenor.network.NetCoinSdk;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptConverterFactory {
    /**
     * Used as UTF-8 bytes for both key and IV, so it must encode to exactly 16 bytes for the IV to
     * be accepted.
     */
    private static final String secretKey = "AES_KEY_16_CHARS";

    /**
     * Serializes the BaseSend wrapper.
     */
    private Gson gson;

    private EncryptConverterFactory(Gson gson) {
        this.gson  = gson;
    }

    public static EncryptConverterFactory create(Gson gson) {
        return new EncryptConverterFactory(gson);
    }

    private static class BaseSend {
        @SerializedName("en_data")
        String en_data;
        @SerializedName("app_id")
        int app_id;

        /**
         * The app id is read from NetCoinSdk.config on each construction, that is, once per
         * encrypt call.
         */
        public BaseSend(String en) {
            this.en_data = en;
            this.app_id = NetCoinSdk.config.getAppid();
        }
    }

    public String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] raw = secretKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // The IV is built from the same bytes as the key.
            IvParameterSpec iv = new IvParameterSpec(raw);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            BaseSend baseSend = new BaseSend(android.util.Base64.encodeToString(encrypted, Base64.NO_WRAP));
            return gson.toJson(baseSend);
        } catch (Exception e) {
            e.printStackTrace();
            return Base64.encodeToString("".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
    }

}
