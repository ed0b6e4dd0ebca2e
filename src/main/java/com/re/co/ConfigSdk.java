/*
 * Loads the app's JSON configuration into one enum singleton through
 * UpdateUtils.getLatestJsonContent, falling back step by step when a file yields nothing. The ndy,
 * PlanB and PlanC configs are each picked from a four-file array by getConfigIndex, which combines
 * UserLifecycleManager's new-OS and fresh-user checks. User and rules configs come from one file
 * each, and classes registered with addConfig are loaded by their path. updateConfigs runs every
 * load in a fixed order with the user config first, and the public getters trigger it lazily while
 * their field is still null. Classes registered after the first load are read only after a forced
 * updateConfigs or a direct updateOtherConfig call.
 */
package com.re.co;

import com.rallebex.lib.app_proxy.storage.KvStorage;
import com.rallebex.lib.app_proxy.utils.LogUtil;
import com.re.co.b.AbsConfigBean;
import com.re.co.b.PlanB;
import com.re.co.b.PlanC;
import com.re.co.b.RemoteConfig;
import com.re.co.b.RulesConfig;
import com.re.co.b.UserConfig;
import com.re.co.contants.ConfigCons;
import com.tools.lib.dataupdate.UpdateUtils;
import com.user.common.UserLifecycleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * A single-constant enum, so INSTANCE is the only instance and the JVM creates it once, on first
 * use of the class. All loaded configuration lives in this instance's fields and is shared by
 * every caller.
 */
public enum ConfigSdk {
    INSTANCE;

    private static final String TAG = null;
    public static final String PREFIX_NDY_CONFIG = "ndy";
    public static final String PREFIX_PLANB_CONFIG = "PlanB";
    public static final String PREFIX_PLANC_CONFIG = "PlanC";

    /**
     * Positions into the three file arrays below, as returned by getConfigIndex. Element i of
     * PLANB_CONFIG_ARRAY, PLANC_CONFIG_ARRAY and REMOTE_CONFIG_ARRAY is the file for index i, so
     * index 0 maps to the plain .dat name and index 3 to the _10.dat name.
     */
    public static final int INDEX_NEW_OS_OLD_USER = 0;
    public static final int INDEX_NEW_OS_NEW_USER = 1;
    public static final int INDEX_OLD_OS_NEW_USER = 2;
    public static final int INDEX_OLD_OS_OLD_USER = 3;

    /**
     * Entry order must match the INDEX_ constants. Swapping two entries, or two constant values,
     * would silently send one user group to another group's file.
     */
    public static final String[] PLANB_CONFIG_ARRAY = new String[]{
            PREFIX_PLANB_CONFIG + ".dat",
            PREFIX_PLANB_CONFIG + "_2.dat",
            PREFIX_PLANB_CONFIG + "_12.dat",
            PREFIX_PLANB_CONFIG + "_10.dat"
    };

    public static final String[] PLANC_CONFIG_ARRAY = new String[]{
            PREFIX_PLANC_CONFIG + ".dat",
            PREFIX_PLANC_CONFIG + "_2.dat",
            PREFIX_PLANC_CONFIG + "_12.dat",
            PREFIX_PLANC_CONFIG + "_10.dat"
    };
    /**
     * The ndy prefix plus 123 gives ndy123.dat for index 0, ndy123_2.dat for index 1,
     * ndy123_12.dat for index 2 and ndy123_10.dat for index 3.
     */
    public static final String[] REMOTE_CONFIG_ARRAY = new String[]{
            PREFIX_NDY_CONFIG + "123.dat",
            PREFIX_NDY_CONFIG + "123_2.dat",
            PREFIX_NDY_CONFIG + "123_12.dat",
            PREFIX_NDY_CONFIG + "123_10.dat"
    };

    /**
     * The user and rules configs each come from a single file, whatever getConfigIndex returns.
     */
    public final static String USER_CONFIG = "user.dat";
    public final static String RULES_CONFIG = "rules.dat";


    /**
     * Maps a path to the bean class registered for it by addConfig. The path is both the file name
     * given to UpdateUtils and the key under which the loaded bean is stored in configMap.
     */
    private final Map<String, Class<? extends AbsConfigBean>> clazzMap = new ConcurrentHashMap<>();
    /**
     * Maps each registered path to the bean that updateOtherConfig last loaded or created for it.
     * getConfigByFileName reads from this map.
     */
    private final Map<String, AbsConfigBean> configMap = new ConcurrentHashMap<>();

    /**
     * Set by the fetch methods during updateConfigs and by getDefaultNdy123Config. Once a load has
     * run they are not set back to null, which is why the lazy getters trigger loading only once.
     */
    private RemoteConfig mConfig;
    private PlanB mBConfig;
    private PlanC mCConfig;
    /**
     * Name-to-entry index over mCConfig's params list, rebuilt whenever fetchPlanCConfig runs.
     */
    private Map<String, PlanC.ParamsBean> planCMap;
    private UserConfig userConfig;
    private RulesConfig rulesConfig;

    private ConfigSdk() {

    }


    /**
     * With force false this is a no-op once a user config is held. That is how both updateConfigs
     * and getUserConfig call it.
     */
    public void updateUserConfig(boolean force) {
        if (force || userConfig == null) {
            // A null result means no content was available, and the no-arg UserConfig constructor
            // supplies the values instead.
            userConfig = UpdateUtils.getLatestJsonContent(USER_CONFIG, UserConfig.class);
            if (userConfig == null) {
                userConfig = new UserConfig();
            }

            // A true value for this stored flag, which defaults to false when absent, turns the
            // ads switch off no matter what the file says. The check runs after every reload, so a
            // reloaded file cannot turn ads back on while the flag is set.
            if (KvStorage.getDefault().getBoolean("aabb_user_viper_withdraw", false)) {
                userConfig.getAdsEnabled().enabled = false;
            }

            // These three calls run on every reload, forced ones included, so new OS-version and
            // day-count values reach UserLifecycleManager as soon as the user file is reread.
            UserLifecycleManager.setMinOSVer(userConfig.getConfig().adsNewOSVer, userConfig.getConfig().appNewOSVer);
            UserLifecycleManager.setAppConfigFreshLife(userConfig.getConfig().appNewUserDays);
            UserLifecycleManager.setAdsFreshLife(userConfig.getConfig().adsNewUserDays);
        }
    }


    /**
     * Takes no force flag and always rereads the rules file. It never leaves rulesConfig null,
     * because a missing file yields a default RulesConfig.
     */
    public void updateRulesConfig() {
        rulesConfig = UpdateUtils.getLatestJsonContent(RULES_CONFIG, RulesConfig.class);
        if (rulesConfig == null) {
            rulesConfig = new RulesConfig();
        }
    }

    /**
     * With force false, this reloads only while mConfig or mCConfig is missing. When it does
     * reload, the remote, PlanB, PlanC and rules configs are always reread.
     */
    public void updateConfigs(boolean force) {
        if (force || mConfig == null || mCConfig == null) {
            // updateUserConfig runs first so that UserLifecycleManager has the user config's OS
            // versions and new-user day counts before getConfigIndex queries it in the fetches
            // below. It is passed false, so a forced refresh does not reload a user config that is
            // already loaded.
            updateUserConfig(false);
            // Each fetch calls getConfigIndex on its own, so the three configs are picked for the
            // same user group only as long as UserLifecycleManager's answers stay the same during
            // this sequence.
            fetchNdy123Config();
            fetchPlanBConfig();
            fetchPlanCConfig();
            updateRulesConfig();
            // Loads only the paths registered through addConfig up to this moment.
            updateOtherConfig();
        }
    }

