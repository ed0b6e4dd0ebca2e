/*
 * Contract for an account adapter covering init, login, registration, logout, user and login-state
 * queries, real-name checks, role and zone reporting, exit and teardown. Callers attach listeners
 * for init, account, exit, login and register events through the setters.
 */
package com.jp.commonsdk.base.adapter;

import android.app.Activity;

import com.jp.commonsdk.base.listener.MyAccountCallBackListener;
import com.jp.commonsdk.base.listener.MyCallBackLitener;
import com.jp.commonsdk.base.listener.MyExitListener;
import com.jp.commonsdk.base.listener.MyInitSDKListener;

public abstract class AbstractLoginAdapter {

    public abstract void init(Activity activity);
    /**
     * login and register take no callback; the contract's route for their outcome is the listeners
     * passed to setLoginListener and setRegisterListener.
     */
    public abstract void login();
    public abstract void register();
    /**
     * Unlike login, these queries take their listener with each call.
     */
    public abstract void logout(MyCallBackLitener logoutListener);
    public abstract void getUserInfo(MyCallBackLitener userInfoListener);
    public abstract void isLogin(MyCallBackLitener logoinListener);
    public abstract void isRealNameAuth(MyCallBackLitener realnameAuthListener);
    /**
     * createRole and notifyZone pass ids and names as strings, and no result comes back through
     * the contract.
     */
    public abstract void createRole(String zoneId,String roleId);
    public abstract void notifyZone(String zoneId,String zoneName,String roleId,String roleName);
    public abstract void exit();
    public abstract void destroy();

    public abstract void setLoginListener(MyCallBackLitener loginListener);

    public abstract void setRegisterListener(MyCallBackLitener registerListener);

    public abstract void setExitListener(MyExitListener exitListener);

    /**
     * 设置初始化监听
     * @param initSDKListener
     */
    public abstract void setInitListener(MyInitSDKListener initSDKListener);

    public abstract void setMyAccountListener(MyAccountCallBackListener myAccountListener);
}
