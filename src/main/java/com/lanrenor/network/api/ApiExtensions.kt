/*
 * Sends a request with no parameters to the given URL and returns the response built as T through
 * request(false, true).
 */
package com.lanrenor.network.api

import com.lanrenor.network.core.model.ApiClientBuilder

/**
 * 简单 POST 请求封装
 */
inline fun <reified T> simplePost(url: String): T {
    return ApiClientBuilder
        .builder()
        .url(url)
        .build(T::class.java).request(false, true)
}
