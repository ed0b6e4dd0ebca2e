/*
 * Process-wide singleton that hands out one StorageContext per user id and keeps them in a
 * concurrent map, so repeated lookups reuse the same key-value storage.
 */
package com.lanrenor.network.core.storage

import com.lanrenor.network.LoginManager
import java.util.concurrent.ConcurrentHashMap
import kotlin.LazyThreadSafetyMode

class StorageProvider private constructor() {
    companion object {
        @JvmStatic
        val instance: StorageProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StorageProvider() }
    }

    private val storageContextCache = ConcurrentHashMap<Long, StorageContext>()

    /**
     * A passed context is returned as is; null falls back to the logged-in user's id.
     */
    fun createCurStorageContext(storageContext: StorageContext?): StorageContext {
        return storageContext ?: createCurStorageContext(LoginManager.getLoginUid())
    }

    fun createCurStorageContext(uid: Long): StorageContext {
        // Contexts are created on first request and never removed from the cache.
        var context: StorageContext? = storageContextCache[uid]
        if (context == null) {
            context = StorageContext(uid = uid)
            storageContextCache[uid] = context
        }

        return context
    }

}
