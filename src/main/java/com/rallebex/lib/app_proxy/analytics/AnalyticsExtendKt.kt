/*
 * True when some element contains str or str contains it; for example, "abc" matches a set holding
 * "ab".
 */
@file:JvmName("AnalyticsExtendKt")

package com.rallebex.lib.app_proxy.analytics

fun HashSet<String>.containsString(str: String): Boolean {
    return this.filter {
        it.contains(str) || str.contains(it)
    }.isNotEmpty()
}