    /**
     * Because updateRulesConfig always sets a value, only the first call with a null field goes
     * through updateConfigs. After that, the cached object is returned until a later reload
     * replaces it.
     */
    public RulesConfig getRulesConfig() {
        if (rulesConfig == null) {
            updateConfigs(false);
        }
        return rulesConfig;
    }

    /**
     * Public, and it reuses mConfig when one is held, overwriting it in place. A caller who
     * already holds the loaded RemoteConfig will therefore see its values replaced by these
     * defaults after this runs.
     */
    public RemoteConfig getDefaultNdy123Config() {
        if (mConfig == null) {
            mConfig = new RemoteConfig();
        }

        // Each nested section is replaced with a fresh object before its defaults are written. As
        // a result, no value from a previously loaded file survives in these ten sections.
        mConfig.notisLimit = new RemoteConfig.NotificationLimit();
        mConfig.notisPriority = new RemoteConfig.NotificationPriority();
        mConfig.moduleSwitch = new RemoteConfig.ModuleSwitch();
        mConfig.funValidInterval = new RemoteConfig.FunValidInterval();
        mConfig.exContentIntrval = new RemoteConfig.ExternalContentInterval();
        mConfig.coinsAlert = new RemoteConfig.CoinsAlert();
        mConfig.eyesRecommend = new RemoteConfig.EyesRecommend();
        mConfig.alertEyeguard = new RemoteConfig.AlertEyeguard();
        mConfig.mainPageEyeguard = new RemoteConfig.MainPageEyeguard();
        mConfig.homeInterAd3 = new RemoteConfig.HomeInterAd3();


        // These six sections are not rebuilt. Each field is set to what its getter returns, and
        // the defaults below are then written into that object.
        mConfig.homeAlert = mConfig.getHomeAlert();
        mConfig.detailAlert = mConfig.getDetailAlert();
        mConfig.backAlert = mConfig.getBackAlert();
        mConfig.picCompress = mConfig.getPicCompress();
        mConfig.common = mConfig.getCommon();
        mConfig.autoScan = mConfig.getAutoScan();
        // Notification throttling defaults: sending is capped at 8 and floored at 3, starting from
        // 6, and the time fields bound a window from 5 to 24.
        mConfig.notisLimit.incRate = 0.3f;
        mConfig.notisLimit.decRate = 0.15f;
        mConfig.notisLimit.sendMax = 8;
        mConfig.notisLimit.sendMin = 3;
        mConfig.notisLimit.sendNum = 6;
        mConfig.notisLimit.clickNum = 2;
        mConfig.notisLimit.sendLimit = 4;
        mConfig.notisLimit.checkInterval = 1200;
        mConfig.notisLimit.startTime = 5;
        mConfig.notisLimit.endTime = 24;
        mConfig.notisLimit.requestTimeOut = 120;
        mConfig.notisLimit.requestInterval = 10;
        mConfig.notisLimit.checkTime = 60;
        // Priority codes fall into groups of hundreds: 1xx for junk, 2xx for temperature, 3xx for
        // app consumption and 4xx for memory.
        mConfig.notisPriority.junkHundred = 101;
        mConfig.notisPriority.junkTen = 102;
        mConfig.notisPriority.junkDepenTen = 103;
        mConfig.notisPriority.tempetureFortyFive = 201;
        mConfig.notisPriority.tempetureThirtyFive = 202;
        mConfig.notisPriority.consumeAppTen = 301;
        mConfig.notisPriority.consumeAppFive = 302;
        mConfig.notisPriority.memEightyPercent = 401;
        mConfig.notisPriority.memSixtyPercent = 402;
        mConfig.notisPriority.memHundred = 403;
        mConfig.exContentIntrval.autoBoost = 30;
        mConfig.exContentIntrval.battery80 = 15;
        mConfig.exContentIntrval.batteryLow = 15;
        mConfig.exContentIntrval.chargeReport = 5;
        mConfig.exContentIntrval.install = 15;
        mConfig.exContentIntrval.residualFiles = 15;
        mConfig.exContentIntrval.update = 15;
        mConfig.exContentIntrval.wifi = 15;
        mConfig.funValidInterval.battery = 3;
        mConfig.funValidInterval.boost = 3;
        mConfig.getFunValidInterval().clean = 3;
        mConfig.funValidInterval.cpu = 3;

        mConfig.moduleSwitch.lockerScreen = true;
        mConfig.moduleSwitch.broadCast = false;
        mConfig.moduleSwitch.newUserPackage = false;
        mConfig.moduleSwitch.homeAdSw = true;
        mConfig.moduleSwitch.unLockAdSw = true;
        mConfig.moduleSwitch.popCloseSw = true;
        mConfig.moduleSwitch.popCloseSw12 = true;
        // 60 * 60 gives 3600 for the coin alert interval, with at most 3 alerts.
        mConfig.coinsAlert.interval = 60 * 60;
        mConfig.coinsAlert.maxNum = 3;
        mConfig.eyesRecommend.timePerDay = 1;
        mConfig.eyesRecommend.totalTimes = 3;
        mConfig.alertEyeguard.timePerDay = 1;
        mConfig.alertEyeguard.totalTimes = 3;
        // startTime 18 is larger than endTime 5. Any code reading this pair must accept a start
        // later than the end.
        mConfig.alertEyeguard.startTime = 18;
        mConfig.alertEyeguard.endTime = 5;
        mConfig.alertEyeguard.pictureType = 1;
        mConfig.alertEyeguard.screenOnMinutes = 3;

        // The home, detail and back alerts share the same shape: switch on, at most 10, and
        // interval 10 * 60 = 600.
        mConfig.getHomeAlert().homeSw = true;
        mConfig.getHomeAlert().maxNum = 10;
        mConfig.getHomeAlert().interval = 10 * 60;

        mConfig.getDetailAlert().detailSw = true;
        mConfig.getDetailAlert().maxNum = 10;
        mConfig.getDetailAlert().interval = 10 * 60;

        mConfig.getBackAlert().backSw = true;
        mConfig.getBackAlert().maxNum = 10;
        mConfig.getBackAlert().interval = 10 * 60;

        mConfig.getMainPageEyeguard().iconName = "科学护眼";
        mConfig.getMainPageEyeguard().picUrl = "";
        mConfig.getMainPageEyeguard().showTimesPerDay = 100;
        mConfig.getMainPageEyeguard().showTimesSum = 200;
        mConfig.getMainPageEyeguard().startTimeIn24 = 12;
        mConfig.getMainPageEyeguard().endTimeIn24 = 8;

        // The name carries its unit: 300 seconds between these interstitials, at most 3 of them.
        mConfig.getHomeInterAd3().inSeconds = 300;
        mConfig.getHomeInterAd3().maxNum = 3;

        mConfig.getFuncGuidance().intervalTimeSecs = 60;

        mConfig.getInterstitialBg().boostdone = ConfigCons.COLOR_BLACK;
        mConfig.getInterstitialBg().homeInterstitial = ConfigCons.COLOR_BLACK;
        mConfig.getBdFeeds().feedsUrl = "https://cpu.baidu.com/1032/YOUR_APP_ID?scid=YOUR_SCID";
        mConfig.getPicCompress().picLimit = 1000L;
        mConfig.getPicCompress().unusedHour = 24;
        mConfig.getCommon().feedbackUrl = "https://shimo.im/forms/YOUR_FORM_ID/fill";
        mConfig.getCommon().notifyInterval = 72;
        mConfig.getCommon().notifyGuideSwitch = true;
        mConfig.getCommon().antiVirusSw = true;
        mConfig.getCommon().feedBackSwitch = true;
        mConfig.getCommon().notifyCountLimit = 20;
        // 自动扫描策略
        mConfig.getAutoScan().isEnabled = true;
        mConfig.getAutoScan().intervalTime = 6;
        mConfig.getAutoScan().leaveAppTime = 6;

        // Each notify condition pairs an hour interval with a limit, for example 12 hours and 3
        // for battery, or 24 hours and 100 for junk.
        mConfig.getNotifyCondition().getBatteryCond().intervalHour = 12;
        mConfig.getNotifyCondition().getBatteryCond().limit = 3;

        mConfig.getNotifyCondition().getJunkCond().intervalHour = 24;
        mConfig.getNotifyCondition().getJunkCond().limit = 100;

        mConfig.getNotifyCondition().getCpuCond().intervalHour = 2;
        mConfig.getNotifyCondition().getCpuCond().limit = 45;

        mConfig.getNotifyCondition().getBoostCond().intervalHour = 6;
        mConfig.getNotifyCondition().getBoostCond().limit = 60;
        // Returns the same object held in mConfig, so when fetchNdy123Config stores this result it
        // stores the same reference again.
        return mConfig;
    }

