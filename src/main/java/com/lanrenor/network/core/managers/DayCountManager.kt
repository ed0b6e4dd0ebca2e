/*
 * Keeps a per-model counter that starts over each day, stored as JSON in the StorageContext
 * key-value store under a key built from the model name. count adds to today's total and saves it,
 * while getCount only reads it. Both compare the stored day index with getDay, which prefers
 * server time, and drop the entry when it is stale or cannot be parsed.
 */
package com.lanrenor.network.core.managers

import com.google.gson.annotations.SerializedName
import com.rallebex.lib.app_proxy.utils.LogUtil
import com.lanrenor.network.core.storage.StorageContext
import com.lanrenor.network.core.utils.GsonUtil

object DayCountManager {

    fun count(model: String, context: StorageContext): Long {
        return count(model, 1,context)
    }


    fun count(model: String, count: Long, context: StorageContext): Long {
        val key = "day_count_$model"
        val cache = context.sp.getString(key, null)
        var dayCount: DayCount? = null
        val day = getDay()
        if (cache != null) {
            try {
                dayCount = GsonUtil.StringToObject<DayCount>(
                    cache,
                    DayCount::class.java
                )
                LogUtil.i("kitt", dayCount.toString() + " " + day)
                // A record from another day is discarded so that counting restarts at zero.
                if (dayCount.day != day) {
                    context.sp.remove(key)
                    dayCount = null
                }
            } catch (e: Exception) {
                // Unparseable data is removed rather than rethrown, so a corrupt entry only costs
                // that day's total.
                context.sp.remove(key)
                LogUtil.e("kitt", "", e)
                dayCount = null
            }

        }
        if (dayCount == null) {
            dayCount = DayCount(day, 0L)
        }
        // Example: stored day 5 with count 2, today is 5, count 1 gives 3, which is saved and
        // returned; if today were 6 the result would be 1.
        dayCount.count += count
        context.sp.setString(
            key,
            GsonUtil.ObjectToString(dayCount)
        )
        return dayCount.count
    }

    fun getCount(model: String, context: StorageContext): Long {
        val key = "day_count_$model"
        val cache = context.sp.getString(key, null)
            ?: return 0
        var count: Long
        try {
            val dayCount =
                GsonUtil.StringToObject(
                    cache,
                    DayCount::class.java
                )
            val day = getDay()
            LogUtil.i("kitt", dayCount.toString() + " " + day)
            if (dayCount.day == day) {
                count = dayCount.count
            } else {
                // Reading clears a stale entry but never writes a new one.
                context.sp.remove(key)
                count = 0
            }
        } catch (e: Exception) {
            context.sp.remove(key)
            LogUtil.e("kitt", "", e)
            count = 0
        }

        return count
    }

    private fun getDay(): Int {
        val time: Long = TimeManager.getServerTime() ?: System.currentTimeMillis()
        // Day index is (millis − 8 h) / 24 h, so it changes at 08:00 UTC: 8 h gives 0, 31 h gives
        // 0, 32 h gives 1.
        var day = ((time - (8 * 60 * 60 * 1000)) / (24 * 60 * 60 * 1000)).toInt()
        LogUtil.i("kitt", day.toString() + " " + TimeManager.getServerTime())
        return day
    }

    /**
     * count is mutable so it can be increased in place before the record is serialised again.
     */
    private data class DayCount(
        @SerializedName("day")
        val day: Int,
        @SerializedName("count")
        var count: Long
    )

}
