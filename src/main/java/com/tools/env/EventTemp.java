/*
 * String constants naming tracked events, the keys of event parameters, and the values those
 * parameters carry, grouped into nested holder types that share no state and have no methods or
 * required call order. Every field is a static final String set from a literal, so each is a
 * compile-time constant that javac copies into any class reading it; a changed value reaches only
 * callers that are recompiled. All matching on these strings is by exact text, so values that
 * differ only in case, such as "Install" and "install", are distinct to any case-sensitive
 * comparison.
 */
package com.tools.env;

/**
 * Outer holder with no fields or methods of its own. EventTempShow and EventTempClick share one
 * key set by inheriting from EventTempPublic, while the other nested types each declare their
 * strings independently.
 */
public class EventTemp {
    /**
     * Package-private base that declares the parameter keys shared by the show and click events.
     * Static fields are inherited, so EventTempShow.KeyName, EventTempClick.KeyName and
     * EventTempPublic.KeyName all resolve to this one field, whose value is "name".
     */
    static class EventTempPublic {
        /**
         * These five keys are lower case. EventKeyOperate.NAME and EventKeyOperate.KEY_TYPE hold
         * the same "name" and "type" strings, but EventKeyOperate.NAME_BIG ("Name") and TYPE_BIG
         * ("Type") differ in case and would be separate entries in a case-sensitive map.
         */
        final static public String KeyName = "name";
        final static public String KeyFrom = "from";
        final static public String KeyText = "text";
        final static public String KeyContainer = "container";
        final static public String KeyType = "type";
    }

    /**
     * Adds only an eventID; the keys come from EventTempPublic, so one type gives a caller both
     * the identifier "show" and the keys to attach to it.
     */
    static public class EventTempShow extends EventTempPublic {
        final static public String eventID = "show";
    }

    /**
     * Same shape as EventTempShow with the identifier "click". Because both inherit one key set, a
     * key added to EventTempPublic becomes available on both events at once.
     */
    static public class EventTempClick extends EventTempPublic {
        final static public String eventID = "click";
    }

    /**
     * Does not extend EventTempPublic, so it has no KeyName, KeyText or KeyContainer; instead it
     * adds KeyAction and KeyCategory next to its own identifier "operate".
     */
    static public class EventTempOperate {
        final static public String eventID = "operate";
        final static public String KeyAction = "action";
        /**
         * KeyFrom and KeyType repeat the values of the same-named keys in EventTempPublic ("from"
         * and "type") as separate fields, so editing one class's copy leaves the other's
         * unchanged.
         */
        final static public String KeyFrom = "from";
        final static public String KeyType = "type";
        final static public String KeyCategory = "category";
    }

