/*
 * Keeps the current login (token, user, WeChat flag and a server-provided attribute map) in memory
 * and in the "login" key-value store, and restores it when the object is first used. saveLogin
 * fetches the attribute map on the calling thread, stores the result, posts a LoginEvent and tells
 * listeners; the logout methods either keep the record with the WeChat flag cleared or erase it.
 * Listeners are wrapped in LoginChangeProxy, which drops repeated login and logout callbacks for
 * the same uid. All listener callbacks go through the UI thread. Visitor registration is
 * serialized by a lock so that only one visitor account gets created.
 */
package com.lanrenor.network

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import com.rallebex.lib.app_proxy.analytics.Analytics
import com.rallebex.lib.app_proxy.app.AppProxy
import com.rallebex.lib.app_proxy.storage.KvStorage
import com.rallebex.lib.app_proxy.utils.LogUtil
import com.rallebex.lib.app_proxy.utils.ThreadChecker
import com.lanrenor.network.api.AddExpandParams
import com.lanrenor.network.api.UrlInterface
import com.lanrenor.network.api.bean.AbTestRequestBean
import com.lanrenor.network.api.bean.WechatLoginRequestBean
import com.lanrenor.network.core.event.LoginEvent
import com.lanrenor.network.core.managers.AppHandler
import com.lanrenor.network.core.managers.CoinActivityManager
import com.lanrenor.network.core.model.ApiClientBuilder
import com.lanrenor.network.core.model.UserInfo
import com.lanrenor.network.core.mvp.Executors
import com.lanrenor.network.core.utils.GsonUtil
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

object LoginManager {
    private var loginInfo: LoginInfo? = null

    //标左是否是新用户 和记录时间
    private var newUser = false
    /**
     * Set by saveLogin from elapsedRealtime and read only by isNewUser, which treats the new-user
     * flag as valid for 30 seconds after this time.
     */
    private var newUserTime: Long = 0

    /**
     * Runs when the object is first accessed. It restores the stored login, then refreshes its
     * attribute map on a background executor, so getAttr returns the cached map until that refresh
     * finishes.
     */
    init {
        loginInfo = getLoginInfoForFile()
        loginInfo?.run {

            //主要用来拿到abTest内容 如果未null 则登陆完成了再拿
            Executors.exec {
                val map = fetchHeaderMapSync(token)
                // Map equality compares contents, so storage is rewritten and the event posted
                // only when the fetched attributes differ from the cached ones, and only while
                // the cached login is still the current one.
                if (map != attr && loginInfo === this@run) {
                    // attr is a val, so a new LoginInfo is built, keeping the cached token, user
                    // and WeChat flag.
                    val info = LoginInfo(token, userInfo, wechatLogin, map)
                    loginInfo = info
                    //修改完了通知 通知各个地方都更新一下abTets
                    EventBus.getDefault().post(LoginEvent.AttrUpdate(1))
                    KvStorage.getForName(LOGIN_STORAGE).setString(KEY_LOGIN_INFO, GsonUtil.ObjectToString(info))
                }
            }
        }
    }

    private const val LOGIN_STORAGE = "login"
    private const val KEY_LOGIN_INFO = "login2"
    private const val KEY_RED_PACKAGE = "red_package_random"

    /**
     * Serialized with Gson into storage. wechatLogin is a var so logout can clear it in place.
     */
    data class LoginInfo(
        val token: String,
        val userInfo: UserInfo,
        var wechatLogin: Boolean,
        val attr: Map<String, Any>?
    )

    /**
     * Maps the visitor-registration response by its JSON field names.
     */
    private data class Ret(
        @SerializedName("token")
        val token: String,
        @SerializedName("nickname")
        val nickname: String,
        @SerializedName("avatar")
        val avatar: String,
        @SerializedName("member_id")
        val member_id: Long,
        @SerializedName("barrel")
        val barrel: Int
    )

    private fun getLoginInfoForFile(): LoginInfo? {
        return GsonUtil.safeStringToObject(
            KvStorage.getForName(LOGIN_STORAGE).getString(KEY_LOGIN_INFO, "") ?: "",
            LoginInfo::class.java
        )?.takeIf {
            // Gson can leave a non-null Kotlin field null when the JSON lacks it, so records
            // without a token are rejected here.
            it.token != null
        }
    }

