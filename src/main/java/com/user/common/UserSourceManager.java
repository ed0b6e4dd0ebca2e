/*
 * Decides whether the current user is paid or free by querying attribution servers, and keeps the
 * answer in key-value storage. A "real" source comes either from the SSID/ReYun polling loop that
 * init starts or from the external ALink callback. A "temporary" source comes from a periodic
 * classification request, and getSource uses it only while no real source is stored. The polling
 * loop and the periodic check each run on their own HandlerThread and reschedule themselves with
 * delays taken from server responses or failures. The inited and canInterruptRequest flags, plus
 * persisted counters and timestamps, coordinate them, and each step records analytics events.
 */
package com.user.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.b.common.eventbus.EventBusWrap;
import com.b.common.eventbus.EventCode;
import com.b.common.eventbus.EventMessage;
import com.b.common.util.AppChannelUtils;
import com.bytedance.applog.AppLog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.rallebex.lib.app_proxy.analytics.Analytics;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.storage.KvStorage;
import com.rallebex.lib.app_proxy.utils.DeviceConfig;
import com.rallebex.lib.app_proxy.utils.HostConfig;
import com.rallebex.lib.app_proxy.utils.LogUtil;
import com.rallebex.lib.app_proxy.utils.MkFromRy;
import com.re.co.ConfigSdk;
import com.tools.lib.dataupdate.DataUpdateHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSourceManager {

    /**
     * Lazily created by getInstance under a lock on the class.
     */
    private static UserSourceManager INSTANCE;
    /**
     * Set once at class load to true only when the tracking SDK class can be loaded; it decides
     * whether ry_deviceid is added to request bodies and analytics events.
     */
    private static boolean DEPENDENCY_TRACKING = findClassByClassName("com.reyun.tracking.sdk.Tracking");

    /**
     * Probes the classpath; a ClassNotFoundException means the optional SDK is absent and yields
     * false rather than failing.
     */
    private static boolean findClassByClassName(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Boolean flag overwritten by each successful temporary check from the response's is_faker
     * field; public so other code can read it.
     */
    public static final String KEY_USER_IS_FAKER = "aabb_user_viper_withdraw";

    /**
     * Real source, written only by onSourceGet and only while still unknown, so the first stored
     * value is kept.
     */
    private static final String KEY_SP = "aabb_user_source";
    /**
     * Temporary source, overwritten by every successful postTempData.
     */
    private static final String KEY_TEMP_SP = "aabb_user_temp_source";
    /**
     * Epoch millis of the first postData round, used to compute seconds since install.
     */
    private static final String KEY_SP_INSTALL_TIME = "aabb_user_source_install_time";
    /**
     * First non-empty SSID seen by postData; while it is empty, the next non-empty SSID is sent
     * once with init_ssid = 1.
     */
    private static final String KEY_SP_GET_SSID = "aabb_user_source_ssid";
    /**
     * Accumulated millis the polling loop has spent, grown by each round's duration plus its
     * delay; divided by 1000 before being sent as keep_time.
     */
    private static final String KEY_SP_KEEP = "aabb_user_source_keep_time";
    /**
     * Number of times the polling loop has started; reported before being incremented.
     */
    private static final String KEY_USER_START_COUNT_SP = "aabb_user_start_count";
    /**
     * A real source is stored as the raw positive server status, so values other than these
     * constants can appear.
     */
    public static final int USER_FROM_UNKNOWN = 0;
    public static final int USER_FROM_CHARGE = 1; //付费用户
    public static final int USER_FROM_FREE = 2; //零撸用户

    /**
     * Values for the from_int analytics field, telling which path produced a report or a source.
     */
    private static final int REPORT_FROM_UNKNOWN = 0;
    private static final int REPORT_FROM_SSID = 1;
    private static final int REPORT_FROM_REYUN = 2;
    private static final int REPORT_FROM_ALINK = 3;



    private UserSourceManager() {
    }

    public static UserSourceManager getInstance() {
        if (INSTANCE == null) {
            synchronized (UserSourceManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserSourceManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取用户来源，优先取真实的source，否则取临时的source
     * @return source
     */
    public int getSource() {
        // Only a positive real source wins; 0 (unknown) falls back to the temporary value, which
        // itself defaults to unknown.
        int realSource = getRealSource();
        if (realSource > 0) {
            return realSource;
        }

        return getTempSource();
    }

    public int getRealSource() {
        // Returns unknown (0) until onSourceGet has stored a status.
        return KvStorage.getDefault().getInt(KEY_SP, USER_FROM_UNKNOWN);
    }

    private int getTempSource() {
        return KvStorage.getDefault().getInt(KEY_TEMP_SP, USER_FROM_UNKNOWN);
    }

    /**
     * Both checks use the combined source, so before a real source exists they reflect the
     * temporary classification.
     */
    public boolean isChargeUser() {
        return getSource() == USER_FROM_CHARGE;
    }

    public boolean isFreeUser() {
        return getSource() == USER_FROM_FREE;
    }

    /**
     * Set by the first init call; notifyALinkSourceGet reads it to tell whether a polling loop may
     * be running.
     */
    private boolean inited = false;
    /**
     * Once true, the polling loop quits on its next round and onSourceGet ignores further results;
     * this class never resets it.
     */
    private boolean canInterruptRequest = false;
    /**
     * Handler of the periodic check thread; replaced whenever loopPostTempData finds a check due.
     */
    private Handler chackHandler;

    /**
     * 外部工具归因来回调获取用户来源
     */
    public synchronized boolean notifyALinkSourceGet(int status, Map<String, Object> value) {

        // A stored real source is never replaced; returning false tells the caller the callback
        // was not applied.
        if (getRealSource() != USER_FROM_UNKNOWN) {
            return false;
        }

        // Keep time is stored in millis and converted to seconds to match what the polling queries
        // send.
        long keepTime = KvStorage.getDefault().getLong(KEY_SP_KEEP, 0);
        keepTime /= 1000;

        long user_appLifecycleTime = UserLifecycleManager.getUserLifeMills() / 1000;
        String ssid = AppLog.getSsid();

        String oaid = DeviceConfig.getOaid();
        String imei = DeviceConfig.getIMEI();
        String android_id = DeviceConfig.getAndroidId();

        // The callback's status becomes the real source through onSourceGet, and value is merged
        // into its analytics event as detail.
        onSourceGet(REPORT_FROM_ALINK, status, user_appLifecycleTime, keepTime, value, ssid, oaid, imei, android_id);

        // The flag is set after onSourceGet because setting it first would make onSourceGet return
        // early and drop this source. If init ran, the flag also stops the polling loop at its
        // next round.
        if (inited) {
            canInterruptRequest = true;
        }
        return true;
    }

    /**
     * 初始化检查
     */
    public synchronized void init(int app_id) {
        // Only the first call per process starts anything; later calls return at once.
        if (inited) return;
        inited = true;

        // The periodic temporary check is scheduled whether or not a real source is already known.
        loopPostTempData(app_id);

        // With a real source already stored no polling is needed; the start counter is only read
        // here, not incremented.
        if (getRealSource() != USER_FROM_UNKNOWN) {
            KvStorage.getDefault().getInt(KEY_USER_START_COUNT_SP, 0);
            return;
        }

        // Otherwise polling runs until a query finds a source or canInterruptRequest stops it.
        request(app_id);
    }

    /**
     * Runs the temporary classification immediately and then every delay days, but only when the
     * last successful check in aabb_test_chack_record is older than the interval; otherwise
     * nothing is scheduled in this process.
     */
    public synchronized void loopPostTempData(int app_id) {

        // Interval in days, default 1, with a stored 0 treated as 1. Example: with interval 3, a
        // record 2 days old is not due and one 4 days old is.
        long delay = KvStorage.getDefault().getLong("aabb_test_chack_interval", 1);
        if (delay == 0) delay = 1;

        // A missing record reads as 0, so the first check on a device is always due.
        if (System.currentTimeMillis() - KvStorage.getDefault().getLong("aabb_test_chack_record", 0) > TimeUnit.DAYS.toMillis(delay)) {

            // The check runs on its own looper thread so its network call stays off the caller's
            // thread.
            final HandlerThread thread = new HandlerThread("chack_t");
            thread.start();

            final long finalDelay = delay;

            chackHandler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    // Read on every run so the latest accumulated polling time is sent.
                    final long keepTime = KvStorage.getDefault().getLong(KEY_SP_KEEP, 0);

                    String ssid = AppLog.getSsid();

                    // Upper-casing with an English locale keeps the hashes stable across device
                    // locales; an empty MAC leaves both hashes empty.
                    String mac = MkFromRy.getLocalMacAddressForAndroid6().toUpperCase(Locale.ENGLISH);

                    String mac_upper_nocolon_md5 = "";
                    String mac_upper_withcolon_md5 = "";

                    if (!TextUtils.isEmpty(mac)) {
                        mac_upper_withcolon_md5 = DeviceConfig.md5(mac).toLowerCase(Locale.ENGLISH);
                        String mac_nocolon = mac.replaceAll(":", "");
                        mac_upper_nocolon_md5 = DeviceConfig.md5(mac_nocolon).toLowerCase(Locale.ENGLISH);
                    }

                    try {
                        // The keep time is converted from millis to seconds here.
                        UserSourceManager.this.postTempData(app_id,
                                keepTime / 1000,
                                ssid,
                                mac,
                                mac_upper_withcolon_md5,
                                mac_upper_nocolon_md5);

                        // A normal return schedules the next run one full interval later.
                        // postTempData swallows most failures itself, so only exceptions that
                        // escape it reach the 20-second retry below, such as the ReportException
                        // it throws for a JSONException.
                        chackHandler.sendEmptyMessageDelayed(0, TimeUnit.DAYS.toMillis(finalDelay));

                    } catch (Exception e) {
                        chackHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(20));
                    }
                }
            };

            // The first run is immediate.
            chackHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Starts the real-source polling loop on a dedicated thread: each message runs one postData
     * round, and its result decides whether and when the next round runs.
     */
    private void request(final int app_id) {
        // Reported before incrementing, so the first start on a device records 0.
        int count = KvStorage.getDefault().getInt(KEY_USER_START_COUNT_SP, 0);

        Map<String, Object> value = new HashMap<>();
        value.put("status_int", count);
        Analytics.getInstance().record("appProxy_source_start_count", value);

        KvStorage.getDefault().setInt(KEY_USER_START_COUNT_SP, count + 1);

        final HandlerThread thread = new HandlerThread("aNona_ia");
        thread.start();
        Handler handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Elapsed realtime is monotonic, so the round's duration is measured correctly
                // even if the wall clock changes.
                long currentTime = SystemClock.elapsedRealtime();

                final long keepTime = KvStorage.getDefault().getLong(KEY_SP_KEEP, 0);

                try {

                    // Checked at the start of every round so an ALink result stops further
                    // polling; quitSafely ends the thread after already-due messages.
                    if (canInterruptRequest) {
                        thread.quitSafely();
                        return;
                    }

                    // postData takes the keep time in seconds and returns the next delay in
                    // millis, or 0 once a query found a source.
                    long val = UserSourceManager.this.postData(app_id, keepTime / 1000);

                    // Adds the round's duration and the upcoming delay to the stored keep time
                    // before waiting. Example: stored 10000, round took 300 ms, val 5000 gives
                    // 15300 stored and the next round in 5 s, sending keep_time 15.
                    if (val > 0) {
                        long elapsed = SystemClock.elapsedRealtime() - currentTime;

                        KvStorage.getDefault().setLong(KEY_SP_KEEP, keepTime + elapsed + val);

                        sendEmptyMessageDelayed(0, val);
                    } else {
                        // postData yields 0 only when a query stored a source, so the loop thread
                        // is stopped.
                        thread.quitSafely();
                    }
                } catch (ClientNetworkException clientNetworkException) {
                    // Network failures are retried after 10 s without changing the keep time or
                    // notifying analytics.
                    LogUtil.e("kitt", "", clientNetworkException);

                    sendEmptyMessageDelayed(0, 10000);

                } catch (ReportException reportException) {
                    // Server and response errors are recorded as throwables, then retried after 10
                    // s.
                    LogUtil.e("kitt", "", reportException);
                    Analytics.getInstance().onThrowable(reportException);

                    sendEmptyMessageDelayed(0, 10000);

                } catch (Throwable throwable) {
                    // Any other failure, including runtime exceptions from the identifier helpers,
                    // uses the same 10 s retry.
                    LogUtil.e("kitt", "", throwable);
                    Analytics.getInstance().onThrowable(throwable);

                    sendEmptyMessageDelayed(0, 10000);
                }
            }
        };

        handler.sendEmptyMessage(0);

    }

    /**
     * Fetches the temporary classification, stores it with the faker flag, refreshes config and
     * notifies listeners. Most failures are swallowed and only counted; a JSONException surfaces
     * as ReportException.
     */
    private synchronized void postTempData(int app_id,
                                           long keep_time,
                                           String ssid,
                                           String mac,
                                           String mac_upper_withcolon_md5,
                                           String mac_upper_nocolon_md5) throws ReportException, ClientNetworkException {

        // Read outside the try, so a failure here propagates to the caller.
        String url = HostConfig.INSTANCE.getQueryAuditorUrl();

        try {

            JSONObject body = new JSONObject();

            String imei = DeviceConfig.getIMEI();
            String oaid = DeviceConfig.getOaid();
            String android_id = DeviceConfig.getAndroidId();

            body.put("app_id", app_id);
            body.put("ssid", ssid);
            body.put("android_id", android_id);
            body.put("version", DeviceConfig.getVersionCode());
            body.put("oaid", oaid);
            // A null IMEI is sent as an empty string.
            body.put("imei", imei == null ? "" : imei);

            body.put("mac", mac);
            body.put("p_v", 1);
            body.put("p_n", "1.6.51");
            body.put("dtu", AppChannelUtils.getChannelId(AppProxy.getApp()));

            if (DEPENDENCY_TRACKING) {
                body.put("ry_deviceid", Analytics.getInstance().getRyDeviceId());
            }

            // post checks the response envelope and converts its data object to UserCat.
            UserCat cat = post(url, body, UserCat.class);

            // is_use 0 forces free whatever in_set holds; otherwise in_set 1 means free and 2
            // means charge.
            if (cat.is_use == 0) {
                KvStorage.getDefault().setInt(KEY_TEMP_SP, USER_FROM_FREE);
            } else {
                switch (cat.in_set) {
                    case 1:
                        KvStorage.getDefault().setInt(KEY_TEMP_SP, USER_FROM_FREE);
                        break;
                    case 2:
                        KvStorage.getDefault().setInt(KEY_TEMP_SP, USER_FROM_CHARGE);
                        break;
                    default:
                        // Any other in_set value is thrown, but the general catch below swallows
                        // it, so nothing more is stored and only postTempData_exception is
                        // recorded.
                        throw new ReportException("inset?" + cat.in_set);
                }
            }

            // Only 1 sets the flag; any other value clears it, so each successful check replaces
            // the previous flag.
            if (cat.is_faker == 1) {
                //标记为马甲用户
                KvStorage.getDefault().setBoolean(KEY_USER_IS_FAKER, true);
            } else {
                KvStorage.getDefault().setBoolean(KEY_USER_IS_FAKER, false);
            }
            // Runs only after the temporary source and the flag are both stored.
            ConfigSdk.INSTANCE.updateUserConfig(true);
            EventBus.getDefault().post(new DataUpdateHelper.DataUpdateNotifyEvent("user.dat"));

            // Written only on success, so after a failed check the next process start finds the
            // check still due.
            KvStorage.getDefault().setLong("aabb_test_chack_record", System.currentTimeMillis());

            Map<String, Object> value = new HashMap<>();
            value.put("value", cat.is_faker);

            Analytics.getInstance().record("test_chack", value);

            value = new HashMap<>();

            value.put("is_use_int", cat.is_use);
            value.put("in_set_int", cat.in_set);
            value.put("keep_time_int", keep_time);
            value.put("ssid", ssid);
            value.put("ssid_ref", AppLog.getSsid());
            value.put("oaid", oaid);
            value.put("imei", imei);
            if (DEPENDENCY_TRACKING) {
                value.put("ry_deviceid", Analytics.getInstance().getRyDeviceId());
            }
            value.put("android_id", android_id);

            Analytics.getInstance().record("appProxy_source_temp_get", value);

            // Payload 1 marks a temporary result; onSourceGet posts the same code with 0 for a
            // real source.
            EventBusWrap.post(new EventMessage<>(EventCode.USER_SOURCE_GET, 1));

        } catch (JSONException jsonException) {
            // JSON errors become a ReportException that reaches the caller. Everything else,
            // including ReportException and ClientNetworkException thrown by post, only records
            // postTempData_exception.
            throw new ReportException("json解析");
        } catch (Exception exception) {
            Analytics.getInstance().record("postTempData_exception");
        }
    }

    /**
     * Shared Gson instance used by post and by both query methods.
     */
    private Gson gson = new Gson();

    /**
     * 返回数据的data字段再解析为目标类型
     *
     * @throws ReportException
     * @throws ClientNetworkException
     */
    private <T> T post(String url, JSONObject body, Class<T> cls) throws ReportException, ClientNetworkException {

        // Any IOException during the exchange is turned into ClientNetworkException, which carries
        // no message.
        try {
            URL request = new URL(url);

            HttpURLConnection http = (HttpURLConnection) request.openConnection();

            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setDoInput(true);
            http.setUseCaches(false);

            http.addRequestProperty("Content-Type", "application/json");

            http.connect();

            // The body is written as UTF-8; closing the writer completes the request before the
            // response code is read.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(http.getOutputStream(), "UTF-8"));

            writer.write(body.toString());
            writer.close();

            int code = http.getResponseCode();

            // Any status other than 200 disconnects and throws with the code appended, for example
            // a 500 ends the message with 500.
            if (code != 200) {
                http.disconnect();
                throw new ReportException("a请求异常" + code);
            }

            InputStreamReader inputStreamReader = new InputStreamReader(http.getInputStream());

            JsonReader jsonReader = gson.newJsonReader(inputStreamReader);

            // The response must be an envelope with code and data; a non-zero code counts as a
            // server error even with HTTP 200.
            OutDataCommon outDataCommon = gson.fromJson(jsonReader, OutDataCommon.class);
            http.disconnect();

            if (outDataCommon.code != 0) {
                throw new ReportException("a服务器异常" + outDataCommon.code);
            }

            // data was kept as a raw JSON object, so it is converted into the requested type in a
            // second pass.
            return gson.fromJson(outDataCommon.data, cls);

        } catch (IOException e) {
            throw new ClientNetworkException();
        }
    }

    /**
     * One polling round: computes timings and identifiers, makes sure a temporary source exists,
     * then queries the SSID server and possibly the ReYun server. It returns the delay in millis
     * before the next round, or 0 when a source was found.
     */
    private long postData(int app_id, long keep_time) throws ReportException, ClientNetworkException {

        final long currentTime = System.currentTimeMillis();

        // The first round stores the current time as install time, so user_install_time starts at
        // 0.
        long install_time = KvStorage.getDefault().getLong(KEY_SP_INSTALL_TIME, 0);
        if (install_time == 0) {
            install_time = currentTime;
            KvStorage.getDefault().setLong(KEY_SP_INSTALL_TIME, currentTime);
        }

        long user_appLifecycleTime = UserLifecycleManager.getUserLifeMills() / 1000;
        // Example: install stored at 1,000,000 ms and now 1,090,500 ms gives 90 seconds.
        long user_install_time = (currentTime - install_time) / 1000;

        String ssid = AppLog.getSsid();
        String getSsidSave = KvStorage.getDefault().getString(KEY_SP_GET_SSID, "");

        int init_ssid = 0;

        //查询到了第一次ssid，这个ssid应该查询一次
        if (!TextUtils.isEmpty(ssid) && TextUtils.isEmpty(getSsidSave)) {
            // init_ssid is 1 only in the round where an SSID first appears; storing the SSID keeps
            // later rounds from setting it again.
            init_ssid = 1;
            KvStorage.getDefault().setString(KEY_SP_GET_SSID, ssid);
        }

        String imei = DeviceConfig.getIMEI();
        String oaid = DeviceConfig.getOaid();
        String android_id = DeviceConfig.getAndroidId();

        // The lower-cased id and its MD5 are sent alongside the raw id; the md5 helper gives ""
        // for empty input.
        String androidid_lower = android_id.toLowerCase();
        String androidid_lower_md5 = md5(androidid_lower);
        String imei_md5 = md5(imei);
        String oaid_md5 = md5(oaid);

        String mac = MkFromRy.getLocalMacAddressForAndroid6().toUpperCase(Locale.ENGLISH);

        String mac_upper_nocolon_md5 = "";
        String mac_upper_withcolon_md5 = "";

        if (!TextUtils.isEmpty(mac)) {
            mac_upper_withcolon_md5 = DeviceConfig.md5(mac).toLowerCase(Locale.ENGLISH);
            String mac_nocolon = mac.replaceAll(":", "");
            mac_upper_nocolon_md5 = DeviceConfig.md5(mac_nocolon).toLowerCase(Locale.ENGLISH);
        }

        try {

            // With no SSID, IMEI or OAID the round is reported as status -5 and retried in 5 s
            // without querying.
            if (TextUtils.isEmpty(ssid) && TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid)) {
                requestReport(REPORT_FROM_UNKNOWN, -5, user_appLifecycleTime, keep_time, ssid, oaid, imei, android_id, null);
                return 5000;
            }

            // A missing temporary source is fetched first. An exception that escapes postTempData
            // is reported as -6 and rethrown, so the round ends there.
            if (getTempSource() == USER_FROM_UNKNOWN) {
                try {
                    postTempData(app_id,
                            keep_time,
                            ssid,
                            mac,
                            mac_upper_withcolon_md5,
                            mac_upper_nocolon_md5);
                } catch (Exception exception) {
                    requestReport(REPORT_FROM_UNKNOWN, -6, user_appLifecycleTime, keep_time, ssid, oaid, imei, android_id, exception.getLocalizedMessage());
                    throw exception;
                }
            }

            // null means no query ran.
            Long val = null;

            // The check above guarantees SSID, IMEI or OAID is non-empty, so this SSID query
            // always runs when reached.
            if ((!TextUtils.isEmpty(ssid) || !TextUtils.isEmpty(imei) || !TextUtils.isEmpty(oaid) || !TextUtils.isEmpty(android_id))) {
                val = queryBySSid(app_id,
                        keep_time,
                        user_appLifecycleTime,
                        user_install_time,
                        ssid,
                        oaid,
                        imei,
                        android_id,
                        androidid_lower,
                        androidid_lower_md5,
                        imei_md5,
                        oaid_md5,
                        init_ssid,
                        mac,
                        mac_upper_withcolon_md5,
                        mac_upper_nocolon_md5);
            }

            // ReYun is asked only when the SSID query did not find a source (result not 0) and a
            // device identifier exists; its delay replaces the SSID one. Example: SSID returns
            // 3000 and ReYun returns 0, so the round returns 0 and polling stops.
            if ((!TextUtils.isEmpty(imei) || !TextUtils.isEmpty(oaid) || !TextUtils.isEmpty(android_id)) && (val == null || val != 0)) {
                val = queryByReYun(app_id,
                        keep_time,
                        user_appLifecycleTime,
                        user_install_time,
                        imei,
                        oaid,
                        android_id,
                        ssid,
                        androidid_lower,
                        androidid_lower_md5,
                        imei_md5,
                        oaid_md5,
                        mac,
                        mac_upper_withcolon_md5,
                        mac_upper_nocolon_md5);
            }

            // A query result is 0 when a source was found, otherwise the server's delay of at
            // least 1000 ms.
            if (val != null) return val;
        } catch (IOException exception) {
            // I/O failures are reported as -3 and JSON failures as -4, then mapped to the
            // exceptions the loop retries after 10 s.
            requestReport(REPORT_FROM_UNKNOWN, -3, user_appLifecycleTime, keep_time, ssid, oaid, imei, android_id, exception.getLocalizedMessage());
            throw new ClientNetworkException();
        } catch (JSONException jsonException) {
            requestReport(REPORT_FROM_UNKNOWN, -4, user_appLifecycleTime, keep_time, ssid, oaid, imei, android_id, jsonException.getLocalizedMessage());
            throw new ReportException("json解析");
        }

        // A 5-second fallback delay when no query produced a value.
        return 5000;
    }

    /**
     * Null or empty input gives "" without hashing; a hashing failure is logged, recorded and also
     * gives "".
     */
    private String md5(String value) {
        if (TextUtils.isEmpty(value)) return "";
        try {
            return DeviceConfig.md5(value);
        } catch (Exception exception) {
            LogUtil.e("kitt", "", exception);
            Analytics.getInstance().onThrowable(exception);
        }
        return "";
    }

    /**
     * Per-process counters sent as count in each query and included in reports; each increases
     * only after a response with code 0.
     */
    private int queryReyunCount = 1;
    private int queryFinderCount = 1;

    /**
     * Posts the identifiers to the ReYun query URL and reports every outcome. A positive status
     * stores the source and returns 0; otherwise loop_time in seconds becomes millis with a floor
     * of 1000. Example: 0 gives 1000 and 30 gives 30000.
     */
    private long queryByReYun(int app_id,
                              long keep_time,
                              long user_appLifecycleTime,
                              long user_install_time,
                              String imei,
                              String oaid,
                              String android_id,
                              String ssid,
                              String androidid_lower,
                              String androidid_lower_md5,
                              String imei_md5,
                              String oaid_md5,
                              String mac,
                              String mac_upper_withcolon_md5,
                              String mac_upper_nocolon_md5) throws IOException, JSONException, ReportException {
        String url = HostConfig.INSTANCE.getQueryByReyunUrl();

        URL request = new URL(url);

        HttpURLConnection http = (HttpURLConnection) request.openConnection();

        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setDoInput(true);
        http.setUseCaches(false);

        http.addRequestProperty("Content-Type", "application/json");

        // The connection is opened before the body is built; the body goes out when the output
        // stream is written.
        http.connect();

        JSONObject body = new JSONObject();

        body.put("app_id", app_id);
        body.put("android_id", android_id);
        // install_time carries the same keep time as keep_time; install_time_server is app
        // lifecycle seconds and install_time_client is seconds since the first round.
        body.put("install_time", keep_time);
        body.put("install_time_server", user_appLifecycleTime);
        body.put("install_time_client", user_install_time);
        body.put("keep_time", keep_time);
        body.put("version", DeviceConfig.getVersionCode());

        body.put("oaid", oaid);
        body.put("ssid", ssid);
        body.put("imei", imei);
        body.put("androidid_lower", androidid_lower);
        body.put("androidid_lower_md5", androidid_lower_md5);
        body.put("imei_md5", imei_md5);
        body.put("oaid_md5", oaid_md5);
        body.put("count", queryReyunCount);

        body.put("mac", mac);
        if (DEPENDENCY_TRACKING) {
            body.put("ry_deviceid", Analytics.getInstance().getRyDeviceId());
        }
        body.put("p_v", 1);
        body.put("p_n", "1.6.51");
        body.put("mac_upper_nocolon_md5", mac_upper_nocolon_md5);
        body.put("mac_upper_withcolon_md5", mac_upper_withcolon_md5);

        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(http.getOutputStream(), "UTF-8"));

        writer.write(body.toString());
        writer.close();

        int code = http.getResponseCode();

        if (code != 200) {
            http.disconnect();
            // A non-200 status is reported as -2 with the code as reason, then thrown.
            requestReport(REPORT_FROM_REYUN, -2, user_appLifecycleTime, keep_time, ssid, oaid, imei, android_id, "b请求异常" + code);
            throw new ReportException("b请求异常" + code);
        }

        InputStreamReader inputStreamReader = new InputStreamReader(http.getInputStream());
        JsonReader jsonReader = gson.newJsonReader(inputStreamReader);
        OutData outData = gson.fromJson(jsonReader, OutData.class);
        http.disconnect();

        if (outData.code != 0) {
            // A non-zero envelope code is reported as -1, then thrown.
            requestReport(REPORT_FROM_REYUN, -1, user_appLifecycleTime, keep_time, ssid, oaid, imei, android_id, "b服务器异常" + outData.code);
            throw new ReportException("b服务器异常" + outData.code);
        }

        queryReyunCount++;

        // Every accepted response is reported, including non-positive statuses.
        requestReport(REPORT_FROM_REYUN, outData.data.status, user_appLifecycleTime, keep_time, ssid, oaid, imei, android_id, null);

        if (outData.data.status > 0) {
            // The response's detail map is merged into the source analytics event.
            onSourceGet(REPORT_FROM_REYUN, outData.data.status, user_appLifecycleTime, keep_time, outData.data.detail, ssid, oaid, imei, android_id);
            return 0;
        } else {
            return Math.max(outData.data.loop_time * 1000, 1000);
        }
    }

    /**
     * Same request and response handling as queryByReYun, but against the SSID URL. It also sends
     * bddid, init_ssid and ssid_ref, which is read at send time and can differ from the ssid
     * captured at the start of the round.
     */
    private long queryBySSid(int app_id,
                             long keep_time,
                             long user_appLifecycleTime,
                             long user_install_time,
                             String ssid,
                             String oaid,
                             String imei,
                             String android_id,
                             String androidid_lower,
                             String androidid_lower_md5,
                             String imei_md5,
                             String oaid_md5,
                             int init_ssid,
                             String mac,
                             String mac_upper_withcolon_md5,
                             String mac_upper_nocolon_md5) throws IOException, JSONException, ReportException {
        String url = HostConfig.INSTANCE.getQueryBySSidUrl();

        URL request = new URL(url);

        HttpURLConnection http = (HttpURLConnection) request.openConnection();

        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setDoInput(true);
        http.setUseCaches(false);

        http.addRequestProperty("Content-Type", "application/json");

        http.connect();

        JSONObject body = new JSONObject();

        body.put("app_id", app_id);
        body.put("install_time", keep_time);
        body.put("install_time_server", user_appLifecycleTime);
        body.put("install_time_client", user_install_time);
        body.put("keep_time", keep_time);
        body.put("version", DeviceConfig.getVersionCode());

        body.put("ssid", ssid);
        body.put("bddid", AppLog.getDid());
        body.put("ssid_ref", AppLog.getSsid());
        body.put("oaid", oaid);
        body.put("imei", imei);
        body.put("count", queryFinderCount);
        body.put("android_id", android_id);
        body.put("androidid_lower", androidid_lower);
        body.put("androidid_lower_md5", androidid_lower_md5);
        body.put("init_ssid", init_ssid);
        body.put("imei_md5", imei_md5);
        body.put("oaid_md5", oaid_md5);
        body.put("mac", mac);
        body.put("p_v", 1);
        body.put("p_n", "1.6.51");
        body.put("mac_upper_nocolon_md5", mac_upper_nocolon_md5);
        body.put("mac_upper_withcolon_md5", mac_upper_withcolon_md5);

        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(http.getOutputStream(), "UTF-8"));

        writer.write(body.toString());
        writer.close();

        int code = http.getResponseCode();

        if (code != 200) {
            http.disconnect();

            // Unlike the ReYun query, an HTTP failure is reported here without a reason.
            requestReport(REPORT_FROM_SSID, -2, user_appLifecycleTime, keep_time, ssid, oaid, imei, android_id, null);

            throw new ReportException("b请求异常" + code);
        }

        InputStreamReader inputStreamReader = new InputStreamReader(http.getInputStream());
        JsonReader jsonReader = gson.newJsonReader(inputStreamReader);
        OutData outData = gson.fromJson(jsonReader, OutData.class);
        http.disconnect();

        if (outData.code != 0) {

            requestReport(REPORT_FROM_SSID, -1, user_appLifecycleTime, keep_time, ssid, oaid, imei, android_id, "b服务器异常" + outData.code);

            throw new ReportException("b服务器异常" + outData.code);
        }

        queryFinderCount++;

        requestReport(REPORT_FROM_SSID, outData.data.status, user_appLifecycleTime, keep_time, ssid, oaid, imei, android_id, null);

        if (outData.data.status > 0) {
            onSourceGet(REPORT_FROM_SSID, outData.data.status, user_appLifecycleTime, keep_time, outData.data.detail, ssid, oaid, imei, android_id);
            return 0;
        } else {
            return Math.max(outData.data.loop_time * 1000, 1000);
        }
    }

    /**
     * Records one appProxy_source_request event. status is the server's status or a local code: -1
     * envelope code, -2 HTTP status, -3 I/O, -4 JSON, -5 no identifiers, -6 temporary check
     * failed.
     */
    private void requestReport(int from,
                               int status,
                               long user_appLifecycleTime,
                               long keep_time,
                               String ssid,
                               String oaid,
                               String imei,
                               String android_id, String reason) {
        Map<String, Object> value = new HashMap<>();
        value.put("status_int", status);
        value.put("install_time_int", user_appLifecycleTime);
        value.put("keep_time_int", keep_time);
        value.put("from_int", from);
        value.put("ssid", ssid);
        value.put("ssid_ref", AppLog.getSsid());
        value.put("oaid", oaid);
        value.put("imei", imei);
        value.put("ry_count", queryReyunCount);
        value.put("find_count", queryFinderCount);
        value.put("android_id", android_id);
        // reason is added only when non-empty.
        if (!TextUtils.isEmpty(reason)) {
            value.put("reason", reason);
        }
        Analytics.getInstance().record("appProxy_source_request", value);
    }

    /**
     * Stores status as the real source only if none exists yet and polling was not interrupted, so
     * the first result wins. It is synchronized with notifyALinkSourceGet, so the two paths cannot
     * both store one.
     */
    private synchronized void onSourceGet(int from,
                                          int status,
                                          long user_appLifecycleTime,
                                          long keep_time,
                                          Map<String, Object> detail,
                                          String ssid,
                                          String oaid,
                                          String imei,
                                          String android_id) {
        if (canInterruptRequest) return;

        if (getRealSource() == USER_FROM_UNKNOWN) {
            KvStorage.getDefault().setInt(KEY_SP, status);

            Map<String, Object> value = new HashMap<>();
            value.put("status_int", status);
            value.put("install_time_int", user_appLifecycleTime);
            value.put("keep_time_int", keep_time);
            value.put("from_int", from);
            value.put("ssid", ssid);
            value.put("ry_count", queryReyunCount);
            value.put("find_count", queryFinderCount);
            value.put("ssid_ref", AppLog.getSsid());
            value.put("oaid", oaid);
            value.put("imei", imei);
            value.put("android_id", android_id);

            if (DEPENDENCY_TRACKING) {
                value.put("ry_deviceid", Analytics.getInstance().getRyDeviceId());
            }

            if (detail != null && !detail.isEmpty()) {
                // detail entries are added last, so a same-named key overwrites the standard
                // field.
                value.putAll(detail);
            }

            Analytics.getInstance().record("appProxy_source_get", value);

            EventBusWrap.post(new EventMessage<>(EventCode.USER_SOURCE_GET, 0));
        }
    }

    /**
     * Temporary classification; a field missing from the response stays 0.
     */
    private static class UserCat {
        @SerializedName("in_set")
        public int in_set;

        @SerializedName("is_use")
        public int is_use;

        @SerializedName("is_faker")
        public int is_faker;
    }

    /**
     * Envelope whose data stays a raw JSON object so post can convert it to any type.
     */
    private static class OutDataCommon {
        @SerializedName("code")
        public int code;
        @SerializedName("data")
        public JsonObject data;
    }

    /**
     * Envelope for the SSID and ReYun query responses.
     */
    private static class OutData {
        @SerializedName("code")
        public int code;
        @SerializedName("data")
        public Data data;
    }

    /**
     * A positive status is stored as the source; otherwise loop_time gives the retry delay in
     * seconds.
     */
    private static class Data {
        @SerializedName("status")
        public int status;
        @SerializedName("loop_time")
        public int loop_time;
        @SerializedName("detail")
        public Map<String, Object> detail;
    }

    /**
     * Raised for HTTP, envelope and JSON errors; the polling loop retries them after 10 s.
     */
    private static class ReportException extends Exception {
        public ReportException(String message) {
            super(message);
        }
    }

    /**
     * Raised for I/O failures and carries no message.
     */
    private static class ClientNetworkException extends Exception {}
}
