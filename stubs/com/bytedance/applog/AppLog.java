/*
 * Stand-in for the finder (DataRangers) SDK's AppLog, an analytics service this machine lacks: it
 * keeps the events, header, profile and user id it is given so a run can show them, and on init
 * makes the device ids (did, iid, ssid) and hands them to the data observers.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppLog {
    private static final List<IDataObserver> observers = new ArrayList<>();
    private static final List<String> events = new ArrayList<>();
    private static final Map<String, Object> header = new HashMap<>();
    private static JSONObject profile = new JSONObject();
    private static String userUniqueId;
    private static InitConfig config;
    private static String did = "";
    private static String iid = "";
    private static String ssid = "";

    public static synchronized void addDataObserver(IDataObserver observer) {
        observers.add(observer);
    }

    public static void init(Context context, InitConfig initConfig) {
        init(context, initConfig, null);
    }

    public static void init(Context context, InitConfig initConfig, Activity activity) {
        List<IDataObserver> current;
        synchronized (AppLog.class) {
            config = initConfig;
            did = UUID.randomUUID().toString();
            iid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            ssid = UUID.randomUUID().toString();
            current = new ArrayList<>(observers);
        }
        for (IDataObserver observer : current) {
            observer.onIdLoaded(did, iid, ssid);
            observer.onRemoteIdGet(true, "", did, "", iid, "", ssid);
        }
    }

    public static synchronized String getSsid() {
        return ssid;
    }

    public static synchronized String getDid() {
        return did;
    }

    public static synchronized void onEventV3(String event, JSONObject params) {
        events.add(event + " " + params);
        System.out.println("AppLog event: " + event + " " + params);
    }

    public static synchronized void setHeaderInfo(HashMap<String, Object> info) {
        header.putAll(info);
    }

    public static synchronized void profileSet(JSONObject json) {
        profile = json;
    }

    public static synchronized void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    /** What the stand-in was given, for a run to show. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized Map<String, Object> getHeader() {
        return new HashMap<>(header);
    }

    public static synchronized JSONObject getProfile() {
        return profile;
    }

    public static synchronized String getUserUniqueID() {
        return userUniqueId;
    }

    public static synchronized InitConfig getInitConfig() {
        return config;
    }
}
