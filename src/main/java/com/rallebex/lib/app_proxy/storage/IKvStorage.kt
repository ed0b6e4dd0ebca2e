/*
 * Defines the key-value contract that MMKVStorageImp, MMKVDefaultStorageImp and SpStorageImp
 * implement and that KvStorage returns. The set/get pairs and the encode/decode pairs cover the
 * same types. In those classes encode forwards to set and decode forwards to get, so both sets of
 * names reach one store.
 */
package com.rallebex.lib.app_proxy.storage

/**
 *  KV存储类
 */
interface IKvStorage {

    fun getSharedPreName(): String

    fun setString(key: String, values: String?)

    fun setInt(key: String, values: Int)

    fun setLong(key: String, values: Long)

    fun setFloat(key: String, values: Float)

    fun setBoolean(key: String, value: Boolean)

    fun remove(key: String)

    fun encodeBool(key: String, value: Boolean)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean

    fun decodeBool(key: String): Boolean

    fun encodeInt(key: String, value: Int)

    fun decodeInt(key: String, defaultValue: Int): Int

    fun decodeInt(key: String): Int

    fun encodeLong(key: String, value: Long)

    fun decodeLong(key: String, defaultValue: Long): Long

    fun decodeLong(key: String): Long

    fun encodeString(key: String, value: String?)

    fun decodeString(key: String, defaultValue: String?): String?

    fun decodeString(key: String): String?

    fun containsKey(key: String): Boolean

    /**
     * In the implementations, the second argument of each getter is the value returned when the
     * key is absent.
     */
    fun getString(key: String, values: String?): String?

    fun getInt(key: String, values: Int): Int

    fun getLong(key: String, values: Long): Long

    fun getFloat(key: String, values: Float): Float

    fun getBoolean(key: String, value: Boolean): Boolean

}
