/*
 * Copies each non-null entry of a map onto an ApiClientBuilder as a request parameter and skips
 * entries whose value is null.
 */
package com.lanrenor.network.api

import com.lanrenor.network.core.model.ApiClientBuilder

object AddExpandParams {
    fun addParams(apiClientBuilder: ApiClientBuilder, map: HashMap<String, Any?>) {
        map.forEach { (key, value) ->
            value?.let { apiClientBuilder.param(key, it) }
        }
    }

}
