/*
 * Sets up the Adjust attribution SDK from basic config values and forwards tracked events to it.
 * init reads the main activity class name and exits unless it matches the cocos package or one
 * specific Unity activity. It then builds an AdjustConfig from the token, debug flag, optional
 * secret parts and OAID flag, and hands it to Adjust.onCreate. Attribution results are turned into
 * JSON and passed by reflection to a game-side static method. A lifecycle callback registered at
 * the end feeds activity resume and pause to the SDK. trackEvent relies on init having already
 * run.
 */
package com.jp.adjustplugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.adjust.sdk.imei.AdjustImei;
import com.adjust.sdk.oaid.AdjustOaid;
import com.jp.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.jp.commonsdk.base.utils.LogUtils;
import com.jp.commonsdk.base.utils.StringUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class AdjustPlugin {
    private static String TAG = "AdjustPlugin";
    /**
     * Keys looked up in the basic config. The secret key and the four info keys are read together,
     * and all five are parsed as longs when the secret is present.
     */
    private static final String ADJUTS_APPTOKEN_KEY = "adjust_token";
    private static final String ADJUTS_SECRETEID_KEY = "adjust_secreteId";
    private static final String ADJUTS_INFO1_KEY = "adjust_info1";
    private static final String ADJUTS_INFO2_KEY = "adjust_info2";
    private static final String ADJUTS_INFO3_KEY = "adjust_info3";
    private static final String ADJUTS_INFO4_KEY = "adjust_info4";

    /**
     * Catches any Throwable from building or sending the event, so a bad token only prints a stack
     * trace and never reaches the caller.
     */
    public static void trackEvent(String eventToken) {
        try {
            LogUtils.e(TAG, "trackEvent start eventToken:" + eventToken);
            AdjustEvent adEvent = new AdjustEvent(eventToken);
            Adjust.trackEvent(adEvent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void init(final Application application) {
        try {

            // A null value here throws on contains. The outer catch takes it, and init ends before
            // Adjust is configured.
            String mainActivity = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("base_game_main_activity_class_name");
            // A prefix match covers every activity under the cocos package. The Unity activity
            // must match the full class name exactly. Any other main activity returns at once,
            // with no SDK setup and no lifecycle callbacks.
            if (mainActivity.contains("org.cocos2dx.javascript") || mainActivity.equals("jp.usaya.tofu.p.UnityPlayerActivity")) {
                LogUtils.e(TAG, "cocos游戏 或者 豆腐 在sdk初始化adjust");
            } else {
                return;
            }

            String adjustToken = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ADJUTS_APPTOKEN_KEY);
            String secreteId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ADJUTS_SECRETEID_KEY);
            String info1 = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ADJUTS_INFO1_KEY);
            String info2 = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ADJUTS_INFO2_KEY);
            String info3 = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ADJUTS_INFO3_KEY);
            String info4 = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ADJUTS_INFO4_KEY);

            LogUtils.e(TAG, "initAdjust sdk需要初始化adjust:" + adjustToken + "  secreteId set:" + !StringUtils.isEmpty(secreteId));

            // An empty or null token stops init before the IMEI read and before the config is
            // built, so nothing is started.
            if (TextUtils.isEmpty(adjustToken)) {
                Log.e(TAG, "initAdjust adjustToken is null return");
                return;
            }

            AdjustImei.readImei();

            AdjustConfig adConfig;
            String isDebug = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("debug");
            // Only the exact lowercase string "true" selects the sandbox environment with verbose
            // logging. "True", "1" or a missing value all fall to production with logging
            // suppressed.
            if ("true".equals(isDebug)) {
                adConfig = new AdjustConfig(application.getApplicationContext(), adjustToken, "sandbox");
                adConfig.setLogLevel(LogLevel.VERBOSE);
                Log.e(TAG, "initAdjust 打开adjust 沙盒测试");
            } else {
                adConfig = new AdjustConfig(application.getApplicationContext(), adjustToken, "production");
                adConfig.setLogLevel(LogLevel.SUPRESS);
                Log.e(TAG, "initAdjust 线上模式");
            }

            // The info values are parsed only when secreteId is non-empty, and all five must be
            // valid longs. For example, secreteId "1" with adjust_info3 missing makes parseLong
            // throw NumberFormatException. The outer catch then ends init before Adjust.onCreate,
            // so the SDK never starts.
            if (!StringUtils.isEmpty(secreteId)) {
                Log.e(TAG, "initAdjust secreteId 不为空");
                adConfig.setAppSecret(Long.parseLong(secreteId), Long.parseLong(info1), Long.parseLong(info2), Long.parseLong(info3), Long.parseLong(info4));
            }

            // These four tracking callbacks only write a log line; the response data they receive
            // is not inspected.
            adConfig.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
                @Override
                public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                    Log.e(TAG, "initAdjust onFinishedEventTrackingSucceeded");
                }
            });
            adConfig.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
                @Override
                public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                    Log.e(TAG, "initAdjust onFinishedEventTrackingFailed");
                }
            });

            adConfig.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
                @Override
                public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
                    Log.e(TAG, "initAdjust onFinishedSessionTrackingSucceeded");
                }
            });
            adConfig.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
                @Override
                public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {
                    Log.e(TAG, "initAdjust onFinishedSessionTrackingFailed");
                }
            });
            // Runs when the SDK reports attribution. It builds the payload sent to the game side.
            adConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution attribution) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Each null attribution field is replaced by an empty string, so the JSON
                        // always carries all eight keys. For example, a null campaign is sent as
                        // "campaign":"".
                        if (attribution.trackerToken == null) {
                            jsonObject.put("trackerToken", "");
                        } else {
                            jsonObject.put("trackerToken", attribution.trackerToken);
                        }
                        if (attribution.trackerName == null) {
                            jsonObject.put("trackerName", "");
                        } else {
                            jsonObject.put("trackerName", attribution.trackerName);
                        }
                        if (attribution.network == null) {
                            jsonObject.put("network", "");
                        } else {
                            jsonObject.put("network", attribution.network);
                        }
                        if (attribution.campaign == null) {
                            jsonObject.put("campaign", "");
                        } else {
                            jsonObject.put("campaign", attribution.campaign);
                        }
                        if (attribution.adgroup == null) {
                            jsonObject.put("adgroup", "");
                        } else {
                            jsonObject.put("adgroup", attribution.adgroup);
                        }
                        if (attribution.creative == null) {
                            jsonObject.put("creative", "");
                        } else {
                            jsonObject.put("creative", attribution.creative);
                        }
                        if (attribution.clickLabel == null) {
                            jsonObject.put("clickLabel", "");
                        } else {
                            jsonObject.put("clickLabel", attribution.clickLabel);
                        }
                        if (attribution.adid == null) {
                            jsonObject.put("adid", "");
                        } else {
                            jsonObject.put("adid", attribution.adid);
                        }
                        String adjustInstallCallBack = jsonObject.toString();
                        Log.e(TAG, "initAdjust onAttributionChanged:" + adjustInstallCallBack);
                        // Forward attribution data to the game side via reflection
                        Class<?> cocosClazz = Class.forName("com.talnenix.cocosbridge.utils.CocosPluginUtils");
                        Method getActivityMethod = cocosClazz.getDeclaredMethod("getActivity");
                        Object activityObj = getActivityMethod.invoke(null);
                        Class<?> clazz = Class.forName("com.talnenix.coresdk.core.AdManager");
                        // The target must be a static method taking (Activity, String). If either
                        // class or method is absent from the app, the reflective lookup throws,
                        // the catch prints it, and the attribution is dropped.
                        Method receiveAdJustDataMethod = clazz.getDeclaredMethod("ReceiveAdJustData", Activity.class, String.class);
                        receiveAdJustDataMethod.invoke(null, activityObj, adjustInstallCallBack);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });


            String isUseOaid = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("useOaid");
            // The exact string "true" enables the OAID read. Like readImei above, the read is
            // placed before Adjust.onCreate.
            if ("true".equals(isUseOaid)) {
                AdjustOaid.readOaid();
                Log.e(TAG, "initAdjust 读取oaid");
            }


            Adjust.onCreate(adConfig);
            Log.e(TAG, "initAdjust adjust end:" + adjustToken);
            // Registered only after onCreate succeeds, and only on the lifecycle path that reached
            // this point. Activities already resumed at this moment get no onResume until they are
            // next resumed, because registering does not replay earlier events.
            application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacksImpls());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Forwards only resume and pause to the SDK; the other lifecycle events are deliberately
     * empty. It is shared across all activities of the application, so each activity switch pauses
     * and then resumes tracking.
     */
    private static class AdjustLifecycleCallbacksImpls implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Paired with onPause below. Each resumed activity reports to the SDK that the app is
            // in the foreground.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Called as each activity leaves the foreground. When the app goes to the background,
            // the last call is this one.
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

}