    /**
     * Any Throwable is reported to Analytics and logged, and the method returns null, so a login
     * still completes with a null attribute map.
     */
    private fun fetchHeaderMapSync(token: String): Map<String, Any>? {
        return try {
            val abTestBean = AbTestRequestBean(token)
            val builder = ApiClientBuilder.builder()
                .url(UrlInterface.AB_TEST)
                .param("token", abTestBean.token)
            abTestBean.expandParams?.let {
                AddExpandParams.addParams(builder, it)
            }
            // The cast is unchecked, so the map's value types depend on the parser, and the result
            // may be null.
            val result = builder.build(Map::class.java).request(false, true) as Map<String, Any>?
            LogUtil.i("kitt", result.toString())
            result
        } catch (e: Throwable) {
            Analytics.instance.onThrowable(e)
            LogUtil.e("kitt", "", e)
            null
        }
    }

    fun getToken(): String? {
        return loginInfo?.token
    }

    fun getLoginUser(): UserInfo? {
        return loginInfo?.userInfo
    }

    fun getLoginUid(): Long {
        // 0 stands for "no login". LoginChangeProxy also treats uid 0 as no user.
        return loginInfo?.userInfo?.uid ?: 0
    }

    fun isWeChatLogin(): Boolean {
        return loginInfo?.wechatLogin == true
    }

    /**
     * 获取动态属性
     */
    fun getAttr(): Map<String, Any>? {
        return loginInfo?.attr
    }

    /**
     * 获取动态属性
     */
    fun getAttrNumber(key: String): Number? {
        // The safe cast gives null both when the key is absent and when its value is not a Number.
        return (loginInfo?.attr?.get(key) as? Number)
    }

    /**
     * 获取动态属性
     */
    fun getAttrString(key: String): String? {
        return (loginInfo?.attr?.get(key) as? String)
    }

    /**
     * Order matters: listeners hear logout for the previous account first. The attribute map is
     * fetched before loginInfo is replaced, so token and attributes change together. Storage is
     * written before listeners and SDK scenes are notified.
     */
    fun saveLogin(
        token: String,
        userInfo: UserInfo,
        newUser: Boolean,
        wechatLogin: Boolean,
        notify: Boolean
    ) {
        val tempLoginInfo = loginInfo
        if (tempLoginInfo != null) {
            //先通知上一个账号登出
            checkNotifyLogout(tempLoginInfo.userInfo.uid)
        }
        val info = LoginInfo(
            token,
            userInfo,
            wechatLogin,
            fetchHeaderMapSync(token)
        )
        loginInfo = info
        newUserTime = SystemClock.elapsedRealtime()
        this.newUser = newUser
        // 0 marks a fresh login; the startup refresh in init posts 1 instead.
        EventBus.getDefault().post(LoginEvent.AttrUpdate(0))
        LogUtil.i("kitt", "f $newUser")
        KvStorage.getForName(LOGIN_STORAGE).setString(KEY_LOGIN_INFO, GsonUtil.ObjectToString(info))
        checkNotifyLogin(info.userInfo.uid, newUser, wechatLogin)
        if (wechatLogin) {
            checkNotifyBind(info.userInfo.uid)
        }
        if (newUser) {
            //第一次登陆才 自己的事件
            NetCoinSdkIn.getSdk().getCallBack()?.onScene("register")
        }
        NetCoinSdkIn.getSdk().getCallBack()?.onScene("login")
    }

    /**
     * Uses the last tracked activity as the launch context when there is one, otherwise the
     * application context.
     */
    fun <T : Activity> gotoLogin(classType: Class<T>) {
        AppHandler.runUiThread {
            val activity = CoinActivityManager.findLast()
            val intent = if (activity != null) {
                Intent(activity, classType)
            } else {
                Intent(AppProxy.getClient().applicationContext, classType)
            }
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is set in both cases.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (activity != null) {
                activity.startActivity(intent)
            } else {
                AppProxy.getClient().applicationContext.startActivity(intent)
            }

            if (!NetKunEnv.VISITOR_SUPPORT) {
                //如果不支持游客 并且调用了这个
                CoinActivityManager.finishAllActivityExcept(classType)
            }
        }
    }

