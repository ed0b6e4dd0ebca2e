/*
 * Shares one Gson instance for JSON conversion. StringToObject throws on malformed JSON, while
 * safeStringToObject returns null on any parse failure.
 */
package com.lanrenor.network.core.utils

import com.google.gson.Gson

object GsonUtil {

    private val gson = Gson()

    fun ObjectToString(obj : Any): String {
        return gson.toJson(obj)
    }

    fun <T> StringToObject(json : String, obj : Class<T>): T {
        return gson.fromJson(json, obj)
    }

    fun <T> safeStringToObject(json : String, obj : Class<T>): T? {
        return try {
            gson.fromJson(json, obj)
        } catch (e : Exception) {
            null
        }
    }
}