    /**
     * Static, and reads only UserLifecycleManager, so its answer depends on the thresholds that
     * updateUserConfig pushed there. Example: new OS and fresh app config give 1, which selects
     * ndy123_2.dat. An old OS with a non-fresh app config gives 3, which selects ndy123_10.dat.
     */
    public static int getConfigIndex() {
        if(UserLifecycleManager.isNewOSVer4App()){
            if(UserLifecycleManager.isAppConfigFresh()){
                return INDEX_NEW_OS_NEW_USER;
            }else{
                return INDEX_NEW_OS_OLD_USER;
            }
        }else{
            if(UserLifecycleManager.isAppConfigFresh()){
                return INDEX_OLD_OS_NEW_USER;
            }else{
                return INDEX_OLD_OS_OLD_USER;
            }
        }
    }

    /**
     * Loads only the user config. It does not run updateConfigs, so the remote, PlanB and PlanC
     * configs stay unloaded if this is the first getter called.
     */
    public UserConfig getUserConfig() {
        if (userConfig == null) {
            updateUserConfig(false);
        }
        return userConfig;
    }

    /**
     * The first call loads the user, ndy, PlanB, PlanC, rules and registered configs together
     * through updateConfigs.
     */
    public RemoteConfig getConfig() {
        // After the first load mConfig stays non-null, so later calls return the cached object
        // until a forced updateConfigs replaces it.
        if (mConfig == null) {
            updateConfigs(false);
        }
        return mConfig;
    }

    /**
     * Three steps: the file for the current index, then the new-OS/new-user file at index 1, then
     * defaults built in code. Example: index 3 tries ndy123_10.dat, then ndy123_2.dat, then
     * getDefaultNdy123Config. For index 1 the second step reads the same file again.
     */
    private RemoteConfig fetchNdy123Config() {
        int index = getConfigIndex();
        RemoteConfig config = UpdateUtils.getLatestJsonContent(REMOTE_CONFIG_ARRAY[index], RemoteConfig.class);
        if(config == null){
            // 回退到新OS新用户的配置
            config = UpdateUtils.getLatestJsonContent(REMOTE_CONFIG_ARRAY[INDEX_NEW_OS_NEW_USER], RemoteConfig.class);
        }

        if (config == null) {
            config = getDefaultNdy123Config();
        }
        mConfig = config;

        return config;
    }