    /**
     * Event names, each a field whose value is the string sent as the event. Values mix naming
     * styles (for example "App_Opened", "app_main_init" and "UserAlive24H"), and a constant's name
     * does not always spell its value, so lookups of a recorded event should go by the value.
     */
    public static class EventName {
        /**
         * Download start, download finish and install finish are three separate event names; the
         * stage is carried by which name is used, not by a parameter.
         */
        public static final String APK_DOWNLOAD_START = "Apk_Download_Start";
        public static final String APK_DOWNLOAD_FINISH = "Apk_Download_Finish";
        public static final String APK_INSTALL_FINISH = "Apk_Install_Finish";
        public static final String ADVANCEDPAGE_CARDS_CLICKED = "AdvancedPage_Cards_Clicked";
        public static final String ADVANCEDPAGE_FUNCTION_CLICKED = "advancedpage_function_clicked";
        public static final String ADVANCEDPAGE_TAB_CLICKED = "AdvancedPage_Tab_Clicked";
        public static final String ADVANCEDPAGE_VIEWED = "AdvancedPage_Viewed";
        public static final String ANTIVIRUS_CLEAN_CLICK = "AntiVirus_Clean_click";
        public static final String ANTIVIRUS_ENABLE_CLICK = "AntiVirus_Enable_click";
        public static final String ANTIVIRUS_MAIN_PAGE_SHOW = "AntiVirus_main_page_show";
        public static final String ANTIVIRUS_RESOLVE_ALL_CLICK = "AntiVirus_Resolve_All_click";
        public static final String ANTIVIRUS_UNINSTALL_CLICK = "AntiVirus_Uninstall_click";
        public static final String APPMANAGER_UNINSTALLPAGE_CLICKED = "AppManager_UninstallPage_Clicked";
        public static final String APPMANAGER_UNINSTALLPAGE_SHOW = "AppManager_UninstallPage_Show";
        public static final String APPMANAGER_UNINSTALLPAGE_UNINSTALL_CLICK = "AppManager_UninstallPage_Uninstall_Clicked";
        public static final String APPMANAGER_UNINSTALLPAGE_USAGE_CLICKED = "AppManager_UninstallPage_Usage_Clicked";
        /**
         * The "APP_Ads_" strings and the "SDK_Ads_" strings further down are separate families; a
         * match on one prefix never selects events from the other.
         */
        public static final String APP_ADS_CANCEL = "APP_Ads_Cancel";
        public static final String APP_ADS_CLICK = "APP_Ads_Click";
        /**
         * The value ends in "Failed2", which the constant name does not show, so an exact
         * comparison with "APP_Ads_Failed" does not match it.
         */
        public static final String APP_ADS_FAILED = "APP_Ads_Failed2";
        public static final String APP_ADS_LAYER_FAILED = "APP_Ads_Layer_Failed";
        /**
         * The Layer strings and the Placment strings each form a request, load and failed set,
         * parallel to APP_ADS_REQUEST, APP_ADS_LOADED and APP_ADS_FAILED.
         */
        public static final String APP_ADS_LAYER_LOAD = "APP_Ads_Layer_Load";
        public static final String APP_ADS_LAYER_REQUEST = "APP_Ads_Layer_Request";
        public static final String APP_ADS_LOADED = "APP_Ads_Loaded";
        public static final String APP_ADS_PLACMENT_FAILED = "APP_Ads_Placment_Failed";
        public static final String APP_ADS_PLACMENT_LOAD = "APP_Ads_Placment_Load";
        public static final String APP_ADS_PLACMENT_REQUEST = "APP_Ads_Placment_Request";
        public static final String APP_ADS_PRE_SHOW = "APP_Ads_Pre_Show";
        public static final String APP_ADS_REQUEST = "APP_Ads_Request";
        public static final String APP_ADS_SHOW = "APP_Ads_Show";
        public static final String APP_ADS_SHOW_FAILED = "APP_Ads_Show_Failed";
        /**
         * These two values are lower case with underscores, unlike the capitalised names around
         * them, so a case-sensitive comparison with "App_Main_Init" would not match APP_MAIN_INIT.
         */
        public static final String APP_CHANNEL_INIT = "app_channel_init";
        public static final String APP_MAIN_INIT = "app_main_init";
        public static final String APP_OPENED = "App_Opened";
        public static final String AUTOBOOSTER_DONEPAGE_SHOW = "AutoBooster_DonePage_Show";
        public static final String AUTOTIME_CLICK = "AutoTime_click";
        public static final String AUTO_BOOSTER_ALERT_SHOW = "AutoBooster_Alert_Show";
        public static final String AUTO_BOOSTER_ANIM_DISAPPEAR = "AutoBooster_Anim_Disappear";
        public static final String BATTERY_DONE_ANIMATION_SHOW = "Battery_DoneAnimation_Show";
        public static final String BOOST_DONE_ANIMATION_SHOW = "Boost_DoneAnimation_Show";
        public static final String BOOT = "Boot";
        public static final String BROADCAST_BANNER_CLICKED = "Broadcast_Banner_Clicked";
        /**
         * The constant name reads DETAILPAGE but the value reads "DetailsPage", the same segment
         * CLEAN_DETAILSPAGE_SHOW uses, so both values share the prefix "Clean_DetailsPage_".
         */
        public static final String CLEAN_DETAILPAGE_CLEAN_CLICKED = "Clean_DetailsPage_Clean_Clicked";
        public static final String CLEAN_DETAILSPAGE_SHOW = "Clean_DetailsPage_Show";
        public static final String CLEAN_DONEANIMATION_SHOW = "Clean_DoneAnimation_Show";
        public static final String CLEAN_STARTANIMATION_SHOW = "Clean_StartAnimation_Show";
        public static final String CLIPBOARD_CARD_SHOW = "Clipboard_card_show";
        public static final String CONTENT_CLICK = "Content_Click";
        public static final String CONTENT_FAILED = "Content_Failed";
        public static final String CONTENT_LENGTH = "Content_Length";
        public static final String CONTENT_SHOW = "Content_Show";
        public static final String CPU_DONE_ANIMATION_SHOW = "CPU_DoneAnimation_Show";
        public static final String DELETE_PHOTO_CLICKED = "delete_photo_clicked";
        public static final String DETAIN_FUNCTIONGUIDANCE_CLICK = "Detain_FunctionGuidance_click";
        public static final String DETAIN_FUNCTIONGUIDANCE_SHOW = "Detain_FunctionGuidance_show";
        /**
         * Here "DoneAnimation" comes first, while the other done-animation values put the feature
         * first (for example "Battery_DoneAnimation_Show"), so a prefix match on "DoneAnimation"
         * selects only this constant.
         */
        public static final String DONEANIMATION_ANTIVIRUS_SHOW = "DoneAnimation_AntiVirus_Show";
        /**
         * DONEPAGE_ANTIVIRUS_SHOW ("DonePage_AntiVirus_Show") and DONE_PAGE_ANTI_VIRUS_SHOW
         * ("done_page_anti_virus_show") are two distinct event names; which constant a caller uses
         * decides which event is recorded.
         */
        public static final String DONEPAGE_ANTIVIRUS_SHOW = "DonePage_AntiVirus_Show";
        public static final String DONEPAGE_ENTERTRANCE_DONE = "DonePage_Entertrance_Done";
        public static final String DONEPAGE_NOTIORGANIZER_SHOW = "DonePage_NotiOrganizer_Show";
        public static final String DONEPAGE_RECOMMEND = "DonePage_Recommend";
        public static final String DONEPAGE_RECOMMEND_CLICKED = "DonePage_Recommend_Clicked";
        public static final String DONEPAGE_WECHAT_SHOW = "DonePage_WeChat_Show";
        public static final String DONE_PAGE_ANTI_VIRUS_SHOW = "done_page_anti_virus_show";
        /**
         * The battery, boost, clean and CPU done-page values come in Show and Started pairs, for
         * example "DonePage_Battery_Show" and "DonePage_Battery_Started"; the picture-compression
         * done-page value has only a Show form here.
         */
        public static final String DONE_PAGE_BATTERY_SHOW = "DonePage_Battery_Show";
        public static final String DONE_PAGE_BATTERY_STARTED = "DonePage_Battery_Started";
        public static final String DONE_PAGE_BOOST_SHOW = "DonePage_Boost_Show";
        public static final String DONE_PAGE_BOOST_STARTED = "DonePage_Boost_Started";
        public static final String DONE_PAGE_CARDS_CLICKED = "DonePage_Cards_Clicked";
        public static final String DONE_PAGE_CARDS_SHOW = "DonePage_Cards_Show";
        public static final String DONE_PAGE_CLEAN_SHOW = "DonePage_Clean_Show";
        public static final String DONE_PAGE_CLEAN_STARTED = "DonePage_Clean_Started";
        public static final String DONE_PAGE_CPU_SHOW = "DonePage_CPU_Show";
        public static final String DONE_PAGE_CPU_STARTED = "DonePage_CPU_Started";
        public static final String DONE_PAGE_PIC_COMPRESSED_SHOW = "DonePage_Pic_Compressed_Show";
        public static final String DONE_PAGE_SHOW = "DonePage_Show";
        public static final String DONE_PAGE_STARTED = "DonePage_Started";
        public static final String DONE_PAGE_WX_CLEAN_STARTED = "DonePage_WeChat_Started";
        /**
         * Four distinct user-alive names: the plain one, a 24H and a 30M form, and "UserAlive2".
         * The constant EVENT_USER_ALIVE_V2 ends in V2 while its value ends in just 2.
         */
        public static final String EVENT_USER_ALIVE = "UserAlive";
        public static final String EVENT_USER_ALIVE_24H = "UserAlive24H";
        public static final String EVENT_USER_ALIVE_30M = "UserAlive30M";
        public static final String EVENT_USER_ALIVE_V2 = "UserAlive2";
        public static final String EVENT_USER_NEW_INSTALL = "NewInstall";
        /**
         * The external-content constants use both EXTERNALCONTENT_ and EXTERNAL_CONTENT_ name
         * prefixes, but every one of their values starts with "ExternalContent_", so the value
         * prefix, not the name prefix, groups them.
         */
        public static final String EXTERNALCONTENT_ALERT_CANCEL = "ExternalContent_Alert_Cancel";
        public static final String EXTERNALCONTENT_ALERT_CHANCE = "ExternalContent_Alert_Chance";
        public static final String EXTERNALCONTENT_NOTIFICATION_CHANCE = "ExternalContent_Notis_Chance";
        public static final String EXTERNALCONTENT_RECOMMEND = "ExternalContent_Recommend";
        public static final String EXTERNALCONTENT_RECOMMEND_CLICKED = "ExternalContent_Recommend_Clicked";
        public static final String EXTERNAL_CONTENT_ALERT_CLOSED = "ExternalContent_Alert_Closed";
        public static final String EXTERNAL_CONTENT_ALERT_FUNCC_LICKED = "ExternalContent_Alert_Func_Clicked";
        public static final String EXTERNAL_CONTENT_ALERT_SETTINGS_CLICKED = "ExternalContent_Alert_Settings_Clicked";
        public static final String EXTERNAL_CONTENT_ALERT_SHOW = "ExternalContent_Alert_Show";
        public static final String FLOATINGWINDOW_ALERT_ALLOW_CLICKED = "Floatingwindow_Alert_Allow_Clicked";
        public static final String FLOATINGWINDOW_ALERT_SHOW = "Floatingwindow_Alert_Show";
        public static final String FLOATINGWINDOW_ALERT_SYSBACK_CLICKED = "Floatingwindow_Alert_SysBack_Clicked";
        public static final String GO_COMPRESS_PHOTO = "go_compress_photo";
        public static final String HOME_CLICKED = "Home_Clicked";
        /**
         * The HomeInterstitial event names cover request, loaded and show stages. EventValue has
         * HOMEINTERSTITIAL, HOMEINTERSTITIAL2 and HOMEINTERSTITIAL3 as parameter values with the
         * same stem and no underscore suffix.
         */
        public static final String HOME_INTERSTITIAL_LOADED = "HomeInterstitial_Loaded";
        public static final String HOME_INTERSTITIAL_REQUEST = "HomeInterstitial_Request";
        public static final String HOME_INTERSTITIAL_SHOW = "HomeInterstitial_Show";
        /**
         * "home_show" is lower case while HOME_CLICKED holds "Home_Clicked", so the two home
         * events do not share a case-sensitive "Home_" prefix.
         */
        public static final String HOME_SHOW = "home_show";
        public static final String INTENSITY_SELECT = "Intensity_select";
        /**
         * Five lower-case values share the "keep_alive_" prefix, and no other value in this class
         * starts with it, so a prefix match on "keep_alive_" selects exactly these five.
         */
        public static final String KEEP_ALIVE_ACCOUNT = "keep_alive_account";
        public static final String KEEP_ALIVE_JOB = "keep_alive_job";
        public static final String KEEP_ALIVE_ONE_PIXEL = "keep_alive_one_pixel";
        public static final String KEEP_ALIVE_PULL = "keep_alive_pull";
        public static final String KEEP_ALIVE_WORKER = "keep_alive_worker";
        /**
         * Both launcher constants send values beginning "LaunchPage_", not "LauncherPage_" as the
         * constant names suggest.
         */
        public static final String LAUNCHERPAGE_START_CLICKED = "LaunchPage_Start_Clicked";
        public static final String LAUNCHERPAGE_VIEWED = "LaunchPage_Viewed";
        /**
         * The cancel and confirm values start "LockerPage_", while LOCKERPAGE_CLOSEALERT_SHOW
         * starts "Locker_Page_", the prefix the LOCKER_PAGE_ constants below also use; a prefix
         * match on either form selects only part of the close-alert set.
         */
        public static final String LOCKERPAGE_CLOSEALERT_CANCEL_CLICKED = "LockerPage_CloseAlert_Cancel_Clicked";
        public static final String LOCKERPAGE_CLOSEALERT_CONFIRM_CLICKED = "LockerPage_CloseAlert_Confirm_Clicked";
        public static final String LOCKERPAGE_CLOSEALERT_SHOW = "Locker_Page_CloseAlert_Show";
        /**
         * The lower-case "locker_" values are separate from the capitalised "Locker_Page_" ones; a
         * case-sensitive prefix "locker_" selects only the lower-case group.
         */
        public static final String LOCKER_MONITOR = "locker_monitor";
        public static final String LOCKER_ON_HOME = "locker_on_home";
        public static final String LOCKER_ON_NEW_INTENT = "locker_on_new_intent";
        public static final String LOCKER_ON_RESUME = "locker_on_resume";
        public static final String LOCKER_PAGE_BATTERY_CLICKED = "Locker_Page_Battery_Clicked";
        public static final String LOCKER_PAGE_BOOST_CLICKED = "Locker_Page_Boost_Clicked";
        public static final String LOCKER_PAGE_CHANCE = "Locker_Page_Chance";
        public static final String LOCKER_PAGE_CPU_CLICKED = "Locker_Page_CPU_Clicked";
        public static final String LOCKER_PAGE_MENU_CLICKED = "Locker_Page_Menu_Clicked";
        public static final String LOCKER_PAGE_MENU_CLOSE_CLICKED = "Locker_Page_Menu_Close_Clicked";
        public static final String LOCKER_PAGE_MENU_SHOW = "Locker_Page_Menu_Show";
        public static final String LOCKER_PAGE_UNLOCK = "Locker_Page_Unlock";
        public static final String LOCKER_PAGE_VIEWD = "Locker_Page_Viewd";
        public static final String LOCKER_PENDING_SEND_ERROR = "locker_pending_send_error";
        public static final String LOCKER_POWER_CONNECTED = "locker_power_connected";
        public static final String LOCKER_POWER_DISCONNECTED = "locker_power_disconnected";
        public static final String LOCKER_SCREEN_ON = "locker_screen_on";
        public static final String MAINPAGE_BANNER_CLICKED = "MainPage_Banner_Clicked";
        public static final String MAINPAGE_BUTTONS_ANTIVIRUS_CLICKED = "MainPage_Buttons_AntiVirus_Clicked";
        public static final String MAINPAGE_BUTTONS_APPMANAGER_CLICKED = "MainPage_Buttons_AppManager_Clicked";
        public static final String MAINPAGE_BUTTONS_BATTERY_CLICKED = "MainPage_Buttons_Battery_Clicked";
        public static final String MAINPAGE_BUTTONS_BOOST_CLICKED = "MainPage_Buttons_Boost_Clicked";
        public static final String MAINPAGE_BUTTONS_CLEAN_CLICKED = "MainPage_Buttons_Clean_Clicked";
        public static final String MAINPAGE_BUTTONS_CPU_CLICKED = "MainPage_Buttons_CPU_Clicked";
        public static final String MAINPAGE_BUTTONS_NOTIORGANIZER_CLICKED = "MainPage_Buttons_NotiOrganizer_Clicked";
        public static final String MAINPAGE_BUTTONS_WE_CHAT_CLEAN_CLICKED = "MainPage_Buttons_WeChatClean_Clicked";
        public static final String MAINPAGE_LIST_SHOW = "MainPage_List_Show";
        public static final String MAINPAGE_SHOW = "MainPage_Show";
        public static final String MAINPAGE_SHOW_TOGGLE = "MainPage_Show_Toggle";
        /**
         * Although named with MAINPAGE_, this value and MAINPAGE_SIDEBAR_SHOW begin with
         * "Sidebar_", as SIDEBAR_SETTING_TOGGLE_CLOSED does, so a "MainPage_" prefix match does
         * not include them.
         */
        public static final String MAINPAGE_SIDEBAR_SETTING_CLICKED = "Sidebar_Settings_Clicked";
        public static final String MAINPAGE_SIDEBAR_SHOW = "Sidebar_Show";
        public static final String MAINPAGE_SYSBACK_CLICKED = "MainPage_SysBack_Clicked";
        public static final String MAIN_TUIA_ICON_CLICKED = "main_tuia_icon_clicked";
        public static final String MODE_CLICK = "Mode_click";
        /**
         * The toggle values begin "Noti_Toggle_" and NOTI_CLICK and NOTI_SHOW begin "Noti_", so
         * the prefix "Noti_" selects both groups together, while "Noti_Toggle_" selects only the
         * toggle ones.
         */
        public static final String NOTIFICATION_TOGGLE_CLICKED = "Noti_Toggle_Clicked";
        public static final String NOTIFICATION_TOGGLE_CLOSE_CLICKED = "Noti_Toggle_Close_Clicked";
        public static final String NOTIFICATION_TOGGLE_SEND = "Noti_Toggle_Send";
        public static final String NOTIORGANIZER_PERMISSION_SUCCESS = "NotiOrganizer_Permission_Success";
        public static final String NOTI_CLICK = "Noti_Click";
        public static final String NOTI_SHOW = "Noti_Show";
        public static final String NOVELS_PAGE_SHOW = "Novels_Page_Show";
        public static final String PERMISSIONS_GUIDE_CLICK = "Permissions_Guide_Click";
        public static final String PERMISSIONS_GUIDE_RESULT = "Permissions_Guide_Result";
        public static final String PERMISSIONS_GUIDE_SHOW = "Permissions_Guide_Show";
        /**
         * Permission values follow "Permission_" plus a kind (Acc, Storage or Usage) plus a step;
         * PERMISSION_USAGE_SUCCESS is the lower-case "permission_usage_success", so it falls
         * outside a case-sensitive "Permission_Usage_" match.
         */
        public static final String PERMISSION_ACC_ALERT_ALLOW_CLICKED = "Permission_Acc_Alert_Allow_Clicked";
        public static final String PERMISSION_ACC_ALERT_SHOW = "Permission_Acc_Alert_Show";
        /**
         * PERMISSION_ACC_SET_SUCCESS and PERMISSION_ACC_SUCCEED are different strings and are
         * recorded as different events.
         */
        public static final String PERMISSION_ACC_SET_SUCCESS = "Permission_Acc_Set_Success";
        public static final String PERMISSION_ACC_SUCCEED = "Permission_Acc_Succeed";
        public static final String PERMISSION_ACC_TRYAGAIN_CLICKED = "Permission_Acc_TryAgain_Clicked";
        public static final String PERMISSION_ACC_TRYAGAIN_SHOW = "Permission_Acc_TryAgain_Show";
        public static final String PERMISSION_STORAGE_ALERT_ALLOW_CLICKED = "Permission_Storage_Alert_Allow_Clicked";
        public static final String PERMISSION_STORAGE_ALERT_SHOW = "Permission_Storage_Alert_Show";
        public static final String PERMISSION_STORAGE_ALERT_SYSBACK_CLICKED = "Permission_Storage_Alert_SysBack_Clicked";
        public static final String PERMISSION_USAGE_ALERT_ALLOW_CLICKED = "Permission_Usage_Alert_Allow_Clicked";
        public static final String PERMISSION_USAGE_ALERT_SHOW = "Permission_Usage_Alert_Show";
        public static final String PERMISSION_USAGE_SUCCESS = "permission_usage_success";
        /**
         * The photo and picture-compression values are lower case with underscores, unlike
         * DONE_PAGE_PIC_COMPRESSED_SHOW ("DonePage_Pic_Compressed_Show") above.
         */
        public static final String PHOTO_COMPRESSED_PAGE_SHOW = "photo_compressed_page_show";
        public static final String PIC_COMPRESSED_MAIN_PAGE_SHOW = "pic_compressed_main_page_show";
        public static final String PIC_COMPRESSED_MODULE_CLICKED = "pic_compressed_module_clicked";
        public static final String PIC_COMPRESS_DIALOG_CLOSED = "pic_compress_dialog_closed";
        public static final String PIC_COMPRESS_DIALOG_CONFIRM_CLICKED = "pic_compress_dialog_confirm_clicked";
        public static final String PUSH = "push";
        public static final String REALTIMEPROTECTION_CARD_SHOW = "RealTimeProtection_card_show";
        public static final String RECOMMEND_CLICK = "Recommend_Click";
        public static final String RECOMMEND_SHOW = "Recommend_Show";
        public static final String RESTREMINDER_CLICK = "RestReminder_click";
        public static final String RESUME_PHOTO_CLICKED = "resume_photo_clicked";
        public static final String SCANNINGPAGE_ANTIVIRUS_SHOW = "ScanningPage_AntiVirus_Show";
        public static final String SCREENDIM_SELECT = "ScreenDim_select";
        /**
         * SDK_ADS_PRELOADED, SDK_ADS_PRELOAD_FAILED and SDK_ADS_PRELOAD_REQUEST
         * ("SDK_Ads_PreLoad...") and the SDK_PRELOAD_AD_ pair ("SDK_Preload_...") are two
         * independent sets of preload names; only the first set has a failed value.
         */
        public static final String SDK_ADS_CANCEL = "SDK_Ads_Cancel";
        public static final String SDK_ADS_CLICK = "SDK_Ads_Click";
        public static final String SDK_ADS_CLOSED = "SDK_Ads_Closed";
        public static final String SDK_ADS_FAILED = "SDK_Ads_Failed";
        public static final String SDK_ADS_LOADED = "SDK_Ads_Loaded";
        public static final String SDK_ADS_PRELOADED = "SDK_Ads_PreLoaded";
        public static final String SDK_ADS_PRELOAD_FAILED = "SDK_Ads_PreLoad_Failed";
        public static final String SDK_ADS_PRELOAD_REQUEST = "SDK_Ads_PreLoad_Request";
        public static final String SDK_ADS_REQUEST = "SDK_Ads_Request";
        public static final String SDK_ADS_SHOW = "SDK_Ads_Show";
        public static final String SDK_PRELOAD_AD_LOADED = "SDK_Preload_Loaded";
        public static final String SDK_PRELOAD_AD_REQUEST = "SDK_Preload_Request";
        /**
         * The value is "SecondDay_Come", ending in "Come", not the COM of the constant name.
         */
        public static final String SECOND_DAY_COM = "SecondDay_Come";
        public static final String SETTINGS_FUNC_OFF = "Settings_Func_Off";
        public static final String SETTINGS_NOTIS_CLOSED = "Settings_Notis_Closed";
        /**
         * The value is "Switch_Weather" with no "Settings_" prefix, so a match on "Settings_"
         * selects SETTINGS_FUNC_OFF and SETTINGS_NOTIS_CLOSED but not this one.
         */
        public static final String SETTING_SWITCH_WEATHER = "Switch_Weather";
        public static final String SHOPPING = "Shopping";
        public static final String SHOPPING_CLICK_LINK = "Shopping_click_link";
        public static final String SHOPPING_PAGE_SHOW = "Shopping_Page_Show";
        public static final String SHORTCUT_NOVELS = "Shortcut_Novels";
        public static final String SIDEBAR_SETTING_TOGGLE_CLOSED = "Sidebar_Settings_Toggle_Closed";
        public static final String SPLASH_AD_CHANCE = "Splash_Ad_Chance";
        public static final String SPLASH_VIEWED = "Splash_Viewed";
        public static final String SWITCH_CLICK = "switch_click";
        public static final String TOGGLE_SWITCH_IS_OPEN = "toggle_switch_is_open";
        public static final String UPDATE_ALERT_SHOW = "Update_Alert_Show";
        public static final String UPDATE_ALERT_UPDATE_CONFIRM = "Update_Alert_Update_Confirm";
        public static final String UPDATE_DOWNLOAD_SUCCEED = "Update_Download_Succeed";
        public static final String UPDATE_NOTI_CLICKED = "Update_Noti_Clicked";
        public static final String UPDATE_NOTI_SEND = "Update_Noti_Send";
        public static final String VIRUSAPP_CARD_SHOW = "VirusAPP_card_show";
        /**
         * WEATHER_REQUEST and WEATHER_RESULT have no underscore after "Weather", so a prefix match
         * on "Weather_" selects WEATHER_ERROR but not those two.
         */
        public static final String WEATHER = "Weather";
        public static final String WEATHERPACKAGE_ALL_VIEWED = "WeatherPackage_All_Viewed";
        public static final String WEATHERPACKAGE_ENTRANCE_CLICKED = "WeatherPackage_Entrance_Clicked";
        public static final String WEATHERPACKAGE_OPENED = "WeatherPackage_Opened";
        public static final String WEATHERPAGE_VIEWED = "WeatherPage_Viewed";
        public static final String WEATHER_ERROR = "Weather_Error";
        public static final String WEATHER_REQUEST = "WeatherRequest";
        public static final String WEATHER_RESULT = "WeatherResult";
        public static final String WECHAT_DONE_ANIMATION_SHOW = "WeChat_DoneAnimation_Show";
        public static final String YAS_HENG_CLICK = "yasheng_Click";
        public static final String YAS_HENG_SHOW = "yasheng_Show";
    }

