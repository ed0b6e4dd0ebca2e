/*
 * Gathers the app's shared constants and mutable static flags in one place: action strings, device
 * brand strings, ad placement keys, notification IDs, message codes and percentage thresholds. The
 * static final String and primitive fields are compile-time constants, so the compiler copies
 * their values into each caller, and changing one means recompiling every user. The non-final
 * static fields and the ConcurrentHashMap fields are process-wide state that other code reads and
 * writes. Nothing here controls the order or manner of that access, and each field starts at its
 * Java default or at the value given here.
 */
package com.b.common.constant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every member is static, so the class is used only through its name; it declares no constructor,
 * so Java supplies a public no-argument one.
 */
public class CommonConstant {
    /**
     * Code that matches on these three action values needs the exact constant, since String.equals
     * is an exact, case-sensitive comparison.
     */
    public static final String ACTION_SCREEN_ON = "inner_so";
    public static final String ACTION_SCREEN_OFF = "inner_sof";
    public static final String ACTION_UNLOCK = "inner_unl";

    /**
     * All four brand values are lowercase and String.equals is case-sensitive, so a mixed-case
     * brand string matches only after lowercasing or through equalsIgnoreCase.
     */
    public static final String BRAND_XIAOMI = "xiaomi";
    public static final String BRAND_OPPO = "oppo";
    public static final String BRAND_VIVO = "vivo";
    public static final String BRAND_SMARTISAN = "smartisan";

    //首页H5广告位配置
    @Deprecated
    public static final String FEEDADS_MAIN_PAGE_PLACEMENT = "H5MainPage";

    //猜你喜欢锁屏广告位置配置
    @Deprecated
    public static final String FEEDADS_LOCK_PLACEMENT = "H5Locker";

    //商城主页位置配置
    @Deprecated
    public static final String FEEDADS_SHOP_MAIN_PAGE_PLACEMENT = "ShopMainPage";

    //视频换一换
    @Deprecated
    public static final String FEEDADS_PLACEMENT = "VideoContent";

    //猜你喜欢，插屏关闭时是否用过
    public static boolean interactionAdAlreadyShown = false;

    //开屏广告位置配置
    @Deprecated
    public static final String SPLASH_PLACMENT = "Splash";

    //原生广告引用方式
    @Deprecated
    public static final String NATIVE_PLACMENT = "Native";

    //插屏广告引用方式
    @Deprecated
    public static final String INTERSTITIAL_PLACMENT = "HomeInterstitial";

    //首页交互广告
    @Deprecated
    public static final String HOME_INTERACTION_PLACMENT = "HomeInteraction";

    //浮层广告引用方式
    @Deprecated
    public static final String FLOAT_NATIVE_PLACMENT = "FloatNative";

    //锁屏native广告位
    @Deprecated
    public static final String LOCK_NATIVE_PLACMENT = "Lock";
    /**
     * A deprecated constant still compiles and keeps its value, and each use only raises a
     * deprecation warning, so deleting one breaks any reference that remains.
     */
    @Deprecated
    public static final String LOCK_NIGHT_NATIVE_PLACMENT = "Lock_Night";

    //加速添加自身native的key
    @Deprecated
    public static final String AUTO_BOOST_NATIVE_PLACMENT = "AutoBoost";

    //完成更新自身native的key
    @Deprecated
    public static final String BOOSTDONE_NATIVE_PLACMENT = "Done";

    //多切面交互广告
    @Deprecated
    public static final String DRAW_PLACMENT = "Draw";

    //开屏广告类型
    @Deprecated
    public static final String SPLASH_VIEWED_APP_START = "appStart";
    @Deprecated
    public static final String SPLASH_VIEWED_COLD_BOOT = "coldBoot";
    @Deprecated
    public static final String SPLASH_VIEWED_RLSPLASH = "RLSplash";
    @Deprecated
    public static final String SPLASH_VIEWED_FKSPLASH = "FKSplash";

    /**
     * Reads as false until some code assigns it.
     */
    public static boolean isScreenOpen = false;

    /**
     * 首页插屏广告位
     */
    @Deprecated
    public static final String HOME_INTERSTITIAL_PLACEMENT = "HomeInter01";
    /**
     * 常驻插屏
     */
    @Deprecated
    public static final String PAGE_INTER_INTERSTITIAL_PLACEMENT = "PageInter";
    /**
     * 常驻插屏广告位
     */
    @Deprecated
    public static final String PAGE_INTER_INTERSTITIAL_PLACEMENT1 = "PageInter1";

    /**
     * 天气资讯插屏广告位
     */
    @Deprecated
    public static final String WEATHER_INTERSTITIAL_PLACEMENT = "WeatherInter";

