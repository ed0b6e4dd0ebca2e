/*
 * Stand-in for Reyun's Tracking SDK, an ad-attribution service this machine lacks: it keeps what it
 * is given (app key, events, register, login, payment) so a run can show it, and makes a device id
 * on init.
 */
package com.reyun.tracking.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Tracking {
    private static final List<String> events = new ArrayList<>();
    private static String appKey;
    private static String deviceId;

    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void initWithKeyAndChannelId(Context context, String key, String channelId,
                                                            Map<String, Object> params) {
        appKey = key;
        deviceId = UUID.randomUUID().toString().replace("-", "");
        events.add("init " + channelId + " " + params);
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }

    public static synchronized void setEvent(String name, Map<String, Object> params) {
        events.add(name + " " + params);
        System.out.println("Tracking event: " + name + " " + params);
    }

    public static synchronized void setRegisterWithAccountID(String account, Map<String, Object> params) {
        events.add("register " + account + " " + params);
    }

    public static synchronized void setLoginSuccessBusiness(String account, Map<String, Object> params) {
        events.add("login " + account + " " + params);
    }

    public static synchronized void setPayment(String transactionId, String paymentType, String currencyType,
                                               float amount) {
        events.add("payment " + transactionId + " " + paymentType + " " + currencyType + " " + amount);
    }

    /** What the stand-in was given, for a run to show. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized String getAppKey() {
        return appKey;
    }
}
