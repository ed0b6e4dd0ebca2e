package com.lanrenor.network.core.mvp

import kotlinx.coroutines.Deferred

internal class SafeDeferred<out T>(private val proxy: Deferred<Pair<T?, Throwable?>>) : ISafeDeferred<T> {
    override suspend fun await(): T {
        val (value, exception) = proxy.await()
        if(exception != null) throw exception
        // When no exception was captured, the value must be non-null. A null block result fails
        // here.
        return value!!
    }
}
