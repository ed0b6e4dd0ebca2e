/*
 * Extensions provider that adds no extra parameters and returns a fresh empty map on each call.
 */
package com.lanrenor.network.core.model

class DefaultApiClientExtensionsImpl : AbsApiClientExtensions() {
    override fun getExtensionsParams(): Map<String, Any> {
        return HashMap()
    }
}
