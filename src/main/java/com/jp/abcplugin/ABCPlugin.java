/*
 * Static entry points that read basic config values and hand analytics work to KotlinAdapter, the
 * Analytics singleton, AppLog and AdsReporter. init reads the app ids and the debug flag and then
 * calls KotlinAdapter.initABC. Most other methods log their inputs and pass them on unchanged, and
 * the class keeps no state of its own. getFinderDeviceInfo gathers device and session ids into one
 * JSON string. The two reyun account methods turn the login-type code into a boolean for the
 * Analytics singleton.
 */
package com.jp.abcplugin;

import android.content.Context;

import com.b.common.util.AppChannelUtils;
import com.bytedance.applog.AppLog;
import com.jp.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.jp.commonsdk.base.utils.LogUtils;
import com.rallebex.lib.app_proxy.analytics.Analytics;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.utils.DeviceConfig;
import com.tools.env.AdsReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Finder使用
 */
public class ABCPlugin {

    private static final String TAG = "ABCPlugin";
    private static final String HOST_ON_LINE = "http://api.analytics.example";
    private static final String HOST_DEBUG = "http://qaapi.analytics.example";

    /**
     * ABC SDK 初始化
     */
    public static void init() {
        // Integer.parseInt below needs abc_appid to be a decimal int. If it is null or any other
        // text, NumberFormatException leaves init before KotlinAdapter is called.
        String abc_appid = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("abc_appid");
        String wx_appid = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("wx_appid");
        String reyun_appkey=TalnenixPropertiesUtils.getInstance().getBasicConfigValue("reyun_appkey");
        String huoshan_app_id=TalnenixPropertiesUtils.getInstance().getBasicConfigValue("huoshan_app_id");
        String abc_host;
        boolean isDebug;
        // Only the exact lowercase value "true" selects the debug host and flag. A missing key,
        // "TRUE" or any other text falls through to the online host.
        if ("true".equals(TalnenixPropertiesUtils.getInstance().getBasicConfigValue("debug"))) {
            abc_host = HOST_DEBUG;
            isDebug = true;
        } else {
            abc_host = HOST_ON_LINE;
            isDebug = false;
        }

        LogUtils.e(TAG, "ABCPlugin init abc_appid:" + abc_appid+"  wx_appid:"+wx_appid +" abc_host:"+abc_host
                +" reyun_appkey:"+reyun_appkey+"  huoshan_app_id:"+huoshan_app_id+" isDebug:"+isDebug);

        KotlinAdapter.initABC(Integer.parseInt(abc_appid), reyun_appkey,huoshan_app_id,isDebug);
    }

    /**
     * 用户注册时间初始化
     */
    public static void setUserRegTime4Jp() {
        // The umeng_channel value goes to KotlinAdapter as read, including null when the key is
        // missing.
        String channel = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("umeng_channel");
        LogUtils.e(TAG, "setUserRegTime4Jp channel："+channel);
        KotlinAdapter.setUserRegTime4Jp(channel);
    }
    /**
     * 上报广告信息到Finder
     */
    public static void showReportAdInfo2Finder(String adInfo) {
        // The ad info is sent as a one-entry map whose key is the same as the event name.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("atad_info", adInfo);
        Analytics.getInstance().recordEvent("atad_info", eventMap);
    }

    /**
     * 上报事件数据
     */
    public static void reportRangersAppLogEventMap(String abcEvent) {
        LogUtils.e(TAG, "reportRangersAppLogEventMap:" + abcEvent);
        KotlinAdapter.recordEventMap(abcEvent);
    }

    /**
     * finder RangersAppLog接口，设置用户唯一ID
     *
     * @param userUniqueId 用户唯一ID
     */
    public static void finderAppLog(String userUniqueId) {
        LogUtils.e(TAG, "finderAppLog:" + userUniqueId);
        AppLog.setUserUniqueID(userUniqueId);
    }

    /**
     * 更新finder方面需要的值
     *
     * @param context activity对象
     * @param adid    adjust后台adid
     * @param adjustAttribution header信息
     */
    public static void updateFinderHeadInfo(Context context, String adid, String adjustAttribution) {
        // Only adjustAttribution is forwarded as header info; adid appears only in the log.
        KotlinAdapter.setHeaderInfo(adjustAttribution);
        LogUtils.e(TAG, "updateFinderHeadInfo:" + adid + " adjustAttribution："+adjustAttribution);
    }