    /**
     * Parameter values grouped by the section banners above each block. Several strings occur here
     * more than once or also in other holders, and Java rejects two case labels with equal
     * constant values in one switch, so two fields holding, for example, "MainPage" cannot both
     * label cases of the same switch.
     */
    public static class EventValue {
        ////////////////////////////////////////////页面/////////////////////////////////////////////////
        public static final String MAIN_PAGE_LARGE = "MainPage";
        public static final String HOME_PAGE = "HomePage";
        public static final String DETAILSPAGE = "DetailsPage";
        /**
         * DONEPAGE holds "Donepage" with a lower-case p, while HOME_CLICKED_DONE_PAGE holds
         * "DonePage"; case-sensitive comparison keeps them apart.
         */
        public static final String DONEPAGE = "Donepage";
        public static final String ADVANCED_PAGE = "AdvancedPage";
        public static final String POPUPHOME = "PopupHome";
        public static final String BATTERY_LOW = "batteryLow";
        public static final String TOP = "top";
        public static final String NEWS = "news";
        /**
         * MAIN_PAGE ("mainPage") and MAIN_PAGE_LARGE ("MainPage") differ only in the first letter.
         */
        public static final String MAIN_PAGE = "mainPage";
        public static final String WITHDRAW = "withdraw";
        public static final String SETTING = "setting";
        public static final String RESTREMINDER = "RestReminder";
        public static final String DAILY_WEATHER = "DailyWeather";
        public static final String TAB_DAILY_WEATHER = "tablayout_weather";
        public static final String BATTERY_LOW_2 = "batteryLow2";
        public static final String TAB_LAYOUT = "TabLayout";
        public static final String INTENSITY = "intensity";
        public static final String SWITCH = "switch";
        public static final String ICON = "icon";
        public static final String BAI_DU_CHANNEL_SHOW = "bai_du_channel_show";
        public static final String HOME_PAGE_LIST = "HomePageList";
        public static final String HOME_PAGE_TAB = "HomePage_Tab";
        public static final String MAINPAGEBANNER = "MainPageBanner";
        public static final String MAINPAGEREMIND = "MainPageRemind";
        /**
         * This value is "HomeClicked", not the "Home_Clicked" of EventName.HOME_CLICKED.
         * HOME_CLICKED_MAIN_PAGE below holds the same "MainPage" as MAIN_PAGE_LARGE, so the two
         * are interchangeable in any comparison.
         */
        public static final String HOME_CLICKED = "HomeClicked";
        public static final String HOME_CLICKED_MAIN_PAGE = "MainPage";
        public static final String HOME_CLICKED_DONE_PAGE = "DonePage";
        public static final String HOME_CLICKED_DONE_LOCK = "Lock";