    /**
     * Like the ndy default, this reuses the PlanB object already held and overwrites its sections
     * in place. A forced reload that finds no PlanB file therefore changes the object earlier
     * callers of getBConfig still hold.
     */
    private PlanB getBDefaultConfig() {
        if (mBConfig == null) {
            mBConfig = new PlanB();
        }
        mBConfig.getTask().checkInterval = 20;
        mBConfig.getTask().globalInterval = 30;
        mBConfig.getTask().global282Interval = 30;
        mBConfig.getTask().leaveMainInterval = 120;
        mBConfig.getTask().maxNumPerScreenOn = 3;

        mBConfig.getModules().autoBoostSw = true;
        mBConfig.getModules().autoBoostSw2 = false;
        mBConfig.getModules().batteryLowSw = true;
        mBConfig.getModules().batteryLowSw2 = false;
        mBConfig.getModules().wifiSw = true;
        mBConfig.getModules().battery80Sw = true;
        mBConfig.getModules().chargeReportSw = true;
        mBConfig.getModules().installSw = true;
        mBConfig.getModules().residualSw = true;
        mBConfig.getModules().installSw2 = false;
        mBConfig.getModules().residualSw2 = false;
        mBConfig.getModules().cleanBoostSw = true;
        mBConfig.getModules().timeCoinsSw = true;
        mBConfig.getModules().taskReminderSw = true;
        mBConfig.getModules().cleanBoostSw = true;
        mBConfig.getModules().cleanBoostSw2 = true;
        mBConfig.getModules().homeInterstitial1 = true;
        mBConfig.getModules().homeInterstitial2 = true;
        mBConfig.getModules().homeInterstitial3 = true;
        mBConfig.getModules().eyeGuradInstallSw = true;
        mBConfig.getModules().goldenEggSw = true;
        mBConfig.getModules().picCompressSw = true;
        mBConfig.getModules().wxCleanSw = true;
        mBConfig.getModules().aliveSw = true;

        mBConfig.getPriority().autoPrio = 501;
        mBConfig.getPriority().autoPrio2 = 501;
        mBConfig.getPriority().batteryLowPrio = 502;
        mBConfig.getPriority().batteryLowPrio2 = 502;
        mBConfig.getPriority().wifiPrio = 503;
        mBConfig.getPriority().battery80Prio = 504;
        mBConfig.getPriority().chargeReportPrio = 505;
        mBConfig.getPriority().installPrio = 506;
        mBConfig.getPriority().residualPrio = 507;
        mBConfig.getPriority().installPrio2 = 506;
        mBConfig.getPriority().residualPrio2 = 507;
        mBConfig.getPriority().timeCoinsPrio = 508;
        mBConfig.getPriority().taskReminderPrio = 509;
        mBConfig.getPriority().cleanBoostPrio = 601;
        mBConfig.getPriority().cleanBoostPrio2 = 601;
        mBConfig.getPriority().homeInterstitialPrio = 400;
        mBConfig.getPriority().backHomeInterstitialPrio = 401;
        mBConfig.getPriority().backHomeInterAd3 = 400;
        mBConfig.getPriority().eyeGuradInstallPrio = 300;
        mBConfig.getPriority().goldenEggPrio = 301;
        mBConfig.getPriority().picCompressPrio = 201;
        mBConfig.getPriority().wxCleanPrio = 202;
        mBConfig.getPriority().alivePrio = 1000;

        // Most intervals are plain counts such as 300 or 12 * 3600 = 43,200. picCompress, wxClean
        // and alive go through TimeUnit into milliseconds instead: 24 hours is 86,400,000, 12
        // hours is 43,200,000 and 60 seconds is 60,000.
        mBConfig.getFuncInterval().autoInterval = 300l;
        mBConfig.getFuncInterval().autoInterval2 = 300l;
        mBConfig.getFuncInterval().batteryLowInterval = 300l;
        mBConfig.getFuncInterval().batteryLowInterval2 = 300l;
        mBConfig.getFuncInterval().wifiInterval = 300l;
        mBConfig.getFuncInterval().battery80Interval = 300l;
        mBConfig.getFuncInterval().chargeInterval = 300l;
        mBConfig.getFuncInterval().installInterval = 300l;
        mBConfig.getFuncInterval().residualInterval = 300l;
        mBConfig.getFuncInterval().installInterval2 = 300l;
        mBConfig.getFuncInterval().residualInterval2 = 300l;
        mBConfig.getFuncInterval().timeCoinsInterval = 600l;
        mBConfig.getFuncInterval().taskReminderInterval = 3 * 60 * 60l;
        mBConfig.getFuncInterval().homeInterstitialInterval = 10 * 60l;
        mBConfig.getFuncInterval().cleanBoostInterval = 300l;
        mBConfig.getFuncInterval().cleanBoostInterval2 = 300l;
        mBConfig.getFuncInterval().homeInterstitial2Interval = 30 * 60l;
        mBConfig.getFuncInterval().homeInterstitial3Interval = 30 * 60l;
        mBConfig.getFuncInterval().eyeGuradInstallInterval = 12 * 3600l;
        mBConfig.getFuncInterval().goldenEggInterval = 12 * 3600l;
        mBConfig.getFuncInterval().picCompressInterval = TimeUnit.HOURS.toMillis(24l);
        mBConfig.getFuncInterval().wxCleanInterval = TimeUnit.HOURS.toMillis(12l);
        mBConfig.getFuncInterval().aliveInterval = TimeUnit.SECONDS.toMillis(60l);

        // Same mix as the intervals: 60 * 60 = 3600 for task reminders, 2 * 60 * 60 = 7200 for the
        // first two home interstitials, and millisecond values through TimeUnit for picCompress
        // (86,400,000), wxClean (86,400,000) and alive (300,000).
        mBConfig.getValidTime().autoTime = 0l;
        mBConfig.getValidTime().autoTime2 = 0l;
        mBConfig.getValidTime().batteryLowTime = 120l;
        mBConfig.getValidTime().batteryLowTime2 = 120l;
        mBConfig.getValidTime().wifiTime = 90l;
        mBConfig.getValidTime().battery80Time = 120l;
        mBConfig.getValidTime().chargeTime = 120l;
        mBConfig.getValidTime().installTime = 90l;
        mBConfig.getValidTime().residualTime = 90l;
        mBConfig.getValidTime().installTime2 = 90l;
        mBConfig.getValidTime().residualTime2 = 90l;
        mBConfig.getValidTime().cleanBoostTime = 300l;
        mBConfig.getValidTime().cleanBoostTime2 = 300l;
        mBConfig.getValidTime().timeCoinsTime = 90l;
        mBConfig.getValidTime().taskReminderTime = 60l * 60l;
        mBConfig.getValidTime().homeInterstitialTime = 2 * 60l * 60l;
        mBConfig.getValidTime().homeInterstitial2Time = 2 * 60l * 60l;
        mBConfig.getValidTime().homeInterstitial3Time = 20l;
        mBConfig.getValidTime().eyeGuradInstallTime = 12 * 3600l;
        mBConfig.getValidTime().goldenEggTime = 12 * 3600l;
        mBConfig.getValidTime().picCompressTime = TimeUnit.HOURS.toMillis(24l);
        mBConfig.getValidTime().wxCleanTime = TimeUnit.HOURS.toMillis(24l);
        mBConfig.getValidTime().aliveTime =  TimeUnit.SECONDS.toMillis(300L);

        // Per-feature count limits. Most are 1 to 5, and aliveTimes is 0.
        mBConfig.getMaxTimes().cleanBoostTimes = 5;
        mBConfig.getMaxTimes().cleanBoostTimes2 = 5;
        mBConfig.getMaxTimes().autoBoostTimes = 2;
        mBConfig.getMaxTimes().autoBoostTimes2 = 2;
        mBConfig.getMaxTimes().batteryLowTimes = 2;
        mBConfig.getMaxTimes().batteryLowTimes2 = 2;
        mBConfig.getMaxTimes().wifiTimes = 2;
        mBConfig.getMaxTimes().installTimes = 3;
        mBConfig.getMaxTimes().installTimes2 = 3;
        mBConfig.getMaxTimes().residualTimes = 3;
        mBConfig.getMaxTimes().residualTimes2 = 3;
        mBConfig.getMaxTimes().updateTimes = 2;
        mBConfig.getMaxTimes().battery80Times = 2;
        mBConfig.getMaxTimes().chargeReportTimes = 2;
        mBConfig.getMaxTimes().timeCoinsTimes = 1;
        mBConfig.getMaxTimes().taskReminderTimes = 1;
        mBConfig.getMaxTimes().homeInterstitialTimes = 3;
        mBConfig.getMaxTimes().homeInterstitial2Times = 3;
        mBConfig.getMaxTimes().homeInterstitial3Times = 3;
        mBConfig.getMaxTimes().eyeGuradInstallTimes = 2;
        mBConfig.getMaxTimes().goldenEggTimes = 1;
        mBConfig.getMaxTimes().picCompressTimes = 2;
        mBConfig.getMaxTimes().wxCleanTimes = 1;
        mBConfig.getMaxTimes().aliveTimes = 0;

        return mBConfig;
    }

    /**
     * A null mBConfig triggers a full load. fetchPlanBConfig always assigns a non-null value, so
     * after that load the field stays set.
     */
    public PlanB getBConfig() {
        if (mBConfig == null) {
            updateConfigs(false);
        }
        return mBConfig;
    }

    /**
     * Loads everything on first use. Because updateConfigs checks mCConfig directly, a missing
     * PlanC always causes a reload.
     */
    public PlanC getPlanC() {
        if (mCConfig == null) {
            updateConfigs(false);
        }
        return mCConfig;
    }

    /**
     * Returns the live map that fetchPlanCConfig built. A caller keeping this reference keeps the
     * old entries after a reload, because the reload installs a new map rather than changing this
     * one.
     */
    public Map<String, PlanC.ParamsBean> getParamsMap() {
        if (planCMap == null) {
            updateConfigs(false);
        }
        return planCMap;
    }

