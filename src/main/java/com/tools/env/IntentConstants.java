/*
 * String keys and int codes shared by the code that writes and the code that reads them. The
 * String constants name entries or mark values, and the int constants are request, permission, tab
 * and dialog codes. Nothing here has behaviour. Both sides must use the same constant, so changing
 * a value breaks any reader still expecting the old one.
 */
package com.tools.env;

public class IntentConstants {
    public static final String PKG_NAME = "pkgName";
    public static final String APP_NAME = "appName";
    public static final String TITLE = "title";

    //region keys of current module type

    public static final String MODULE_RESOURCE = "module_resource";

    //endregion

    public static final String MODULE_TYPE = "module_type";
    public static final String ADVANCE_JUNK_SIZE = "advance_junk_size";
    public static final String RESULT_INT = "result_int";
    public static final String RESULT_LONG = "result_long";

    /**
     * Value 1 is also used by HOME_TAB_ADVANCED, so the number alone does not tell which constant
     * was meant.
     */
    public final static int REQUEST_CODE_NOTIFY_RECOMMEND = 1;  // 通知栏推荐
    public final static String HIDDEN_NOTIFY_COUNTS = "hidden_notify_counts";

    public static final String MODULE_STATE = "module_state"; // 标识模块状态
    public static final String CLEAN_BOOST_INFO = "cleanBoostInfo";
    public static final String HIDE_CLOSE = "hideClose";
    public static final String IS_IN_VALID = "is_in_valid";
    public static final String TASK_TYPE = "taskType";

    // for junk photo clean
    public static final String JUNK_PHOTO_SACN_SIZE = "junk_photo_scan_size";
    public static final String JUNK_PHOTO_DEL_SIZE = "junk_photo_del_size";
    public static final String JUNK_PHOTO_TYPE = "junk_photo_type";
    public static final String ACTIVITY_TYPE = "activity_type";
    /**
     * A value rather than a key; its name pairs it with ACTIVITY_TYPE.
     */
    public static final String ACTIVITY_TYPE_PHOTO_OPTIMIZED = "photo_optimized";

    public static final String EYEGUARD = "eyeguard";

    public static final String WEB_URL = "webUrl";

    // 扫描结束
    public static final String DONE_TYPE = "doneType";
    /**
     * These values go with DONE_TYPE by name. Each string is distinct, so a receiver can branch on
     * equals.
     */
    public static final String DONE_JUNK_CLEAN = "doneJunkClean";
    public static final String DONE_WX_JUNK_CLEAN = "doneWxJunkClean";
    public static final String DONE_WX_JUNK_PIC_CLEAN = "doneWxJunkPicClean";
    public static final String DONE_KILL_VIRUS = "doneKillVirus";
    public static final String DONE_CPU_COOLER = "doneCpuCooler";
    public static final String DONE_BATTERY_SAVER = "doneBatterySaver";
    public static final String DONE_PHONE_BOOST = "donePhoneBoost";
    public static final String DONE_PIC_COMPRESS = "donePicCompress";

    public static final String DONE_FROM = "doneFrom";

    public static final String DONE_NOTIFY_ORI = "doneNotifyOri";
    public static final String JUMP_FROM = "jumpFrom";
    public static final String JUMP_SOURCE_FROM = "jump_source_from";

    public static final String NEXT_ACTION = "nextAction";
    public static final String SHORT_CUT = "shortCut";
    public static final String CHANCE = "chance";

    // 病毒拖拽/文件
    public static final String VIRUS_LIST = "virusList";

    public static final String CHANNEL_ID = "channelId";

    public static final String NATIVE_CHANCE_VALUE = "native_chance_value";
    public static final String BOOST_DONE_CHANCE_VALUE = "boost_done_chance_value";

    public static final String NO_RESULT_AD = "noResultAd";

    // 充电开始和结束
    public static final String CHARGE_PERCENT = "chargePercent";
    public static final String CHARGE_TIME = "chargeTime";
    public static final String CHARGE_FULL_TIME = "chargeFullTime";

    // 扩展入口类型
    public static final String EX_WINDOW_TYPE = "exWindowType";

    public static final String HOME_TITLE = "homeTitle";
    /**
     * CHANGE_TO_TAB pairs by name with the HOME_TAB_ codes below.
     */
    public static final String CHANGE_TO_TAB = "changeToTab";

    /**
     * Notification bar cleaner by shortcut
     */
    public static final String START_CLEAN = "startClean";
    public static final String START_FROM = "startFrom";

    public static final String NOTIFICATION_BAR = "notification_bar";
    public static final String CLEAR_NOTIFY_NOW = "clearNotifyNow";

    /* Banner show title */
    public static final String SHOWN_TEXT = "shownText";

    public static final String EXTRA_TYPE = "extra_type";

    /**
     * Some unique Permission code
     */
    // 请求存储权限授权
    public static final int PERM_PIC_COMPRESS = 8888;
    /**
     * The permission codes 8888 and 8889 sit far from the request codes in this class (1, 123 to
     * 126, 158 and 159), so a result handler can tell them apart by value alone.
     */
    public static final int PERM_WECHAT_CLEAN = 8889;

    // 首页Tab项
    public static final int HOME_TAB_ADVANCED = 1;
    /**
     * Tab codes continue from HOME_TAB_ADVANCED, giving 1, 2 and 3 in order.
     */
    public static final int HOME_TAB_STORY = 2;
    public static final int HOME_TAB_FEED = 3;

    // 首页监听 后退键
    public static final String HOME_INTERSTITIAL_BACK_CHANCE = "HomeClicked";

    /**
     * Dialog types use 5, 6 and 7; this class defines no dialog type from 1 to 4.
     */
    public final static int DIALOG_TYPE_UNINSTALL = 5;  // 卸载应用弹窗
    public final static int DIALOG_TYPE_INSTALL = 6;
    public final static int DIALOG_TYPE_UPDATE = 7;

    public static final String HIDE_TITLE_BAR = "hide_title_bar";
    public static final String SETTINGS_BEAN = "settingsBean";
    public static final String PHOTO_LIST = "photoList";

    public static final String JUMP_FROM_TOGGLE = "jump_from_toggle";


    /**
     * Request codes 123 to 126 are consecutive. A new request code must avoid these as well as 1,
     * 158, 159, 8888 and 8889.
     */
    public final static int REQ_CODE_UNINSTALL_ALL = 123;    //一键卸载/一键升级
    public final static int REQ_CODE_UNINSTALL_SINGLE_APP = 124;    //单个应用卸载/更新
    public final static int REQ_CODE_UNINSTALL_CODE_BY_ONE_KEY = 125; //一键卸载/一键升级
    public final static int REQ_CODE_NOTIFICATION = 126;    //通知角标设置无法跳转到权限界面

    /**
     * From homepage's recommended applications
     */
    public static final int REQ_MODULE_CODE = 158;
    /**
     * 159 directly follows REQ_MODULE_CODE, so a result under this code is kept apart from a
     * module result at 158.
     */
    public static final int REQ_CHOOSE_PIC = 159;


}
