/*
 * Minimal awaitable result, returned by safeAsync in place of Deferred.
 */
package com.lanrenor.network.core.mvp

interface ISafeDeferred<out T> {
    suspend fun await(): T
}