        ////////////////////////////////////////////开屏/////////////////////////////////////////////////
        public static final String FKSPLASH = "FKSplash";
        public static final String RLSPLASH = "RLSplash";

        ////////////////////////////////////////////广告中间层/////////////////////////////////////////////////
        public static final String XIAOMAN_SDK = "xiaoman_SDK";
        public static final String ZHI_BAN = "zhiban_SDK";
        public static final String HX = "HX";
        public static final String BAI_DU_SDK = "Baidu_SDK";
        public static final String HAOTU_SDK = "haotu_SDK";

        /**
         * EventKeyOperate.SCORE holds the same "Score", so the same string appears here as a value
         * and there as a key.
         */
        public static final String SCORE = "Score";
        public static final String WECHAT = "WeChat";
        public static final String DEFAULT = "Default";

        ////////////////////////////////////////////广告类型/////////////////////////////////////////////////
        public static final String BIG_AD = "big_ad";

        ////////////////////////////////////////////定时器类型/////////////////////////////////////////////////
        public static final String CHECK_TIME = "CheckTime";
        /**
         * EventName.AUTOTIME_CLICK ("AutoTime_click") contains this value followed by "_click", so
         * a prefix match on "AutoTime" selects both the value and that event name.
         */
        public static final String AUTO_TIME = "AutoTime";