    /**
     * The fallback depends on the index. Index 2 (old OS, new user) falls back to index 1, and
     * every other index falls back to index 0. Example: index 2 tries PlanB_12.dat, then
     * PlanB_2.dat. Index 3 tries PlanB_10.dat, then PlanB.dat. Only after both attempts fail are
     * the code defaults used.
     */
    private PlanB fetchPlanBConfig() {
        int index = getConfigIndex();
        PlanB config = UpdateUtils.getLatestJsonContent(PLANB_CONFIG_ARRAY[index], PlanB.class);
        if(config == null){
            // 旧OS新用户回退到新OS新用户，其他回退到新OS旧用户
            index = index == INDEX_OLD_OS_NEW_USER? INDEX_NEW_OS_NEW_USER: INDEX_NEW_OS_OLD_USER;
            config = UpdateUtils.getLatestJsonContent(PLANB_CONFIG_ARRAY[index], PlanB.class);
        }
        if(config == null){
            config = getBDefaultConfig();
        }
        mBConfig = config;
        return config;
    }

    /**
     * Same two-file fallback as fetchPlanBConfig. It then builds the name index from the chosen
     * config's params list.
     */
    private PlanC fetchPlanCConfig() {
        int index = getConfigIndex();
        PlanC config = UpdateUtils.getLatestJsonContent(PLANC_CONFIG_ARRAY[index], PlanC.class);
        if(config == null){
            // 旧OS新用户回退到新OS新用户，其他回退到新OS旧用户
            index = index == INDEX_OLD_OS_NEW_USER? INDEX_NEW_OS_NEW_USER: INDEX_NEW_OS_OLD_USER;
            config = UpdateUtils.getLatestJsonContent(PLANC_CONFIG_ARRAY[index], PlanC.class);
        }
        if(config == null){
            config = getCDefaultConfig();
        }

        mCConfig = config;
        // A new map is created on every fetch, so names present in an earlier PlanC but missing
        // from the new one do not remain.
        planCMap = new ConcurrentHashMap<>();
        for (int i = 0, size = mCConfig.getParams().size(); i < size; i++) {
            // Keyed by each entry's name, and matching is case-sensitive. If two entries share a
            // name, the one later in the list replaces the earlier one.
            planCMap.put(mCConfig.getParams().get(i).getName(), mCConfig.getParams().get(i));
        }
        return mCConfig;
    }

