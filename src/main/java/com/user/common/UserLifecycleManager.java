/*
 * Tracks how long the current install has existed and reports age milestones to analytics, keeping
 * its state in DefaultMMKV keys. setUserRegTime stores the first wall-clock time and boot-clock
 * time once. getUserLifeMills measures age on the boot clock until the install is marked out of
 * its safe period, and on the wall clock after that. checkAndRecordUserLive and a background
 * HandlerThread both poll that age, and milestone keys, once written, stop the events they guard.
 * The freshness and OS checks compare age and SDK level against limits that callers can change.
 */
package com.user.common;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.b.common.mmkv.DefaultMMKV;
import com.rallebex.lib.app_proxy.analytics.Analytics;
import com.rallebex.lib.app_proxy.utils.LogUtil;
import com.tools.env.AnalyticHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 用户生命周期管理
 */

public class UserLifecycleManager {

    private static final String TAG = null;
    /**
     * Default of 5 days in ms; setAppConfigFreshLife replaces it.
     */
    private static long configFreshLife = TimeUnit.DAYS.toMillis(5);

    public static void setAppConfigFreshLife(int days) {
        // days*24*60 is computed in int, then *60000L promotes it to long: 3 days gives 4320 *
        // 60000 = 259,200,000 ms.
        configFreshLife = days * 24 * 60 * 60000L;
    }

    public static UserLifecycleManager getInstance() {
        return sInstance;
    }

    private UserLifecycleManager() {
    }

    private static UserLifecycleManager sInstance = new UserLifecycleManager();

    /**
     * Caches of the stored registration times. The value 0 means not loaded, so a stored 0 is read
     * again on every call.
     */
    private static long realRegTime;
    private static long elapsedRegTime;

    private Handler checkUserLifeHandler;

    /**
     * Records the registration times first, so the poller started next measures age from them.
     */
    public void setUserRegTime4Jp() {
        setUserRegTime();
        startCheckUserLife();
    }

