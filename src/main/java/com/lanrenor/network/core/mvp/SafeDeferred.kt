package com.lanrenor.network.core.mvp

import kotlinx.coroutines.Deferred

internal class SafeDeferred<out T>(private val proxy: Deferred<Pair<T?, Throwable?>>) : ISafeDeferred<T> {
    override suspend fun await(): T {
        val (value, exception) = proxy.await()
        if(exception != null) throw exception
        // With no exception captured, the value is the block's own result, null included.
        return value as T
    }
}
