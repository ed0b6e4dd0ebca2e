/*
 * Wires optional plugins into process startup and reopens a splash screen after the app has been
 * in the background. attachBaseContext installs MultiDex and hands the base context to
 * CoreLifeCycleManger. It then calls static entry points on plugin classes found by name. onCreate
 * continues with per-process WebView setup, more plugin calls and a lifecycle callback. Each
 * plugin call has its own try, so an absent plugin class only prints a stack trace. The callback
 * and checkNeedOpenSplashActivity share preMillis to measure time spent away.
 */
package com.jp.coresdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.jp.commonsdk.base.utils.CheckUtils;
import com.jp.commonsdk.base.utils.LogUtils;

import java.lang.reflect.Method;

public class TalnenixApplication extends Application {

    private static String TAG = TalnenixApplication.class.getSimpleName();
    /**
     * 30 * 1000 = 30000 ms; a gap longer than this between pause and resume counts as a return
     * that shows the splash again.
     */
    private static final long OPEN_SPLASH_ACTIVITY_INTERVAL_TIME = 30 * 1000;

    private long preMillis;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs before the reflective class loading below, so plugin classes in
        // secondary dex files can be found on platforms without native multidex.
        MultiDex.install(this);
        //初始化生命周期监听
        CoreLifeCycleManger.getInstance().attachBaseContextApplication(this, base);
        initAdjust();
        klAttach(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            setSuffix();
            CoreLifeCycleManger.getInstance().onCreateApplication(this);
            //注册全局监听
            registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacksImpls());

        } catch (Throwable t) {
            t.printStackTrace();
        }

        // klCreate and initTrigger sit outside the try above, but each catches its own Throwable.
        klCreate(this);
        initTrigger(this);

    }

    private void initAdjust() {
        try {
            Class clz = Class.forName("com.jp.adjustplugin.AdjustPlugin");
            Method method = clz.getMethod("init", Application.class);
            // A null receiver works because init is invoked as a static method; getMethod finds
            // only public methods, inherited ones included.
            method.invoke(null, this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void klAttach(Context context) {
        try {
            LogUtils.e(TAG, "执行kl attach");
            Class clz = Class.forName("com.jp.kl.KlPlugin");
            Method method = clz.getMethod("attach", Context.class);
            method.invoke(null, context);
        } catch (Throwable t) {
            LogUtils.e(TAG, "没有集成keepalive,不执行 attach");
            t.printStackTrace();
        }
    }

    private void klCreate(Context context) {
        try {
            LogUtils.e(TAG, "执行kl create");
            Class clz = Class.forName("com.jp.kl.KlPlugin");
            Method method = clz.getMethod("create", Context.class);
            method.invoke(null, context);
        } catch (Throwable t) {
            LogUtils.e(TAG, "没有集成keepalive,不执行 create");
            t.printStackTrace();
        }
    }

    private void initTrigger(Context context) {
        try {
            LogUtils.e(TAG, "执行init notification trigger");
            Class clz = Class.forName("com.jp.notification.NotificationTrigger");
            Method method = clz.getMethod("init", Context.class);
            method.invoke(null, context);
        } catch (Throwable t) {
            LogUtils.e(TAG, "没有集成notification,不执行 init");
            t.printStackTrace();
        }
    }

    /**
     * From Android P, WebView cannot share one data directory across processes of an app. So every
     * process other than the main one, whose name equals the package name, gets its own suffix.
     * This must run before any WebView use in the process.
     */
    private void setSuffix() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getProcessName();
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Example: a pause at 100000 ms sets preMillis, and a resume at 140000 ms gives 40000 > 30000.
     * The splash activity then opens, unless the resumed activity is the splash itself or the
     * permission screen, which keeps it from reopening in a loop. On the first resume preMillis is
     * 0, so a cold start never triggers it. Without the guard class, the method returns early and
     * preMillis is not refreshed here.
     */
    private void checkNeedOpenSplashActivity(Activity activity) {
        try {
            if (!CheckUtils.checkClassExist("com.jp.oppoadplugin.OppoAdAdapter")) {
                LogUtils.e(TAG, "没有集成oppo 不执行开屏热启动");
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            if (preMillis > 0 && (currentTimeMillis - preMillis > OPEN_SPLASH_ACTIVITY_INTERVAL_TIME)
                    && !activity.getClass().getSimpleName().equals("OppoSplashActivity")
                    && !activity.getClass().getSimpleName().equals("PermissionActivity")) {
                LogUtils.e(TAG, "开屏 热启动 打开开屏页面");
                Class clz = Class.forName("com.jp.oppoadplugin.OppoSplashActivity");
                Intent intent = new Intent(activity, clz);
                // startActivity is called on the Application rather than on an Activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK for that.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            preMillis = currentTimeMillis;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only resume and pause do work: pause stamps the time, and resume compares against that stamp
     * before overwriting it.
     */
    private final class AdjustLifecycleCallbacksImpls implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.e(TAG, "TalnenixApplication onActivityResumed");
            checkNeedOpenSplashActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.e(TAG, "TalnenixApplication onActivityPaused");
            preMillis = System.currentTimeMillis();
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    }
}
