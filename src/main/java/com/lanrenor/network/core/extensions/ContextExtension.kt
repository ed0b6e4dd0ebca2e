/*
 * Adds Context helpers for screen size, dp, px and sp conversion, resource dimensions, colors and
 * drawables, and for finding the hosting activity.
 */
package com.lanrenor.network.core.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.drawable.Drawable

import androidx.activity.ComponentActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

fun Context.displaySize() = Point(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)

fun Context.dp2Px(dp: Int) :Int {
    // Truncates toward zero. For example, 3 dp at density 2.75 gives 8.25, which is returned as 8.
    return (dp * resources.displayMetrics.density).toInt()
}

fun Context.dp2Px(dp: Float): Float {
    return dp * resources.displayMetrics.density
}

fun Context.px2Sp(px: Float): Float {
    // scaledDensity includes the user's font scale. For example, 30 px at 3.0 gives 10 sp.
    return px / resources.displayMetrics.scaledDensity
}

fun Context.dimenPixel(dimenRes: Int) = resources.getDimensionPixelSize(dimenRes)

fun Context.dimen(dimenRes: Int) = resources.getDimension(dimenRes)

fun Context.contextColor(resource: Int) = ContextCompat.getColor(this, resource)

fun Context.contextDrawable(resource: Int): Drawable? = AppCompatResources.getDrawable(this, resource)

/**
 * Any context that is not an Activity reports false.
 */
fun Context.isFinishing() = this is Activity && this.isFinishing

/**
 * Unwraps ContextWrapper layers through baseContext until a ComponentActivity appears. Returns
 * null once it reaches a context that is not a wrapper.
 */
fun Context.getActivity(): ComponentActivity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is ComponentActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
