/*
 * Backs IKvStorage with an Android SharedPreferences file named after the constructor argument,
 * opened in private mode through AppProxy's application context. Unlike the MMKV classes it needs
 * no setup step, but AppProxy.getApp() must already return the application when an instance is
 * constructed. Each write opens an editor, puts one value and commits it with apply. The
 * encode/decode methods forward to set/get.
 */
package com.rallebex.lib.app_proxy.storage

import android.content.Context
import android.content.SharedPreferences
import com.rallebex.lib.app_proxy.app.AppProxy

/**
 * 描述 ： SharedPreferences相关配置
 */
@Suppress("unused")
internal class SpStorageImp(private val sharedPreName: String) : IKvStorage {


    override fun getSharedPreName(): String {
        return sharedPreName
    }

    /**
     * The file is opened once per instance. Android returns the same SharedPreferences object for
     * one name within a process, so two instances with the same name see each other's writes.
     */
    private val mSharedPreferencesImpl: SharedPreferences =
        AppProxy.getApp().getSharedPreferences(getSharedPreName(), Context.MODE_PRIVATE)

    /**
     * apply updates the in-memory map at once and writes to disk in the background. A read right
     * after this call sees the new value, but a process kill before the write finishes can lose
     * it.
     */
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

    /**
     * With no default given, a missing key reads as null; the other key-only decode overloads
     * return false or 0.
     */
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
