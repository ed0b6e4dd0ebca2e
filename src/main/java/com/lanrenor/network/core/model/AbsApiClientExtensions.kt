/*
 * Abstract hook whose subclasses supply extra request parameters as a key-value map.
 */
package com.lanrenor.network.core.model

public abstract class AbsApiClientExtensions {
    abstract fun getExtensionsParams(): Map<String, Any>
}
