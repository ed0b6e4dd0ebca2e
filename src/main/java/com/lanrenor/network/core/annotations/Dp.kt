/*
 * Declares a marker annotation named Dp that reflection can read at runtime.
 */
package com.lanrenor.network.core.annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class Dp
