/*
 * Fluent builder that collects a URL and a parameter map, then passes itself to a blocking
 * ApiClient or to the callback-based ApiAsyncClientProxy. Both post helpers call
 * LoginManager.regVisitorIfExits before sending. The get, postForReg and postAdReport helpers skip
 * that call. Each helper builds a new client from this same builder.
 */
package com.lanrenor.network.core.model

import com.lanrenor.network.LoginManager

public class ApiClientBuilder {
    companion object {
        @JvmStatic
        fun builder() = ApiClientBuilder()
    }

    public var url: String? = null
        private set

    /**
     * Mutated in place by params and param, so several calls build up one set of parameters.
     */
    internal val paramsMap: MutableMap<String, Any> = HashMap()

    public fun url(url: String?) = this.apply {
        this.url = url
    }

    /**
     * Replaces rather than merges: the map is cleared first, so params(null) leaves no parameters
     * at all.
     */
    public fun params(params: Map<String, Any>?) = this.apply {
        paramsMap.clear()
        params?.let {
            paramsMap.putAll(it)
        }
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    public fun param(key: String, value: Any) = this.apply {
        paramsMap[key] = value
    }

    /**
     * Returns the live map itself under a read-only type, not a copy.
     */
    public fun getPARAMS(): Map<String, Any> = paramsMap

    public fun <T> build(clazz: Class<T>) = ApiClient<T>(this, clazz)

    public inline fun <reified T> build() = build(T::class.java)

    public fun buildAsync() = ApiAsyncClientProxy(this)

    public fun postAdReport() {
        // Sends through requestForAd and skips visitor registration.
        build<String>(String::class.java).requestForAd(false)
    }


    public fun post(encrypt: Boolean = false) {
        LoginManager.regVisitorIfExits()
        build<String>(String::class.java).request(encrypt, false)
    }

    public inline fun <reified T : Any> post(encrypt: Boolean = false): T {
        LoginManager.regVisitorIfExits()
        return build(T::class.java).request(encrypt, false)
    }

    public inline fun <reified T : Any> get(): T {
        return build(T::class.java).get()
    }

    /**
     * Passes true as the second request flag and does not register a visitor first.
     */
    public inline fun <reified T : Any> postForReg(encrypt: Boolean = false): T =
        build(T::class.java).request(encrypt, true)



}