    /**
     * In visitor mode the server is told the account went offline and the local record is kept
     * without the WeChat flag. Otherwise the logout endpoint is called and local state is erased.
     */
    fun logoutByUserSync() {
        if (NetKunEnv.VISITOR_SUPPORT) {
            ApiClientBuilder.builder().url(UrlInterface.ACCOUNT_OFFLINE).post()
            logout(false)
        } else {
            ApiClientBuilder.builder().url(UrlInterface.ACCOUNT_LOGOUT).post()
            logout(true)
        }
    }

    // 只通知服务端，不清理本地登录状态
    fun logoutByUserSync(goLoginPage: () -> Unit) {
        when {
            NetKunEnv.VISITOR_SUPPORT -> {
                ApiClientBuilder.builder().url(UrlInterface.ACCOUNT_OFFLINE).post()
            }
            else -> {
                ApiClientBuilder.builder().url(UrlInterface.ACCOUNT_LOGOUT).post()
            }
        }
    }

    /**
     * Unbind is queued before logout so that each proxy's loginId still equals the uid when
     * onUnBindWeChat arrives. onLogout then resets loginId to 0. With clear false, the rewritten
     * record keeps isLogin true after a restart only in visitor mode.
     */
    fun logout(clear: Boolean) {
        loginInfo?.let {
            it.wechatLogin = false
            checkNotifyUnBind(it.userInfo.uid)
            KvStorage.getForName(LOGIN_STORAGE).setString(
                KEY_LOGIN_INFO,
                if (clear) {
                    ""
                } else {
                    GsonUtil.ObjectToString(it)
                }
            )
            if (clear) {
                loginInfo = null
                checkNotifyLogout(it.userInfo.uid)
            }
        }
    }

    /**
     * Same as logout(clear), then calls goLoginPage, but only when a login existed.
     */
    fun logout(clear: Boolean, goLoginPage: () -> Unit) {
        loginInfo?.let {
            it.wechatLogin = false
            checkNotifyUnBind(it.userInfo.uid)
            KvStorage.getForName(LOGIN_STORAGE).setString(
                KEY_LOGIN_INFO,
                if (clear) "" else GsonUtil.ObjectToString(it)
            )
            if (clear) {
                loginInfo = null
                checkNotifyLogout(it.userInfo.uid)
            }
            goLoginPage()
        }
    }

    /**
     * Without visitor support, a stored record whose WeChat flag was cleared by logout(false) does
     * not count as logged in.
     */
    fun isLogin(): Boolean {
        return if (NetKunEnv.VISITOR_SUPPORT) {
            //如果支持游客　则只判断loginInfo是否为null
            loginInfo != null
        } else {
            loginInfo != null && loginInfo?.wechatLogin == true
        }
    }

    /**
     * Used only on the UI thread: add and remove reject worker threads, and the notify methods
     * iterate it inside runUiThread. Keyed by the listener, so adding the same listener twice is
     * ignored.
     */
    internal val lisMap: HashMap<LoginChange, LoginChangeProxy> = HashMap()

    /**
     * loginId remembers the last uid delivered. For example, after onLogin(42) a second
     * onLogin(42) is dropped, onBindWeChat(7) is dropped, onLogout(42) resets loginId to 0, and a
     * later onLogin(42) is delivered again.
     */
    internal class LoginChangeProxy(val lis: LoginChange) : LoginChange {
        private var loginId: Long = 0
        override fun onLogin(uid: Long, newUser: Boolean, bind: Boolean) {
            if (loginId == uid) {
                return
            }
            loginId = uid
            lis.onLogin(uid, newUser, bind)
        }

        override fun onBindWeChat(uid: Long) {
            if (loginId == uid) {
                lis.onBindWeChat(uid)
            }
        }

        override fun onUnBindWeChat(uid: Long) {
            if (loginId == uid) {
                lis.onUnBindWeChat(uid)
            }
        }

