/*
 * Collects app events and forwards them to the AppLog analytics client and, when its class can be
 * loaded, to the Tracking client, with crash and log reporting through CrashReport and BuglyLog.
 * Public record and tracking calls wrap each event in a ReportItem and post it to a single handler
 * thread. That thread writes items to RecordDbManager until readRecordFromDb has replayed the
 * stored rows, then passes each item to syncRecord, which checks for duplicate ad events and
 * routes it to one of two channels. Replay starts only when initFinderAndTracking posts
 * CODE_SUPPLY_RECORD, so stored events move only after that call. A second handler thread posts
 * device identifiers to a report endpoint once AppLog delivers its remote ids, and retries every
 * five seconds until the server accepts them.
 */
package com.rallebex.lib.app_proxy.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.b.common.util.AppChannelUtils
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.rallebex.lib.app_proxy.app.AppProxy
import com.rallebex.lib.app_proxy.storage.KvStorage
import com.rallebex.lib.app_proxy.utils.DeviceConfig
import com.rallebex.lib.app_proxy.utils.HostConfig
import com.rallebex.lib.app_proxy.utils.LogUtil
import com.rallebex.lib.app_proxy.utils.MkFromRy
import com.reyun.tracking.sdk.Tracking
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.user.common.UserSourceManager
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

class AnalyticsImp : IAnalytics {

    companion object {
        private val gson = Gson()
        private const val KEY_SP_USER_ID = "appProxy_user_id"

        private const val ANALYTICS_ACTIVITY_CREATE = "Activity_create_"
        private const val ANALYTICS_ACTIVITY_DESTROY = "Activity_destroy_"

        private const val KEY_SP_GET_SSID = "aabb_key_ana_get_id"
    }

    /**
     * Checked once at construction with Class.forName; every direct Tracking call below is gated
     * on it so builds without that library never touch the class.
     */
    private val DEPENDENCY_TRACKING = findClassByClassName("com.reyun.tracking.sdk.Tracking")

    /**
     * Each abort flag turns off one library for the rest of the process, set either by enable() or
     * after that library throws a class-loading error.
     */
    private var abortAppLog = false
    private var abortRetention = false
    private var abortBugly = false
    /**
     * Per-thread scratch map, read and cleared only in the pairs overload of handlerRecordEvent.
     */
    private val eventMap = EventMap()
    /**
     * Message codes: 1 and 2 are handled by dispatchAllRecordHandler, 3 by reportServerHandler.
     */
    private val CODE_DISPATCH_ALL_RECORD = 1
    private val CODE_SUPPLY_RECORD = 2
    private val CODE_REPORT_SERVER = 3
    /**
     * Stays null until initFinderAndTracking runs; JSONObject.put with a null value removes the
     * key, so an earlier report would carry no app_id.
     */
    private var realAppID: Int? = null
    /**
     * True while startSet holds no activity; the first create or start after that flips it to
     * false and fires the launch events once per foreground period.
     */
    private var backgroundRun = true
    private val gsonHelper = Gson()
    /**
     * Activities added on create and start and removed on destroy; initAppLog passes one of them
     * to AppLog.init.
     */
    private val startSet = HashSet<Activity>()
    private var reportServerHandler: Handler? = null
    private var dispatchAllRecordHandler: Handler? = null
    private var isFinderAndTrackingInited: Boolean = false