    /**
     * Reuses the PlanC already held. Its timed task and whole params list are then replaced, not
     * merged, so no entry from a previously loaded file remains.
     */
    private PlanC getCDefaultConfig() {
        if (mCConfig == null) {
            mCConfig = new PlanC();
        }
        // Timed-task defaults: check time 3, both global intervals 30, at most 3 per screen-on,
        // and 20 for leaving the main screen.
        PlanC.TimedTaskBean timedTask = new PlanC.TimedTaskBean();
        timedTask.setCheckTime(3);
        timedTask.setGlobalInterval(30);
        timedTask.setGlobalInterval282(30);
        timedTask.setMaxNumPerScreenOn(3);
        timedTask.setTimeLeaveMain(20);

        mCConfig.setTimedTask(timedTask);
        // Every entry below sets the same eight properties: name, enabled, validTime,
        // funInSeconds, maxTimes, silenceTime, priority and totalTime. The name becomes the
        // planCMap key for that entry.
        List<PlanC.ParamsBean> taskItems = new ArrayList<>();
        PlanC.ParamsBean itemNotifyCount = new PlanC.ParamsBean();
        itemNotifyCount.setName("NotifyCount");
        itemNotifyCount.setEnabled(true);
        itemNotifyCount.setValidTime(300l);
        // 8 * 60 * 60 gives 28,800 seconds for the first notify-count entry.
        itemNotifyCount.setFunInSeconds(8 * 60 * 60l);
        itemNotifyCount.setMaxTimes(3);
        itemNotifyCount.setSilenceTime(100l);
        itemNotifyCount.setPriority(400);
        itemNotifyCount.setTotalTime(0);
        taskItems.add(itemNotifyCount);

        PlanC.ParamsBean itemWeChatClean = new PlanC.ParamsBean();
        itemWeChatClean.setName("WeChatClean");
        itemWeChatClean.setEnabled(true);
        itemWeChatClean.setValidTime(300l);
        itemWeChatClean.setFunInSeconds(30l);
        itemWeChatClean.setMaxTimes(1);
        itemWeChatClean.setSilenceTime(100l);
        itemWeChatClean.setPriority(502);
        itemWeChatClean.setTotalTime(0);
        taskItems.add(itemWeChatClean);

        PlanC.ParamsBean junkClean = new PlanC.ParamsBean();
        junkClean.setName("JunkClean");
        junkClean.setEnabled(true);
        junkClean.setValidTime(300l);
        junkClean.setFunInSeconds(30l);
        junkClean.setMaxTimes(1);
        junkClean.setSilenceTime(100l);
        junkClean.setPriority(501);
        junkClean.setTotalTime(0);
        taskItems.add(junkClean);

        PlanC.ParamsBean picCompress = new PlanC.ParamsBean();
        picCompress.setName("PicCompress");
        picCompress.setEnabled(true);
        // 20 * 60 gives a validTime of 1200, and the next line gives 6 * 60 * 60 = 21,600 seconds.
        picCompress.setValidTime(20 * 60l);
        picCompress.setFunInSeconds(6 * 60 * 60l);
        picCompress.setMaxTimes(1);
        picCompress.setSilenceTime(100l);
        picCompress.setPriority(505);
        picCompress.setTotalTime(0);
        taskItems.add(picCompress);

        PlanC.ParamsBean itemAutoboost3 = new PlanC.ParamsBean();
        itemAutoboost3.setName("AutoBoost3");
        itemAutoboost3.setEnabled(false);
        itemAutoboost3.setValidTime(300l);
        itemAutoboost3.setFunInSeconds(10l);
        itemAutoboost3.setMaxTimes(1);
        itemAutoboost3.setSilenceTime(100l);
        itemAutoboost3.setPriority(506);
        itemAutoboost3.setTotalTime(0);
        taskItems.add(itemAutoboost3);

        PlanC.ParamsBean itemAutoboost2 = new PlanC.ParamsBean();
        itemAutoboost2.setName("AutoBoost2");
        itemAutoboost2.setEnabled(false);
        itemAutoboost2.setValidTime(300l);
        itemAutoboost2.setFunInSeconds(10l);
        itemAutoboost2.setMaxTimes(1);
        itemAutoboost2.setSilenceTime(100l);
        itemAutoboost2.setPriority(506);
        itemAutoboost2.setTotalTime(0);
        taskItems.add(itemAutoboost2);

        PlanC.ParamsBean itemAutoboost = new PlanC.ParamsBean();
        itemAutoboost.setName("AutoBoost");
        itemAutoboost.setEnabled(false);
        itemAutoboost.setValidTime(300l);
        itemAutoboost.setFunInSeconds(10l);
        itemAutoboost.setMaxTimes(1);
        itemAutoboost.setSilenceTime(100l);
        itemAutoboost.setPriority(506);
        itemAutoboost.setTotalTime(0);
        taskItems.add(itemAutoboost);

        PlanC.ParamsBean itemWifi = new PlanC.ParamsBean();
        itemWifi.setName("Wifi");
        itemWifi.setEnabled(true);
        itemWifi.setValidTime(300l);
        itemWifi.setFunInSeconds(30l);
        itemWifi.setMaxTimes(2);
        itemWifi.setSilenceTime(100l);
        itemWifi.setPriority(507);
        itemWifi.setTotalTime(0);
        taskItems.add(itemWifi);

        PlanC.ParamsBean itemInstall = new PlanC.ParamsBean();
        itemInstall.setName("Install");
        itemInstall.setEnabled(false);
        itemInstall.setValidTime(300l);
        itemInstall.setFunInSeconds(30l);
        itemInstall.setMaxTimes(2);
        itemInstall.setSilenceTime(100l);
        itemInstall.setPriority(403);
        itemInstall.setTotalTime(0);
        taskItems.add(itemInstall);

        PlanC.ParamsBean itemInstall2 = new PlanC.ParamsBean();
        itemInstall2.setName("Install2");
        itemInstall2.setEnabled(false);
        itemInstall2.setValidTime(300l);
        itemInstall2.setFunInSeconds(30l);
        itemInstall2.setMaxTimes(10);
        itemInstall2.setSilenceTime(100l);
        itemInstall2.setPriority(403);
        itemInstall2.setTotalTime(0);
        taskItems.add(itemInstall2);

        PlanC.ParamsBean itemInstall3 = new PlanC.ParamsBean();
        itemInstall3.setName("Install3");
        itemInstall3.setEnabled(false);
        itemInstall3.setValidTime(300l);
        itemInstall3.setFunInSeconds(30l);
        itemInstall3.setMaxTimes(10);
        itemInstall3.setSilenceTime(100l);
        itemInstall3.setPriority(403);
        itemInstall3.setTotalTime(0);
        taskItems.add(itemInstall3);

        PlanC.ParamsBean itemResidual = new PlanC.ParamsBean();
        itemResidual.setName("ResidualFiles");
        itemResidual.setEnabled(false);
        itemResidual.setValidTime(300l);
        itemResidual.setFunInSeconds(30l);
        itemResidual.setMaxTimes(2);
        itemResidual.setSilenceTime(100l);
        itemResidual.setPriority(401);
        itemResidual.setTotalTime(0);
        taskItems.add(itemResidual);

        PlanC.ParamsBean itemResidual2 = new PlanC.ParamsBean();
        itemResidual2.setName("ResidualFiles2");
        itemResidual2.setEnabled(false);
        itemResidual2.setValidTime(300l);
        itemResidual2.setFunInSeconds(30l);
        itemResidual2.setMaxTimes(10);
        itemResidual2.setSilenceTime(100l);
        itemResidual2.setPriority(401);
        itemResidual2.setTotalTime(0);
        taskItems.add(itemResidual2);

        PlanC.ParamsBean itemResidual3 = new PlanC.ParamsBean();
        itemResidual3.setName("ResidualFiles3");
        itemResidual3.setEnabled(false);
        itemResidual3.setValidTime(300l);
        itemResidual3.setFunInSeconds(30l);
        itemResidual3.setMaxTimes(10);
        itemResidual3.setSilenceTime(100l);
        itemResidual3.setPriority(401);
        itemResidual3.setTotalTime(0);
        taskItems.add(itemResidual3);

        PlanC.ParamsBean itemUpdate = new PlanC.ParamsBean();
        itemUpdate.setName("Update");
        itemUpdate.setEnabled(true);
        itemUpdate.setValidTime(300l);
        itemUpdate.setFunInSeconds(60l);
        itemUpdate.setMaxTimes(10);
        itemUpdate.setSilenceTime(100l);
        itemUpdate.setPriority(404);
        itemUpdate.setTotalTime(0);
        taskItems.add(itemUpdate);

        PlanC.ParamsBean itemBattery80 = new PlanC.ParamsBean();
        itemBattery80.setName("Battery80");
        itemBattery80.setEnabled(true);
        itemBattery80.setValidTime(300l);
        itemBattery80.setFunInSeconds(10l);
        itemBattery80.setMaxTimes(10);
        itemBattery80.setSilenceTime(100l);
        itemBattery80.setPriority(508);
        itemBattery80.setTotalTime(0);
        taskItems.add(itemBattery80);

        PlanC.ParamsBean itemBatteryLow = new PlanC.ParamsBean();
        itemBatteryLow.setName("BatteryLow");
        itemBatteryLow.setEnabled(false);
        itemBatteryLow.setValidTime(300l);
        itemBatteryLow.setFunInSeconds(10l);
        itemBatteryLow.setMaxTimes(2);
        itemBatteryLow.setSilenceTime(100l);
        itemBatteryLow.setPriority(402);
        itemBatteryLow.setTotalTime(0);
        taskItems.add(itemBatteryLow);

        PlanC.ParamsBean itemBatteryLow2 = new PlanC.ParamsBean();
        itemBatteryLow2.setName("BatteryLow2");
        itemBatteryLow2.setEnabled(false);
        itemBatteryLow2.setValidTime(300l);
        itemBatteryLow2.setFunInSeconds(10l);
        itemBatteryLow2.setMaxTimes(10);
        itemBatteryLow2.setSilenceTime(100l);
        itemBatteryLow2.setPriority(402);
        itemBatteryLow2.setTotalTime(0);
        taskItems.add(itemBatteryLow2);

        PlanC.ParamsBean itemBatteryLow3 = new PlanC.ParamsBean();
        itemBatteryLow3.setName("BatteryLow3");
        itemBatteryLow3.setEnabled(false);
        itemBatteryLow3.setValidTime(300l);
        itemBatteryLow3.setFunInSeconds(10l);
        itemBatteryLow3.setMaxTimes(10);
        itemBatteryLow3.setSilenceTime(100l);
        itemBatteryLow3.setPriority(402);
        itemBatteryLow3.setTotalTime(0);
        taskItems.add(itemBatteryLow3);

        PlanC.ParamsBean itemChargeReport = new PlanC.ParamsBean();
        itemChargeReport.setName("ChargeReport");
        itemChargeReport.setEnabled(true);
        itemChargeReport.setValidTime(300l);
        itemChargeReport.setFunInSeconds(30l);
        itemChargeReport.setMaxTimes(10);
        itemChargeReport.setSilenceTime(100l);
        itemChargeReport.setPriority(400);
        itemChargeReport.setTotalTime(0);
        taskItems.add(itemChargeReport);

        PlanC.ParamsBean itemTimeCoins = new PlanC.ParamsBean();
        itemTimeCoins.setName("TimeCoins");
        itemTimeCoins.setEnabled(false);
        itemTimeCoins.setValidTime(300l);
        itemTimeCoins.setFunInSeconds(10 * 60l);
        itemTimeCoins.setMaxTimes(1);
        itemTimeCoins.setSilenceTime(103l);
        itemTimeCoins.setPriority(509);
        itemTimeCoins.setTotalTime(0);
        taskItems.add(itemTimeCoins);

        PlanC.ParamsBean itemTaskReminder = new PlanC.ParamsBean();
        itemTaskReminder.setName("TaskReminder");
        itemTaskReminder.setEnabled(false);
        // 60 * 60 gives a validTime of 3600, and the next line gives 3 * 60 * 60 = 10,800 seconds.
        itemTaskReminder.setValidTime(60 * 60l);
        itemTaskReminder.setFunInSeconds(3 * 60 * 60l);
        itemTaskReminder.setMaxTimes(1);
        itemTaskReminder.setSilenceTime(103l);
        itemTaskReminder.setPriority(510);
        itemTaskReminder.setTotalTime(0);
        taskItems.add(itemTaskReminder);

        PlanC.ParamsBean itemCleanBoost = new PlanC.ParamsBean();
        itemCleanBoost.setName("CleanBoost");
        itemCleanBoost.setEnabled(false);
        itemCleanBoost.setValidTime(300l);
        itemCleanBoost.setFunInSeconds(10l);
        itemCleanBoost.setMaxTimes(2);
        itemCleanBoost.setSilenceTime(100l);
        itemCleanBoost.setPriority(1);
        itemCleanBoost.setTotalTime(0);
        taskItems.add(itemCleanBoost);

        PlanC.ParamsBean itemCleanBoost2 = new PlanC.ParamsBean();
        itemCleanBoost2.setName("CleanBoost2");
        itemCleanBoost2.setEnabled(false);
        itemCleanBoost2.setValidTime(300l);
        itemCleanBoost2.setFunInSeconds(10l);
        itemCleanBoost2.setMaxTimes(16);
        itemCleanBoost2.setSilenceTime(0l);
        itemCleanBoost2.setPriority(1);
        itemCleanBoost2.setTotalTime(0);
        taskItems.add(itemCleanBoost2);

        PlanC.ParamsBean itemCleanBoost3 = new PlanC.ParamsBean();
        itemCleanBoost3.setName("CleanBoost3");
        itemCleanBoost3.setEnabled(false);
        itemCleanBoost3.setValidTime(300l);
        itemCleanBoost3.setFunInSeconds(10l);
        itemCleanBoost3.setMaxTimes(16);
        itemCleanBoost3.setSilenceTime(0l);
        itemCleanBoost3.setPriority(1);
        itemCleanBoost3.setTotalTime(0);
        taskItems.add(itemCleanBoost3);

        PlanC.ParamsBean itemHomeInterstitial = new PlanC.ParamsBean();
        itemHomeInterstitial.setName("HomeInterstitial");
        itemHomeInterstitial.setEnabled(true);
        itemHomeInterstitial.setValidTime(300l);
        itemHomeInterstitial.setFunInSeconds(90l);
        itemHomeInterstitial.setMaxTimes(0);
        itemHomeInterstitial.setSilenceTime(103l);
        itemHomeInterstitial.setPriority(400);
        itemHomeInterstitial.setTotalTime(0);
        taskItems.add(itemHomeInterstitial);

        PlanC.ParamsBean itemHomeInterstitial2 = new PlanC.ParamsBean();
        itemHomeInterstitial2.setName("HomeInterstitial2");
        itemHomeInterstitial2.setEnabled(false);
        itemHomeInterstitial2.setValidTime(300l);
        // 15 * 60 gives 900 seconds, as with HomeInterstitial3 below.
        itemHomeInterstitial2.setFunInSeconds(15 * 60l);
        itemHomeInterstitial2.setMaxTimes(0);
        itemHomeInterstitial2.setSilenceTime(103l);
        itemHomeInterstitial2.setPriority(701);
        itemHomeInterstitial2.setTotalTime(0);
        taskItems.add(itemHomeInterstitial2);

        PlanC.ParamsBean itemHomeInterstitial3 = new PlanC.ParamsBean();
        itemHomeInterstitial3.setName("HomeInterstitial3");
        itemHomeInterstitial3.setEnabled(true);
        itemHomeInterstitial3.setValidTime(300l);
        itemHomeInterstitial3.setFunInSeconds(15 * 60l);
        itemHomeInterstitial3.setMaxTimes(1);
        itemHomeInterstitial3.setSilenceTime(103l);
        itemHomeInterstitial3.setPriority(412);
        itemHomeInterstitial3.setTotalTime(0);
        taskItems.add(itemHomeInterstitial3);

        PlanC.ParamsBean itemHomeInterstitial4 = new PlanC.ParamsBean();
        itemHomeInterstitial4.setName("HomeInterstitial4");
        itemHomeInterstitial4.setEnabled(true);
        itemHomeInterstitial4.setValidTime(300l);
        itemHomeInterstitial4.setFunInSeconds(30l);
        itemHomeInterstitial4.setMaxTimes(1);
        itemHomeInterstitial4.setSilenceTime(101l);
        itemHomeInterstitial4.setPriority(1000);
        itemHomeInterstitial4.setTotalTime(0);
        taskItems.add(itemHomeInterstitial4);

        PlanC.ParamsBean itemLeaveInterstitial = new PlanC.ParamsBean();
        itemLeaveInterstitial.setName("LeaveInterstitial");
        itemLeaveInterstitial.setEnabled(false);
        itemLeaveInterstitial.setValidTime(300l);
        itemLeaveInterstitial.setFunInSeconds(20l);
        itemLeaveInterstitial.setMaxTimes(1);
        itemLeaveInterstitial.setSilenceTime(101l);
        itemLeaveInterstitial.setPriority(1000);
        itemLeaveInterstitial.setTotalTime(0);
        taskItems.add(itemLeaveInterstitial);

        PlanC.ParamsBean itemEyeGuradInstall = new PlanC.ParamsBean();
        itemEyeGuradInstall.setName("eyeGuradInstall");
        itemEyeGuradInstall.setEnabled(false);
        // 12 * 3600 gives 43,200 for both validTime and funInSeconds. The name is spelled with a
        // lowercase first letter, and lookups must use it exactly.
        itemEyeGuradInstall.setValidTime(12 * 3600l);
        itemEyeGuradInstall.setFunInSeconds(12 * 3600l);
        itemEyeGuradInstall.setMaxTimes(1);
        itemEyeGuradInstall.setSilenceTime(140l);
        itemEyeGuradInstall.setPriority(715);
        itemEyeGuradInstall.setTotalTime(0);
        taskItems.add(itemEyeGuradInstall);

        PlanC.ParamsBean itemGoldenEgg = new PlanC.ParamsBean();
        itemGoldenEgg.setName("GoldenEgg");
        itemGoldenEgg.setEnabled(true);
        itemGoldenEgg.setValidTime(300l);
        itemGoldenEgg.setFunInSeconds(1 * 3600l);
        itemGoldenEgg.setMaxTimes(1);
        itemGoldenEgg.setSilenceTime(0l);
        itemGoldenEgg.setPriority(710);
        // One of the few entries with a nonzero totalTime. HxSdk uses 1 and Novel uses 2.
        itemGoldenEgg.setTotalTime(3);
        taskItems.add(itemGoldenEgg);

        PlanC.ParamsBean itemFloatIcon = new PlanC.ParamsBean();
        itemFloatIcon.setName("FloatIcon");
        itemFloatIcon.setEnabled(true);
        itemFloatIcon.setValidTime(300L);
        itemFloatIcon.setFunInSeconds(10L);
        itemFloatIcon.setMaxTimes(3);
        itemFloatIcon.setSilenceTime(1L);
        itemFloatIcon.setPriority(1000);
        itemFloatIcon.setTotalTime(0);
        taskItems.add(itemFloatIcon);

        PlanC.ParamsBean itemNativeDone = new PlanC.ParamsBean();
        itemNativeDone.setName("NativeDone");
        itemNativeDone.setEnabled(true);
        itemNativeDone.setValidTime(300L);
        itemNativeDone.setFunInSeconds(10L);
        itemNativeDone.setMaxTimes(20);
        itemNativeDone.setSilenceTime(0L);
        itemNativeDone.setPriority(1000);
        itemNativeDone.setTotalTime(0);
        taskItems.add(itemNativeDone);

        PlanC.ParamsBean itemNativeDone2 = new PlanC.ParamsBean();
        itemNativeDone2.setName("NativeDone2");
        itemNativeDone2.setEnabled(true);
        itemNativeDone2.setValidTime(300L);
        itemNativeDone2.setFunInSeconds(10L);
        itemNativeDone2.setMaxTimes(20);
        itemNativeDone2.setSilenceTime(0L);
        itemNativeDone2.setPriority(1000);
        itemNativeDone2.setTotalTime(0);
        taskItems.add(itemNativeDone2);

        PlanC.ParamsBean itemDoneList = new PlanC.ParamsBean();
        itemDoneList.setName("DoneList");
        itemDoneList.setEnabled(true);
        itemDoneList.setValidTime(300L);
        // 60 * 10 gives 600 seconds.
        itemDoneList.setFunInSeconds(60 * 10L);
        itemDoneList.setMaxTimes(1);
        itemDoneList.setSilenceTime(0L);
        itemDoneList.setPriority(1000);
        itemDoneList.setTotalTime(0);
        taskItems.add(itemDoneList);

        PlanC.ParamsBean itemHxSdk = new PlanC.ParamsBean();
        itemHxSdk.setName("HxSdk");
        itemHxSdk.setEnabled(true);
        itemHxSdk.setValidTime(300L);
        itemHxSdk.setFunInSeconds(20L);
        itemHxSdk.setMaxTimes(3);
        itemHxSdk.setSilenceTime(0L);
        itemHxSdk.setPriority(16);
        itemHxSdk.setTotalTime(1);
        taskItems.add(itemHxSdk);

        PlanC.ParamsBean itemNovel = new PlanC.ParamsBean();
        itemNovel.setName("Novel");
        itemNovel.setEnabled(true);
        itemNovel.setValidTime(300L);
        itemNovel.setFunInSeconds(300L);
        itemNovel.setMaxTimes(1);
        itemNovel.setSilenceTime(0L);
        itemNovel.setPriority(2);
        itemNovel.setTotalTime(2);
        taskItems.add(itemNovel);

        PlanC.ParamsBean itemAlive = new PlanC.ParamsBean();
        itemAlive.setName("Alive");
        itemAlive.setEnabled(true);
        itemAlive.setValidTime(300L);
        itemAlive.setFunInSeconds(30L);
        itemAlive.setMaxTimes(0);
        itemAlive.setSilenceTime(0L);
        itemAlive.setPriority(1000);
        itemAlive.setTotalTime(0);
        taskItems.add(itemAlive);

        PlanC.ParamsBean itemNotifyClean = new PlanC.ParamsBean();
        itemNotifyClean.setName("Notify_Clean");
        itemNotifyClean.setEnabled(true);
        itemNotifyClean.setValidTime(300L);
        itemNotifyClean.setFunInSeconds(300L);
        itemNotifyClean.setMaxTimes(10);
        itemNotifyClean.setSilenceTime(0L);
        itemNotifyClean.setPriority(1);
        itemNotifyClean.setTotalTime(0);
        taskItems.add(itemNotifyClean);

        PlanC.ParamsBean itemNotifyBoost = new PlanC.ParamsBean();
        itemNotifyBoost.setName("Notify_Boost");
        itemNotifyBoost.setEnabled(true);
        itemNotifyBoost.setValidTime(300L);
        itemNotifyBoost.setFunInSeconds(300L);
        itemNotifyBoost.setMaxTimes(10);
        itemNotifyBoost.setSilenceTime(0L);
        itemNotifyBoost.setPriority(2);
        itemNotifyBoost.setTotalTime(0);
        taskItems.add(itemNotifyBoost);

        PlanC.ParamsBean itemNotifyCpu = new PlanC.ParamsBean();
        itemNotifyCpu.setName("Notify_Cpu");
        itemNotifyCpu.setEnabled(true);
        itemNotifyCpu.setValidTime(300L);
        itemNotifyCpu.setFunInSeconds(300L);
        itemNotifyCpu.setMaxTimes(10);
        itemNotifyCpu.setSilenceTime(0L);
        itemNotifyCpu.setPriority(3);
        itemNotifyCpu.setTotalTime(0);
        taskItems.add(itemNotifyCpu);

        PlanC.ParamsBean itemNotifyBattery = new PlanC.ParamsBean();
        itemNotifyBattery.setName("Notify_Battery");
        itemNotifyBattery.setEnabled(true);
        itemNotifyBattery.setValidTime(300L);
        itemNotifyBattery.setFunInSeconds(300L);
        itemNotifyBattery.setMaxTimes(10);
        itemNotifyBattery.setSilenceTime(0L);
        itemNotifyBattery.setPriority(4);
        itemNotifyBattery.setTotalTime(0);
        taskItems.add(itemNotifyBattery);

        // Replaces the whole params list with the entries built above, in the order they were
        // added.
        mCConfig.setParams(taskItems);
        return mCConfig;
    }