        ////////////////////////////////////////////功能/////////////////////////////////////////////////
        public static final String CLEAN = "Clean";   //清理
        public static final String BOOST = "Boost";   //加速
        public static final String BATTERY = "Battery"; //省电
        public static final String CPU = "CPU";     //降温
        public static final String TOOLS = "Tools";   //工具
        public static final String WIFI = "wifi";
        public static final String CARD = "Card";


        ////////////////////////////////////////////清理/////////////////////////////////////////////////
        public static final String JUNKFILES = "junkFiles";   //垃圾文件 手机清理
        public static final String APPCACHE = "appCache";   //应用缓存 手机清理
        public static final String OTHERS = "Others";   //其他
        public static final String REDISUALFILES = "redisualFiles";  //残留文件 手机清理 优化
        public static final String OPTIMIZED_PHOTOS = "optimizedPhotos";  //照片优化1 手机清理 优化
        public static final String PIC_COMPRESSED = "picCompressed";  //照片压缩 手机清理 优化
        public static final String NOTIFICATION_ORGANIZER = "notiOrganizer";  //通知整理  手机清理 清理通知
        public static final String CLEAR_NOTIS = "cleanNotis";    //清理通知 手机清理
        public static final String WECHAT_CLEAN = "weChatClean"; //微信清理
        public static final String APP_MANAGER = "AppManager";  //手机加速 )应用管理
        public static final String USEDSPACE = "UsedSpace";      //已用空间
        public static final String CACHE_CLEAN = "CacheClean";
        public static final String REDUNDANTCLEAN = "RedundantClean";   //冗余文件清理
        /**
         * REDISUALFILES ("redisualFiles") and CHANCE_RESIDUALFILES ("ResidualFiles") are spelled
         * differently and never compare equal, even ignoring case.
         */
        public static final String REDISUALFILES_2 = "redisualFiles2";  //残留文件  投放2
        public static final String INSTALL_2 = "install2";  //安装包投放2
        public static final String CHARGELOCKER = "chargeLocker";  //充电锁屏
        public static final String CHARGING_REPORT = "chargingReport";  //充电报告
        public static final String VIDEO_CLEAN = "VideoClean";  //视频精简
        /**
         * JUNK_CLEAN ("junk_clean") and JUNK_CLEAN_BIG ("JunkClean") are different strings, not
         * case variants of each other.
         */
        public static final String JUNK_CLEAN = "junk_clean";  //垃圾精简
        public static final String INSTALL = "install";
        public static final String UNINSTALL = "Uninstall";
        public static final String ALERT_FUNCTION_GUIDANCE = "AlertFunctionGuidance";   //弹窗代替功能引导
        public static final String UPDATE = "update";   //更新
        public static final String FUNCGUIDANCE = "FuncGuidance";   //功能引导
        public static final String RESULT_CARD = "result_card";   //结果卡片
        /**
         * RESULT_CARD ("result_card") and RESULT_CARD_BIG ("ResultCard") are different strings,
         * not case variants.
         */
        public static final String RESULT_CARD_BIG = "ResultCard";  //结果卡片
        public static final String RECYCLE_STATION = "recycleStation";    //回收站
        public static final String WECHAT_JUNKFILES = "WeChat_JunkFiles";    //微信清理
        public static final String WECHAT_CACHE = "WeChat_Cache";    //微信缓存清理
        public static final String WECHAT_MINIPROGRAM = "WeChat_MiniProgram";    //微信小程序清理
        public static final String DOWNLOADFILES = "downloadFiles";
        /**
         * "All_Uninstall" is a separate value from UNINSTALL ("Uninstall"); a prefix match on
         * "Uninstall" does not select it.
         */
        public static final String ALL_UNINSTALL = "All_Uninstall";  //一键卸载
        public static final String JUNK_CLEAN_BIG = "JunkClean";  //垃圾一键清理