    /**
     * finder功能需要的设备信息
     */
    public static String getFinderDeviceInfo(Context context) {
        // Every Throwable is caught, not just JSONException, so a failure in any id lookup gives
        // the caller an empty string instead of an exception.
        try {
            LogUtils.e(TAG, "getFinderDeviceInfo");
            // Each call builds a new object: ver holds the app version code, dtu the channel id,
            // ssid and bd_did the AppLog ids, and a_uuid a random UUID made fresh for this call.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ver", DeviceConfig.getVersionCode());
            jsonObject.put("dtu", AppChannelUtils.getChannelId(AppProxy.getApp()));
            jsonObject.put("ssid", AppLog.getSsid());
            jsonObject.put("bd_did", AppLog.getDid());
            jsonObject.put("a_uuid", UUID.randomUUID());
            LogUtils.e(TAG, "getFinderDeviceInfo end:" + jsonObject.toString());
            return jsonObject.toString();
        } catch (Throwable throwable) {
            // The failure is only printed; the caller cannot tell it from a successful call except
            // by the empty result.
            throwable.printStackTrace();
        }
        return "";
    }

    /**
     * 瑞云事件
     *
     * @param eventName 事件name
     * @param jsonStr   事件json
     */
    public static void reyunKeyEvent(String eventName, String jsonStr) {
        LogUtils.e(TAG, "reyunKeyEvent eventKey:" + eventName + " jsonStr:" + jsonStr);
        KotlinAdapter.reyunKeyEvent(eventName, jsonStr);
    }

    /**
     * 瑞云广告-上报广告展示
     *
     * @param adType     SDK 定义的广告类型
     * @param adShowType SDK 定义的广告形式
     * @param adSourceId 广告位置ID
     * @param adSource   广告来源
     * @param priceInt   价格
     * @param currency   收益币种
     */
    public static void report_ad_show(String adType, String adShowType,
                                      String adSourceId, String adSource,
                                      double priceInt, String adNetworkID, String currency) {
        LogUtils.e(TAG, "reyun_report_ad_show come:" + adType+" adType:"+adShowType+" adSourceId："+adSourceId+" from：" +adSource+
                " priceInt："+priceInt+" currency:"+currency);
        // All seven arguments go to AdsReporter unchanged, and the price stays a double.
        AdsReporter.report_ad_show_for_joypack(adType, adShowType, adSourceId, adSource, priceInt, adNetworkID, currency);
    }

    /**
     * 瑞云广告-上报广告点击
     *
     * @param adType     SDK 定义的广告类型
     * @param adShowType SDK 定义的广告形式
     * @param adSourceId 广告位置ID
     * @param adSource   广告来源
     */
    public static void report_ad_click(String adType, String adShowType,
                                       String adSourceId, String adSource) {
        LogUtils.e(TAG, "reyun_report_ad_click come:" + adType+" adType:"+adShowType+" adSourceId："+adSourceId+" from：" +adSource);
        // Click reports carry no price, network id or currency, only the four ad identifiers.
        AdsReporter.report_ad_click_for_joypack(adType, adShowType, adSourceId, adSource);
    }
    /**
     * 设置SDK注册成功相关事件
     *
     * @param uid           用户ID
     * @param isWechatLogin "1"-1:微信登录
     *                      "2"-2:游客登录
     */
    public static void reyunSetRegisterWithAccountID(String uid, String isWechatLogin) {
        LogUtils.e(TAG, "reyunSetRegisterWithAccountID uid:" + uid + " isWechatLogin:" + isWechatLogin);
        // Because equals is called on the constant, a null isWechatLogin counts as a guest login.
        // uid must parse as a long, or NumberFormatException escapes.
        if (WECHACT_HAS_LOGIN.equals(isWechatLogin)) {
            Analytics.getInstance().onRegister(Long.parseLong(uid), true);
        } else {
            Analytics.getInstance().onRegister(Long.parseLong(uid), false);
        }
    }

    /**
     * Only WECHACT_HAS_LOGIN is compared in both account methods. Any value other than "1",
     * including "2", takes the guest branch.
     */
    private static final String WECHACT_HAS_LOGIN = "1";
    private static final String WECHACT_NOT_LOGIN = "2";

    /**
     * 瑞云登录事件相关接口
     *
     * @param uid           用户ID
     * @param isWechatLogin "1"-1:微信登录
     *                      "2"-2:游客登录
     */
    public static void reyunSetLoginSuccessBusiness(String uid, String isWechatLogin) {
        LogUtils.e(TAG, "setLoginSuccessBusiness uid:" + uid + " isWechatLogin:" + isWechatLogin);
        if (WECHACT_HAS_LOGIN.equals(isWechatLogin)) {
            // Long.parseLong runs before the event is recorded, so a non-numeric uid records
            // nothing.
            Analytics.getInstance().onLogin(Long.parseLong(uid), true);
            // The extra analytics_login2 event, with types "bind" and the uid as a string, is
            // recorded only for WeChat logins. Guest logins produce only the onLogin call.
            Map<String, String> properties = new HashMap<>();
            properties.put("types", "bind");
            properties.put("service_uid", uid);
            Analytics.getInstance().recordEvent("analytics_login2", properties);

        } else {
            // The guest branch parses uid the same way, so a non-numeric uid throws here too.
            Analytics.getInstance().onLogin(Long.parseLong(uid), false);
        }
    }
}
