/*
 * A runtime-retained annotation, so reflection can read its ignoreAuto flag and name.
 */
package com.rallebex.lib.app_proxy.analytics

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class IPage(val ignoreAuto: Boolean = false, val name: String = "")
