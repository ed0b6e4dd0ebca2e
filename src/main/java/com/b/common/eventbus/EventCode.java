/*
 * Assigns integer codes to messages sent through the app's event bus, grouped by feature under
 * comments. Many groups are a prefix value followed by consecutive members, such as 200 with 201
 * to 206 and 500 with 501 to 507, so the hundred a code falls in shows its group. Every value in
 * the class is distinct, which lets one switch dispatch on any code; a new code needs an unused
 * number. CommonConstant.EVENTBUS_CODE_RUNNING_BACKGROUND, 10301, lies outside all of these
 * values.
 */
package com.b.common.eventbus;

/**
 * Each field is a compile-time constant that the compiler copies into every switch or comparison
 * using it, so renumbering a code requires recompiling all callers.
 */
public class EventCode {
    //一些公共的事件
    public static final int EVENT_NOTIFY_GROUP_ITEM_CHANGED = 1;
    public static final int EVENT_NOTIFY_CHILD_ITEM_CHANGED = 2;
    public static final int EVENT_PENDING_STORAGE_SIZE = 3;
    public static final int EVENT_PENDING_BOOST_SIZE = 4;
    public static final int EVENT_PENDING_BATTERY_SIZE = 5;
    public static final int EVENT_BATTERY = 6;
    public static final int EVENT_ACCESSIBILITY = 7;

    //清理前数据
    public static final int EVENT_APP_SIZE_SUMMERY = 8;
    /**
     * EVENT_BATTERY_L (9), EVENT_BATTERY (6) and EVENT_DISPATCHER_BATTERY (101) are three separate
     * codes, so a handler for one does not receive the others.
     */
    public static final int EVENT_BATTERY_L = 9;
    public static final int CLOSE_CARD_ADS = 10;
    public static final int RESTART_CARD_ADS = 11;
    //强制销毁广告位资源
    public static final int DESTROY_ADS = 12;
    //充电相关
    public static final int POWER_CONNECTED = 14;
    /**
     * POWER_CONNECTED and POWER_DISCONNECTED (14, 15) differ from EVENT_DISPATCHER_POWER_CONNECTED
     * and EVENT_DISPATCHER_POWER_DISCONNECTED (102, 103), so each pair needs its own case.
     */
    public static final int POWER_DISCONNECTED = 15;
    public static final int LOCKER_UNLOCK = 16;
    public static final int EVENT_MAIN_REFRESH = 17;
    public static final int LOCKER_UNLOCK_TO_BOOST = 18;
    /**
     * apk下载相关信息
     */
    public static final int APK_HAS_NEW_VERSION = 19;
    public static final int APK_DOWNLOAD_PROGRESS = 20;
    public static final int APK_DOWNLOADED = 21;
    public static final int STOP_LIGHT = 22;
    public static final int JUNK_NOTI_ALL_CHECK = 23;
    public static final int RECEIVE_NOTI = 24;
    public static final int EXIT_APP = 26;
    public static final int GO_CASH_OUT_PAGE = 27;
    public static final int CHANGE_TO_PAGE_WALLET = 28;
    //授权页
    public static final int AUTHORITY_TRY_AGAIN = 29;
    public static final int AUTHORITY_FLOAT_CLOSE = 30;
    /**
     * ADVANCED_REFRESH_DATA is 514, which falls in the 500 range of the guide codes even though it
     * is declared away from them, so any growth of that range has to skip it.
     */
    public static final int ADVANCED_REFRESH_DATA = 514;

    //coin数据上传
    public static final int EVENT_COIN_REWARD_INTERVAL_CHECK_PREFIX = 420;
    /**
     * Members 421 to 427 follow prefix 420, and EVENT_HX_SDK (427) is part of the same run despite
     * its different name.
     */
    public static final int EVENT_COIN_REWARD_INTERVAL_CHECK = 421;
    public static final int EVENT_COIN_REWARD_INTERVAL_CHECK_ENQUEUE = 422;
    public static final int EVENT_COIN_REWARD_TASK_REMINDER_CHECK_ENQUEUE = 423;
    public static final int EVENT_UNLOCK_AD_CHECK_ENQUEUE = 424;
    public static final int EVENT_BACK_AD_CHECK_ENQUEUE = 425;
    public static final int EVENT_CLOSE_OUT_BODY_AD_CHECK_ENQUEUE = 426;
    public static final int EVENT_HX_SDK = 427;

    //金币消息
    public static final int EVENT_COIN_PREFIX = 300;
    /**
     * Prefix + 1 of EVENT_COIN_PREFIX 300.
     */
    public static final int EVENT_COIN_SET_DOUBLE_STATE = 301;

