/*
 * Adapts MMKV's default store to IKvStorage. The companion init initializes MMKV with AppProxy's
 * application when the class is first loaded, before any instance opens the store. Writes go
 * through MMKV's SharedPreferences-style editor chain, and reads pass the caller's default to
 * MMKV's getters. The encode/decode methods are thin aliases that forward to the set/get methods.
 */
package com.rallebex.lib.app_proxy.storage

import com.rallebex.lib.app_proxy.app.AppProxy
import com.tencent.mmkv.MMKV

@Suppress("unused")
internal class MMKVDefaultStorageImp(private val sharedPreName: String) : IKvStorage {

    companion object{
        /**
         * This runs once per class load, ahead of the instance's property initializer below,
         * because MMKV must be initialized before defaultMMKV or mmkvWithID can open a store.
         */
        init {
            MMKV.initialize(AppProxy.getApp())
        }
    }

    override fun getSharedPreName(): String {
        return sharedPreName
    }

    /**
     * The store is MMKV's default one and is not chosen by sharedPreName, so every instance reads
     * and writes the same data whatever name it was given. The name is only returned by
     * getSharedPreName.
     */
    private val mSharedPreferencesImpl: MMKV = MMKV.defaultMMKV()

    override fun setString(key: String, values: String?) {
        mSharedPreferencesImpl.edit().putString(key, values).apply()
    }

    override fun setInt(key: String, values: Int) {
        mSharedPreferencesImpl.edit().putInt(key, values).apply()
    }
    override fun setLong(key: String, values: Long) {
        mSharedPreferencesImpl.edit().putLong(key, values).apply()
    }

    override fun setFloat(key: String, values: Float) {
        mSharedPreferencesImpl.edit().putFloat(key, values).apply()
    }

    override fun setBoolean(key: String, value: Boolean) {
        mSharedPreferencesImpl.edit().putBoolean(key, value).apply()
    }

    override fun remove(key: String) {
        mSharedPreferencesImpl.edit().remove(key).apply()
    }

    override fun encodeBool(key: String, value: Boolean) {
        setBoolean(key, value)
    }

    override fun decodeBool(key: String, defaultValue: Boolean): Boolean {
        return getBoolean(key, defaultValue)
    }

    /**
     * The key-only decode overloads fall back to false here, 0 for Int and Long, and null for
     * String. An absent key and a stored default therefore read the same; use containsKey to tell
     * them apart.
     */
    override fun decodeBool(key: String): Boolean {
        return getBoolean(key, false)
    }

    override fun encodeInt(key: String, value: Int) {
        setInt(key, value)
    }

    override fun decodeInt(key: String, defaultValue: Int): Int {
        return getInt(key, defaultValue)
    }

    override fun decodeInt(key: String): Int {
        return getInt(key, 0)
    }

    override fun encodeLong(key: String, value: Long) {
        setLong(key, value)
    }

    override fun decodeLong(key: String, defaultValue: Long): Long {
        return getLong(key, defaultValue)
    }

    override fun decodeLong(key: String): Long {
        return getLong(key, 0)
    }

    override fun encodeString(key: String, value: String?) {
        setString(key, value)
    }

    override fun decodeString(key: String, defaultValue: String?): String? {
        return getString(key, defaultValue)
    }

    override fun decodeString(key: String): String? {
        return getString(key, null)
    }

    override fun containsKey(key: String): Boolean {
        return mSharedPreferencesImpl.contains(key)
    }

    override fun getString(key: String, values: String?): String? {
        return mSharedPreferencesImpl.getString(key, values)
    }

    override fun getInt(key: String, values: Int): Int {
        return mSharedPreferencesImpl.getInt(key, values)
    }

    override fun getLong(key: String, values: Long): Long {
        return mSharedPreferencesImpl.getLong(key, values)
    }

    override fun getFloat(key: String, values: Float): Float {
        return mSharedPreferencesImpl.getFloat(key, values)
    }

    override fun getBoolean(key: String, value: Boolean): Boolean {
        return mSharedPreferencesImpl.getBoolean(key, value)
    }
}