    /**
     * 首页 tab 插屏广告位
     */
    @Deprecated
    public static final String HOME_TAB_INTERSTITIAL_PLACEMENT = "HomeTab";

    //各类广告是否点击过
    public static boolean bdDetailClicked = false;
    /**
     * Like the other plain boolean flags here, this field is neither volatile nor guarded by a
     * lock, so a write on one thread has no visibility guarantee for another thread without
     * outside synchronization.
     */
    public static boolean isCanShowReward = false;

    /**
     * 引导跳转之后是否有任务未完成
     */
    public static boolean hasTaskReady = false;

    /**
     * 奖励视频广告位
     */
    @Deprecated
    public static final String AD_REWARDED_PLACEMENT = "Reward";
    /**
     * 奖励视频广告位，小说模块
     */
    @Deprecated
    public static final String AD_REWARDED_PLACEMENT_NOVELXM = "RewardNovelXM";
    /**
     * 奖励视频广告位，签到、赚金币
     */
    @Deprecated
    public static final String AD_REWARDED_PLACEMENT_TASK_SIGNIN = "RewardTaskSI";
    /**
     * 奖励视频广告位，瓜瓜赚
     */
    @Deprecated
    public static final String AD_REWARDED_PLACEMENT_TASK_GUAGUA = "RewardGG";
    @Deprecated
    public static final String AD_REWARDED_PLACEMENT_TASK_DAILY = "RewardTaskDaily";

    /**
     * 奖励视频广告位置
     */
    public static String videoLocation;
    /**
     * 是否可以结束app
     */
    public static boolean isCanFinishApp = false;
    /**
     * 从通知栏启动页面
     */
    public static final String NOTI_ACTIVITY_START_SOURCE = "noti_activity_start_source";
    /**
     * A fixed limit of 3 that the compiler inlines into callers; nothing in this class counts
     * against it.
     */
    public static final int NOTI_ORG_START_MAX_TIMES = 3;
    /**
     * 是否可以显示主页面广告
     */
    public static boolean isHomeShowed = false;
    /**
     * 是否可以显示解锁广告
     */
    public static boolean isUnLockShowed = false;
    /**
     * 是否可以显示自动加速界面广告
     */
    public static boolean isAutoBoostShowed = false;

    /**
     * Holds 0L until some code stores a value.
     */
    public static long premissionCheckTime;
    /*
     首页native广告频控
     */
    @Deprecated
    public static final String MAIN_BANNER_NATIVE_PLACEMENT = "Native";
    /**
     * ConcurrentHashMap takes concurrent reads and writes without outside locking, but it throws
     * NullPointerException on a null key or value, so callers must check both before put.
     */
    public static Map<String, String> nativechance = new ConcurrentHashMap<>();

    /**
     * COIN_ALERT_NATIVE_PLACMENT, MAIN_BANNER_NATIVE_PLACEMENT and NATIVE_PLACMENT all equal
     * "Native", so as keys in one map they address the same entry.
     */
    @Deprecated
    public static final String COIN_ALERT_NATIVE_PLACMENT = "Native";
    public static Map<String, String> coinAlertchance = new ConcurrentHashMap<>();

    @Deprecated
    public static final String COIN_REWARD_ALERT = "Alert";
    public static Map<String, String> coinrewardchance = new ConcurrentHashMap<>();

    /**
     * Follows the same null-key and null-value rule, and it is never cleared here, so it holds one
     * entry for each distinct key that is put.
     */
    public static Map<String, String> sourceFrom = new ConcurrentHashMap<>();
    /**
     * 首页4个native
     */
    @Deprecated
    public static final String COMMON_NATIVE_PLACEMENT_1 = "Native_1";
    /**
     * The four keys differ only in their trailing digit, 1 to 4.
     */
    @Deprecated
    public static final String COMMON_NATIVE_PLACEMENT_2 = "Native_2";
    @Deprecated
    public static final String COMMON_NATIVE_PLACEMENT_3 = "Native_3";
    @Deprecated
    public static final String COMMON_NATIVE_PLACEMENT_4 = "Native_4";

    /**
     * 完成界面 native
     */
    public static String DONE_FROM;
    @Deprecated
    public static final String BOOSTDONE_INTERSTITIAL_PLACEMENT = "BoostDone";

    /**
     * Unlike DONE_FROM and HOME_CLICKED_AT, which start null, this field starts with a value, and
     * readers see "HomePage_Tab" until it is reassigned.
     */
    public static String NOVEL_FROM = "HomePage_Tab";

    public static String HOME_CLICKED_AT;
    @Deprecated
    public static final String HOME_INTERSTITIAL_TYPE = "home_interstitial_type";

