/*
 * Holds the app's remotely delivered settings as a tree of objects that Gson fills from JSON: each
 * @SerializedName key names a JSON section, and each section has its own nested class. A section
 * missing from the parsed JSON leaves its field null. Every section therefore has a getter that
 * builds a default instance on first call and stores it back, so later direct reads of that field
 * are non-null. toString and toJsonObject both go through those getters, so calling either fills
 * in absent sections as a side effect. toJsonObject writes a subset of the sections back to
 * org.json objects under the same keys Gson reads.
 */
package com.re.co.b;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are public and can be read directly. A field is non-null only after Gson filled it or
 * its getter ran, so a raw read before either of these yields null.
 */
public final class RemoteConfig implements Serializable {

    /**
     * A fixed stream id, so serialized instances of this outer class stay readable by builds whose
     * fields differ in compatible ways.
     */
    private static final long serialVersionUID = -2546432306774475950L;

    /**
     * Null until Gson finds the NotisLimit key or getLimit runs. toString and toJsonObject reach
     * it only after calling getLimit.
     */
    @SerializedName("NotisLimit")
    public NotificationLimit notisLimit;

    @SerializedName("NotisPriority")
    public NotificationPriority notisPriority;

    @SerializedName("DoneEyeguard")
    public EyesRecommend eyesRecommend;

    /**
     * toString reads this field directly once, which works only because getModuleSwitch has
     * already run earlier in the same expression.
     */
    @SerializedName("Modules")
    public ModuleSwitch moduleSwitch;

    @SerializedName("FuncValid_Interval_InMinutes")
    public FunValidInterval funValidInterval;

    @SerializedName("ExternalContent_Interval_InMinutes")
    public ExternalContentInterval exContentIntrval;

    @SerializedName("TimeCoinsAlert")
    public CoinsAlert coinsAlert;

    @SerializedName("AlertEyeguard")
    public AlertEyeguard alertEyeguard;

    @SerializedName("FuncHomeAlert")
    public HomeAlert homeAlert;

    @SerializedName("FuncDetailAlert")
    public DetailAlert detailAlert;

    @SerializedName("HomeBackAlert")
    public BackAlert backAlert;

    @SerializedName("MainPageEyeguard")
    public MainPageEyeguard mainPageEyeguard;

    @SerializedName("HomeInterstitial3")
    public HomeInterAd3 homeInterAd3;

    @SerializedName("FuncGuidance")
    public FuncGuidance funcGuidance;

    @SerializedName("Locker")
    public LockerModule lockerModule;

    @SerializedName("InterstitialBackground")
    public InterstitialBgColor interstitialBg;

    @SerializedName("BaiduFeeds")
    public BdFeeds bdFeeds;

    @SerializedName("PicCompress")
    public PicCompress picCompress;

    @SerializedName("Common")
    public Common common;

    @SerializedName("NotifyCondition")
    public NotifyCondition notifyCondition;

    @SerializedName("KeysConfig")
    public KeysConfig keysConfig;

    @SerializedName("TabNames")
    public TabNames tabNames;

    /**
     * Stays null when the BdChannels key is absent. An explicit JSON null also leaves it null, and
     * getBdChannels then supplies the six default entries.
     */
    @SerializedName("BdChannels")
    public List<BdChannelBean> bdChannels;

    @SerializedName("AutoScan")
    public AutoScan autoScan;

    /**
     * Lazily replaces a missing section with a NotificationLimit whose fields are all zero and
     * keeps it. Repeated calls return the same instance, and changes made through it persist in
     * this config.
     */
    public NotificationLimit getLimit() {
        if (notisLimit == null)
            notisLimit = new NotificationLimit();
        return notisLimit;
    }

    /**
     * A fresh default has every priority value at 0, the Java default for its int fields.
     */
    public NotificationPriority getPriority() {
        if (notisPriority == null)
            notisPriority = new NotificationPriority();
        return notisPriority;
    }

    /**
     * A fresh default has all eight interval values at 0.
     */
    public ExternalContentInterval getExContentIntrval() {
        if (exContentIntrval == null)
            exContentIntrval = new ExternalContentInterval();
        return exContentIntrval;
    }

    /**
     * A fresh default has scan at 5 from its field initializer and the other four values at 0.
     */
    public FunValidInterval getFunValidInterval() {
        if (funValidInterval == null)
            funValidInterval = new FunValidInterval();
        return funValidInterval;
    }

    /**
     * A fresh default has all seven switches false, so every module flag reads as off until JSON
     * sets it.
     */
    public ModuleSwitch getModuleSwitch() {
        if (moduleSwitch == null)
            moduleSwitch = new ModuleSwitch();
        return moduleSwitch;
    }

    /**
     * A fresh default has interval and maxNum at 0.
     */
    public CoinsAlert getCoinsAlert() {
        if (coinsAlert == null)
            coinsAlert = new CoinsAlert();
        return coinsAlert;
    }

    public EyesRecommend getEyesRecommend() {
        if (eyesRecommend == null)
            eyesRecommend = new EyesRecommend();
        return eyesRecommend;
    }

    public AlertEyeguard getAlertEyeguard() {
        if (alertEyeguard == null)
            alertEyeguard = new AlertEyeguard();
        return alertEyeguard;
    }

