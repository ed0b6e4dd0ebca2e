/*
 * Keeps an in-memory list of activities in the order they were added, so callers can find the
 * newest one, finish all of them, or finish all but certain classes. Activities are expected to
 * register and unregister themselves through addActivity and removeActivity.
 */
package com.lanrenor.network.core.managers

import android.app.Activity
import com.rallebex.lib.app_proxy.utils.LogUtil

object CoinActivityManager {

    private val activityList: ArrayList<Activity> = ArrayList()

    fun addActivity(activity: Activity) {
        // Duplicates are skipped, so adding the same instance twice leaves one entry.
        if (!activityList.contains(activity)) activityList.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityList.remove(activity)
    }

    fun findLast(): Activity? {
        // Newest means last added, not necessarily the one in front; returns null when the list is
        // empty.
        return activityList.lastOrNull()
    }

    fun findLast(predicate: (Activity) -> Boolean): Activity? {
        return activityList.findLast(predicate)
    }

    fun finishAllActivity() {
        LogUtil.i("kitt", activityList.size.toString())
        activityList.forEach {
            it.finish()
        }
        activityList.clear()
    }

    fun finishAllActivityExcept(vararg clazz: Class<out Activity>) {
        val exceptClasses = clazz.toSet()
        val finished = ArrayList<Activity>()
        LogUtil.i("kitt", activityList.size.toString())
        activityList.forEach {
            // Matches the exact runtime class only, so subclasses of an excepted class are still
            // finished.
            if (exceptClasses.contains(it.javaClass)) return@forEach
            it.finish()
            finished.add(it)
        }
        // Removal waits until after the loop because changing the list while iterating over it
        // would throw.
        activityList.removeAll(finished)
    }

}
