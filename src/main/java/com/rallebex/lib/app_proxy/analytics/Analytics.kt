/*
 * Hands out one lazily created AnalyticsImp as IAnalytics; JvmStatic lets Java call
 * Analytics.getInstance() directly.
 */
package com.rallebex.lib.app_proxy.analytics

import kotlin.jvm.JvmStatic

object Analytics {
    private val analytics: IAnalytics by lazy {
        AnalyticsImp()
    }
    private var dirty: Boolean = true
    @JvmStatic
    val instance: IAnalytics
        get() {
            return analytics
        }
}
