/*
 * Holds the string keys under which values are written to and read back from key-value storage,
 * for example through DefaultMMKV. Only the string values matter to stored data. A constant can be
 * renamed freely, but changing its value makes entries saved under the old string unreachable, and
 * two constants with one value would share a single entry. The class has only static fields and no
 * instance state.
 */
package com.b.common.mmkv;

public  class MMKVConstants {
    //MMKV KEY COLLECTION
    public static final String  TOGGLE_JOB = "toggle_job";
    /**
     * Names and values often differ in wording (SWITCH_UNINSTALL is stored as "redisualFiles",
     * SWITCH_LOW_POWER as "batteryLow"), so search by the value when tracing a stored entry.
     */
    public static final String  SWITCH_AUTO_BOOSTER = "autoBooster";
    public static final String  SWITCH_CHARGE = "chargeReport";
    public static final String  SWITCH_LOW_POWER = "batteryLow";
    public static final String  SWITCH_UNINSTALL = "redisualFiles";
    public static final String  SWITCH_WIFI = "wifi";
    public static final String  SWITCH_TOGGLE = "switchToggle";
    public static final String  SWITCH_WEATHER = "weatherToggle";
    public static final String  SWITCH_LOCKER = "locker"; //锁屏开关
    public static final String  SWITCH_CHARGING_LOCKER = "chargeLocker"; //充电锁
    public static final String  SWITCH_NOTIFICATION_ORG = "notificationOrg"; //通知栏归类开关
    public static final String  JUNK_CACHES = "junkCleanCaches";
    public static final String  APP_MANAGER_LAST_SCAN_TIME = "appManagerScanTime";
    public static final String  CPU_DONE_TIME = "cpuDoneTime";
    public static final String  HOME_INTERSTITIAL_TODAY_TARGET = "todayTarget";
    public static final String  JUNK_FILE = "junkCleanFiles";
    public static final String  JUNK_CLEAN_SCANNED_TIME = "junkCleanScannedTime";
    public static final String  JUNK_CLEAN_DONE_TIME = "junkCleanDoneTime";
    public static final String  WX_JUNK_CLEAN_SCANNED_TIME = "wxJunkCleanScannedTime";
    public static final String  WX_JUNK_CLEAN_DONE_TIME = "wxJunkCleanDoneTime";
    public static final String  LAST_CHARGE_REPORT_COIN_SHOW_TIME = "chargeReportCoinTakeTime";
    public static final String  LAST_APP_MANAGER_TAB_INDEX = "last_app_manager_tab_index";
    /**
     * From here on several values are abbreviations (for example "done_page_sts", "tso_dst",
     * "exw_mt"), so the constant name is their only readable label.
     */
    public static final String  DONE_PAGE_SHOWN_TIMES = "done_page_sts";
    public static final String  BATTERY_DONE_TIME = "batteryDoneTimeTime";//电池管理清理工作结束时间
    public static final String  BATTERY_LEVEL_CHARGE_FULL_TIME = "chargeFullTime";//充电满电电量时间
    public static final String  AUTO_BOOSTER_DONE_TIME = "autoBoosterTime";//自动加速清理工作结束时间
    public static final String  BOOST_DONE_TIME = "phoneBoostDoneTime";//手机加速清理工作结束时间
    public static final String  AUTO_BOOSTER_MEMORY_LIMITS = "autoBoosterMemoryLimits";//自动加速内存空间阈值
    public static final String  AUTO_BOOSTER_TIME_LIMITS = "autoBoosterTimeLimits";//自动加速清理时间阈值
    public static final String  APK_INSTALL_LAST_SHOW_TIME = "apkInstallLastShowTime";//上一次安卓安装弹窗显示的时间
    public static final String  LOW_POWER_LAST_SHOW_TIME = "lowerPowerLastShowTime";//上一次低电量接口显示时间
    public static final String  LOCKER_TYPE = "show_locker_type"; //当前显示锁屏类型
    public static final String  WIFI_LISTENER_LAST_SHOW_TIME = "wifiListenerLastShowTime";//上次wifi弹窗展示的时间
    public static final String  FIRST_TASK_SHOW = "firstTaskShow";//是否已展示过穿山甲自定义任务弹窗
    public static final String  FIRST_CLICK_COIN = "firstClickCoin";//是否首次点击金币
    public static final String  FIRST_SHOW_MAIN = "firstShowMain";//是否是主页首次展示
    public static final String  LOCKER_CONTENT_TYPE = "locker_content_type"; //锁屏内容类型
    public static final String  CHARGE_START_TIME = "chargeStartTime"; //插入充电线时间
    public static final String  SESSION_TIME = "sessionTime";//当前会话时间
    public static final String  FIRST_SCAN = "firstScan";//是否为首次扫描
    /**
     * Values mix snake_case and camelCase ("version_code" here, "firstScan" just above); keys are
     * compared as exact strings, so a value must be copied exactly, case included.
     */
    public static final String VERSION_CODE= "version_code";
    public static final String VERSION_NAME= "version_name";
    public static final String OAID= "device_oaid";
    public static final String IMEI= "device_imei";
    public static final String HAS_REQUEST_ICON_NOVEL= "has_request_icon_novel";
    public static final String PERMS_PAGE_SHOWN= "perms_page_shown";
    public static final String SHOW_PHONE_REPAIR_TIME= "show_phone_repair_t";
    public static final String LAST_NOVEL_SHOW= "last_novel_show";
    public static final String NOVEL_USR_ID= "novel_usr_id";
    public static final String NOVEL_COUNTS= "novel_counts";
    public static final String NOTIFY_ENTRANCE_CLICKED= "noti_entrance_clicked";
    public static final String TOGGLE_NOTI_ORG_CLICKED= "toggle_noti_org_clicked";
    public static final String FIRST_SHOW_NOTIFY_ORG = "first_show_noti_org";
    public static final String FIRST_USE_NOTIFY_ORG = "first_use_noti_org";
    public static final String LAST_NOTIFY_ORG_SHOW_TIME= "last_noti_org_st";
    public static final String FIRST_SHOW_PIC_COMPRESS= "first_show_pic_compress";
    public static final String LAST_USE_PIC_COMPRESS= "last_use_pic_compress";
    public static final String COMPRESS_PHOTO_SPACE= "compress_photo_space";
    public static final String COMPRESS_PHOTO_COUNT= "compress_photo_count";
    public static final String THIS_SCREEN_ON_NOTIFICATION_SHOW_TIMES= "tso_noti_st";//字体通知栏是否展示次数
    public static final String THIS_SCREEN_ON_DIALOG_SHOW_TIMES= "tso_dst";//字体window是否展示次数
    public static final String EXTERNAL_THIS_NOTIFICATION_LAST_SHOW_TIME= "ex_this_noti_lst";//当前屏小模块通知栏上次展示时间
    public static final String EXTERNAL_THIS_WINDOW_LAST_SHOW_TIME= "extw_lst";//当前屏小模块window上次展示时间
    public static final String LAST_OPEN_APP_TIME= "last_open_at";//上次app启动时间
    public static final String LAST_SHOW_NOTI_DIALOG_TIME= "lsnoti_dt";//上次展示小模块通知栏弹窗的时间
    public static final String LAST_EXTERNAL_WINDOW_SHOW_TIME= "lexwin_st";//上次显示小模块window的时间
    public static final String LAST_EXTERNAL_NOTIFICATION_SHOW_TIME= "lex_noti_st";//上次显示小模块通知栏的时间
    /**
     * This key and EX_WINDOW_MAX_TIMES_KEY carry the same descriptive comment, but their values
     * ("ex_noti_mtk" and "exw_mt") differ, so the notification limit and the window limit are
     * separate entries.
     */
    public static final String EX_NOTIFICATION_MAX_TIMES_KEY= "ex_noti_mtk";//当前屏亮屏状态下显示最大次数

