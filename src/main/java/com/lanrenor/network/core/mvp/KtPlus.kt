/*
 * Wraps async so that any Throwable from the block is caught and stored instead of cancelling the
 * parent scope. SafeDeferred rethrows it when await is called.
 */
package com.lanrenor.network.core.mvp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal fun <T> CoroutineScope.safeAsync(context: CoroutineContext = EmptyCoroutineContext,
                                          start: CoroutineStart = CoroutineStart.DEFAULT,
                                          block: suspend CoroutineScope.() -> T): ISafeDeferred<T> {
    // The inner deferred always completes normally with a (value, error) pair; the error is
    // non-null only on failure.
    val proxy = async(context, start) {
        try {
            return@async Pair(block(), null)
        } catch (e: Throwable) {
            return@async Pair(null, e)
        }
    }
    return SafeDeferred(proxy)
}
