/*
 * Exposes the application Context held by the AppProxy client, fetched again on every access.
 */
package com.lanrenor.network.core.common

import android.content.Context

import com.rallebex.lib.app_proxy.app.AppProxy

object CommonUtils {

    val commonApplication: Context
        get() = AppProxy.getClient().application
}