        ////////////////////////////////////////////加速/////////////////////////////////////////////////
        public static final String AUTOBOOST = "autoBoost";
        public static final String HOME = "Home";
        public static final String AUTOBOOST_2 = "autoBoost2";  //后台空间投放2
        public static final String FAKE_CLEAN = "FakeClean";    //假清理
        public static final String COLD_BOOT = "ColdBoot";      //开机加速
        public static final String HOT_BOOT = "HotBoot";        //热启动
        public static final String CLEAN_BOOST = "cleanBoost";  //手机加速（清理一下）
        public static final String LEAVE = "Leave";
        public static final String CLEAN_BOOST_2 = "cleanBoost2";
        /**
         * LOAD_MANNER and PRE_LOAD_MANNER are capitalised ("Load", "Preload"), while
         * EventKeyOperate.AD_PRELOAD_MODE holds lower-case "preload", so the two preload strings
         * differ in case.
         */
        public static final String LOAD_MANNER = "Load";
        public static final String PRE_LOAD_MANNER = "Preload";
        public static final String DIALOG_BUTTON = "dialogButton";
        public static final String TOGGLE = "Toggle";
        public static final String PAGE = "Page";

        ////////////////////////////////////////////省电/////////////////////////////////////////////////
        public static final String CHANCE_CLEAN_NOTIS = "CleanNotis";
        public static final String CHANCE_BATTERY_LOW = "BatteryLow";
        /**
         * CHANCE_INSTALL ("Install") and INSTALL ("install"), and CHANCE_UPDATE ("Update") and
         * UPDATE ("update"), differ only in case, as do CHANCE_CLEAN_NOTIS ("CleanNotis") and
         * CLEAR_NOTIS ("cleanNotis").
         */
        public static final String CHANCE_INSTALL = "Install";
        public static final String CHANCE_UPDATE = "Update";
        public static final String CHANCE_RESIDUALFILES = "ResidualFiles"; //残留文件投放2
        public static final String ENOUGH_POWER = "battery80"; //80%电量
        /**
         * ACC_NOTIFY ("notis") and ACC_NOTIS_ACCESS ("notisAccess") are distinct values, and
         * ACC_USATE_STATS holds "usageAccess", not a string built from its constant name.
         */
        public static final String ACC_FLOAT = "float";
        public static final String ACC_NOTIFY = "notis";
        public static final String ACC_NOTIS_ACCESS = "notisAccess";
        public static final String ACC_BATTERY = "oBattery";
        public static final String ACC_USATE_STATS = "usageAccess";
        /**
         * All but one of these values start with lower-case "notification"; NOTIFICATION_DIALOG
         * holds "Notification_dialog", so a case-sensitive "notification_" prefix match leaves it
         * out.
         */
        public static final String NOTIFICATION = "notification";
        public static final String NOTIFICATION_BAR = "notification_bar";
        public static final String NOTIFICATION_BATTERY = "notification_battery";
        public static final String NOTIFICATION_CLEAN = "notification_clean";
        public static final String NOTIFICATION_BOOST = "notification_boost";
        public static final String NOTIFICATION_CPU = "notification_cpu";
        public static final String NOTIFICATION_DIALOG = "Notification_dialog";
        public static final String EYEGUARD = "eyeGuard";
        public static final String CLEAN_DIALOG = "clean_dialog";
        public static final String CLEAN_LONG = "clean_long";
        public static final String SCREM_DIM = "screm_dim";
        public static final String TOU_TIAO_NEWS = "TouTiao_News";
        public static final String SHOP = "Shop";
        public static final String YUYUETUI = "yuyuetui";
        /**
         * LOCKER ("locker") and LOCKER_BIG ("Locker") differ only in case.
         */
        public static final String LOCKER = "locker";
        /**
         * ADVANCED_APPMANAGER ("appManager") and APP_MANAGER ("AppManager") differ only in case.
         */
        public static final String ADVANCED_APPMANAGER = "appManager";
        public static final String SLEEP_AID = "sleep_aid";
        public static final String DONEPAGE_CARD = "DonePage_Card";

