/*
 * Checks the notification permission and stores its first observed value in default key-value
 * storage. It also reads a phone maker's background-activity-start permission through that maker's
 * content provider. Checks on the device brand and API level sit alongside.
 */
package com.lanrenor.network.core.utils

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.rallebex.lib.app_proxy.app.AppProxy
import com.rallebex.lib.app_proxy.storage.KvStorage
import com.rallebex.lib.app_proxy.utils.LogUtil
import kotlin.io.use
import android.net.Uri

object NotificationUtils {

    //历史状态记录
    private const val KEY = "notificationsEnabledHistory" //0无效值，1开启，2关闭

    fun notificationsEnabledHistory(): Boolean {
        // Once stored as 1 or 2, that value is returned on every later call, so later permission
        // changes are not reflected.
        var status = KvStorage.default.getInt(KEY, 0)
        if (status == 0) {
            status = if (areNotificationsEnabled()) 1 else 2
            KvStorage.default.setInt(KEY, status)
        }
        return status == 1
    }

    //通知权限是否开启
    fun areNotificationsEnabled(): Boolean {
        return try {
            // Any exception while asking the system is logged and reported as disabled.
            NotificationManagerCompat.from(AppProxy.getApp()).areNotificationsEnabled()
        } catch (e: Exception) {
            LogUtil.e("kitt", "", e)
            false
        }
    }

    fun isViVoPhone(): Boolean {
        // Exact, case-sensitive match against Build.BRAND.
        return Build.BRAND == "vivo"
    }

    /**
     * 判断api是否在8以上(android 8对应的api是26)
     */
    fun versionAboveEight(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    fun getViVoBgStartPermissionStatus(context: Context, doCatchException: () -> Unit): Boolean {
        // content://com.vivo.permissionmanager.provider.permission/start_bg_activity
        val uri =
            Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(context.packageName)
        // A null cursor or a missing row yields false, because the mode then stays 1. Any
        // exception also yields false, after the callback has run.
        try {
            val cursor =
                context.contentResolver.query(uri, null, selection, selectionArgs, null) ?: return false
            cursor.use {
                var currentMode = 1
                if (it.moveToFirst()) {
                    currentMode = it.getInt(it.getColumnIndex("currentstate"))
                }
                // 0 表示允许后台启动
                return currentMode == 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e("cherry", "<<< 判断权限状态的时候异常了 ${e.message} >>>")
            doCatchException.invoke()
        }
        return false
    }

}