        override fun onLogout(uid: Long) {
            if (loginId == 0L || uid == 0L) {
                return
            }
            loginId = 0
            lis.onLogout(uid)
        }
    }

    /**
     * The replay goes to every proxy, but proxies that already hold this uid drop it, so only the
     * new listener receives it. newUser here is the manager's session flag, not the 30-second
     * isNewUser check.
     */
    fun addLoginChangeListener(lis: LoginChange) {
        ThreadChecker.forbiddenOnWorkThread()
        if (!lisMap.containsKey(lis)) {
            lisMap[lis] = LoginChangeProxy(lis)
            loginInfo?.run {
                checkNotifyLogin(userInfo.uid, newUser, wechatLogin)
            }
        }
    }

    fun removeLoginChangeListener(lis: LoginChange) {
        ThreadChecker.forbiddenOnWorkThread()
        if (lisMap.containsKey(lis)) {
            lisMap.remove(lis)
        }
    }

    /**
     * Callbacks always run on the UI thread, whichever thread saveLogin or logout was called from.
     */
    private fun checkNotifyLogin(uid: Long, newUser: Boolean, isWeChat: Boolean) {
        AppHandler.runUiThread {
            lisMap.values.forEach {
                it.onLogin(uid, newUser, isWeChat)
            }
        }
    }

    private fun checkNotifyBind(uid: Long) {
        AppHandler.runUiThread {
            lisMap.values.forEach {
                it.onBindWeChat(uid)
            }
        }
    }

    private fun checkNotifyUnBind(uid: Long) {
        AppHandler.runUiThread {
            lisMap.values.forEach {
                it.onUnBindWeChat(uid)
            }
        }
    }

    private fun checkNotifyLogout(uid: Long) {
        AppHandler.runUiThread {
            lisMap.values.forEach {
                it.onLogout(uid)
            }
        }
    }

    interface LoginChange {
        /**
         * 登录，如果有就不再回调
         * @param bind Boolean
         */
        fun onLogin(uid: Long, newUser: Boolean, bind: Boolean)

        fun onBindWeChat(uid: Long)
        fun onUnBindWeChat(uid: Long)
        fun onLogout(uid: Long)
    }

    private val visitorLock = Any()

    /**
     * 第一次登陆自动注册
     */
    fun regVisitorIfExits() {
        // Quick check outside the lock. isLogin is checked again inside the lock, so concurrent
        // callers register only one visitor.
        if (!NetKunEnv.VISITOR_SUPPORT || isLogin()) {
            return
        }
        synchronized(visitorLock) {

            if (isLogin()) {
                return
            }
            val bean = WechatLoginRequestBean(1, 0)
            // Reads the stored barrel value from the default store, or 0 when it is absent.
            bean.barrel = KvStorage.default.getInt(KEY_RED_PACKAGE, 0)
            val builder = ApiClientBuilder.builder()
                .url(UrlInterface.WECHAT_LOGIN)
                .param("is_visitor", bean.isVisitor)
                .param("code", bean.code)
            bean.smid?.let {
                builder.param("smid", it)
            }
            bean.barrel?.let {
                builder.param("barrel", it)
            }
            bean.reRegister?.let {
                builder.param("re_register", it)
            }
            bean.expandParams?.let {
                AddExpandParams.addParams(builder, it)
            }
            val result = builder.build(Ret::class.java).request(true, true)
            // wechatLogin false still counts as logged in here, because this path runs only with
            // visitor support.
            LoginManager.saveLogin(
                token = result.token,
                userInfo = UserInfo(result.member_id, result.nickname, result.avatar, result.barrel),
                newUser = true,
                wechatLogin = false,
                notify = true
            )
        }
    }

    /**
     * Always returns true.
     */
    fun isNewsVideoShow(): Boolean {
        return true
    }

    /**
     * 是否是刚注册的新用户（30秒内有效）
     */
    fun isNewUser(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Example: saved at 100000 ms and checked at 125000 ms gives 25000 < 30000, so true; at
        // 131000 ms it is false. Before any saveLogin, newUser is false, so the result is false.
        val isNew = newUser && abs(now - newUserTime) < 30 * 1000
        LogUtil.i("kittn", "g $newUser $isNew")
        return isNew
    }
}
