package com.lanrenor.network.core.utils

import android.content.Context

object UIUtils {
    /** The system status bar's height in pixels, 0 where the system names none. */
    fun getStatusHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
