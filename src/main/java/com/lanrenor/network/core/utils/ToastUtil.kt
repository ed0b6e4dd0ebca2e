/*
 * Shows a short toast with the application context that AppProxy holds, from inside the block
 * given to AppHandler.runUiThread. AppProxy must be attached before that block runs.
 */
package com.lanrenor.network.core.utils

import android.widget.Toast
import com.lanrenor.network.core.managers.AppHandler
import com.rallebex.lib.app_proxy.app.AppProxy

object ToastUtil {
    fun showShort(text: String?) {
        AppHandler.runUiThread {
            Toast.makeText(AppProxy.getClient().applicationContext, text, Toast.LENGTH_SHORT).show()
        }
    }
}