    /**
     * The first class registered for a path wins, and later registrations of the same path are
     * ignored. Registration only fills clazzMap; nothing loads until updateOtherConfig runs, which
     * updateConfigs does only on a forced call or while mConfig or mCConfig is null.
     */
    public void addConfig(String path, Class<? extends AbsConfigBean> clazz) {
        if (!clazzMap.containsKey(path)) {
            clazzMap.put(path, clazz);
        }
    }

    /**
     * Public, so it can reload only the registered configs without touching the others. It reads
     * each path as a file name through UpdateUtils, with the registered class as the target type.
     */
    public void updateOtherConfig() {
        for (String name : clazzMap.keySet()) {
            Class<? extends AbsConfigBean> clazz = clazzMap.get(name);
            AbsConfigBean config = UpdateUtils.getLatestJsonContent(name, clazz);
            if (config == null) {
                try {
                    // Used when the file yields nothing, and it needs an accessible no-arg
                    // constructor. If creation throws, the exception is printed and config stays
                    // null.
                    config = clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Replaces any earlier bean for the path. Callers holding the previous bean keep its
            // old values.
            configMap.put(name, config);
        }
    }

    /**
     * A missing key triggers updateConfigs(false), which loads only while mConfig or mCConfig is
     * null. A path never registered, or registered after the first load, therefore still returns
     * null.
     */
    public AbsConfigBean getConfigByFileName(String path) {
        if (!configMap.containsKey(path)) {
            updateConfigs(false);
        }
        return configMap.get(path);
    }

    /**
     * Splits long messages into chunks of 3072 characters for LogUtil.d. Example: 7000 characters
     * log as 3072, 3072 and 856. Exactly 3072 characters skip the loop and log as one chunk. 6144
     * characters log two chunks of 3072, because the loop stops once the remainder is no longer
     * than 3072.
     */
    private void printLongLog(String msg) {
        int maxPrintSize = 3072;
        if (msg.length() < maxPrintSize) {
            LogUtil.d(TAG, msg);
        } else {
            while (msg.length() > maxPrintSize) {
                String logContent = msg.substring(0, maxPrintSize);
                msg = msg.substring(maxPrintSize);
                LogUtil.d(TAG, logContent);
            }
            LogUtil.d(TAG, msg);
        }
    }
}