    public static final String EX_NOTIFICATION_TOTAL_TIMES_KEY= "ex_noti_total_mtk";//插件展示最大次数

    public static final String EX_WINDOW_MAX_TIMES_KEY= "exw_mt";//当前屏亮屏状态下显示最大次数
    public static final String EX_WINDOW_RECORD_TIME= "exw_rt";//当前屏亮屏状态下第一次显示时间
    /**
     * Its value starts with "txw" while its window neighbors start with "exw"; refer to it only
     * through this constant, because a key built from the neighbors' prefix would miss the stored
     * entry.
     */
    public static final String EX_WINDOW_TOTAL_TIMES_KEY= "txw_tt";//当前屏亮屏状态下已经显示的次数
    public static final String SCREEN_ON_TIME= "so_t";//亮屏时间
    public static final String LEAVE_APP_TIME= "l_at";//离开app的时间


    public static final String LAST_USE_WX_CLEAN_TIME= "last_use_wx_clean_t";//上次使用微信清理时间
    public static final String LAST_AUTO_SCAN_JUNK_TIME= "last_auto_scan_junk_t";//上次自动扫描垃圾时间
    public static final String ANTI_VIRUS_LAST_USE_TIME = "anti_virus_last_use_t";//病毒查杀上次使用
    public static final String FIRST_CLICK_ANTI_VIRUS = "first_click_anti_virus";//首次点击病毒查杀
    public static final String FEED_BACK_SHOWN = "feed_back_shown";//反馈是否展示过（有反馈代表点击过一次）
    public static final String FUNC_USE = "function_used_t";//功能上次使用
    /**
     * Unlike the other values, this one ends in an underscore; used alone it is the key
     * "module_use_", and any longer string that starts with it is a different key.
     */
    public static final String MODULE_USE = "module_use_";//模块使用次数
    public static final String LAST_TOGGLE_TIME = "last_toggle_t";//上次使用toggle
    public static final String MMKV_ALIVE_LAST_REPORT_TIME = "alive_last_rt";
    /**
     * The "_23" suffix is part of the stored key, so reading "reg_t" would not find what is
     * written under this constant.
     */
    public static final String MMKV_KEY_REG_TIME = "reg_t_23";
    public static final String MMKV_KEY_REG_ELAPSED_REAL_TIME = "reg_elapsed_rt";
    public static final String MMKV_KEY_REG_INSTALL_COUNT = "reg_install_count";
    /**
     * This key and the five after it share the "reg_" prefix with the keys above; each is still an
     * independent entry, and the storage does nothing with the shared prefix.
     */
    public static final String MMKV_KEY_ALIVE_30M = "reg_t_l_30";
    public static final String MMKV_KEY_REYUN_ALIVE_5M = "reg_ry_t_5m";
    public static final String MMKV_KEY_REYUN_ALIVE_30M = "reg_ry_t_30m";
    public static final String MMKV_KEY_REYUN_ALIVE_1H = "reg_ry_t_1h";
    public static final String MMKV_KEY_REYUN_ALIVE_6H = "reg_ry_t_6h";
    public static final String MMKV_KEY_REYUN_ALIVE_24H = "reg_ry_t_24h";

    public static final String XYZP_CONF_VC="xyzp_conf_vc";

    public static final String NOT_SHOW_OLD_NOVEL_ANYMORE="not_show_old_novel_anymore";

    public static final String DOUBLE_BTN_GUIDE_COUNT="doubleBtnGuideCounts";//充电弹窗引导次数

    public static final String FIRST_USE="firstUseApp";

    /**
     * The "key_" prefix is simply part of the exact stored string.
     */
    public static final String MMKV_KEY_OUT_SAFE_PERIOD="key_out_safe_period";

}
