/*
 * Adapts the Bilibili game SDK to the common login interface. init stores the activity and creates
 * the BSGameSdk, so it must run before any other call. login and register both run the SDK's login
 * flow and differ only in which listener gets the result. The uid from a successful login is kept
 * in the private "bili" preferences: getUserInfo and isLogin read it back, and logout removes it.
 * Listeners set through the setters may be null. The listeners passed straight to getUserInfo,
 * isLogin and isRealNameAuth are called without a null check.
 */
package com.jp.biliplugin.adapter;

import android.app.Activity;
import android.content.Context;

import com.bsgamesdk.android.BSGameSdk;
import com.jp.commonsdk.base.adapter.AbstractLoginAdapter;
import com.jp.commonsdk.base.listener.MyAccountCallBackListener;
import com.jp.commonsdk.base.listener.MyCallBackLitener;
import com.jp.commonsdk.base.listener.MyExitListener;
import com.jp.commonsdk.base.listener.MyInitSDKListener;
import com.jp.commonsdk.base.utils.LogUtils;

/**
 * Bilibili channel login. A login keeps the uid in the "bili" preferences, where the game side
 * reads it, and tells the account listener.
 */
public class BiliLoginAdpter extends AbstractLoginAdapter {

    private static final String TAG = "BiliLoginAdapter";
    /**
     * Set by init. Every preferences call below goes through it, so those calls throw if init has
     * not run.
     */
    private Activity activity;
    private BSGameSdk gameSdk;
    /**
     * login() hands this listener to signIn when the login starts, so setting a new listener later
     * does not change a login that is already running.
     */
    private MyCallBackLitener loginListener;
    private MyCallBackLitener registerListener;
    private MyExitListener exitListener;
    private MyAccountCallBackListener accountListener;

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        gameSdk = BSGameSdk.initialize(activity);
    }

    @Override
    public void login() {
        signIn(loginListener);
    }

    @Override
    public void register() {
        signIn(registerListener);
    }

    /**
     * The listener is captured when the call is made. On success the uid is saved before any
     * listener hears of it, and apply puts it in memory at once, so a listener that calls
     * getUserInfo already sees the new uid.
     */
    private void signIn(final MyCallBackLitener listener) {
        gameSdk.login(new BSGameSdk.LoginCallback() {
            @Override
            public void onSuccess(String uid, String userName) {
                LogUtils.i(TAG, "login uid = " + uid);
                activity.getSharedPreferences("bili", Context.MODE_PRIVATE).edit().putString("uid", uid).apply();
                if (listener != null) {
                    listener.onSuccess(uid);
                }
                if (accountListener != null) {
                    accountListener.onAccountLogin();
                }
            }

            // A cancel reports the failure text "cancel" to the call's listener and a login cancel
            // to the account listener. The stored uid is left alone, so an earlier login stays in
            // place.
            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onFailure("cancel");
                }
                if (accountListener != null) {
                    accountListener.onAccountLoginCancel();
                }
            }
        });
    }

    /**
     * The uid of the last successful login, or null if none has been saved or logout has removed
     * it.
     */
    private String uid() {
        return activity.getSharedPreferences("bili", Context.MODE_PRIVATE).getString("uid", null);
    }

    @Override
    public void logout(MyCallBackLitener logoutListener) {
        // Logout clears only the stored uid and then reports success with an empty result. The
        // channel SDK is not told.
        activity.getSharedPreferences("bili", Context.MODE_PRIVATE).edit().remove("uid").apply();
        if (logoutListener != null) {
            logoutListener.onSuccess("");
        }
        if (accountListener != null) {
            accountListener.onAccountInvalid();
        }
    }

    @Override
    public void getUserInfo(MyCallBackLitener userInfoListener) {
        String uid = uid();
        if (uid != null) {
            userInfoListener.onSuccess(uid);
        } else {
            userInfoListener.onFailure("not logged in");
        }
    }

    @Override
    public void isLogin(MyCallBackLitener logoinListener) {
        // Answers with the text "true" or "false" through onSuccess and never calls onFailure.
        logoinListener.onSuccess(String.valueOf(uid() != null));
    }

    @Override
    public void isRealNameAuth(MyCallBackLitener realnameAuthListener) {
        // Always answers with a failure, because this adapter has no real-name state to report.
        realnameAuthListener.onFailure("not supported by the channel");
    }

    @Override
    public void createRole(String zoneId, String roleId) {
        LogUtils.i(TAG, "createRole " + zoneId + " " + roleId);
    }

    @Override
    public void notifyZone(String zoneId, String zoneName, String roleId, String roleName) {
        LogUtils.i(TAG, "notifyZone " + zoneId + " " + zoneName + " " + roleId + " " + roleName);
    }

    @Override
    public void exit() {
        // The exit listener is called from inside the SDK's exit callback, so it runs only after
        // the SDK reports that exit is done.
        gameSdk.exit(() -> {
            if (exitListener != null) {
                exitListener.onExit();
            }
        });
    }

    @Override
    public void destroy() {
        LogUtils.i(TAG, "destroy");
    }

    @Override
    public void setLoginListener(MyCallBackLitener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void setRegisterListener(MyCallBackLitener registerListener) {
        this.registerListener = registerListener;
    }

    @Override
    public void setExitListener(MyExitListener exitListener) {
        this.exitListener = exitListener;
    }

    /**
     * The SDK is ready once init has run, which comes before this call.
     */
    @Override
    public void setInitListener(MyInitSDKListener initSDKListener) {
        // Reports success at once, without waiting for anything. A null listener is ignored.
        if (initSDKListener != null) {
            initSDKListener.onSuccess();
        }
    }

    @Override
    public void setMyAccountListener(MyAccountCallBackListener myAccountListener) {
        this.accountListener = myAccountListener;
    }
}
