/*
 * Routes calls from Java through static companion functions to the analytics SDKs, for setup,
 * AppLog header and profile data, and event reporting. initABC initializes Analytics, sets the
 * Tracking debug flag and starts finder and tracking. It then calls subInitAppLog, which pushes
 * header info and registers an ID observer, and finally initializes UserSourceManager.
 * setHeaderInfo is public too, so callers can invoke it later with an attribution string that
 * becomes user_source. recordEventMap and reyunKeyEvent both turn JSON text into a flat map of
 * scalar values. The first sends each element to Analytics.recordEvent, and the second picks one
 * numbered reyunKeyEvent method from the event key.
 */
package com.jp.abcplugin

import android.text.TextUtils
import android.util.Log
import com.b.common.util.AppChannelUtils
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.jp.commonsdk.base.utils.LogUtils
import com.rallebex.lib.app_proxy.analytics.Analytics
import com.rallebex.lib.app_proxy.utils.DeviceConfig
import com.reyun.tracking.sdk.Tracking
import com.user.common.UserLifecycleManager
import com.user.common.UserSourceManager
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class KotlinAdapter {
    companion object {
        /**
         * Injects the channel id first and then has UserLifecycleManager record the registration
         * time. Neither call is inside a try, so an exception from either one reaches the caller.
         */
        @JvmStatic
        fun setUserRegTime4Jp(channel: String) {
            LogUtils.e(TAG, "setUserRegTime4Jp channel:$channel")
            AppChannelUtils.injectChannelId(channel)
            UserLifecycleManager.getInstance().setUserRegTime4Jp()
        }

        /**
         * Analytics.init runs outside the try, so its exceptions reach the caller. Inside the try
         * the steps run in order, and the first one that throws skips all later ones; its stack
         * trace is printed and it is not rethrown. For example, if initFinderAndTracking throws,
         * no AppLog header, no observer and no UserSourceManager init happen.
         */
        @JvmStatic
        fun initABC(appid: Int, reYunAppkey: String, huoshanAppId: String, debug: Boolean) {
            Analytics.instance.init()
            try {
                Tracking.setDebugMode(debug)
                Analytics.instance.initFinderAndTracking(appid, reYunAppkey, huoshanAppId)
                subInitAppLog()
                UserSourceManager.getInstance().init(appid)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Passes an empty attribution, so user_source is read from UserSourceManager. initABC
         * calls this before UserSourceManager.init, so the value is whatever that manager holds at
         * that point.
         */
        private fun subInitAppLog() {
            setHeaderInfo("")
            // Only onRemoteIdGet does anything: it logs the changed flag and the old and new did,
            // iid and ssid values. The other callbacks are empty.
            AppLog.addDataObserver(object : IDataObserver {
                override fun onIdLoaded(did: String?, iid: String?, ssid: String?) {}
                override fun onRemoteIdGet(
                    changed: Boolean,
                    oldDid: String?,
                    newDid: String?,
                    oldIid: String?,
                    newIid: String?,
                    oldSsid: String?,
                    newSsid: String?
                ) {
                    LogUtils.i(
                        TAG,
                        ("changed:" + changed + " oldDid:" + oldDid + " newDid:" + newDid + " oldIid:" + oldIid
                                + " newIid:" + newIid + " oldSsid:" + oldSsid + " newSsid:" + newSsid)
                    )
                }

                override fun onRemoteConfigGet(isChanged: Boolean, abConfig: JSONObject?) {}
                override fun onRemoteAbConfigGet(isChanged: Boolean, abConfig: JSONObject?) {}
                override fun onAbVidsChange(vids: String?, extraVids: String?) {}
            })
        }

        /**
         * Builds the AppLog header from the base map in Analytics, adding signature and
         * ry_deviceid entries, then sets a user profile with version_code and user_source. A
         * non-empty adjustAttribution is used as user_source, and an empty one falls back to the
         * source held by UserSourceManager.
         */
        @JvmStatic
        fun setHeaderInfo(adjustAttribution: String) {
            // Any exception in the header or profile steps is logged with Log.w and swallowed. If
            // a failure happens before profileSet, no profile is sent.
            try {
                val finderHeadInfoBaseMap = Analytics.instance.getFinderHeadInfoBaseMap()
                val sign = DeviceConfig.sign
                // TextUtils.isEmpty is true for null as well as for "", so with no signature the
                // map keeps whatever signature entry it already had, if any.
                if (!TextUtils.isEmpty(sign)) {
                    finderHeadInfoBaseMap["signature"] = sign
                }
                LogUtils.i("kitt", finderHeadInfoBaseMap.toString())
                val ryDeviceId = Analytics.instance.getRyDeviceId()
                if (!TextUtils.isEmpty(ryDeviceId)) {
                    finderHeadInfoBaseMap["ry_deviceid"] = ryDeviceId
                }
                AppLog.setHeaderInfo(finderHeadInfoBaseMap)
                //abc自定义用户属性
                val json = JSONObject()
                // A JSONException here is only printed. profileSet still runs with whatever fields
                // were put before the exception.
                try {
                    json.put("version_code", DeviceConfig.versionCode)
                    if (TextUtils.isEmpty(adjustAttribution)) {
                        json.put("user_source", UserSourceManager.getInstance().source)
                    } else {
                        json.put("user_source", adjustAttribution)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AppLog.profileSet(json)
            } catch (e: Exception) {
                Log.w("err", "", e)
            }
        }

        /**
         * Expects a JSON array of objects, each with an event name and a "values" object. Nothing
         * is caught, so malformed text, a non-object element or a missing "values" throws out of
         * the loop, after the earlier elements were already recorded. Example:
         * [{"eventname":"buy","values":{"n":2,"p":1.5}}] gives recordEvent("buy", {n=2, p=1.5}).
         */
        @JvmStatic
        fun recordEventMap(jsonArrayStr: String) {
            val jsonArray = JSONArray(jsonArrayStr)
            val jsonArraySize = jsonArray.length()
            for (i in 0 until jsonArraySize) {
                val jsonObject = jsonArray.getJSONObject(i)
                // optString returns "" for a missing key, so "event" is used first and "eventname"
                // is the fallback. With neither key, the event is recorded under an empty name.
                var eventKey = jsonObject.optString("event")
                if (TextUtils.isEmpty(eventKey)) {
                    eventKey = jsonObject.optString("eventname")
                }
                val jsonValues = jsonObject.getJSONObject("values")
                val jsonIter = jsonValues.keys()
                val map: MutableMap<String, Any> = HashMap()
                while (jsonIter.hasNext()) {
                    val key = jsonIter.next()
                    // Android's org.json gives whole numbers as Int when they fit and as Long
                    // otherwise, and decimals as Double. Nested objects and arrays match no
                    // branch and are left out of the map.
                    val objectVal = jsonValues[key]
                    if (objectVal is Int) {
                        map[key] = objectVal
                        LogUtils.e(TAG, "eventKey intVal:$objectVal")
                    } else if (objectVal is Float) {
                        map[key] = objectVal
                        LogUtils.e(TAG, "eventKey floatVal:$objectVal")
                    } else if (objectVal is Double) {
                        map[key] = objectVal
                        LogUtils.e(TAG, "eventKey douVal:$objectVal")
                    } else if (objectVal is String) {
                        map[key] = objectVal
                        LogUtils.e(TAG, "eventKey strVal:$objectVal")
                    } else if (objectVal is Long || objectVal is Boolean) {
                        map[key] = objectVal
                        LogUtils.e(TAG, "eventKey val:$objectVal")
                    }
                }
                LogUtils.e(TAG, "eventKey:$eventKey map:$map")
                // Each element gets its own fresh map and its own recordEvent call, so values
                // never carry over from one event to the next.
                Analytics.instance.recordEvent(eventKey, map)
            }
        }

        /**
         * Parses a single flat JSON object and keeps only the same scalar types as recordEventMap,
         * so nested objects, arrays and JSON null are dropped. Invalid JSON throws a JSONException
         * to the caller before anything is reported.
         */
        @JvmStatic
        fun reyunKeyEvent(eventKey: String, jsonStr: String) {
            val jsonObject = JSONObject(jsonStr)
            val jsonIter = jsonObject.keys()
            val map: MutableMap<String, Any> = HashMap()
            while (jsonIter.hasNext()) {
                val key = jsonIter.next()
                val objectVal = jsonObject[key]
                if (objectVal is Int) {
                    map[key] = objectVal
                    LogUtils.i(TAG, "key:$key intVal:$objectVal")
                } else if (objectVal is Float) {
                    map[key] = objectVal
                    LogUtils.i(TAG, "key:$key floatVal:$objectVal")
                } else if (objectVal is Double) {
                    map[key] = objectVal
                    LogUtils.i(TAG, "key:$key douVal:$objectVal")
                } else if (objectVal is String) {
                    map[key] = objectVal
                    LogUtils.i(TAG, "key:$key strVal:$objectVal")
                } else if (objectVal is Long || objectVal is Boolean) {
                    map[key] = objectVal
                    LogUtils.i(TAG, "key:$key val:$objectVal")
                }
            }
            reportReyunEventByKeyNumber(eventKey, map)
        }

        // The number after the first "_" in the event key selects the reyun event
        private fun reportReyunEventByKeyNumber(eventKey: String, map: Map<String, Any>) {
            // Example: "pay_12_x" splits into ["pay","12","x"] and gives reyunKeyEvent12. A key
            // with no "_" splits into one element, so splits[1] throws IndexOutOfBoundsException.
            // Text such as "012", a number outside 9 to 30 or a word matches no branch, and
            // nothing is sent.
            val splits = eventKey.split("_").toTypedArray()
            val currentKey = "reyunKeyEvent" + splits[1]
            if ("reyunKeyEvent9" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent9 map:" + map)
                Analytics.instance.reyunKeyEvent9(map)
            } else if ("reyunKeyEvent10" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent10 map:" + map)
                Analytics.instance.reyunKeyEvent10(map)
            } else if ("reyunKeyEvent11" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent11 map:" + map)
                Analytics.instance.reyunKeyEvent11(map)
            } else if ("reyunKeyEvent12" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent12 map:" + map)
                Analytics.instance.reyunKeyEvent12(map)
            } else if ("reyunKeyEvent13" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent13 map:" + map)
                Analytics.instance.reyunKeyEvent13(map)
            } else if ("reyunKeyEvent14" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent14 map:" + map)
                Analytics.instance.reyunKeyEvent14(map)
            } else if ("reyunKeyEvent15" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent15 map:" + map)
                Analytics.instance.reyunKeyEvent15(map)
            } else if ("reyunKeyEvent16" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent16 map:" + map)
                Analytics.instance.reyunKeyEvent16(map)
            } else if ("reyunKeyEvent17" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent17 map:" + map)
                Analytics.instance.reyunKeyEvent17(map)
            } else if ("reyunKeyEvent18" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent18 map:" + map)
                Analytics.instance.reyunKeyEvent18(map)
            } else if ("reyunKeyEvent19" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent19 map:" + map)
                Analytics.instance.reyunKeyEvent19(map)
            } else if ("reyunKeyEvent20" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent20 map:" + map)
                Analytics.instance.reyunKeyEvent20(map)
            } else if ("reyunKeyEvent21" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent21 map:" + map)
                Analytics.instance.reyunKeyEvent21(map)
            } else if ("reyunKeyEvent22" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent22 map:" + map)
                Analytics.instance.reyunKeyEvent22(map)
            } else if ("reyunKeyEvent23" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent23 map:" + map)
                Analytics.instance.reyunKeyEvent23(map)
            } else if ("reyunKeyEvent24" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent24 map:" + map)
                Analytics.instance.reyunKeyEvent24(map)
            } else if ("reyunKeyEvent25" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent25 map:" + map)
                Analytics.instance.reyunKeyEvent25(map)
            } else if ("reyunKeyEvent26" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent26 map:" + map)
                Analytics.instance.reyunKeyEvent26(map)
            } else if ("reyunKeyEvent27" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent27 map:" + map)
                Analytics.instance.reyunKeyEvent27(map)
            } else if ("reyunKeyEvent28" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent28 map:" + map)
                Analytics.instance.reyunKeyEvent28(map)
            } else if ("reyunKeyEvent29" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent29 map:" + map)
                Analytics.instance.reyunKeyEvent29(map)
            } else if ("reyunKeyEvent30" == currentKey) {
                LogUtils.i(TAG, "reportReyunEventByKey reyunKeyEvent30 map:" + map)
                Analytics.instance.reyunKeyEvent30(map)
            }
        }

        /**
         * Log tag for the LogUtils calls in this class. setHeaderInfo logs under its own tags,
         * "kitt" and "err", instead.
         */
        private const val TAG = "KotlinAdapter"
    }
}
