package com.rallebex.lib.app_proxy.app;

import android.app.Application;
import android.content.Context;

/**
 * Holds the running Application for the SDK modules. The application binds it in
 * attachBaseContext, before any module reads it, and calls onCreate from its own onCreate.
 */
public class AppProxy implements IAppProxy {

    private static volatile AppProxy sClient;
    private final Application application;

    private AppProxy(Application application) {
        this.application = application;
    }

    public static void attach(Application application) {
        sClient = new AppProxy(application);
    }

    public static void onCreate(Application application) {
        SystemBugFixUtils.fixOnApplicationCreate(application);
    }

    public static IAppProxy getClient() {
        return sClient;
    }

    public static Application getApp() {
        return sClient == null ? null : sClient.application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public Context getApplicationContext() {
        return application.getApplicationContext();
    }
}