        ////////////////////////////////////////////工具/////////////////////////////////////////////////
        public static final String LOCKER_BIG = "Locker";
        public static final String FLASH_LIGHT = "Flashlight";
        public static final String PHONE = "phone";
        public static final String EXTERNAL_CONTENT_ALERT = "ExternalContentAlert";
        public static final String EXTERNALCONTENT_INSTALL = "externalContent_Install";
        public static final String APK_MANAGER = "ApkManager";
        public static final String EARN_MONEY = "earnMoney";
        public static final String PHONE_REPAIR = "phoneRepair";
        public static final String VLION = "vlion";
        public static final String NIGHT = "night";
        public static final String OLD = "old";
        public static final String TASK = "task";
        public static final String REDPACKAGE = "redPackage";
        public static final String EXTERNALCONTENT = "ExternalContent";
        public static final String WEATHER_VIDEO = "Weather_Video";
        public static final String ADVANCED_PAGE_BIG_FILE = "AdvancedPage_Big_File";
        public static final String ADVANCED_PAGE_CACHE = "AdvancedPage_Cache";
        public static final String KUAI_SHOW = "KuaiShou_Video";
        public static final String AI_JI = "aijihuwei";  //AI极速防护
        public static final String TOU_TIAO_VIDEO = "TouTiao_Video";

        ////////////////////////////////////////////通用/////////////////////////////////////////////////
        public static final String FEEDS = "Feeds";

        ////////////////////////////////////////////投放/////////////////////////////////////////////////
        public static final String COMMON = "Common";
        public static final String POPUP = "Popup";
        public static final String ADVANCED_ICON = "advancedIcon";
        public static final String NOITS = "Noits";
        public static final String CANCEL_BUTTON = "cancelButton";
        public static final String DIALOG = "dialog"; //弹窗配置
        public static final String OPTIMIZATION = "Optimization";
        /**
         * "Continue" and "Close" are a pair of action values; both are capitalised.
         */
        public static final String ACTION_CONTINUE = "Continue";
        public static final String ACTION_CLOSE = "Close";
        public static final String HOME_UP = "HomeUp";
        /**
         * The three interstitial values share the stem "HomeInterstitial" and differ only by a
         * trailing digit or its absence, so a prefix match on "HomeInterstitial" selects all
         * three.
         */
        public static final String HOMEINTERSTITIAL = "HomeInterstitial";
        public static final String HOMEINTERSTITIAL2 = "HomeInterstitial2";
        public static final String HOMEINTERSTITIAL3 = "HomeInterstitial3";
        public static final String GOLDEN_EGG = "GoldenEgg";
        public static final String EYEGUARDINSTALL = "eyeGuardInstall";
        public static final String SHORT_CUT = "ShortCut";
        /**
         * NOTI_ORGANIZER ("NotiOrganizer") and NOTIFICATION_ORGANIZER ("notiOrganizer") differ
         * only in case.
         */
        public static final String NOTI_ORGANIZER = "NotiOrganizer";
        public static final String NOTI_TOGGLE = "NotiToggle";
        public static final String NOVEL = "Novel";
        public static final String QR_CODE = "QR_Code";
        public static final String READ = "read";
        public static final String RECOMMEND = "recommend";
        public static final String MODE_SELECTED = "ModeSelected";
        public static final String NOTHING = "nothing";
        public static final String TEST_1 = "test1";

        //////////////////////////////////////////////首页tips//////////////////////////////////////////////////
        public static final String DOWN = "down";
        /**
         * DOWN and UP form a lower-case pair.
         */
        public static final String UP = "up";

        public static final String ANTIVIRUS = "AntiVirus";

        public static final String GAME = "game";

        /**
         * The same "Mode_click" string also appears as EventName.MODE_CLICK and
         * EventKeyOperate.MODE_CLICK, so all three constants compare equal.
         */
        public static final String MODE_CLICK = "Mode_click";

        public static final String BACK_KEY = "backKey";

    }

