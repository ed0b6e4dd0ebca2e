/*
 * Static facade that forwards each typed encode and decode call to the IKvStorage returned by
 * KvStorage.getDefaultAd, fetched again on every call rather than cached.
 */
package com.b.common.mmkv;

import com.rallebex.lib.app_proxy.storage.IKvStorage;
import com.rallebex.lib.app_proxy.storage.KvStorage;

/**
 * 永久化存取的KeyValue实现
 */
public class DefaultMMKV {
    public static void encodeBool(String key, boolean value) {
        getMMKV().encodeBool(key, value);
    }

    public static boolean decodeBool(String key) {
        return getMMKV().decodeBool(key);
    }

    /**
     * The overloads without a default leave the missing-key result to the storage implementation.
     */
    public static boolean decodeBool(String key, boolean defaultValue) {
        return getMMKV().decodeBool(key, defaultValue);
    }

    public static void encodeInt(String key, int value) {
        getMMKV().encodeInt(key, value);
    }

    public static int decodeInt(String key, int defaultValue) {
        return getMMKV().decodeInt(key, defaultValue);
    }

    public static int decodeInt(String key) {
        return getMMKV().decodeInt(key);
    }


    public static void encodeLong(String key, long value) {
        getMMKV().encodeLong(key, value);
    }

    public static long decodeLong(String key) {
        return getMMKV().decodeLong(key);
    }

    public static void encodeString(String key, String value) {
        getMMKV().encodeString(key, value);
    }

    public static String decodeString(String key) {
        return getMMKV().decodeString(key);
    }

    public static boolean containsKey(String key) {
        return getMMKV().containsKey(key);
    }

    /**
     * Behaves exactly like encodeString: both write the same storage under the given key.
     */
    public static void encodeString2(String key,String value){
        getMMKV().encodeString(key,value);
    }

    /**
     * Package-private, so other classes in this package can reach the same storage directly, as
     * every public method above does.
     */
    static IKvStorage getMMKV() {
        return KvStorage.getDefaultAd();
    }
}
