/*
 * Estimates server time by keeping the difference between a server timestamp and the device's time
 * since boot. Separately, it records the first-seen install time in the "config" store and caches
 * it in memory.
 */
package com.lanrenor.network.core.managers

import android.os.SystemClock
import com.rallebex.lib.app_proxy.storage.IKvStorage
import com.rallebex.lib.app_proxy.storage.KvStorage
import com.lanrenor.network.BuildConfig

object TimeManager {

    private var offset: Long? = null

    private val sp: IKvStorage by lazy {
        KvStorage.getForName("config")
    }

    fun setServerTimeJava(serverTime: Long) {
        setServerTime(serverTime)
    }

    internal fun setServerTime(serverTime: Long) {
        // Anchoring to elapsedRealtime keeps the estimate right if the user changes the wall
        // clock; the offset lives only in memory and is lost when the process ends.
        offset = serverTime - SystemClock.elapsedRealtime()
        if (first) {
            first = false
        }
    }

    fun getServerTime(): Long? {
        // Returns null until setServerTime has run, except in debug builds, which always use
        // device time.
        return if (BuildConfig.DEBUG) System.currentTimeMillis()
        else offset?.let { it + SystemClock.elapsedRealtime() }
    }

    private var first = true

    private const val K_INSTALL_TIME = "install_time"
    private var install_time: Long? = null

    fun getInstallTime(): Long {
        install_time?.let { return it }
        var last = sp.getLong(K_INSTALL_TIME, 0L)
        // Zero is treated as unset, so only a non-zero stored value is reused.
        if (last != 0L) {
            install_time = last
            return last
        }
        // The first call ever saves the current time, so every later call returns that same value.
        last = System.currentTimeMillis()
        sp.setLong(K_INSTALL_TIME, last)
        install_time = last
        return last
    }

}
