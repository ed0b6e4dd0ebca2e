/*
 * Picks one adapter class at runtime and forwards activity lifecycle events to it through
 * reflection. init probes guard class names in a fixed order, and for the first one accepted by
 * CheckUtils.checkClassExist, initAdapterInstance loads the paired adapter and calls its init. The
 * chosen class and instance live in two shared fields that every lifecycle method checks for null.
 * So init must run before onResume, onPause, onStop, onExit or onDestory has any effect. All
 * reflective failures are caught and only printed.
 */
package com.jp.coresdk.core;

import android.app.Activity;
import android.util.Log;

import com.jp.commonsdk.base.utils.CheckUtils;

import java.lang.reflect.Method;

public class DataManager {

    private static final String TAG = "DataManager";
    /**
     * Class of the adapter chosen by init, or null when none was loaded; each lifecycle method
     * looks up its target method on this class.
     */
    private Class mAdapterCLZ;
    private Object mAdapterObject;

    private DataManager() {
    }

    /**
     * The JVM initializes the holder class only on the first call, so the single instance is
     * created lazily and once.
     */
    public static DataManager getInstance() {
        return StaticClassHold.instance;
    }

    /**
     * Loads clzName, builds it with its no-arg constructor and calls init(Activity, String)
     * declared on that class. Returns false on any Throwable and clears the fields, so lifecycle
     * calls reach only an adapter whose init succeeded.
     */
    private boolean initAdapterInstance(final String clzName, Activity activity, String verison) {
        try {
            mAdapterCLZ = Class.forName(clzName);
            mAdapterObject = mAdapterCLZ.newInstance();
            Method method = mAdapterCLZ.getDeclaredMethod("init", Activity.class, String.class);
            method.invoke(mAdapterObject, activity, verison);
            Log.e(TAG, "datamanager调用init方法");
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            mAdapterCLZ = null;
            mAdapterObject = null;
        }
        return false;
    }

    /**
     * Candidates are tried top to bottom and the first adapter whose init succeeds wins; a
     * candidate that fails falls through to the next guard. If no guard is accepted, the fields
     * keep their previous values, which are null on first use. Calling init again re-runs the
     * probe and replaces the adapter.
     */
    public void init(Activity activity, String verison) {
        if (CheckUtils.checkClassExist("com.bsgamesdk.android.dc.DataCollect")) {
            if (initAdapterInstance("com.jp.biliplugin.adapter.BiliDataAdapter", activity, verison)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("com.duoku.platform.single.DKPlatform")) {
            if (initAdapterInstance("com.jp.baiduplugin.BaiduDataAdapter", activity, verison)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("com.duoku.platform.single.DKPlatform")) {
            if (initAdapterInstance("com.jp.baiduplugin.BaiduDataAdapter", activity, verison)) {
                Log.i(TAG, "find baidu");
                return;
            }
        }
        if (CheckUtils.checkClassExist("com.tencent.ysdk.api.YSDKApi")) {
            if (initAdapterInstance("com.jp.yybplugin.YybDataAdapter", activity, verison)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("cn.m4399.operate.SingleOperateCenter")) {
            if (initAdapterInstance("com.jp.m4399rechargesdk.FourThreeNineDataAdapter", activity, verison)) {
                return;
            }
        }

    }

    public void onResume(Activity activity) {
        try {
            if (mAdapterCLZ != null && mAdapterObject != null) {
                // getDeclaredMethod matches only methods declared on the adapter class itself, so
                // an onResume inherited from a superclass is not found; the exception is printed
                // and the event is dropped.
                Method method = mAdapterCLZ.getDeclaredMethod("onResume",Activity.class);
                method.invoke(mAdapterObject,activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onStop(Activity activity) {
        try {
            if (mAdapterCLZ != null && mAdapterObject != null) {
                Method method = mAdapterCLZ.getDeclaredMethod("onStop",Activity.class);
                method.invoke(mAdapterObject,activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onDestory(Activity activity) {
        try {
            if (mAdapterCLZ != null && mAdapterObject != null) {
                // The name is looked up exactly as spelled, onDestory, so the adapter must declare
                // a method with that name taking an Activity.
                Method method = mAdapterCLZ.getDeclaredMethod("onDestory",Activity.class);
                method.invoke(mAdapterObject,activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onPause(Activity activity) {
        try {
            if (mAdapterCLZ != null && mAdapterObject != null) {
                Method method = mAdapterCLZ.getDeclaredMethod("onPause",Activity.class);
                method.invoke(mAdapterObject,activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onExit(Activity activity) {
        try {
            if (mAdapterCLZ != null && mAdapterObject != null) {
                Method method = mAdapterCLZ.getDeclaredMethod("onExit",Activity.class);
                method.invoke(mAdapterObject,activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static class StaticClassHold {
        public static DataManager instance = new DataManager();
    }
}
