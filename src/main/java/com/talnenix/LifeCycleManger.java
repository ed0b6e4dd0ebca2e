/*
 * Forwards each host Activity lifecycle callback to the CoreLifeCycleManger singleton and logs it.
 * onCreate also starts the SDK login flow. It initializes LoginManager with the activity,
 * registers an account listener that captures it, then requests a login. A successful login
 * initializes DataManager with a uid read from the activity's preferences, and a cancelled login
 * requests another.
 */
package com.talnenix;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jp.commonsdk.base.listener.MyAccountCallBackListener;
import com.jp.coresdk.core.CoreLifeCycleManger;
import com.jp.coresdk.core.DataManager;
import com.jp.coresdk.core.LoginManager;
import com.jp.coresdk.utils.YLog;

public class LifeCycleManger {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static LifeCycleManger instance;

    private LoginManager loginManager;
    /**
     * Assigned only inside onAccountLogin, so it stays null until a login succeeds.
     */
    private DataManager dataManager;

    private LifeCycleManger() {

    }

    public static LifeCycleManger getInstance() {
        if (instance == null) {
            instance = new LifeCycleManger();
        }
        return instance;
    }

    public void onPause(Activity activity) {
        CoreLifeCycleManger.getInstance().onPause(activity);
        YLog.e("CoreLifeCycleManger-onPause  ");
    }

    public void onStart(Activity activity) {
        CoreLifeCycleManger.getInstance().onStart(activity);
        YLog.e("CoreLifeCycleManger-onStart");

    }

    public void onResume(Activity activity) {
        CoreLifeCycleManger.getInstance().onResume(activity);
        YLog.e("CoreLifeCycleManger-onResume");
    }

    public void onCreate(Activity activity) {
        // The activity's class name is logged before the core manager sees onCreate.
        YLog.e("CoreLifeCycleManger-onCreate" + activity.getClass().getName());
        CoreLifeCycleManger.getInstance().onCreate(activity);

        // Each onCreate reinitializes login with the current activity, so the listener's
        // preference lookup and DataManager init use whichever activity last ran onCreate.
        loginManager = LoginManager.getInstance();
        loginManager.init("", activity, null, null);
        loginManager.setAccountListener(new MyAccountCallBackListener() {
            @Override
            public void onAccountInvalid() {

            }

            @Override
            public void onAccountLogin() {
                dataManager = DataManager.getInstance();
                try {
                    // Reads key "uid" from the private "bili" preferences file, falling back to an
                    // empty string when the key is absent.
                    String uid = activity.getSharedPreferences("bili",
                            Activity.MODE_PRIVATE).getString("uid", "");
                    Log.i("BiliLoginAdapter", "unityactivity datamanager init uid = " + uid);
                    dataManager.init(activity, uid);
                } catch (Throwable throwable) {
                    // Any throwable from the lookup or DataManager init is printed and swallowed
                    // so it does not escape the login callback.
                    throwable.printStackTrace();
                }

            }

            @Override
            public void onAccountLoginCancel() {
                // A cancelled login starts another login request right away.
                loginManager.login(null);
            }


        });
        // The login request comes after the listener is registered, so the callbacks are in place
        // before any result can arrive.
        loginManager.login(null);
    }

    public void onRestart(Activity activity) {
        CoreLifeCycleManger.getInstance().onRestart(activity);
        YLog.e("CoreLifeCycleManger-onRestart");
    }

    public void onStop(Activity activity) {
        CoreLifeCycleManger.getInstance().onStop(activity);
        YLog.e("CoreLifeCycleManger-onStop");
    }

    public void onDestroy(Activity activity) {
        CoreLifeCycleManger.getInstance().onDestroy(activity);
        YLog.e("CoreLifeCycleManger-onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        CoreLifeCycleManger.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        YLog.e("CoreLifeCycleManger-onActivityResult");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        CoreLifeCycleManger.getInstance().onNewIntent(activity, intent);
        YLog.e("CoreLifeCycleManger-onNewIntent");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        CoreLifeCycleManger.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        YLog.e("CoreLifeCycleManger-onRequestPermissionsResult");
    }

    public void onExit(Activity activity) {
        // Unlike the other forwards, exit is passed on without a log line.
        CoreLifeCycleManger.getInstance().onExit(activity);
    }
}