    /*
    运行中加速机会
     */
    @Deprecated
    public static final String CHANCE_BOOST = "Autoboost";
    public static final String CHANCE_WEATHER_PACKAGE = "weatherPackage";
    public static Map<String, String> boostchance = new ConcurrentHashMap<>();
    /**
     * autoBoostChance and splashChance are null until assigned, so calling a method on either
     * before that throws NullPointerException.
     */
    public static String autoBoostChance;
    /*
    闪屏机会
     */
    public static Map<String, String> placementTime = new ConcurrentHashMap<>();
    @Deprecated
    public static final String CHANCE_ENOUGH_BATTERY = "battery";
    @Deprecated
    public static final String CHANCE_WIFI = "wifi";
    @Deprecated
    public static final String CHANCE_CHARGE_REPORT = "chargerepot";
    public static Map<String, String> outSideChance = new ConcurrentHashMap<>();
    /**
     * Thresholds on a 0 to 100 scale in ascending order, 30 < 60 < 80; a percentage of 70, for
     * example, is at or above LOW and BOOST but below ENOUGH.
     */
    public static final int BOOST_LIMITED_PERCENT = 60;
    public static final int ENOUGH_POWER_LIMITED_PERCENT = 80;
    public static final int LOW_POWER_LIMITED_PERCENT = 30;

    /**
     * Starts true, the reverse of the other boolean flags here, which all start false.
     */
    public static boolean isFirst = true;

    public static boolean isFromNotification = false;

    //是否点击加速
    public static boolean clickedBoost = false;
    //后台运行的eventbus事件码
    public static final int EVENTBUS_CODE_RUNNING_BACKGROUND = 10301;
    //notification自有模块
    public static int notiNum = 0;
    //单纯记录一些标志位
    public static boolean isHighBoost = false;
    public static boolean isHighCpu = false;
    public static boolean isHighClean = false;
    public static boolean isHighBattery = false;
    public static boolean isFlashlightOpen = false;
    /**
     * A mutable int that defaults to 65, so any code can change the value that others read.
     */
    public static int percentMemory = 65;
    public static String splashChance;
    /**
     * 常驻通知栏，常驻模块，解锁功能加速
     **/
    public static final int FUNC_NOTIFY = 100;
    /**
     * The FUNC codes run from 100 to 104 in order of declaration.
     */
    public static final int FUNC_CLEAN = 101;
    public static final int FUNC_BOOST = 102;
    public static final int FUNC_CPU = 103;
    public static final int FUNC_BATTERY = 104;
    /**
     * Non-final and null until assigned, unlike the fixed package strings below it.
     */
    public static String PKG_SELF;
    public static final String PKG_CLEAN1 = "space.cleaner.cn";
    public static final String PKG_CLEAN2 = "booster.cn";
    public static final String PKG_CLEAN3 = "cleaner.pro.cn";
    public static final String PKG_CLEAN4 = "banana.cn";
    public static final String PKG_YOYO = "clean.cache";
    public static final String PKG_ANXIN21 = "master.cleaner";
    public static final String PKG_EYE = "fullspeed.cleaner.cn";

    /**
     * Android keeps one notification per ID (and tag) within an app, so posting with an ID that is
     * already showing replaces that notification; the four IDs here are distinct.
     */
    public static final int NOTIFICATION_PERMANENT_ID = 10101;
    public static final int NOTIFICATION_APK_HAS_NEW_VERSION_ID = 10103;
    public static final int NOTIFICATION_DOWNLOAD_PROGRESS_ID = 10102;
    public static final int NOTIFICATION_WEATHER_ID = 10105;

    @Deprecated
    public static final String CHANNEL_ID_PROGRESS = "progress";
    @Deprecated
    public static final String CHANNEL_NAME_PROGRESS = "downloadProgress";

    /***
     *临时变量
     * ***/
    public static final int SPLASH_LOAD = 1001;
    /**
     * The codes 1001 to 1003 and 40001 to 40006 are two ranges with no shared value, so a single
     * switch can handle each code exactly once.
     */
    public static final int SPLASH_LOAD_FAILED = 1002;
    public static final int SPLASH_LOAD_TIMEOUT = 1003;
    public static final int UNLOCK_AD = 40001;
    public static final int BACK_AD = 40002;
    public static final int CLOSE_OUT_BODY_AD = 40003;
    public static final int COINS_AD = 40004; //一次性奖励宝箱
    public static final int NOTIFICAITON_DIALOG_AD = 40005; //常驻触发弹窗
    public static final int LEAVE_AD = 40006; //退出挽留弹窗
    /**
     * Declared long, so it passes to long-typed parameters without a cast.
     */
    public static final long ANIM_SECONDS = 3000;//进度条动画时长
    public static final String MODE_CALL_BACK = "callBack";

}