    /**
     * A fresh default has homeSw false, maxNum 0 and interval 0L. The detail and back alert
     * getters below produce the same shape.
     */
    public HomeAlert getHomeAlert() {
        if (homeAlert == null)
            homeAlert = new HomeAlert();
        return homeAlert;
    }

    public DetailAlert getDetailAlert() {
        if (detailAlert == null)
            detailAlert = new DetailAlert();
        return detailAlert;
    }

    public BackAlert getBackAlert() {
        if (backAlert == null)
            backAlert = new BackAlert();
        return backAlert;
    }

    /**
     * A fresh default has both counters and both times at 0, and iconName and picUrl null, so
     * callers that use the strings must handle null.
     */
    public MainPageEyeguard getMainPageEyeguard() {
        if (mainPageEyeguard == null)
            mainPageEyeguard = new MainPageEyeguard();
        return mainPageEyeguard;
    }

    public HomeInterAd3 getHomeInterAd3() {
        if (homeInterAd3 == null)
            homeInterAd3 = new HomeInterAd3();
        return homeInterAd3;
    }

    public FuncGuidance getFuncGuidance() {
        if (funcGuidance == null)
            funcGuidance = new FuncGuidance();
        return funcGuidance;
    }

    public LockerModule getLockerModule() {
        if (lockerModule == null)
            lockerModule = new LockerModule();
        return lockerModule;
    }

    /**
     * A fresh default holds null colour strings. toString then prints them as null, and
     * toJsonObject leaves their keys out.
     */
    public InterstitialBgColor getInterstitialBg() {
        if (interstitialBg == null)
            interstitialBg = new InterstitialBgColor();
        return interstitialBg;
    }

    /**
     * A fresh default has a null feedsUrl, which makes toJsonObject omit the url key.
     */
    public BdFeeds getBdFeeds() {
        if (bdFeeds == null)
            bdFeeds = new BdFeeds();
        return bdFeeds;
    }

    public PicCompress getPicCompress() {
        if (picCompress == null) {
            picCompress = new PicCompress();
        }
        return picCompress;
    }

    /**
     * Unlike most sections, a fresh Common carries non-zero initializers. For example,
     * junkCleanInterval starts at 48, wxCleanInterval at 24 and antiVirusSw at true.
     */
    public Common getCommon() {
        if (common == null) {
            common = new Common();
        }
        return common;
    }

    /**
     * A fresh default is enabled, with intervalTime 6 and leaveAppTime 6.
     */
    public AutoScan getAutoScan() {
        if (autoScan == null) {
            autoScan = new AutoScan();
        }
        return autoScan;
    }

    /**
     * A fresh instance has its four Condition fields null. NotifyCondition's own getters fill
     * those in the same lazy way.
     */
    public NotifyCondition getNotifyCondition() {
        if (notifyCondition == null) {
            notifyCondition = new NotifyCondition();
        }
        return notifyCondition;
    }

    /**
     * A fresh default has all three strings null, because KeysConfig declares no initializers.
     */
    public KeysConfig getKeysConfig() {
        if (keysConfig == null) {
            keysConfig = new KeysConfig();
        }
        return keysConfig;
    }

    /**
     * A fresh default carries the fixed label strings declared in TabNames.
     */
    public TabNames getTabNames() {
        if (tabNames == null) {
            tabNames = new TabNames();
        }
        return tabNames;
    }

    /**
     * Only a null field triggers the defaults. A JSON array that is present but empty stays empty
     * and is returned as is, so no default channels appear in that case.
     */
    public List<BdChannelBean> getBdChannels() {
        if (bdChannels == null) {
            bdChannels = new ArrayList<>();
            BdChannelBean bdChannelBean = new BdChannelBean();
            // The entries are added in a fixed order that ArrayList keeps: after the defaults are
            // built, the list size is 6, index 0 has channel 1022 and index 5 has channel 1012.
            bdChannelBean.setChannel(1022);
            bdChannelBean.setName("推荐");
            bdChannels.add(bdChannelBean);

            // The variable is reassigned to a new object before each add, so the six entries are
            // distinct instances and setting one does not change another.
            bdChannelBean = new BdChannelBean();
            bdChannelBean.setChannel(1001);
            bdChannelBean.setName("娱乐");
            bdChannels.add(bdChannelBean);

            bdChannelBean = new BdChannelBean();
            bdChannelBean.setChannel(1057);
            bdChannelBean.setName("视频");
            bdChannels.add(bdChannelBean);

            bdChannelBean = new BdChannelBean();
            bdChannelBean.setChannel(1081);
            bdChannelBean.setName("热讯");
            bdChannels.add(bdChannelBean);

            bdChannelBean = new BdChannelBean();
            bdChannelBean.setChannel(1043);
            bdChannelBean.setName("健康");
            bdChannels.add(bdChannelBean);

            bdChannelBean = new BdChannelBean();
            bdChannelBean.setChannel(1012);
            bdChannelBean.setName("军事");
            bdChannels.add(bdChannelBean);
        }
        // The same list object is returned on every call, so a caller that adds or removes entries
        // changes the list stored in this config.
        return bdChannels;
    }

