/*
 * Runs work on the main thread through one shared Handler bound to the main Looper, either right
 * away where possible or after a delay; the lambda overloads only wrap their blocks as Runnables.
 */
package com.lanrenor.network.core.managers

import android.os.Handler
import android.os.Looper

object AppHandler {
    private val sHandler = Handler(Looper.getMainLooper())

    /**
     * Always posts, even from the main thread, so the delay is always honoured.
     */
    fun runUiThreadDelay(delayMillis: Long, runnable: Runnable) {
        sHandler.postDelayed(runnable, delayMillis)
    }

    fun runUiThread(runnable: Runnable) {
        // Off the main thread the runnable is queued; on it, the runnable runs before this call
        // returns, so callers must not assume it is deferred.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(runnable)
        } else {
            runnable.run()
        }
    }

    fun runUiThread(block: () -> Unit) {
        runUiThread(Runnable {
            block()
        })
    }

    fun runUiThreadDelay(delayMillis: Long, block: () -> Unit) {
        runUiThreadDelay(delayMillis, Runnable {
            block()
        })
    }
}