    /**
     * 多目录引导相关事件code
     */
    public static final int EVENT_GUIDE_PREFIX = 500;
    /**
     * After prefix 500, the guide codes run 501 to 507, and 508 to 512 and 515 continue the same
     * hundred for other features.
     */
    public static final int EVENT_GUIDE_PHONE_BOOST_CLOSE = 501;
    public static final int EVENT_GUIDE_JUNK_CLEAN_CLOSE = 502;
    public static final int EVENT_GUIDE_BATTERY_SAVER_CLOSE = 503;
    public static final int EVENT_GUIDE_CPU_TEMP_CLOSE = 504;
    public static final int EVENT_GUIDE_APP_MANAGE_CLOSE = 505;
    public static final int EVENT_GUIDE_HOME_CLOSE = 506;
    public static final int EVENT_GUIDE_HOME_CHECK = 507;
    public static final int CHECK_WINDOW_LIST = 508;
    //通知数目发生变化
    public static final int NOTIFY_COUNT_CHANGED = 509;
    //推荐列表apk相关
    public static final int RECOMMEND_APK_PROGRESS = 510;
    public static final int RECOMMEND_APK_DOWNLOAD_SUCCESS = 511;
    //重置float
    public static final int UPDATE_TOGGLE = 512;
    public static final int CHECK_PHOTO = 515;

    /**
     * The 900-range codes are declared out of order (911 and 912 first, then 905 to 910, then 907
     * and 900 to 904, then 913 to 915), yet together they use each number from 900 to 915 exactly
     * once.
     */
    public static final int ACTIVE_DIALOG = 911;
    public static final int CHECK_SEND_NOTIFICATION = 912;
    public static final int CHECK_JUNK_DIALOG = 905;
    public static final int GO_FEED_BACK = 906;
    public static final int AUTO_SCAN_JUNK = 908;
    public static final int CHECK_GO_NOVEL = 909;
    public static final int GO_HOME = 910;

    public static final int JUNK_SCAN_FINISH = 907;// 垃圾扫描结束
    public static final int EVENT_DONE_NATIVE_FAILED = 904; // 完成界面Native加载失败
    public static final int INTERSTITIAL_PRELOAD_AD_CLOSE = 900; //插屏预加载-退出、关闭
    public static final int INTERSTITIAL_PRELOAD_AD_FAILED = 901;//插屏预加载-加载失败
    public static final int EVENT_APP_LOCK_UNLOCKED = 902; //解锁成功
    public static final int EVENT_INIT_CORE_SERVICE = 903; //初始化coreService
    public static final int INIT_ADS_SDK_DONE = 915;// 广告SDK初始化完成
    public static final int WEATHER_DATA_ERR = 913;// 天气数据请求出错
    public static final int UPDATE_WEATHER_FAILED = 914; //更新天气失败

    //利用事件分发机制
    public static final int EVENT_DISPATCHER = 100; //系统回调事件源信息
    /**
     * Dispatcher codes 101 to 109 follow source code 100 in consecutive order.
     */
    public static final int EVENT_DISPATCHER_BATTERY = 101; //电池信息发生变化
    public static final int EVENT_DISPATCHER_POWER_CONNECTED = 102;
    public static final int EVENT_DISPATCHER_POWER_DISCONNECTED = 103;
    public static final int EVENT_DISPATCHER_SCREEN_ON = 104;
    public static final int EVENT_DISPATCHER_SCREEN_OFF = 105;
    public static final int EVENT_DISPATCHER_PACKAGE_ADDED = 106;
    public static final int EVENT_DISPATCHER_PACKAGE_REMOVED = 107;
    public static final int EVENT_DISPATCHER_ON_HOME_PRESSED = 108;
    public static final int EVENT_DISPATCHER_ON_HOME_LONG_PRESSED = 109;

    /**
     * The notification prefix 200, the keep-alive prefix 600 and the calendar prefix 400 are each
     * one below their first member, like EVENT_COIN_PREFIX and its 301.
     */
    public static final int EVENT_NOTIFICATION_PREFIX = 200;
    public static final int EVENT_NOTIFICATION_REFRESH = 201;
    public static final int EVENT_NOTIFICATION_LIST_REMOVE = 202;
    public static final int EVENT_NOTIFICATION_START_SERVICE = 203;
    public static final int EVENT_NOTIFICATION_STOP_SERVICE = 204;
    public static final int EVENT_NOTIFICATION_LOCKER_SHOW = 205;
    public static final int EVENT_NOTIFICATION_MAIN_SHOW = 206;
    public static final int EVENT_KEEP_ALIVE = 600;
    public static final int EVENT_KEEP_ALIVE_FINISH_ONE_PIXEL = 601;
    public static final int EVENT_REQUEST_CALENDAR_PREFIX = 400;
    public static final int EVENT_REQUEST_CALENDAR_FROM_HOME = 401;

    //请求UserProbability
    public static final int USER_PROBABILITY_GET = 9877;
    //请求UserSource
    public static final int USER_SOURCE_GET = 9876;

}