    public static class BdChannelBean implements Serializable {
        private String name;
        private int channel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }
    }

    /**
     * Builds one comma-separated key = value string across most sections. Every section is fetched
     * through its getter, so printing a config with absent sections replaces them with defaults
     * and mutates this object. Null strings appear as null.
     */
    @Override
    public String toString() {

        // Java evaluates concatenation operands left to right. getModuleSwitch is therefore called
        // before the later direct read of moduleSwitch.lockerScreen, and that read cannot hit a
        // null field.
        return "IncreaseRate = " +
                getLimit().incRate + ", " +
                "DecreaseRate = " +
                getLimit().decRate + ", " +
                "SendLimitMax = " +
                getLimit().sendMax + ", " +
                "sendMin = " +
                getLimit().sendMin + ", " +
                "SendNumDay0 = " +
                getLimit().sendNum + ", " +
                "ClickNumDay0 = " +
                getLimit().clickNum + ", " +
                "SendLimitDay0 = " +
                getLimit().sendLimit + ", " +
                "startTime = " +
                getLimit().startTime + ", " +
                "endTime = " +
                getLimit().endTime + ", " +
                "SendIntervalInSeconds = " +
                getLimit().checkInterval + ", " +
                "requestTimeOut = " +
                getLimit().requestTimeOut + ", " +
                "requestInterval = " +
                getLimit().requestInterval + ", " +
                "CheckTimeInSeconds = " +
                getLimit().checkTime + ", " +
                "JunkOver100 = " +
                getPriority().junkHundred + ", " +
                "junkTen = " +
                getPriority().junkTen + ", " +
                "AppJunkOver10 = " +
                getPriority().junkDepenTen + ", " +
                "TempOver45 = " +
                getPriority().tempetureFortyFive + ", " +
                "TempOver35 = " +
                getPriority().tempetureThirtyFive + ", " +
                "DrainingApps10 = " +
                getPriority().consumeAppTen + ", " +
                "DrainingApps5 = " +
                getPriority().consumeAppFive + ", " +
                "MemoOver80 = " +
                getPriority().memEightyPercent + ", " +
                "MemoOver60 = " +
                getPriority().memSixtyPercent + ", " +
                "AppOver100 = " +
                getPriority().memHundred + ", " +
                "exConInterval_wifi = " +
                getExContentIntrval().wifi + ", " +
                "exConInterval_residualFiles = " +
                getExContentIntrval().residualFiles + ", " +
                "exConInterval_autoBoost = " +
                getExContentIntrval().autoBoost + ", " +
                "exConInterval_battery80 = " +
                getExContentIntrval().battery80 + ", " +
                "exConInterval_batteryLow = " +
                getExContentIntrval().batteryLow + ", " +
                "exConInterval_chargeReport = " +
                getExContentIntrval().chargeReport + ", " +
                "exConInterval_install = " +
                getExContentIntrval().install + ", " +
                "exConInterval_update = " +
                getExContentIntrval().update + ", " +
                "funValidInterval_battery = " +
                getFunValidInterval().battery + ", " +
                "funValidInterval_boost = " +
                getFunValidInterval().boost + ", " +
                "funValidInterval_clean = " +
                getFunValidInterval().clean + ", " +
                "funValidInterval_cpu = " +
                getFunValidInterval().cpu + ", " +
                "moduleSwitch_lockerScreen = " +
                getModuleSwitch().lockerScreen + ", " +
                "coinsAlert_interval = " +
                getCoinsAlert().interval + ", " +
                "coinsAlert_max_num = " +
                getCoinsAlert().maxNum + ", " +
                "moduleSwitch_lockerScreen = " +
                moduleSwitch.lockerScreen + ", " +
                "moduleSwitch_broadCast = " +
                getModuleSwitch().broadCast + "," +
                "moduleSwitch_newUserPackage = " +
                getModuleSwitch().newUserPackage + "," +
                "moduleSwitch_homeAd = " +
                getModuleSwitch().homeAdSw + "," +
                "moduleSwitch_popClose = " +
                getModuleSwitch().popCloseSw + "," +
                "moduleSwitch_lockerHome = " +
                getModuleSwitch().unLockAdSw + "," +
                "EyesRecommend_ShowTimesPerDay = " +
                getEyesRecommend().timePerDay + ", " +
                "EyesRecommend_ShowTimesSum = " +
                getEyesRecommend().totalTimes + ", " +
                "AlertEyeguard_ShowTimesPerDay = " +
                getAlertEyeguard().timePerDay + ", " +
                "AlertEyeguard_ShowTimesSum = " +
                getAlertEyeguard().totalTimes + ", " +
                "AlertEyeguard_StartTimeIn24 = " +
                getAlertEyeguard().startTime + ", " +
                "AlertEyeguard_EndTimeIn24 = " +
                getAlertEyeguard().endTime + ", " +
                "AlertEyeguard_MinutesAfterScreenOn = " +
                getAlertEyeguard().screenOnMinutes + ", " +
                "AlertEyeguard_PictureInAlert = " +
                getAlertEyeguard().pictureType + ", " +
                "homeAlert_homeSw = " +
                getHomeAlert().homeSw + ", " +
                "homeAlert_max_num = " +
                getHomeAlert().maxNum + ", " +
                "homeAlert_interval = " +
                getHomeAlert().interval + ", " +
                "detailAlert_homeSw = " +
                getDetailAlert().detailSw + ", " +
                "detailAlert_max_num = " +
                getDetailAlert().maxNum + ", " +
                "detailAlertinterval = " +
                getDetailAlert().interval + ", " +
                "backAlert_homeSw = " +
                getBackAlert().backSw + ", " +
                "backAlert_max_num = " +
                getBackAlert().maxNum + ", " +
                "HomeInterAd3_seconds = " +
                getHomeInterAd3().inSeconds + ", " +
                "HomeInterAd3_max_num = " +
                getHomeInterAd3().maxNum + ", " +
                "Main_eyeguard_name = " +
                getMainPageEyeguard().iconName + ", " +
                "backAlert_interval = " +
                getBackAlert().interval + ", " +
                "FuncGuidance_interval = " +
                getFuncGuidance().intervalTimeSecs + ", " +
                "LockerModule_Feeds = " +
                getLockerModule().feeds + ", " +
                "LockerModule_Func = " +
                getLockerModule().func + ", " +
                "moduleSwitch_popCloseSw12 = " +
                getModuleSwitch().popCloseSw12 + ", " +
                "interstitial_bgColor_boostdone = " +
                getInterstitialBg().boostdone + ", " +
                "interstitial_bgColor_homeInterstitial = " +
                getInterstitialBg().homeInterstitial + ", " +
                "BaiduFeeds_url = " +
                getBdFeeds().feedsUrl + ", " +
                "PicCompress, picLimit = " +
                getPicCompress().picLimit + ", unusedHour" + getPicCompress().unusedHour + ", " +
                "Common, feedback = " +
                getCommon().feedbackUrl + "," +
                "Common story = " +
                getCommon().mainPageStoryEnabled + "," +
                "Common news = " +
                getCommon().mainPageNewsEnabled;
    }

    /**
     * Builds nested org.json objects for fifteen sections under the same keys as the Gson
     * annotations. The output can be parsed back into a RemoteConfig, but fields that are not
     * written come back at their defaults. org.json's put rejects NaN or infinite numbers with
     * JSONException, so, for example, a NaN IncreaseRate makes this method throw.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject limit = new JSONObject();
        // getLimit must come first: it guarantees that notisLimit is non-null for the direct field
        // reads that follow. Boxing to Float picks put(String, Object), so the stored value stays
        // a Float instead of being widened to double.
        limit.put("IncreaseRate", Float.valueOf(getLimit().incRate));
        // Boxed for the same reason as incRate above, and safe to read directly because getLimit
        // already ran.
        limit.put("DecreaseRate", Float.valueOf(notisLimit.decRate));
        limit.put("SendLimitMax", notisLimit.sendMax);
        limit.put("SendLimitMin", notisLimit.sendMin);
        limit.put("SendNumDay0", notisLimit.sendNum);
        limit.put("ClickNumDay0", notisLimit.clickNum);
        limit.put("SendLimitDay0", notisLimit.sendLimit);
        limit.put("StartTime", notisLimit.startTime);
        limit.put("Endtime", notisLimit.endTime);
        limit.put("SendIntervalInSeconds", notisLimit.checkInterval);
        limit.put("MaxRequestTimeInSeconds", notisLimit.requestTimeOut);
        limit.put("RequestIntervalInSeconds", notisLimit.requestInterval);
        limit.put("CheckTimeInSeconds", getLimit().checkTime);

        JSONObject priority = new JSONObject();
        // The same pattern repeats for each section: the first access goes through the getter and
        // later lines read the now non-null field directly. Reordering so that a direct read comes
        // first could throw NullPointerException for an absent section.
        priority.put("JunkOver100", getPriority().junkHundred);
        priority.put("JunkOver10", notisPriority.junkTen);
        priority.put("AppJunkOver10", notisPriority.junkDepenTen);
        priority.put("TempOver45", notisPriority.tempetureFortyFive);
        priority.put("TempOver35", notisPriority.tempetureThirtyFive);
        priority.put("DrainingApps10", notisPriority.consumeAppTen);
        priority.put("DrainingApps5", notisPriority.consumeAppFive);
        priority.put("MemoOver80", notisPriority.memEightyPercent);
        priority.put("MemoOver60", notisPriority.memSixtyPercent);
        priority.put("AppOver100", notisPriority.memHundred);

        JSONObject exContent = new JSONObject();
        exContent.put("Wifi", getExContentIntrval().wifi);
        exContent.put("ResidualFiles", exContentIntrval.residualFiles);
        exContent.put("AutoBoost", exContentIntrval.autoBoost);
        exContent.put("Battery80", exContentIntrval.battery80);
        exContent.put("BatteryLow", exContentIntrval.batteryLow);
        exContent.put("ChargeReport", exContentIntrval.chargeReport);
        exContent.put("Install", exContentIntrval.install);
        exContent.put("Update", exContentIntrval.update);

        JSONObject funcValid = new JSONObject();
        funcValid.put("Battery", getFunValidInterval().battery);
        funcValid.put("Boost", funValidInterval.boost);
        funcValid.put("Clean", funValidInterval.clean);
        funcValid.put("CPU", funValidInterval.cpu);

        // Writes three of the seven ModuleSwitch flags under their annotated keys. These include
        // the key with dots and a plus sign, which must match the annotation exactly.
        JSONObject modules = new JSONObject();
        modules.put("LockerScreen", getModuleSwitch().lockerScreen);
        modules.put("BroadCast", getModuleSwitch().broadCast);
        modules.put("HomeInterstitial_PopupClose2.8.12+", getModuleSwitch().popCloseSw12);

        JSONObject coins = new JSONObject();
        coins.put("IntervalTimeInSeconds", getCoinsAlert().interval);
        coins.put("MaxNum", coinsAlert.maxNum);

        JSONObject eyesRecom = new JSONObject();
        eyesRecom.put("ShowTimesPerDay", getEyesRecommend().timePerDay);
        eyesRecom.put("ShowTimesSum", getEyesRecommend().totalTimes);

        // All six AlertEyeguard values are written, including the window times and the picture
        // type.
        JSONObject eyeguardAlert = new JSONObject();
        eyeguardAlert.put("ShowTimesPerDay", getAlertEyeguard().timePerDay);
        eyeguardAlert.put("ShowTimesSum", getAlertEyeguard().totalTimes);
        eyeguardAlert.put("StartTimeIn24", getAlertEyeguard().startTime);
        eyeguardAlert.put("EndTimeIn24", getAlertEyeguard().endTime);
        eyeguardAlert.put("MinutesAfterScreenOn", getAlertEyeguard().screenOnMinutes);
        eyeguardAlert.put("PictureInAlert", getAlertEyeguard().pictureType);

        // interval is a long and is stored as a long, so large second counts survive without
        // truncation.
        JSONObject homeAlert = new JSONObject();
        homeAlert.put("Switch", getHomeAlert().homeSw);
        homeAlert.put("MaxNum", getHomeAlert().maxNum);
        homeAlert.put("IntervalTimeSecs", getHomeAlert().interval);

        JSONObject detailAlert = new JSONObject();
        detailAlert.put("Switch", getDetailAlert().detailSw);
        detailAlert.put("MaxNum", getDetailAlert().maxNum);
        detailAlert.put("IntervalTimeSecs", getDetailAlert().interval);

        JSONObject backAlert = new JSONObject();
        backAlert.put("Switch", getBackAlert().backSw);
        backAlert.put("MaxNum", getBackAlert().maxNum);
        backAlert.put("IntervalTimeSecs", getBackAlert().interval);

        JSONObject guidance = new JSONObject();
        guidance.put("IntervalTimeSecs", getFuncGuidance().intervalTimeSecs);

        JSONObject locker = new JSONObject();
        locker.put("Feeds", getLockerModule().feeds);
        locker.put("Func", getLockerModule().func);

        // A null colour string passed to put removes that key instead of storing JSON null, so
        // BoostDone or HomeInterstitial can be missing from this object.
        JSONObject bg = new JSONObject();
        bg.put("BoostDone", getInterstitialBg().boostdone);
        bg.put("HomeInterstitial", getInterstitialBg().homeInterstitial);

        // A null feedsUrl makes put drop the url key, which leaves an empty object under this
        // section.
        JSONObject bdFeeds = new JSONObject();
        bdFeeds.put("url", getBdFeeds().feedsUrl);
        // Each section object is attached under the outer key that the matching field's annotation
        // uses, so the result mirrors the structure Gson parses.
        JSONObject result = new JSONObject();
        result.put("NotisLimit", limit);
        result.put("NotisPriority", priority);
        result.put("ExternalContent_Interval_InMinutes", exContent);
        result.put("FuncValid_Interval_InMinutes", funcValid);
        result.put("Modules", modules);
        result.put("TimeCoinsAlert", coins);
        result.put("FuncHomeAlert", homeAlert);
        result.put("FuncDetailAlert", detailAlert);
        result.put("HomeBackAlert", backAlert);
        result.put("DoneEyeguard", eyesRecom);
        result.put("AlertEyeguard", eyeguardAlert);
        result.put("FuncGuidance", guidance);
        result.put("Locker", locker);
        result.put("InterstitialBackground", bg);
        result.put("BaiduFeeds", bdFeeds);
        return result;
    }

    /**
     * Mapped from the NotisLimit section. Every field is a primitive, so any key absent from the
     * JSON reads as 0 or 0.0f.
     */
    public static class NotificationLimit implements Serializable {
        @SerializedName("IncreaseRate")
        public float incRate;

        @SerializedName("DecreaseRate")
        public float decRate;

        @SerializedName("SendLimitMax")
        public int sendMax;

        @SerializedName("SendLimitMin")
        public int sendMin;

        @SerializedName("SendNumDay0")
        public int sendNum;

        @SerializedName("ClickNumDay0")
        public int clickNum;

        @SerializedName("SendLimitDay0")
        public int sendLimit;

        @SerializedName("StartTime")
        public int startTime;

        /**
         * The key is spelled Endtime with a lowercase t. JSON must use that exact spelling, which
         * toJsonObject also writes.
         */
        @SerializedName("Endtime")
        public int endTime;

        /**
         * The JSON key is SendIntervalInSeconds even though the field is named checkInterval, so
         * search by the key when tracing where it comes from.
         */
        @SerializedName("SendIntervalInSeconds")
        public int checkInterval;

        @SerializedName("CheckTimeInSeconds")
        public int checkTime;

        /**
         * Mapped from MaxRequestTimeInSeconds, and written back under that same key by
         * toJsonObject.
         */
        @SerializedName("MaxRequestTimeInSeconds")
        public int requestTimeOut;

        @SerializedName("RequestIntervalInSeconds")
        public int requestInterval;

    }

    /**
     * Mapped from the NotisPriority section. Each key absent from the JSON leaves its int at 0.
     */
    public static class NotificationPriority implements Serializable {

        @SerializedName("JunkOver100")
        public int junkHundred;

        /**
         * Read from the key JunkOver10, while toString labels it junkTen.
         */
        @SerializedName("JunkOver10")
        public int junkTen;

        @SerializedName("AppJunkOver10")
        public int junkDepenTen;

        @SerializedName("TempOver45")
        public int tempetureFortyFive;

        @SerializedName("TempOver35")
        public int tempetureThirtyFive;

        @SerializedName("DrainingApps10")
        public int consumeAppTen;

        @SerializedName("DrainingApps5")
        public int consumeAppFive;

        @SerializedName("MemoOver80")
        public int memEightyPercent;

        @SerializedName("MemoOver60")
        public int memSixtyPercent;

        @SerializedName("AppOver100")
        public int memHundred;
    }

    /**
     * Filled from the ExternalContent_Interval_InMinutes section. Every value is an int that
     * defaults to 0.
     */
    public static class ExternalContentInterval implements Serializable {

        @SerializedName("Wifi")
        public int wifi;

        @SerializedName("ResidualFiles")
        public int residualFiles;

        @SerializedName("AutoBoost")
        public int autoBoost;

        @SerializedName("Battery80")
        public int battery80;

        @SerializedName("BatteryLow")
        public int batteryLow;

        @SerializedName("ChargeReport")
        public int chargeReport;

        @SerializedName("Install")
        public int install;

        @SerializedName("Update")
        public int update;
    }

    /**
     * Filled from the FuncValid_Interval_InMinutes section.
     */
    public static class FunValidInterval implements Serializable {

        @SerializedName("Battery")
        public int battery;

        @SerializedName("Boost")
        public int boost;

        @SerializedName("Clean")
        public int clean;

        @SerializedName("CPU")
        public int cpu;

        /**
         * When Gson builds this class through its no-argument constructor, a missing Scan key
         * keeps this 5, whereas the other four fields fall to 0.
         */
        @SerializedName("Scan")
        public int scan = 5;
    }

    /**
     * Filled from the Modules section. Any switch absent from the JSON stays false.
     */
    public static class ModuleSwitch implements Serializable {
        @SerializedName("LockerScreen")
        public boolean lockerScreen;

        @SerializedName("BroadCast")
        public boolean broadCast;

        @SerializedName("NewUserPackage")
        public boolean newUserPackage;

        /**
         * Uses the key HomeInterstitial3 inside Modules. That string is also an outer section key,
         * but Gson resolves keys per nesting level, so the two do not collide.
         */
        @SerializedName("HomeInterstitial3")
        public boolean homeAdSw;

        @SerializedName("HomeInterstitial_PopupClose")
        public boolean popCloseSw;

        /**
         * Gson matches this key character for character, including the dots and the trailing plus
         * sign.
         */
        @SerializedName("HomeInterstitial_PopupClose2.8.12+")
        public boolean popCloseSw12;

        @SerializedName("HomeInterstitial_Unlock")
        public boolean unLockAdSw;
    }

    /**
     * Filled from the TimeCoinsAlert section, with its interval read from the
     * IntervalTimeInSeconds key.
     */
    public static class CoinsAlert implements Serializable {
        @SerializedName("IntervalTimeInSeconds")
        public int interval;

        @SerializedName("MaxNum")
        public int maxNum;

    }

    /**
     * Filled from the DoneEyeguard section. Both counters default to 0.
     */
    public static class EyesRecommend implements Serializable {
        @SerializedName("ShowTimesPerDay")
        public int timePerDay;

        @SerializedName("ShowTimesSum")
        public int totalTimes;
    }

    /**
     * Filled from the AlertEyeguard section. Its first two keys match MainPageEyeguard's, but each
     * class is parsed from its own section.
     */
    public static class AlertEyeguard implements Serializable {
        @SerializedName("ShowTimesPerDay")
        public int timePerDay;

        @SerializedName("ShowTimesSum")
        public int totalTimes;

        // 开始显示时间
        @SerializedName("StartTimeIn24")
        public int startTime;

        // 结束显示时间
        @SerializedName("EndTimeIn24")
        public int endTime;

        // 亮屏后多少分钟再显示
        @SerializedName("MinutesAfterScreenOn")
        public int screenOnMinutes;

        // 弹窗图片类型
        @SerializedName("PictureInAlert")
        public int pictureType;
    }

    /**
     * HomeAlert, DetailAlert and BackAlert share the key names Switch, MaxNum and
     * IntervalTimeSecs. Each is parsed from its own outer section, so their values are
     * independent.
     */
    public static class HomeAlert implements Serializable {
        @SerializedName("Switch")
        public boolean homeSw;

        @SerializedName("MaxNum")
        public int maxNum;

        @SerializedName("IntervalTimeSecs")
        public long interval;
    }

    public static class DetailAlert implements Serializable {
        @SerializedName("Switch")
        public boolean detailSw;

        @SerializedName("MaxNum")
        public int maxNum;

        @SerializedName("IntervalTimeSecs")
        public long interval;
    }

    public static class BackAlert implements Serializable {
        @SerializedName("Switch")
        public boolean backSw;

        @SerializedName("MaxNum")
        public int maxNum;

        @SerializedName("IntervalTimeSecs")
        public long interval;
    }

    /**
     * Reuses AlertEyeguard's key names with different field names, and adds two strings that stay
     * null when their keys are absent.
     */
    public static class MainPageEyeguard implements Serializable {
        @SerializedName("ShowTimesPerDay")
        public int showTimesPerDay;

        @SerializedName("ShowTimesSum")
        public int showTimesSum;

        // 开始显示时间
        @SerializedName("StartTimeIn24")
        public int startTimeIn24;

        // 结束显示时间
        @SerializedName("EndTimeIn24")
        public int endTimeIn24;

        @SerializedName("IconName")
        public String iconName;

        @SerializedName("PictureLink")
        public String picUrl;
    }

    /**
     * Filled from the outer HomeInterstitial3 section, not from the boolean with the same key
     * inside Modules.
     */
    public static class HomeInterAd3 implements Serializable {
        @SerializedName("TimeAfterScreenOnInSeconds")
        public int inSeconds;

        @SerializedName("MaxNum")
        public int maxNum;
    }

    /**
     * Holds a single int read from IntervalTimeSecs, which defaults to 0.
     */
    public static class FuncGuidance implements Serializable {
        @SerializedName("IntervalTimeSecs")
        public int intervalTimeSecs;
    }

    /**
     * Filled from the Locker section. Both values are ints that default to 0.
     */
    public static class LockerModule implements Serializable {
        @SerializedName("Feeds")
        public int feeds;

        @SerializedName("Func")
        public int func;
    }

    /**
     * Both colours are kept as raw strings from the InterstitialBackground section and are not
     * parsed here.
     */
    public static class InterstitialBgColor implements Serializable {
        @SerializedName("BoostDone")
        public String boostdone;

        @SerializedName("HomeInterstitial")
        public String homeInterstitial;
    }

    /**
     * Filled from the section whose only key is url.
     */
    public static class BdFeeds implements Serializable {
        @SerializedName("url")
        public String feedsUrl;
    }

    /**
     * picLimit is a long and unusedHour is an int. Both default to 0, and toString prints them.
     */
    public static class PicCompress implements Serializable {
        @SerializedName("PicLimit")
        public long picLimit;

        @SerializedName("unusedHour")
        public int unusedHour;
    }

    /**
     * Filled from the Common section. Many fields declare initializers, and those stay in effect
     * for keys missing from the JSON when Gson constructs the object through its no-argument
     * constructor.
     */
    public static class Common implements Serializable {
        @SerializedName("NotifyCountLimit")
        public int notifyCountLimit;

        @SerializedName("NotifyOrgInterval")
        public int notifyInterval;

        /**
         * Defaults to true, so the guide switch reads as on unless the JSON sends false.
         */
        @SerializedName("NotifyOrgGuideSwitch")
        public boolean notifyGuideSwitch = true;

        @SerializedName("AntiVirusSwitch")
        public boolean antiVirusSw = true;

        /**
         * The explicit false matches Java's default. The main page flags below all start off in
         * the same way.
         */
        @SerializedName("MainPage_Story")
        public boolean mainPageStoryEnabled = false;

        @SerializedName("MainPage_Novel_Ml")
        public boolean mainPageNovelML = false;

        @SerializedName("MainPage_News")
        public boolean mainPageNewsEnabled = false;

        @SerializedName("MainPage_Weather")
        public boolean mainPageWeather = false;

        @SerializedName("MainPage_Shop")
        public boolean mainPageShop = false;

        @SerializedName("MainPage_kuaishou")
        public boolean mainPageKs = false;

        @SerializedName("MainPage_RuiShi1")
        public boolean mainPageRuiShi = false;

        @SerializedName("MainPage_Video")
        public boolean mainPageVideo = false;

        @SerializedName("MainPage_ZhiBan")
        public boolean mainPageZhiBan = false;

        @SerializedName("MainPage_Baidu")
        public boolean mainPageBaidu = false;

        @SerializedName("MainPage_Jingdong")
        public boolean mainPageJd = false;

        @SerializedName("MainPage_Toutiao_news")
        public boolean mainPageToutiaoNews = false;

        @SerializedName("MainPage_Toutiao_video")
        public boolean mainPageToutiaoVideo = false;

        @SerializedName("MainPage_Task")
        public boolean mainTaskTab = false;

        // 商城Tab名称
        @SerializedName("ShopTabName")
        public String shopTabName = "特价";

        /**
         * A default string used when the ShopUrl key is absent. Any value from the JSON replaces
         * it unchanged.
         */
        @SerializedName("ShopUrl")
        public String shopUrl = "https://shenghuo.xiaomi.com/v5/index.html?statusBarColor=ffffff#page=hotSale&from=zhanwai&pageId=776&pageName=%E7%88%86%E5%93%819%E5%9D%979&outerIndex=1&cheapIndex=0&fullScreen=1&media=WBMT";

        // 微信清理间隔时间
        @SerializedName("WeChatCleanInterval")
        public int wxCleanInterval = 24;

        // 垃圾清理间隔时间
        @SerializedName("JunkCleanInterval")
        public int junkCleanInterval = 48;

        /**
         * Defaults to true when the FeedBackDialogSwitch key is missing.
         */
        @SerializedName("FeedBackDialogSwitch")
        public boolean feedBackSwitch = true;

        // 天气刷新的间隔
        @SerializedName("WeatherInterval")
        public int weatherInterval = 3;

        // IP定位刷新的间隔
        @SerializedName("LocationIPInterval")
        public int locationInterval = 6;

        /**
         * A default used when the RepairCardPosition key is absent.
         */
        @SerializedName("RepairCardPosition")
        public int repairCardPosition = 999;

        // feedback的后台地址
        @SerializedName("feedbackurl")
        public String feedbackUrl;

        /**
         * Null when the SBAH key is absent. This field and the next two have no default.
         */
        @SerializedName("SBAH")
        public String sybActionH;

        @SerializedName("SBACO")
        public String sybActionCON;

        @SerializedName("SBACOF")
        public String sybActionCOFF;

        /**
         * Stays false unless the JSON sends true.
         */
        @SerializedName("ShowPermsPage")
        public boolean showPermsPage = false;

        @SerializedName("WxShowOnMain")
        public boolean wxShowOnMain = true;

        /**
         * Read from the NotiInterval key and defaults to 2.
         */
        @SerializedName("NotiInterval")
        public int notiDialogInterval = 2;

        // 是否显示测速视频
        @SerializedName("SpeedTestVideo")
        public boolean speedTestVideo = true;

        // APK检查间隔
        @SerializedName("ApkCheckInterval")
        public long apkCheckInterval = 10;
    }

    /**
     * Every tab label has a default string, so a missing TabNames key or missing entries still
     * yield usable labels. Four fields share the same default value.
     */
    public static class TabNames implements Serializable {
        @SerializedName("NovelTab")
        public String novelTab = "免费小说";

        @SerializedName("WeatherTab")
        public String weatherTab = "天气";

        @SerializedName("VideoTab")
        public String videoTab = "小视频";

        @SerializedName("FeedsTab")
        public String feedsTab = "热门内容";

        @SerializedName("RuishiTab")
        public String newsTab = "新闻";

        @SerializedName("ZhiBanTab")
        public String zhiBanTab = "赚赚";

        @SerializedName("KuaishouTab")
        public String ksTab = "小视频";

        @SerializedName("ToutiaoNewsTab")
        public String ttNewsTab = "热点";

        @SerializedName("ToutiaoVideoTab")
        public String ttVideoTab = "小视频";

        @SerializedName("BaiduTab")
        public String baiduTab = "小视频";

        @SerializedName("JingdongTab")
        public String jdTab = "京东精选";

        @SerializedName("MainCoinTaskTab")
        public String mainTaskTab = "任务赚";

    }

    /**
     * No field has a default, so each value is null until the JSON supplies it, and callers must
     * check for null.
     */
    public static class KeysConfig implements Serializable {
        @SerializedName("GaodeKey")
        public String aMapKey;

        @SerializedName("WeatherKey")
        public String weatherKey;

        @SerializedName("FinderId")
        public String finderId;
    }

    /**
     * The four fields are private, so the getters below are the only way to read them, and each
     * getter fills a missing Condition first.
     */
    public static class NotifyCondition implements Serializable {
        @SerializedName("Cpu")
        private Condition cpuCond;

        @SerializedName("JunkClean")
        private Condition junkCond;

        @SerializedName("Battery")
        private Condition batteryCond;

        @SerializedName("Boost")
        private Condition boostCond;

        /**
         * Builds a zeroed Condition on first call when JunkClean was absent, then returns that
         * same stored instance afterwards.
         */
        public Condition getJunkCond() {
            if (junkCond == null) {
                junkCond = new Condition();
            }
            return junkCond;
        }

        public Condition getCpuCond() {
            if (cpuCond == null) {
                cpuCond = new Condition();
            }
            return cpuCond;
        }

        public Condition getBoostCond() {
            if (boostCond == null) {
                boostCond = new Condition();
            }
            return boostCond;
        }

        public Condition getBatteryCond() {
            if (batteryCond == null) {
                batteryCond = new Condition();
            }
            return batteryCond;
        }

        /**
         * Both values default to 0 when the Limit or IntervalHour keys are absent.
         */
        public static class Condition implements Serializable {
            @SerializedName("Limit")
            public int limit;

            @SerializedName("IntervalHour")
            public int intervalHour;
        }
    }

    /**
     * Read from the AutoScan section. Scanning defaults to enabled with both intervals at 6 when
     * the keys are missing.
     */
    public static class AutoScan implements Serializable {
        @SerializedName("Enabled")
        public boolean isEnabled = true;

        @SerializedName("IntervalTime")
        public int intervalTime = 6;

        @SerializedName("LeaveAppInterval")
        public int leaveAppTime = 6;
    }

}
