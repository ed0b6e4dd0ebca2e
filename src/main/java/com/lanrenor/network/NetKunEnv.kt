/*
 * Holds the app-wide string constants in one singleton: route paths for screens and providers, tab
 * and scene names, analytics event and attribute keys, config file and key names, and two error
 * codes. Most members are const vals, which the compiler copies into each caller, so reading them
 * never initializes the object. Only the mutable flag, the download folder and the tab-link
 * builder are real fields. The first read of any of those three runs the object's initializer
 * once, and that is when the download folder is resolved. The tab-link builder joins the link
 * host, the main route and a page name into one deep link.
 */
package com.lanrenor.network

import android.os.Environment
import java.io.File

object NetKunEnv{

    /**
     * Mutable and shared, and it starts false. The object is a single instance, so a write from
     * any code is seen by every reader.
     */
    var VISITOR_SUPPORT: Boolean = false

    /**
     * 打开文件的文件夹
     */
    val OPEN_FILE_DOWNLOAD = File(Environment.getExternalStorageDirectory(), "Download")

    /**
     * Route paths all take the form /group/name with exactly two segments. Because they are const
     * vals, their text is copied into each caller when it is compiled, so changing a value here
     * means rebuilding the callers.
     */
    const val ACTIVITY_WITHDRAW = "/account/withdraw"
    const val ACTIVITY_SETTINGS = "/account/settings"
    const val ACTIVITY_REWARD = "/account/reward"
    const val ACTIVITY_RED_PACKAGE = "/account/redPackage"
    const val ACTIVITY_CALENDER_SWITCH = "/account/calender_switch"
    const val ACTIVITY_NOTIFY_SWITCH = "/account/notify_switch"
    const val ACTIVITY_YUYUE = "/account/yuyue"
    const val ACTIVITY_MOGU = "/account/mogu"
    const val ACTIVITY_LOGIN = "/account/login"


    /**
     * These routes use the same two-segment form, grouped under luck, video and app rather than
     * account.
     */
    const val ACTIVITY_LUCK_LIST = "/luck/list"
    const val ACTIVITY_VIDEO_LIST = "/video/list"
    const val ACTIVITY_CALLBACKSPLASHACTIVITY = "/app/callbacksplash"
    const val ACTIVITY_MAIN = "/app/main"

    /**
     * Provider paths use the route form too: the config provider sits under app, while the login
     * and task providers sit under account.
     */
    const val PROVIDER_CONFIG = "/app/config_provider"
    const val PROVIDER_LUCK = "/luck/luck_provider"
    const val PROVIDER_LOGIN = "/account/login_provider"
    const val PROVIDER_TASK = "/account/task_provider"

    /**
     * Tab names are bare lowercase words with no slash or space, so any of them can be passed to
     * createTabUrl and appear unchanged in the query.
     */
    const val TAB_HOME = "home"
    const val TAB_GAME = "game" // 比赛
    const val TAB_WEATHER = "weather"
    const val TAB_VIDEO = "video"
    const val TAB_VIDEO_KS = "video_ks"
    const val TAB_FEEDS = "feeds"
    const val TAB_BOOK = "book"
    const val TAB_COIN = "coin"
    const val TAB_LUCK = "luck"
    const val TAB_ANSWER = "idiom_answer"

    /**
     * This is the only path among the scene entries; the four SCENE_ values below are bare names,
     * not paths.
     */
    const val SCROLL_SHOW_SCENE = "/scroll/show_scene"
    const val SCENE_TASK_FINISH = "scene_task_finish"
    const val SCENE_CORNUCOPIA = "scene_cornucopia"
    const val SCENE_NEWS_READ = "scene_new_read"
    const val SCENE_SUSPEND_BALL = "scene_suspend_ball"


    /**
     * The string templates build the link on each call and insert page as given. For example,
     * createTabUrl(TAB_VIDEO) yields LINK_HOST followed by /app/main?page=video. It is declared
     * above LINK_HOST without harm, because LINK_HOST is a const that the compiler inlines.
     */
    val createTabUrl = { page: String -> "$LINK_HOST$ACTIVITY_MAIN?page=${page}" }

    /**
     * Holds only the scheme and host, with no trailing slash; the route path supplies the leading
     * slash when the two are joined.
     */
    const val LINK_HOST = "appscheme://m.vendor.example"