    /**
     * Init blocks and property initializers run in declaration order, so fields declared further
     * down (CHANNEL_*, reportDuration, DIFF_TIME) are still 0 here; both handler callbacks depend
     * on messages arriving after the constructor has finished.
     */
    init {
        val reportServer = HandlerThread("reportServer")
        reportServer.start()
        reportServerHandler =
            Handler(reportServer.looper, object : Handler.Callback {
                override fun handleMessage(msg: Message): Boolean {
                    // The success flag lives in KvStorage, so after one accepted report later ids
                    // messages do nothing, across restarts as well.
                    if (msg.what == CODE_REPORT_SERVER) {
                        if (!KvStorage.default.getBoolean(REPORT_SSID_AND_RYID_SUC, false)) {
                            val ssid = AppLog.getSsid()
                            val ryID = getRyDeviceId()
                            // Both ids must be present before reporting; otherwise it re-checks
                            // after reportDuration seconds (5 s gives 5000 ms).
                            if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(ryID)) {
                                reportServerHandler?.sendEmptyMessageDelayed(
                                    CODE_REPORT_SERVER,
                                    TimeUnit.SECONDS.toMillis(reportDuration)
                                )
                            } else {
                                reportServer()
                            }
                        }
                    }
                    return true
                }
            })
        // Every queued event passes through this one thread, so the ad-monitor state used by
        // syncRecord is only touched here.
        val dispatchAllRecord = HandlerThread("dispatchAllRecord")
        dispatchAllRecord.start()
        dispatchAllRecordHandler =
            Handler(dispatchAllRecord.looper, object : Handler.Callback {
                override fun handleMessage(msg: Message): Boolean {
                    when (msg.what) {
                        CODE_SUPPLY_RECORD -> {
                            readRecordFromDb()
                        }
                        // Until the stored rows have been replayed, new items of both channels go
                        // to the database, so older stored events are sent before newer ones.
                        CODE_DISPATCH_ALL_RECORD -> {
                            val reportItem = msg.obj as ReportItem
                            if (!recordFromDbComplete && reportItem.channel == CHANNEL_FINDER) {
                                recordSaveToDb(reportItem, reportItem.channel)
                                return true
                            }
                            if (!recordFromDbComplete && reportItem.channel == CHANNEL_REYUN) {
                                recordSaveToDb(reportItem, reportItem.channel)
                                return true
                            }
                            // Items of any other channel reach syncRecord, which routes neither of
                            // them anywhere.
                            syncRecord(reportItem = reportItem)
                        }
                    }
                    return true
                }
            })
        AppProxy.getApp().registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
            }

            // Because onActivityCreated normally runs first and clears backgroundRun, this path
            // fires only when an activity starts while the flag is still true.
            override fun onActivityStarted(activity: Activity) {
                startSet.add(activity)

                if (!backgroundRun) return
                backgroundRun = false

                // A NoSuchMethodError caught here sets abortRetention, so later launches skip the
                // retention event.
                if (DEPENDENCY_TRACKING && !abortRetention) {
                    try {
                        trackingKeyEvent(
                            "retention",
                            mutableMapOf<String, String>().also { map ->
                                map["activity_name"] = activity.javaClass.kotlin.simpleName ?: ""
                            }
                        )
                    } catch (e: NoSuchMethodError) {
                        abortRetention = true
                    }
                }
            }


            // Only destruction removes entries, so the app counts as backgrounded once its last
            // created activity is destroyed, not when it stops. Example: A created gives {A} and
            // fires launch events, A started returns early, A destroyed empties the set and the
            // next create counts as a new launch.
            override fun onActivityDestroyed(activity: Activity) {
                startSet.remove(activity)
                if (startSet.isEmpty() && !backgroundRun) backgroundRun = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                startSet.add(activity)

                if (!backgroundRun) return
                backgroundRun = false

                // The launch event records whether Tracking is present and whether retention was
                // aborted, which shows later why retention events are missing.
                recordEvent(
                    "appProxy_ry_app_launch",
                    "dep" to DEPENDENCY_TRACKING,
                    "abort" to abortRetention,
                    "activity_name" to (activity.javaClass.kotlin.simpleName ?: "")
                )
                if (DEPENDENCY_TRACKING && !abortRetention) {
                    try {
                        trackingKeyEvent(
                            "retention",
                            mutableMapOf<String, String>().also { map ->
                                map["activity_name"] = activity.javaClass.kotlin.simpleName ?: ""
                            }
                        )
                    } catch (e: NoSuchMethodError) {
                        abortRetention = true
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityStopped(activity: Activity) {}

        })
    }

    /**
     * Returns true only when the class can be loaded by name; a ClassNotFoundException gives
     * false.
     */
    private fun findClassByClassName(className: String): Boolean {
        return try {
            Class.forName(className)
            true
        } catch (e: java.lang.ClassNotFoundException) {
            false
        }
    }

    override fun init() {}

    /**
     * Window in milliseconds within which two identical ad events for the same placement count as
     * a duplicate.
     */
    private val DIFF_TIME = 1000L


    /**
     * Serialized to JSON by Gson for database storage and parsed back on replay. channel 1 goes to
     * AppLog and 2 to Tracking, and the recordEvent variants fill either pairs or map. create_time
     * defaults to the moment the item is built, so replayed events keep their original time as
     * record_time.
     */
    data class ReportItem(
        val proxy2finder: Boolean,
        val channel: Int,
        val key: String,
        val pairs: Array<out Pair<String, Any?>>?,
        val map: Map<String, Any?>?,
        val create_time: Long = System.currentTimeMillis()
    )


    /**
     * Written and read on the dispatch thread; it only ever changes from false to true.
     */
    @Volatile
    private var recordFromDbComplete = false

    /**
     * Each stored JSON row becomes a ReportItem again and is sent in order. The completion flag is
     * set only when selectRecordContent returns non-null.
     */
    private fun readRecordFromDb() {
        RecordDbManager.selectRecordContent()?.apply {
            this.forEachIndexed { _, recordData ->
                val reportItem = gsonHelper.fromJson(recordData, ReportItem::class.java)
                syncRecord(reportItem)
            }
            recordFromDbComplete = true
        }
    }

    private fun recordSaveToDb(reportItem: ReportItem, curChannel: Int) {
        // INFO: 如果为reYun，但是没有被集成，也不上传数据
        if (curChannel == CHANNEL_REYUN && !DEPENDENCY_TRACKING) return
        // A failure to serialize or insert is printed and that item is dropped.
        try {
            reportItem.apply {
                val data = gsonHelper.toJson(reportItem)
                RecordDbManager.insertRecordContent(data)
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the reportServer thread. It posts the ids as JSON and counts the report as accepted
     * only when the status is 200 and the body's success field is 0; any exception on the way,
     * including those two checks, schedules another attempt in five seconds.
     */
    private fun reportServer() {
        var bw: BufferedWriter? = null
        var osw: OutputStreamWriter? = null
        var isr: InputStreamReader? = null
        var reader: JsonReader? = null
        var conn: HttpURLConnection? = null
        try {
            var needStartTime = false
            try {
                val reportInfoUrl = HostConfig.getReportInfoUrl()
                val url = URL(reportInfoUrl)
                conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.doInput = true
                conn.useCaches = false
                conn.addRequestProperty(
                    "Content-Type", "application/json"
                )
                conn.connect()
                val oaid = DeviceConfig.getOaid()
                val androidId = DeviceConfig.androidId
                var mac: String = MkFromRy.getLocalMacAddressForAndroid6()
                // An English locale keeps the uppercasing of hex letters independent of the device
                // language.
                mac = mac.uppercase(Locale.ENGLISH)
                val requestData = JSONObject().also {
                    it.put("app_id", realAppID)
                    it.put("ssid", AppLog.getSsid())
                    it.put("ry_deviceid", getRyDeviceId())
                    it.put("android_id", androidId)
                    it.put("version", DeviceConfig.versionCode)
                    it.put("oaid", oaid)
                    it.put("imei", DeviceConfig.getIMEI() ?: "")
                    it.put("mac", mac)
                    it.put("p_v", 1)
                    it.put("p_n", "1.6.51")
                    it.put("dtu", AppChannelUtils.getChannelId(AppProxy.getApp()))
                }
                osw = OutputStreamWriter(conn.outputStream, "UTF-8")
                bw = BufferedWriter(osw)
                bw.write(requestData.toString())
                // Closing the writer flushes the request body before the response is read.
                bw.close()
                val responseCode = conn.responseCode
                if (responseCode != 200) {
                    // 网络原因 --- 请求失败了，重新请求
                    throw Exception(
                        "网络原因 --- 请求失败了，重新请求 " + responseCode + "  | " + conn.responseMessage
                    )
                }
                isr = InputStreamReader(conn.inputStream)
                reader = gsonHelper.newJsonReader(isr)
                val outData = gsonHelper.fromJson<OutData>(reader, OutData::class.java)
                // Any value other than 0 is treated as a server-side failure and goes to the retry
                // path.
                if (outData.success != 0) {
                    // 服务端报错 --- 请求失败了，重新请求
                    throw Exception(
                        "服务端报错 --- 请求失败了，重新请求 " + outData
                    )
                }
                KvStorage.default.setBoolean(REPORT_SSID_AND_RYID_SUC, true)
            } catch (e: Exception) {
                needStartTime = true
            }
            if (needStartTime) {
                reportServerHandler?.sendEmptyMessageDelayed(
                    CODE_REPORT_SERVER,
                    TimeUnit.SECONDS.toMillis(reportDuration)
                )
            }
        } finally {
            // Runs after a retry has already been scheduled, so streams and the connection are
            // released on every path.
            osw?.close()
            bw?.close()
            isr?.close()
            reader?.close()
            conn?.disconnect()
        }
    }

    /**
     * Seconds between report attempts; converted with TimeUnit, 5 becomes 5000 ms.
     */
    private val reportDuration = 5L

    private val REPORT_SSID_AND_RYID_SUC = "report_ssid_and_ryid_suc"

    data class OutData(
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("success")
        var success: Int = 0
    )

    private val CHANNEL_FINDER = 1
    private val CHANNEL_REYUN = 2


    /**
     * Only these two event keys go through the duplicate-ad check in syncRecord.
     */
    private val testMonitorAdShow = setOf("APP_Ads_Show", "APP_Ads_Click")

    /**
     * 监控广告的参数
     */
    private val MONITOR_ADS_RECORD = "monitor_ads_record_exception"


    /**
     * 不会出现频率出现过高的广告位置缓存
     */
    private val diffAdShowSet = mutableSetOf<String>()
    /**
     * A placement added here is skipped by later checks of that event type, so each placement is
     * reported as a duplicate at most once per process per type.
     */
    private val diffAdClickSet = mutableSetOf<String>()

    /**
     * 记录广告上一次展示的时间
     */
    private var lastRecordAdShowBean: LastAdReportData? = null
    private var lastRecordAdClickBean: LastAdReportData? = null
    /**
     * Shared by both ad types, so a click between two shows stops those shows from matching.
     */
    private var lastRecordEventKey: String = ""

    /**
     * Runs on the dispatch thread. It first runs the duplicate-ad check, then forwards the item by
     * channel. Every exception is swallowed so one bad item cannot stop the handler.
     */
    private fun syncRecord(reportItem: ReportItem) {
        try {
            if (reportItem.key.isNotEmpty() && testMonitorAdShow.contains(reportItem.key) &&
                reportItem.map != null && reportItem.map["Come"] != null
            ) {
                // A non-String "Come" value makes this cast throw, and the catch at the end then
                // skips forwarding the whole item.
                val adPlacement = reportItem.map["Come"] as String
                // 检测广告是否正常发送 onEventV3(AD_SHOW,{come:xxxx, unitID:xxx,format:xxx,placement:xx})
                when (reportItem.key) {
                    "APP_Ads_Show" ->
                        if (!diffAdShowSet.contains(adPlacement)) {
                            val curTime = reportItem.create_time
                            // 如果上次的点击 时间差 小于 一秒钟，并且
                            if (curTime - (lastRecordAdShowBean?.time ?: 0L) <= DIFF_TIME &&
                                (lastRecordAdShowBean?.placement ?: "") == adPlacement &&
                                lastRecordEventKey == reportItem.key
                            ) {
                                val map =
                                    mapOf(
                                        "first_call_stack" to (lastRecordAdShowBean?.stack ?: ""),
                                        "second_call_stack" to LogUtil.getFileLineMethod(4),
                                        "ad_placement" to adPlacement,
                                        "monitor_type" to "ad_show_monitor"
                                    )
                                val time = System.currentTimeMillis()
                                // The monitor event goes straight to AppLog, not through the
                                // queue, with the current time as record_time.
                                handlerRecordEvent(
                                    time, MONITOR_ADS_RECORD,
                                    map
                                )
                                diffAdShowSet.add(adPlacement)
                            }
                            // Updated after every checked event, duplicate or not, so the next
                            // event is always compared with the one just before it.
                            lastRecordAdShowBean = LastAdReportData(
                                adPlacement,
                                curTime,
                                stack = LogUtil.getFileLineMethod(4)
                            )
                            lastRecordEventKey = reportItem.key
                        }
                    "APP_Ads_Click" ->
                        if (!diffAdClickSet.contains(adPlacement)) {
                            val curTime = reportItem.create_time
                            // 如果上次的点击 时间差 小于 一秒钟，并且
                            if (curTime - (lastRecordAdClickBean?.time ?: 0L) <= DIFF_TIME &&
                                (lastRecordAdClickBean?.placement ?: "") == adPlacement &&
                                lastRecordEventKey == reportItem.key
                            ) {
                                val map = mutableMapOf(
                                    "first_call_stack" to (lastRecordAdClickBean?.stack ?: ""),
                                    "second_call_stack" to LogUtil.getFileLineMethod(4),
                                    "ad_placement" to adPlacement,
                                    "monitor_type" to "ad_click_monitor"
                                )
                                val time = System.currentTimeMillis()

                                handlerRecordEvent(
                                    time, MONITOR_ADS_RECORD,
                                    map
                                )
                                diffAdClickSet.add(adPlacement)
                            }
                            lastRecordAdClickBean = LastAdReportData(
                                adPlacement,
                                curTime,
                                stack = LogUtil.getFileLineMethod(4)
                            )
                            lastRecordEventKey = reportItem.key
                        }
                }
            }
            // A map takes precedence over pairs; an item with neither is sent as a bare key.
            if (reportItem.channel == CHANNEL_FINDER) {
                if (reportItem.map != null) {
                    handlerRecordEvent(reportItem.create_time, reportItem.key, reportItem.map)
                } else if (reportItem.pairs != null) {
                    handlerRecordEvent(reportItem.create_time, reportItem.key, *reportItem.pairs)
                } else {
                    handlerRecordEvent(reportItem.create_time, reportItem.key)
                }
            } else if (reportItem.channel == CHANNEL_REYUN) {
                handlerTrackingKeyEvent(reportItem.key, reportItem.map, reportItem.proxy2finder)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Logout is sent through Tracking's login call with an empty account id, then AppLog's user id
     * is cleared. Errors go to onThrowable.
     */
    override fun onLogout(uid: Long) {
        try {
            if (DEPENDENCY_TRACKING) {
                val map: MutableMap<String, Any> = mutableMapOf()
                map["type"] = "logout"
                map["ver"] = DeviceConfig.versionCode
                map["dtu"] = AppChannelUtils.getChannelId(AppProxy.getApp())
                map["ssid"] = AppLog.getSsid()
                map["bd_did"] = AppLog.getDid()
                map["a_uuid"] = getUUid()
                Tracking.setLoginSuccessBusiness("", map)
            }
            AppLog.setUserUniqueID(null)
        } catch (e: Throwable) {
            onThrowable(e)
        }
    }

    /**
     * Registers the account with Tracking, marking whether it came from WeChat or a visitor login.
     */
    override fun onRegister(uid: Long, isWechatLogin: Boolean) {
        try {
            if (DEPENDENCY_TRACKING) {
                val map: MutableMap<String, Any> = mutableMapOf()
                map["type"] = "register"
                map["ver"] = DeviceConfig.versionCode
                map["dtu"] = AppChannelUtils.getChannelId(AppProxy.getApp())
                map["ssid"] = AppLog.getSsid()
                map["bd_did"] = AppLog.getDid()
                map["a_uuid"] = getUUid()
                map["rg_type"] = if (isWechatLogin) "wechat" else "visitor"
                Tracking.setRegisterWithAccountID(uid.toString(), map)
            }
        } catch (e: Throwable) {
            onThrowable(e)
        }
    }


    private fun showPage(activity: Activity?) {
        if (activity != null) {
            val annotation = activity.javaClass.getAnnotation(
                IPage::class.java
            )

            val page = Page(activity, annotation?.name ?: "")
            if (pageMap.isEmpty()) {
                pageStartTime = SystemClock.elapsedRealtime()
            }
            pageMap[activity] = page
        }
    }

    private fun leavePage(activity: Activity?) {
        if (activity != null) {
            val annotation = activity.javaClass.getAnnotation(
                IPage::class.java
            )
            val page = Page(activity, annotation?.name ?: "")
            val fPage = pageMap[activity] ?: page
            pageMap.remove(activity)
        }
    }

    /**
     * Returns at once; the event is sent or stored later on the dispatch thread.
     */
    override fun recordEvent(key: String, vararg args: Pair<String, Any?>) {
        dispatchAllRecordHandler?.apply {
            this.obtainMessage(CODE_DISPATCH_ALL_RECORD)?.apply {
                // 记录事件，统一放到本地，然后逐步上传
                obj = ReportItem(false, CHANNEL_FINDER, key, args, null)
                sendToTarget()
            }
        }
    }

    /**
     * 记录所有的事件
     */
    private fun handlerRecordEvent(
        time: Long,
        key: String,
        vararg pairs: Pair<String, Any?>
    ) {
        val attrs = eventMap.get() ?: HashMap()
        attrs.clear()
        val data = JSONObject()
        val sensorAttrs = hashMapOf<String, Any?>()
        pairs.forEach {
            try {
                // JSONObject.put throws for values such as NaN doubles; that pair is logged and
                // skipped and the rest are still sent.
                data.put(it.first, it.second)
                sensorAttrs[it.first] = it.second
            } catch (e: JSONException) {
                LogUtil.e("jdoe", "", e)
            }
        }
        if (!abortAppLog) {
            try {
                data.put("record_time", time)
                data.put("send_time", System.currentTimeMillis())
                AppLog.onEventV3(key, data)
            } catch (e: Throwable) {
                LogUtil.e("jdoe", "", e)
                // Only class-loading errors turn AppLog off; other failures are logged and the
                // next event is tried again.
                if (e is ClassNotFoundException || e is NoClassDefFoundError) abortAppLog = true
            }
        }
    }

    /**
     * 记录
     */
    override fun recordEvent(key: String, map: Map<String, Any?>) {
        dispatchAllRecordHandler?.apply {
            this.obtainMessage(CODE_DISPATCH_ALL_RECORD)?.apply {
                // 记录事件，统一放到本地，然后逐步上传
                val subMap = HashMap<String, Any?>().also {
                    it.putAll(map)
                }
                obj = ReportItem(false, CHANNEL_FINDER, key, null, subMap)
                sendToTarget()
            }
        }
    }

    /**
     * Skips the queue, the database and the ad check, and sends to AppLog at once on the caller's
     * thread.
     */
    override fun recordEventNoFilter(key: String, map: Map<String, Any?>) {
        // 记录所有事件
        handlerRecordEvent(System.currentTimeMillis(), key, map)
    }


    override fun trackingKeyEventNoFilter(key: String, map: Map<String, Any?>) {
        // Only keys beginning with "event" are forwarded, for example "event_5"; "click" is
        // dropped.
        if (key.isNotEmpty() && key.startsWith("event")) {
            trackingKeyEvent(key, map, false)
        }
    }

    /**
     * 记录所有事件
     */
    private fun handlerRecordEvent(
        time: Long,
        key: String,
        map: Map<String, Any?>
    ) {
        val data = JSONObject()
        map.keys.forEach {
            try {
                data.put(it, map[it])
            } catch (e: JSONException) {
                LogUtil.e("jdoe", "", e)
            }
        }
        if (!abortAppLog) {
            try {
                data.put("record_time", time)
                data.put("send_time", System.currentTimeMillis())

                AppLog.onEventV3(key, data)
            } catch (e: Throwable) {
                LogUtil.e("jdoe", "", e)
                if (e is ClassNotFoundException || e is NoClassDefFoundError) abortAppLog = true
            }
        }
    }


    override fun record(key: String, map: Map<String, Any?>) {
        if (map != null) {
            recordEvent(key, map)
        } else {
            recordEvent(key)
        }
    }

    override fun record(key: String) {
        recordEvent(key)
    }

    /**
     * Setting a flag back to enabled works until the next class-loading failure turns it off
     * again.
     */
    override fun enable(applog: Boolean, bugly: Boolean) {
        abortBugly = !bugly
        abortAppLog = !applog
    }

    private val pageMap = LinkedHashMap<Activity, Page>()
    private var pageStartTime = SystemClock.elapsedRealtime()


    /**
     * addict ID单位点击
     */
    override fun reyunAdIdClick(map: Map<String, Any>) {
        trackingKeyEvent("event_2", map, false)
    }

    /**
     * 看到载入页面
     */
    override fun reyunPlacmentLoad(map: Map<String, Any>) {
    }

    /**
     * addict ID单位看到展示
     */
    override fun reyunAdIdShow(map: Map<String, Any>) {
        trackingKeyEvent("event_4", map, false)
    }


    /**
     * 载入页面失败
     */
    override fun reyunPlacmentFailed(map: Map<String, Any>) {

    }

    /**
     * addict ID 整体请求
     */
    override fun reyunAdIdRequest(map: Map<String, Any>) {

    }

    /**
     * 载入页面请求
     */
    override fun reyunPlacmentRequest(map: Map<String, Any>) {

    }

    /**
     * addict ID请求成功
     */
    override fun reyunAdIdFill(map: Map<String, Any>) {

    }

    /**
     * addict ID 请求失败
     */
    override fun reyunAdIdFailed(map: Map<String, Any>) {

    }

    /**
     * 看到落地页请求
     */
    override fun reyunLayerRequest(map: Map<String, Any>) {

    }

    /**
     * 看到落地页载入
     */
    override fun reyunLayerLoad(map: Map<String, Any>) {

    }

    override fun reyunLayerFailed(map: Map<String, Any>) {

    }

    override fun reyunRelatedAdShow(adPlatform: String, sourceId: String) {

    }

    override fun reyunRelatedAdClick(adPlatform: String, sourceId: String) {

    }

    /**
     * 看到安装页面
     */
    override fun reyunLifeAvailable(map: Map<String, Any>) {
        trackingKeyEvent("event_8", map)
    }


    /**
     * reyunKeyEvent1 to 4 send event_9 to event_12, the same keys used by reyunKeyEvent9 to 12.
     */
    override fun reyunKeyEvent1(map: Map<String, Any?>) {
        trackingKeyEvent("event_9", map)
    }


    override fun reyunKeyEvent2(map: Map<String, Any?>) {
        trackingKeyEvent("event_10", map)
    }


    override fun reyunKeyEvent3(map: Map<String, Any?>) {
        trackingKeyEvent("event_11", map)
    }


    override fun reyunKeyEvent4(map: Map<String, Any?>) {
        trackingKeyEvent("event_12", map)
    }


    /**
     * From here each reyunKeyEventN sends event_N with the map unchanged.
     */
    override fun reyunKeyEvent9(map: Map<String, Any>) {
        trackingKeyEvent("event_9", map)
    }

    override fun reyunKeyEvent10(map: Map<String, Any>) {
        trackingKeyEvent("event_10", map)
    }

    override fun reyunKeyEvent11(map: Map<String, Any>) {
        trackingKeyEvent("event_11", map)
    }

    override fun reyunKeyEvent12(map: Map<String, Any>) {
        trackingKeyEvent("event_12", map)
    }

    override fun reyunKeyEvent13(map: Map<String, Any>) {
        trackingKeyEvent("event_13", map)
    }

    override fun reyunKeyEvent14(map: Map<String, Any>) {
        trackingKeyEvent("event_14", map)
    }

    override fun reyunKeyEvent15(map: Map<String, Any>) {
        trackingKeyEvent("event_15", map)
    }

    override fun reyunKeyEvent16(map: Map<String, Any>) {
        trackingKeyEvent("event_16", map)
    }

    override fun reyunKeyEvent17(map: Map<String, Any>) {
        trackingKeyEvent("event_17", map)
    }

    override fun reyunKeyEvent18(map: Map<String, Any>) {
        trackingKeyEvent("event_18", map)
    }

    override fun reyunKeyEvent19(map: Map<String, Any>) {
        trackingKeyEvent("event_19", map)
    }

    override fun reyunKeyEvent20(map: Map<String, Any>) {
        trackingKeyEvent("event_20", map)
    }

    override fun reyunKeyEvent21(map: Map<String, Any>) {
        trackingKeyEvent("event_21", map)
    }

    override fun reyunKeyEvent22(map: Map<String, Any>) {
        trackingKeyEvent("event_22", map)
    }

    override fun reyunKeyEvent23(map: Map<String, Any>) {
        trackingKeyEvent("event_23", map)
    }

    override fun reyunKeyEvent24(map: Map<String, Any>) {
        trackingKeyEvent("event_24", map)
    }

    override fun reyunKeyEvent25(map: Map<String, Any>) {
        trackingKeyEvent("event_25", map)
    }

    override fun reyunKeyEvent26(map: Map<String, Any>) {
        trackingKeyEvent("event_26", map)
    }

    override fun reyunKeyEvent27(map: Map<String, Any>) {
        trackingKeyEvent("event_27", map)
    }

    override fun reyunKeyEvent28(map: Map<String, Any>) {
        trackingKeyEvent("event_28", map)
    }

    override fun reyunKeyEvent29(map: Map<String, Any>) {
        trackingKeyEvent("event_29", map)
    }

    override fun reyunKeyEvent30(map: Map<String, Any>) {
        trackingKeyEvent("event_30", map)
    }

    override fun paymentSuccess(
        transactionId: String,
        amount: Float,
        sourceFrom: String,
        paymentType: PaymentType,
        currencyType: CurrencyType
    ) {
        // The payment goes to Tracking directly, not through the queue, and is then recorded for
        // AppLog below.
        if (DEPENDENCY_TRACKING) {
            Tracking.setPayment(
                transactionId, paymentType.toString(),
                currencyType.toString(), amount
            )
        }

        record(
            "payment_success", mapOf(
                "transactionId" to transactionId,
                "paymentType" to paymentType,
                "currencyType" to currencyType,
                "amount_float" to amount,
                "amount_cent_int" to (amount * 100).toInt(),
                "source_from" to sourceFrom,
            )
        )
    }

    /**
     * Cancellations are recorded for AppLog only.
     */
    override fun paymentCancel(
        amount: Float,
        sourceFrom: String,
        paymentType: PaymentType,
        currencyType: CurrencyType
    ) {
        record(
            "payment_cancel", mapOf(
                "paymentType" to paymentType,
                "currencyType" to currencyType,
                "amount_float" to amount,
                "amount_cent_int" to (amount * 100).toInt(),
                "source_from" to sourceFrom,
            )
        )
    }


    /**
     * Returns false when Tracking is absent or its init throws; the error goes to onThrowable.
     * Since initFinderAndTracking calls this before initAppLog, ssid and bd_did are whatever
     * AppLog reports at that moment.
     */
    override fun initTracking(reyunAppKey: String, channelId: String): Boolean {
        if (!DEPENDENCY_TRACKING) return false
        return try {
            val map: MutableMap<String, Any> = mutableMapOf()
            map["ver"] = DeviceConfig.versionCode
            map["dtu"] = AppChannelUtils.getChannelId(AppProxy.getApp())
            map["ssid"] = AppLog.getSsid()
            map["bd_did"] = AppLog.getDid()
            map["a_uuid"] = getUUid()
            Tracking.initWithKeyAndChannelId(
                AppProxy.getApp(), reyunAppKey,
                channelId, map
            )
            true
        } catch (e: Throwable) {
            onThrowable(e)
            false
        }
    }

    /**
     * Synchronized because remote-id callbacks can arrive more than once; the persisted flag makes
     * appProxy_ana_get_ids fire once per install, and only after both ids are non-empty.
     */
    @Synchronized
    private fun checkGetSsid() {
        val ingAnaGetId = KvStorage.default.getBoolean(KEY_SP_GET_SSID, false)
        val ssid = AppLog.getSsid()
        val bdDid = AppLog.getDid()
        if (!ingAnaGetId && !ssid.isNullOrEmpty() && !bdDid.isNullOrEmpty()) {
            KvStorage.default.setBoolean(KEY_SP_GET_SSID, true)
            recordEvent(
                "appProxy_ana_get_ids",
                "u_ssid" to ssid,
                "u_bd_did" to bdDid
            )
            Log.i("moanei1e", "$ssid,$bdDid")
        }
    }

    /**
     * Queues a Tracking-channel item; proxy2finder asks handlerTrackingKeyEvent to copy it to
     * AppLog as well.
     */
    private fun trackingKeyEvent(key: String, map: Map<String, Any?>?, proxy2finder: Boolean = false) {
        dispatchAllRecordHandler?.apply {
            this.obtainMessage(CODE_DISPATCH_ALL_RECORD)?.apply {

                // 记录事件，统一放到本地，然后逐步上传
                obj = ReportItem(proxy2finder, CHANNEL_REYUN, key, null, map)
                sendToTarget()
            }
        }
    }

    /**
     * 记录所有事件
     */
    private fun handlerTrackingKeyEvent(
        key: String,
        map: Map<String, Any?>?,
        proxy2finder: Boolean = false
    ) {
        // INFO: 数据同时上传finder
        if (proxy2finder) {
            val subMap = mutableMapOf<String, Any?>().also {
                if (map != null) {
                    it.putAll(map)
                }
            }
            record("tracking_$key", subMap)
        }
        // INFO: 如果为reYun，但是没有被集成，也不上传数据
        if (!DEPENDENCY_TRACKING) return
        val tempMap = mutableMapOf<String, Any?>().also {
            if (map != null) {
                it.putAll(map)
                // ryattrs holds the caller's attributes as one JSON string, built before the
                // common fields are added, so those fields are not part of it; the common fields
                // below replace same-named caller keys.
                it["ryattrs"] = gsonHelper.toJson(map) ?: ""
            }
            it["ver"] = DeviceConfig.versionCode
            it["dtu"] = AppChannelUtils.getChannelId(AppProxy.getApp())
            it["ssid"] = AppLog.getSsid()
            it["bd_did"] = AppLog.getDid()
            it["a_uuid"] = getUUid()
        }
        Tracking.setEvent(key, tempMap)
    }

    /**
     * Double-checked creation under a lock on gsonHelper, so concurrent first calls store a single
     * id; the value is "a_" plus a random UUID and persists across launches.
     */
    override fun getUUid(): String {
        var id = KvStorage.default.getString(KEY_SP_USER_ID, "")
        if (id.isNullOrEmpty()) {
            synchronized(gsonHelper) {
                id = KvStorage.default.getString(KEY_SP_USER_ID, "")
                if (id.isNullOrEmpty()) {
                    id = "a_${UUID.randomUUID()}"
                    KvStorage.default.setString(KEY_SP_USER_ID, id)
                }
            }
        }
        return id ?: ""
    }

    /**
     * Empty when Tracking is absent; otherwise Tracking's device id uppercased in the default
     * locale.
     */
    override fun getRyDeviceId(): String {
        var ryDeviceId: String = ""
        if (DEPENDENCY_TRACKING) {
            ryDeviceId = Tracking.getDeviceId() ?: ""
        }
        return (ryDeviceId ?: "").uppercase(Locale.getDefault())
    }

    /**
     * Sets up Tracking first, then AppLog, then posts CODE_SUPPLY_RECORD so stored events start
     * moving even if either init failed. The guard flag is set only when both succeed, so a failed
     * attempt can be repeated and will run both inits again.
     */
    override fun initFinderAndTracking(
        appID: Int,
        reyunAppKey: String,
        finderAppID: String
    ): Boolean {
        // INFO: 防止多次初始化
        if (isFinderAndTrackingInited) return false
        realAppID = appID
        val channelId = AppChannelUtils.getChannelId(AppProxy.getApp())
        val success2Key = initTracking(reyunAppKey, channelId)
        val success2AppLog = initAppLog(finderAppID, channelId)
        dispatchAllRecordHandler?.sendEmptyMessage(CODE_SUPPLY_RECORD)
        isFinderAndTrackingInited = (success2AppLog && success2Key)
        return isFinderAndTrackingInited
    }

    override fun initAppLog(appId: String, channelId: String): Boolean {
        val config = InitConfig(appId, channelId)
        // Optional config settings sit in their own try so an exception there does not block
        // initialization.
        try {
            config.setUriConfig(0)
            config.versionMinor = DeviceConfig.versionName

            config.setAbEnable(true) //设置ab测试开关
        } catch (e: Exception) {

        }
        config.enableDeferredALink()
        return try {

            AppLog.addDataObserver(object : IDataObserver {
                override fun onIdLoaded(did: String?, iid: String?, ssid: String?) {

                }

                override fun onRemoteIdGet(
                    changed: Boolean,
                    oldDid: String?,
                    newDid: String?,
                    oldIid: String?,
                    newIid: String?,
                    oldSsid: String?,
                    newSsid: String?
                ) {
                    // Each remote-id delivery re-checks the ids and asks the report thread to try
                    // reporting, which ends up sending at most one accepted report.
                    checkGetSsid()
                    // 获取到ssid和ryID之后向服务器上报，以便于从服务端进行overQuery
                    reportServerHandler?.apply {
                        sendEmptyMessage(CODE_REPORT_SERVER)
                    }
                }

                override fun onRemoteConfigGet(changed: Boolean, config: JSONObject?) {
                }

                override fun onAbVidsChange(vids: String?, extVids: String?) {
                }

                override fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject?) {
                }
            })
            try {
                // Passes one activity from startSet (the last in its iteration order), or null
                // when last() throws on an empty set; if the three-argument init throws, the
                // two-argument form is used.
                AppLog.init(AppProxy.getApp(), config, try { startSet.last() } catch (e: Exception) { null })
            } catch (e: Exception) {
                AppLog.init(AppProxy.getApp(), config)
            }
            true
        } catch (e: Throwable) {
            onThrowable(e)
            false
        }
    }

    /**
     * Any exception returns whatever fields were filled so far; the two attribution fields appear
     * only when non-empty.
     */
    override fun getFinderHeadInfoBaseMap(): HashMap<String, Any> {
        val reqBaseInfo = HashMap<String, Any>()
        try {
            val userSourceManager = UserSourceManager.getInstance()
            reqBaseInfo["user_source"] = userSourceManager.source
            reqBaseInfo["version_code"] = DeviceConfig.versionCode
            reqBaseInfo["pkgname"] = AppProxy.getApp().packageName
            reqBaseInfo["ry_deviceid"] = getRyDeviceId()
            reqBaseInfo["android_id"] = DeviceConfig.androidId
            val adJustCampaign = AppChannelUtils.getAdJustCampaign()
            if (!TextUtils.isEmpty(adJustCampaign)) {
                reqBaseInfo["adjust_campaign"] = adJustCampaign
            }
            val adJustNetwork = AppChannelUtils.getAdJustNetwork()
            if (!TextUtils.isEmpty(adJustNetwork)) {
                reqBaseInfo["adjust_network"] = adJustNetwork
            }
        } catch (e: Exception) {

        }
        return reqBaseInfo
    }


    /**
     * Last ad show or click seen by syncRecord, with its placement, create time and call-stack
     * text.
     */
    data class LastAdReportData(
        @SerializedName("placement")
        val placement: String,
        @SerializedName("time")
        val time: Long,
        @SerializedName("stack")
        val stack: String
    )

    /**
     * Two Pages are equal when they were built for activities with the same hashCode, which is
     * captured at construction.
     */
    class Page constructor(activity: Activity, name: String) {
        private val startTime = System.currentTimeMillis()
        private val hashCode = activity.hashCode()
        val pageName = if (name.isEmpty()) getName(activity) else name

        private fun getName(activity: Activity): String {
            val localClassName = activity.localClassName
            val split = localClassName.split(".")
            if (split.isEmpty()) return activity.localClassName
            return split[split.size - 1]
        }

        /**
         * Whole seconds since the Page was built; 2500 ms gives 2.
         */
        val time: Long
            get() {
                return (System.currentTimeMillis() - startTime) / 1000
            }

        override fun hashCode(): Int {
            return this.hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (this.javaClass != other.javaClass) return false
            return this.hashCode == other.hashCode()
        }
    }

    /**
     * Errors here are ignored without reporting. uid.toInt keeps the low 32 bits, so 5000000000
     * becomes 705032704 as the scene tag.
     */
    override fun onLogin(uid: Long, isWechatLogin: Boolean) {
        try {
            AppLog.setUserUniqueID(uid.toString())
            if (DEPENDENCY_TRACKING) {
                val map: MutableMap<String, Any> = mutableMapOf()
                map["type"] = "login"
                map["ver"] = DeviceConfig.versionCode
                map["dtu"] = AppChannelUtils.getChannelId(AppProxy.getApp())
                map["ssid"] = AppLog.getSsid()
                map["bd_did"] = AppLog.getDid()
                map["a_uuid"] = getUUid()
                map["lg_type"] = if (isWechatLogin) "wechat" else "visitor"
                Tracking.setLoginSuccessBusiness(uid.toString(), map)
            }
        } catch (e: Throwable) {
        }
        try {
            CrashReport.setUserSceneTag(
                AppProxy.getClient().getApplication(),
                uid.toInt()
            )
        } catch (e: Throwable) {
        }
    }

    /**
     * Posts caught exceptions unless reporting is disabled; a class-loading error disables it for
     * the rest of the process.
     */
    override fun onThrowable(t: Throwable) {
        if (abortBugly) return
        try {
            CrashReport.postCatchedException(t)
        } catch (e: Throwable) {
            if (e is ClassNotFoundException || e is NoClassDefFoundError) abortBugly = true
        }
    }

    /**
     * Same rule as onThrowable: a class-loading error disables reporting.
     */
    override fun log(tag: String, info: String) {
        if (abortBugly) return
        if (info != null) {
            try {
                BuglyLog.i(tag, info)
            } catch (e: Throwable) {
                if (e is ClassNotFoundException || e is NoClassDefFoundError) abortBugly = true
            }
        }
    }
}