    private void startCheckUserLife() {
        HandlerThread checkUserLifeThread = new HandlerThread("check_user_life");
        checkUserLifeThread.start();
        // The poll interval widens as milestones are reached: every 30 s until reg_ry_t_5m exists,
        // every 5 min until reg_ry_t_30m, then hourly until reg_ry_t_24h, after which the thread
        // quits. Re-sending message 0 from handleMessage is what keeps the loop going.
        checkUserLifeHandler = new Handler(checkUserLifeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                long userLife = getUserLifeMills();
                long now = System.currentTimeMillis();
                if (!DefaultMMKV.containsKey("reg_ry_t_5m")) {//5m
                    checkReyunUserLive(userLife, now);
                    checkUserLifeHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(30));
                } else if (!DefaultMMKV.containsKey("reg_ry_t_30m")) {//30m
                    checkReyunUserLive(userLife, now);
                    checkUserLifeHandler.sendEmptyMessageDelayed(0, TimeUnit.MINUTES.toMillis(5L));
                } else if (!DefaultMMKV.containsKey("reg_ry_t_24h")) {//24h
                    checkReyunUserLive(userLife, now);
                    checkUserLifeHandler.sendEmptyMessageDelayed(0, TimeUnit.HOURS.toMillis(1L));
                } else {//中止
                    checkUserLifeThread.quitSafely();
                }
            }
        };
        checkUserLifeHandler.sendEmptyMessage(0);
    }

    /**
     * The out-of-safe-period check must run before reg_elapsed_rt is recorded; otherwise the
     * missing key would be filled in and that install would stay inside its safe period.
     */
    public static void setUserRegTime() {
        //有注册时间但无开机时长记录的用户，直接视为已出安全期
        if (DefaultMMKV.containsKey("reg_t_23") && !DefaultMMKV.containsKey("reg_elapsed_rt")) {
            setOutSafePeriod();
        }
        recordUserRegTimeIfNull();
        recordUserElapsedRealtimeIfNull();
    }

    private static void recordUserRegTimeIfNull() {
        if (!DefaultMMKV.containsKey("reg_t_23")) {
            DefaultMMKV.encodeLong("reg_t_23", System.currentTimeMillis());
            // NewInstall fires only with the first write of reg_t_23.
            AnalyticHelper.recordEvent("NewInstall");
        }
    }

    private static void recordUserElapsedRealtimeIfNull() {
        if (!DefaultMMKV.containsKey("reg_elapsed_rt")) {
            DefaultMMKV.encodeLong("reg_elapsed_rt", SystemClock.elapsedRealtime());
        }
    }

    private static long getUserRegElapsedTime() {
        if (elapsedRegTime > 0) {
            return elapsedRegTime;
        }
        elapsedRegTime = DefaultMMKV.decodeLong("reg_elapsed_rt");
        return elapsedRegTime;
    }

    private static long getUserRegTime() {
        if (realRegTime > 0) {
            return realRegTime;
        }
        realRegTime = DefaultMMKV.decodeLong("reg_t_23");
        return realRegTime;
    }

    /**
     * The first call sets the flag and reports how long the install took to get there, in
     * wall-clock ms and boot-clock ms since registration. Later calls do nothing.
     */
    public static void setOutSafePeriod() {
        if (!DefaultMMKV.containsKey("key_out_safe_period")) {
            DefaultMMKV.encodeBool("key_out_safe_period", true);
            long time = System.currentTimeMillis() - getUserRegTime();
            long uptime = SystemClock.elapsedRealtime() - getUserRegElapsedTime();
            AnalyticHelper.recordEvent("oosp_time_new", "duration=" + time);
            AnalyticHelper.recordEvent("oosp_elapsed_time_new", "duration=" + uptime);
        }
    }

    public static boolean isOutSafePeriod() {
        return DefaultMMKV.decodeBool("key_out_safe_period");
    }

    /**
     * Before the safe period ends, age is boot-clock time minus the stored boot time. A smaller
     * current value means the device rebooted, so the stored value is rebased. Example: stored
     * 900,000 and now 120,000 gives a new stored value of 120,000 and an age of 120,000; a later
     * call at 180,000 yields 60,000.
     */
    public static long getUserLifeMills() {
        long userLife;
        boolean isOutPeriod = isOutSafePeriod();
        if (isOutPeriod) {
            userLife = System.currentTimeMillis() - getUserRegTime();
            LogUtil.i(TAG, "userLife >>>> System.currentTimeMillis() - getUserRegTime()" + userLife);
        } else {
            long elapsedRegTime = getUserRegElapsedTime();
            userLife = SystemClock.elapsedRealtime();
            if (userLife < elapsedRegTime) {
                DefaultMMKV.encodeLong("reg_elapsed_rt", userLife);
                UserLifecycleManager.elapsedRegTime = userLife;
                LogUtil.i(TAG, "userLife >>>> elapsedRealtime" + userLife);
            } else {
                userLife -= elapsedRegTime;
                LogUtil.i(TAG, "userLife >>>> elapsedRealtime - elapsedRegTime" + userLife);
            }
        }
        LogUtil.i(TAG, "userLife >>>> " + userLife);
        return userLife;
    }

    /**
     * Milestones are logged first; the result is true while age is at most configFreshLife,
     * inclusive.
     */
    public static boolean isAppConfigFresh() {
        checkAndRecordUserLive();
        return getUserLifeMills() <= configFreshLife;
    }

    @Deprecated
    public static long getUserLifeKiloSeconds() {
        return TimeUnit.MICROSECONDS.toSeconds(getUserLifeMills());
    }

    /**
     * A separate window for ads, 5 days by default, set by setAdsFreshLife.
     */
    private static long freshLife = TimeUnit.DAYS.toMillis(5);

    public static void setAdsFreshLife(int days) {
        freshLife = days * 24 * 60 * 60000L;
    }

    /**
     * Both minimums default to Android 5.1 (LOLLIPOP_MR1); setMinOSVer replaces both.
     */
    private static int minOSVer_AD = Build.VERSION_CODES.LOLLIPOP_MR1;
    private static int minOSVer_App = Build.VERSION_CODES.LOLLIPOP_MR1;

    public static void setMinOSVer(int minOSVer_AD, int minOSVer_App) {
        UserLifecycleManager.minOSVer_AD = minOSVer_AD;
        UserLifecycleManager.minOSVer_App = minOSVer_App;
    }

    /**
     * 是否为新的操作系统版本
     *
     * @return true：新系统
     */
    public static boolean isNewOsVer4AD() {
        return Build.VERSION.SDK_INT >= minOSVer_AD;
    }

    /**
     * 是否为新的操作系统版本
     *
     * @return true：新系统
     */
    public static boolean isNewOSVer4App() {
        return Build.VERSION.SDK_INT >= minOSVer_App;
    }

    public static boolean isUserFreshForAds() {
        checkAndRecordUserLive();
        return getUserLifeMills() <= freshLife;
    }

    /**
     * Synchronized because both the poller thread and callers of checkAndRecordUserLive reach it.
     * Each threshold writes its key with the current wall time once. Only 5M, 30M and 24H also
     * send events; the 1h and 6h checks only store keys. A non-positive age skips everything.
     */
    private static synchronized void checkReyunUserLive(long userLife, long now) {
        if (userLife > 0) {
            //5m
            if (userLife > 5 * 60 * 1000L && !DefaultMMKV.containsKey("reg_ry_t_5m")) {
                DefaultMMKV.encodeLong("reg_ry_t_5m", now);
                Map<String, String> map = new HashMap<>();
                map.put("time", "5M");
                Analytics.getInstance().reyunLifeAvailable(map);
                AnalyticHelper.recordEvent("UserAlive2", "time=" + "5M");
            }
            //30m
            if (userLife > 30 * 60 * 1000L && !DefaultMMKV.containsKey("reg_ry_t_30m")) {
                DefaultMMKV.encodeLong("reg_ry_t_30m", now);
                Map<String, String> updateMap = new HashMap<>();
                updateMap.put("time", "30M");
                Analytics.getInstance().reyunLifeAvailable(updateMap);
                AnalyticHelper.recordEvent("UserAlive2", "time=" + "30M");
            }
            //1h
            if (userLife > 60 * 60 * 1000L && !DefaultMMKV.containsKey("reg_ry_t_1h")) {
                DefaultMMKV.encodeLong("reg_ry_t_1h", now);
            }
            //6h
            if (userLife > 6 * 60 * 60 * 1000L && !DefaultMMKV.containsKey("reg_ry_t_6h")) {
                DefaultMMKV.encodeLong("reg_ry_t_6h", now);
            }
            //24h
            if (userLife > 24 * 60 * 60 * 1000L && !DefaultMMKV.containsKey("reg_ry_t_24h")) {
                DefaultMMKV.encodeLong("reg_ry_t_24h", now);
                Map<String, String> map = new HashMap<>();
                map.put("time", "24H");
                Analytics.getInstance().reyunLifeAvailable(map);
                AnalyticHelper.recordEvent("UserAlive2", "time=" + "24H");
            }
        }
    }

    /**
     * While reg_t_l_30 is missing, the 2M and 5M events repeat on every call past their
     * thresholds. Crossing 30 minutes writes that key and stops them.
     */
    public static void checkAndRecordUserLive() {
        long userLife = getUserLifeMills();
        long now = System.currentTimeMillis();
        //记录Reyun的存活数据
        checkReyunUserLive(userLife, now);
        //记录自己的存活数据
        if (userLife > 0) {
            //2m
            if (!DefaultMMKV.containsKey("reg_t_l_30")) {
                if (userLife > 2 * 60 * 1000L) {
                    AnalyticHelper.recordEvent("UserAlive", "time=" + "2M");
                }
                //5m
                if (userLife > 5 * 60 * 1000L) {
                    AnalyticHelper.recordEvent("UserAlive", "time=" + "5M");
                }
                //30M
                if (userLife > 30 * 60 * 1000L) {
                    DefaultMMKV.encodeLong("reg_t_l_30", now);
                    AnalyticHelper.recordEvent("UserAlive", "time=" + "30M");
                    AnalyticHelper.recordEvent("UserAlive30M");
                }
            }
            //每两小时记录
            //距离上次记录时间超过2H
            long lastReportTime = DefaultMMKV.decodeLong("alive_last_rt");
            if (lastReportTime <= 0 || now - lastReportTime > 2 * 60 * 60 * 1000L) {
                DefaultMMKV.encodeLong("alive_last_rt", now);
                //24H
                if (userLife > 24 * 60 * 60 * 1000L) {
                    AnalyticHelper.recordEvent("UserAlive", "time=" + "24H");
                    AnalyticHelper.recordEvent("UserAlive24H");
                }
                //48H
                if (userLife > 2 * 24 * 60 * 60 * 1000L) {
                    AnalyticHelper.recordEvent("UserAlive", "time=" + "48H");
                }
                //72H
                if (userLife > 3 * 24 * 60 * 60 * 1000L) {
                    AnalyticHelper.recordEvent("UserAlive", "time=" + "72H");
                }
            }
        }
    }
}
