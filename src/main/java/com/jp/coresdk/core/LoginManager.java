/*
 * Routes account calls from the game to one login adapter chosen at runtime, entirely through
 * reflection. init probes guard class names in a fixed order. For the first accepted guard,
 * initAdapterInstance builds the adapter, runs its init(Activity) and hands it the init and exit
 * listeners. Every other public method checks the two adapter fields before forwarding, so init
 * must come first; until then those methods do nothing, except exit, which still reports onExit.
 * Reflective failures are caught and printed, never rethrown.
 */
package com.jp.coresdk.core;

import android.app.Activity;
import android.util.Log;

import com.jp.commonsdk.base.listener.MyAccountCallBackListener;
import com.jp.commonsdk.base.listener.MyCallBackLitener;
import com.jp.commonsdk.base.listener.MyExitListener;
import com.jp.commonsdk.base.listener.MyInitSDKListener;
import com.jp.commonsdk.base.utils.CheckUtils;

import java.lang.reflect.Method;

public class LoginManager {

    private String TAG = "LoginManager";
    private Class mAdapterCLZ;
    private Object mAdapterObject;
    private Activity activity;

    private LoginManager() {
    }

    /**
     * The JVM initializes the holder class only on the first call, so the single instance is
     * created lazily and once.
     */
    public static LoginManager getInstance() {
        return StaticClassHold.instance;
    }