    /**
     * Both values end in an underscore, unlike the other event names here, so they read as
     * prefixes rather than whole names.
     */
    const val ANALYTICS_ACTIVITY_CREATE = "Activity_create_"
    const val ANALYTICS_ACTIVITY_DESTROY = "Activity_destroy_"
    const val ANALYTICS_AD_CHECK_CONFIG = "ad_check_config"
    const val ANALYTICS_AD_ENABLE_CHANGE_CHECK_CONFIG = "ad_check_enable_change"
    const val ANALYTICS_AD_ENABLE_CHANGE_CHECK_CONFIG_DIFF = "ad_check_enable_change_diff"
    const val ANALYTICS_AD_CREATE_START = "sync_ad_create_start"
    const val ANALYTICS_AD_CREATE_END = "sync_ad_create_end"
    const val ANALYTICS_EXTRA_AD_TT_V_SHOW = "analytics_extra_ad_tt_v_show"
    const val ANALYTICS_EXTRA_AD_TT_N_SHOW = "analytics_extra_ad_tt_n_show"
    const val ANALYTICS_EXTRA_AD_TT_V_CLICK = "analytics_extra_ad_tt_v_click"
    const val ANALYTICS_EXTRA_AD_TT_N_CLICK = "analytics_extra_ad_tt_n_click"
    const val ANALYTICS_BOTTOM_NAVIGATION_CLICK = "bottom_navigation_click"
    const val ANALYTICS_VIDEO_PLAY = "video_play"
    const val ANALYTICS_VIDEO_KS_PAGE_IN = "video_ks_page_in"
    const val ANALYTICS_VIDEO_KS_PLAY_FAIL = "video_ks_play_fail"
    const val ANALYTICS_VIDEO_KS_PLAY = "video_ks_play"
    const val ANALYTICS_VIDEO_FLOAT_CLICK = "video_float_icon_click"
    const val ANALYTICS_VIDEO_TIMER_GET = "video_timer_get"
    const val ANALYTICS_REWARD_LUCK_GET = "analytics_reward_luck_get"
    const val ANALYTICS_REWARD_LUCK_CLICK = "analytics_reward_luck_click"
    const val ANALYTICS_REWARD_AD_GET = "reward_ad_get"
    const val ANALYTICS_VIDEO_CACHE = "video_cache"

    const val ANALYTICS_REASON = "analytics_reason"

    /**
     * These values are capitalised, unlike the snake_case strings around them, so any match must
     * use the exact case.
     */
    const val ANALYTICS_ATTR_AD_CHANCE = "Chance"
    const val ANALYTICS_ATTR_AD_COME = "Come"

    /**
     * These are attribute keys, not event names. Their values drop the ANALYTICS_ATTR part of the
     * constant name; for example, ANALYTICS_ATTR_INT_STATUS is int_status.
     */
    const val ANALYTICS_ATTR_INT_COUNT = "attr_int_count"
    const val ANALYTICS_ATTR_INT_ID = "attr_int_id"
    const val ANALYTICS_ATTR_INT_STATUS = "int_status"
    const val ANALYTICS_ATTR_INT_DURATION_S = "duration_s"
    const val ANALYTICS_ATTR_INT_VIDEO_ID = "video_id"
    const val ANALYTICS_ATTR_LONG_CASH = "long_cash"
    const val ANALYTICS_ATTR_LONG_COIN = "long_coin"
    const val ANALYTICS_ATTR_LONG_MAX_LENGTH = "video_max_length"
    const val ANALYTICS_ATTR_LONG_CUR_LENGTH = "video_cur_length"

    const val ANALYTICS_IDIOM_ANSWER_RESULT = "answer_result"
    const val ANALYTICS_IDIOM_LUCK_RESULT = "luck_result"
    const val ANALYTICS_IDIOM_WITHDRAW = "user_withdraw"

    const val ANALYTICS_LUCK_DETAIL = "LuckDetailPage"

    const val ANALYTICS_TODAY_NUM = "today_num"
    const val ANALYTICS_TODAY_RIGHT_NUM = "today_right_num"
    const val ANALYTICS_QUESTION_ID = "question_id"
    const val ANALYTICS_CORRECT = "is_correct"

    const val ANALYTICS_GUIDE_CLICK = "guide_click"
    const val ANALYTICS_GUIDE_CREATE = "guide_create"

    const val ANALYTICS_LAUNCH_STEP = "analytics_launch_step"

    const val ANALYTICS_LOGIN_STEP = "analytics_login_step"
    const val ANALYTICS_LOGIN_CLICK = "LoginClick"

    const val ANALYTICS_USER_CANCELLATION = "analytics_user_cancellation"

    const val ANALYTICS_SECURITY_FETCH_CHECK = "security_fetch"
    const val ANALYTICS_SECURITY_FETCH_SHUMEI_ID_FAIL = "security_fetch_shumei_id_fail"
    const val ANALYTICS_SECURITY_FETCH_SHUMEI_ID_SUCC = "security_fetch_shumei_id_succ"
    const val ANALYTICS_SECURITY_USER_CHECK = "security_user_check"
    const val ANALYTICS_SECURITY_NEW_CHECK = "security_new_check"

