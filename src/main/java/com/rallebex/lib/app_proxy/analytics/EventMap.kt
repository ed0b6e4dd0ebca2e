/*
 * Gives each thread its own reusable HashMap, created empty on first access.
 */
package com.rallebex.lib.app_proxy.analytics

import java.util.HashMap

class EventMap : ThreadLocal<HashMap<String, Any>>() {
    override fun initialValue(): HashMap<String, Any> {
        return HashMap()
    }
}