    /**
     * Runs three reflective steps in order: init, then setInitListener, then setExitListener. Any
     * Throwable in any step returns false, so init moves on to the next candidate. Because init is
     * invoked first, the init listener is handed over only after the adapter's init call has
     * returned.
     */
    private boolean initAdapterInstance(final String clzName, Activity activity, final MyInitSDKListener initListener, final MyExitListener myExitListener) {
        try {
            mAdapterCLZ = Class.forName(clzName);
            // newInstance needs an accessible no-arg constructor, and getDeclaredMethod below
            // finds only methods declared on the adapter class itself, not inherited ones.
            mAdapterObject = mAdapterCLZ.newInstance();

            Method method = mAdapterCLZ.getDeclaredMethod("init", Activity.class);
            method.invoke(mAdapterObject, activity);

            Method setSDKInitListenerMethod = mAdapterCLZ.getDeclaredMethod("setInitListener", MyInitSDKListener.class);
            setSDKInitListenerMethod.invoke(mAdapterObject, initListener);

            Method setExitListenerMethod = mAdapterCLZ.getDeclaredMethod("setExitListener", MyExitListener.class);
            setExitListenerMethod.invoke(mAdapterObject, myExitListener);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each guard is checked with CheckUtils.checkClassExist, and the paired adapter is tried only
     * after that check; the first success returns. When several guards are present, order decides
     * the winner: the earliest accepted guard whose adapter initializes is used. Some guards name
     * the adapter class itself rather than a separate class.
     */
    public void init(String appId, Activity activity, final MyInitSDKListener initListener, final MyExitListener myExitListener) {
        this.activity = activity;
        if (CheckUtils.checkClassExist("com.bsgamesdk.android.BSGameSdk")) {
            if (initAdapterInstance("com.jp.biliplugin.adapter.BiliLoginAdpter", activity, initListener, myExitListener)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("cn.uc.gamesdk.UCGameSdk")) {
            if (initAdapterInstance("com.jp.ucplugin.adapter.UCLoginAdpter", activity, initListener, myExitListener)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("com.tencent.ysdk.api.YSDKApi")) {
            if (initAdapterInstance("com.jp.yybplugin.YybLoginAdpter", activity, initListener, myExitListener)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("com.jp.oppoplugin.OppoLoginAdpter")) {
            if (initAdapterInstance("com.jp.oppoplugin.OppoLoginAdpter", activity, initListener, myExitListener)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("com.vivo.unionsdk.open.VivoUnionSDK")) {
            if (initAdapterInstance("com.jp.vivoplugin.ViVoLoginAdpter", activity, initListener, myExitListener)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("com.duoku.platform.single.DKPlatform")) {
            if (initAdapterInstance("com.jp.baiduplugin.BaiduLoginAdapter", activity, initListener, myExitListener)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("com.gionee.game.offlinesdk.floatwindow.AppInfo")) {
            if (initAdapterInstance("com.jp.jinliplugin.JinliLoginAdapter", activity, initListener, myExitListener)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("com.jp.miplugin.payandlogin.MiLoginAdapter")) {
            if (initAdapterInstance("com.jp.miplugin.payandlogin.MiLoginAdapter", activity, initListener, myExitListener)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("com.ss.union.game.sdk.SsGameApi")) {
            if (initAdapterInstance("com.jp.ttplugin.ToutiaoLoginAdapter", activity, initListener, myExitListener)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("com.meitu.library.gamecenter.MTOnlineGameSDK")) {
            if (initAdapterInstance("com.jp.meituplugin.adapter.MeituLoginAdapter", activity, initListener, myExitListener)) {
                return;
            }
        }
        if (CheckUtils.checkClassExist("com.jp.huweiplugln.HuaweiLoginAdapter")) {
            if (initAdapterInstance("com.jp.huweiplugln.HuaweiLoginAdapter", activity, initListener, myExitListener)) {
                return;
            }
        }

    }

    /**
     * The listener is installed before the no-arg register call. If setRegisterListener is not
     * declared, the exception skips register entirely. Nothing happens when no adapter was chosen.
     */
    public void register(MyCallBackLitener listener) {
        if (mAdapterCLZ != null && mAdapterObject != null) {
            try {
                Method setRegisterListenerMethod = mAdapterCLZ.getDeclaredMethod("setRegisterListener", MyCallBackLitener.class);
                setRegisterListenerMethod.invoke(mAdapterObject, listener);
                Method method = mAdapterCLZ.getDeclaredMethod("register");
                method.invoke(mAdapterObject);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same two-step pattern as register: setLoginListener first, then the no-arg login.
     */
    public void login(MyCallBackLitener listener) {
        if (mAdapterCLZ != null && mAdapterObject != null) {
            try {
                Method method = mAdapterCLZ.getDeclaredMethod("setLoginListener", MyCallBackLitener.class);
                method.invoke(mAdapterObject, listener);
                Method loginMethod = mAdapterCLZ.getDeclaredMethod("login");
                loginMethod.invoke(mAdapterObject);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The four strings are passed by position, so the adapter's notifyZone must declare four
     * String parameters in this order.
     */
    public void notifyZone(String zoneId, String zoneName, String roleId, String roleName) {
        if (mAdapterCLZ != null && mAdapterObject != null) {
            try {
                Method method = mAdapterCLZ.getDeclaredMethod("notifyZone", String.class, String.class, String.class, String.class);
                method.invoke(mAdapterObject, zoneId, zoneName, roleId, roleName);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void createRole(String zoneId, String roleId) {
        if (mAdapterCLZ != null && mAdapterObject != null) {
            try {
                Method method = mAdapterCLZ.getDeclaredMethod("createRole", String.class, String.class);
                method.invoke(mAdapterObject, zoneId, roleId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only sets the account listener and triggers no adapter action. It has to be called after
     * init, because a call made earlier is silently dropped.
     */
    public void setAccountListener(MyAccountCallBackListener listener) {
        if (mAdapterCLZ != null && mAdapterObject != null) {
            try {
                Log.i(TAG, "setMyAccountListener in loginManager start");
                Method method = mAdapterCLZ.getDeclaredMethod("setMyAccountListener", MyAccountCallBackListener.class);
                method.invoke(mAdapterObject, listener);
                Log.i(TAG, "setMyAccountListener in loginManager end");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike login, the listener is passed directly as the argument of the adapter method rather
     * than through a setter; isLogin, logout and isRealNameAuth follow the same pattern.
     */
    public void getUserInfo(MyCallBackLitener listener) {
        if (mAdapterCLZ != null && mAdapterObject != null) {
            try {
                Method method = mAdapterCLZ.getDeclaredMethod("getUserInfo", MyCallBackLitener.class);
                method.invoke(mAdapterObject, listener);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void isLogin(MyCallBackLitener listener) {
        if (mAdapterCLZ != null && mAdapterObject != null) {
            try {
                Method method = mAdapterCLZ.getDeclaredMethod("isLogin", MyCallBackLitener.class);
                method.invoke(mAdapterObject, listener);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void logout(MyCallBackLitener listener) {
        if (mAdapterCLZ != null && mAdapterObject != null) {
            try {
                Method method = mAdapterCLZ.getDeclaredMethod("logout", MyCallBackLitener.class);
                method.invoke(mAdapterObject, listener);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void isRealNameAuth(MyCallBackLitener listener) {
        if (mAdapterCLZ != null && mAdapterObject != null) {
            try {
                Method method = mAdapterCLZ.getDeclaredMethod("isRealNameAuth", MyCallBackLitener.class);
                method.invoke(mAdapterObject, listener);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The caller gets listener.onExit in the two failures visible here: no adapter was chosen, or
     * a reflective lookup or call threw. When both calls succeed, calling onExit is left to the
     * adapter. This setExitListener replaces the listener given at init. A null listener is never
     * called.
     */
    public void exit(MyExitListener listener) {
        if (mAdapterCLZ != null && mAdapterObject != null) {
            try {
                Method method = mAdapterCLZ.getDeclaredMethod("setExitListener", MyExitListener.class);
                method.invoke(mAdapterObject, listener);
                Method exitMethod = mAdapterCLZ.getDeclaredMethod("exit");
                exitMethod.invoke(mAdapterObject);
            } catch (Throwable e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onExit();
                }
            }
        } else {
            if (listener != null) {
                listener.onExit();
            }
        }
    }

    /**
     * Only forwards to the adapter's no-arg destroy. The fields are not cleared, so calls made
     * afterwards still reach the same adapter instance.
     */
    public void destroy() {
        if (mAdapterCLZ != null && mAdapterObject != null) {
            try {
                Method destroyMethod = mAdapterCLZ.getDeclaredMethod("destroy");
                destroyMethod.invoke(mAdapterObject);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static class StaticClassHold {
        public static LoginManager instance = new LoginManager();
    }
}