    /**
     * File names and key names draw on the same short strings. CONFIG_FILE_CONFIG and
     * CONFIG_FILE_CONFIG_KEY_CONFIG are both config, and CONFIG_FILE_LOGIN and
     * CONFIG_FILE_LOGIN_KEY_LOGIN are both login, so only the call site tells a file from a key.
     */
    const val CONFIG_FILE_CONFIG = "config"

    const val CONFIG_FILE_LOGIN = "login"
    const val CONFIG_FILE_LOGIN_EN = "login_ed"
    const val CONFIG_FILE_LAST_SHOW_LOGIN_DIALOG = "last_show_login_dialog"

    const val CONFIG_FILE_AGREE = "agree"

    const val CONFIG_FILE_CONFIG_KEY_CONFIG = "config"
    /**
     * This value ends in an underscore, as CONFIG_FILE_USER does below.
     */
    const val CONFIG_FILE_CONFIG_KEY_DAY_COUNT = "day_count_"

    const val CONFIG_FILE_LOGIN_KEY_LOGIN = "login"
    const val CONFIG_FILE_LOGIN_KEY_LOGIN2 = "login2"
    const val CONFIG_FILE_KEY_LAUNCH_TIME = "last_launch_time"
    const val CONFIG_FILE_KEY_SHOW_FAKE_NOTIFICATION_TIME = "last_show_fake_notification_time"
    const val CONFIG_FILE_KEY_SHOW_LEAVE_TIME = "last_show_leave_time"

    const val CONFIG_FILE_INSTALL_TIME = "install_time"
    const val CONFIG_FILE_ADS_ENABLE = "ads_enable"
    const val CONFIG_FILE_ADS = "ads"
    const val CONFIG_FILE_USER = "config_"
    const val CONFIG_FILE_CHANNEL = "channel"
    const val CONFIG_FILE_OAID = "oaid"

    const val GIVE_PERMISSION_STATUS = "give_permission_status"

    const val CLOSE_FAKE_NOTIFICATION_TIME = "close_fake_notification_time"
    const val CLOSE_FAKE_NOTIFICATION_INTERVAL = "close_fake_notification_interval"

    /**
     * Holds the same string as TAB_LUCK.
     */
    const val DAY_COUNT_MODEL = "luck"

    const val YUQUE_AD_CONTENT = "yuque_ad_content"

    const val ANALYTICS_RESET_TOKEN = "analytics_reset_token"

    const val ANALYTICS_QUESTION_ERROR = "question_error"

    const val ANALYTICS_CREATE_NOTIFICATION = "create_notification2"

    const val ANALYTICS_WEB_ENTER_TITLE = "web_enter_title"

    const val ANALYTICS_APK_INSTALL_REMIND = "apk_install_remind"
    const val ANALYTICS_APK_INSTALL_REMIND_NOTIFICATION = "apk_install_remind_notification"


    const val ANALYTICS_CLICK_NOTIFICATION = "click_notification"

    const val ANALYTICS_RED_PACKAGE = "analytics_red_package"

    const val ANALYTICS_NOTIFICATION_ALLOWED = "analytics_notification_allowed"

    const val ANALYTICS_CALENDAR_REMINDER = "analytics_calendar_reminder"

    const val ANALYTICS_MAIN_TAB_CHANGE = "MainPageTabChange"

    const val ANALYTICS_TAB_KS_FRAGMENT_CREATE = "tab_ks_fragment_create"
    const val ANALYTICS_TAB_KS_FRAGMENT_PAGE = "tab_ks_fragment_page"

    const val ANALYTICS_ANSWER_RESULT_CLICK = "answer_result_click"

    /**
     * The only absolute HTTPS address in the object; unlike LINK_HOST, it already includes a path.
     */
    const val BIDOCKER_RECEIVE_URL = "https://log.collector.example/receive/da"

    const val ANALYTICS_LOGIN = "analytics_login2"

    const val ANALYTICS_WITH_DRAW_CREATE = "withdraw_create"
    const val ANALYTICS_WITH_DRAW_CREATE_ITEM_CLICK = "withdraw_create_item_click"

    const val ANALYTICS_WITH_DRAW_INIT_ENOUGH = "analytics_with_draw_init_enough"

    const val ANALYTICS_WECHAT_LOGIN = "analytics_wechat_login"

    /**
     * These are the only Int members here, and they differ by one: -128 and -129.
     */
    const val ErrorCodeHaveCancellation = -128
    const val ErrorCode7HaveCancellation = -129
}