    /**
     * Declared as an annotation type with no elements, so its fields are implicitly public, static
     * and final. The holder mixes event-name strings at its top with parameter-key strings after
     * the key marker comment.
     */
    public @interface EventKeyOperate {
        /**
         * These five values equal EventName.MODE_CLICK, SCREENDIM_SELECT, INTENSITY_SELECT,
         * AUTOTIME_CLICK and RESTREMINDER_CLICK, so either holder's constant gives the same
         * string.
         */
        public static final String MODE_CLICK = "Mode_click";
        public static final String SCREENDIM_SELECT = "ScreenDim_select";
        public static final String INTENSITY_SELECT = "Intensity_select";
        public static final String AUTOTIME_CLICK = "AutoTime_click";
        public static final String RESTREMINDER_CLICK = "RestReminder_click";

        public static final String SWITCH_CLICK = "switch_click";
        public static final String RECOMMEND_SHOW = "Recommend_Show";
        public static final String RECOMMEND_CLICK = "Recommend_Click";
        /**
         * FUNCTION_CLICK and APPSTART have no equal value in EventName, unlike SWITCH_CLICK,
         * RECOMMEND_SHOW and RECOMMEND_CLICK just above.
         */
        public static final String FUNCTION_CLICK = "Function_Click";
        public static final String APPSTART = "appstart";
        // key
        public static final String NAME_BIG = "Name";
        /**
         * NAME_BIG ("Name") and NAME ("name") differ only in case; NAME equals
         * EventTempPublic.KeyName.
         */
        public static final String NAME = "name";

        /**
         * TIME ("Time") and KEY_TIME ("time") further down differ only in case, as do TYPE_BIG
         * ("Type") and KEY_TYPE ("type").
         */
        public static final String TIME = "Time";
        public static final String TYPE_BIG = "Type";
        public static final String LOCATION = "Location";
        public static final String KEY_REDDOT = "RedDot";
        public static final String RESULT = "result";
        public static final String USAGE = "Usage";
        public static final String STORAGE = "Storage";
        public static final String PAGE_PHASE = "page_phase";
        public static final String TAB = "tab";
        public static final String VERSION = "version";

        public static final String NOTI = "Noti";
        /**
         * PUSH holds "Push" while EventName.PUSH holds "push", so the key and the event name
         * differ in case.
         */
        public static final String PUSH = "Push";
        public static final String PUSH_PROVIDER = "provider";//谁的push
        public static final String PUSH_DATA = "data";//原始数据
        /**
         * FROM_SOURCE ("FromSource"), KEY_SOURCEFROM ("SourceFrom") and KEY_SOURCE_FROM
         * ("sourceFrom") are three distinct keys; the last two differ only in case.
         */
        public static final String FROM_SOURCE = "FromSource";

        public static final String ERR_MSG = "ErrMsg";
        public static final String KEY_PLATFORM_CODE = "PF_Code";
        public static final String NOTICONTENT = "NotiContent";
        public static final String SCORE = "Score";
        public static final String CALL = "Call";

        public static final String KEY_COME = "Come";
        public static final String KEY_SOURCEFROM = "SourceFrom";
        public static final String KEY_LAYER = "Layer";
        /**
         * KEY_CHANCE is "Chance", separate from the chance keys below, which mix styles such as
         * "splashChance", "InterstitialChance", "OutsideChance" and "Autochance".
         */
        public static final String KEY_CHANCE = "Chance";
        public static final String KEY_TIMEOUT = "Timeout";

        public static final String KEY_BRAND = "Brand";
        public static final String KEY_MODE = "Mode";

        //Ad
        public static final String KEY_AD_SOURCE_ID = "AdSourceId";
        /**
         * KEY_AD_TYPE and KEY_LOAD_MANNER are capitalised keys; EventValue.LOAD_MANNER and
         * PRE_LOAD_MANNER hold the capitalised "Load" and "Preload" strings.
         */
        public static final String KEY_AD_TYPE = "AdType";
        public static final String KEY_LOAD_MANNER = "LoadManner";

        public static final String KEY_JUNK_SIZE = "JunkSize";

        //boost
        public static final String KEY_AUTO_CHANCE = "Autochance";
        //splash
        public static final String KEY_SPLASH_CHANCE = "splashChance";
        /**
         * The chance keys in this block start with a lower-case letter, unlike
         * KEY_INTERSTITIAL_CHANCE and KEY_OUT_SIDE_CHANCE further down.
         */
        public static final String KEY_NATIVE_CHANCE = "nativeChance";
        public static final String KEY_INTERACTION_TYPE = "itype";

        public static final String KEY_NETWORK = "network";
        public static final String KEY_BOOST_CHANCE = "boostChance";


        public static final String KEY_REWARD_CHANCE = "rewardChance";
        //插屏
        public static final String KEY_INTERSTITIAL_CHANCE = "InterstitialChance";

        //开屏
        public static final String KEY_OUT_SIDE_CHANCE = "OutsideChance";

        public static final String KEY_FUNC_NAME = "funcName";
        /**
         * "price_int" and "price_string" are two separate keys, so a reader of the parameters
         * finds each only under its own key.
         */
        public static final String KEY_NAME_AD_PRICE = "price_int";
        public static final String KEY_NAME_AD_PRICE_STRING = "price_string";
        public static final String KEY_CURRENCY = "currency";
        public static final String KEY_CHECK = "check";

        public static final String KEY_SPACE = "space";
        public static final String KEY_TYPE = "type";
        public static final String KEY_COUNT = "count";
        public static final String KEY_WAY = "way";
        /**
         * KEY_REASON ("Reason") and KEY_REASON_INT ("Reason_Int") are distinct keys that can both
         * be present.
         */
        public static final String KEY_REASON = "Reason";
        public static final String KEY_REASON_INT = "Reason_Int";
        /**
         * KEY_FROM is "From" while EventTempPublic.KeyFrom and EventTempOperate.KeyFrom are
         * "from"; they differ in case.
         */
        public static final String KEY_FROM = "From";
        public static final String KEY_FUNC = "Func";
        public static final String KEY_CONTENT = "content";

        /**
         * The key string is "report_index", not the "index" of the constant name.
         */
        public static final String KEY_INDEX = "report_index";
        public static final String KEY_ALERT_CHANCE = "AlertChance";
        public static final String KEY_SOURCE_FROM = "sourceFrom";
        public static final String KEY_NUM = "num";
        public static final String KEY_TIME = "time";

        /**
         * "preload" is lower case, unlike EventValue.PRE_LOAD_MANNER ("Preload").
         */
        public static final String AD_PRELOAD_MODE = "preload";

    }

    /**
     * Its two values are short strings that cannot be derived from the constant names, unlike the
     * readable values elsewhere, so they must be copied exactly.
     */
    public static class ADJUST_EVENT_TOKEN {
        public static final String MAIN_Page = "4pu2e6";
        public static final String DONE_Page = "xj4n5e";
    }
}
