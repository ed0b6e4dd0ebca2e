package com.jp.coresdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.rallebex.lib.app_proxy.app.AppProxy;

/**
 * Lifecycle hub of the core SDK. The application binds the application holder through it; the
 * host activity's lifecycle goes on to the channel DataManager, and exit to the channel
 * LoginManager.
 */
public class CoreLifeCycleManger {

    private static final CoreLifeCycleManger instance = new CoreLifeCycleManger();

    private CoreLifeCycleManger() {
    }

    public static CoreLifeCycleManger getInstance() {
        return instance;
    }

    public void attachBaseContextApplication(Application application, Context base) {
        AppProxy.attach(application);
    }

    public void onCreateApplication(Application application) {
        AppProxy.onCreate(application);
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
        DataManager.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        DataManager.getInstance().onPause(activity);
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
        DataManager.getInstance().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        DataManager.getInstance().onDestory(activity);
        LoginManager.getInstance().destroy();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * The channel SDK's exit runs first; the activity finishes once it reports back.
     */
    public void onExit(final Activity activity) {
        DataManager.getInstance().onExit(activity);
        LoginManager.getInstance().exit(activity::finish);
    }
}
