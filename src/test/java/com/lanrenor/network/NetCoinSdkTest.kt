/*
 * Robolectric tests that drive the NetCoinSdk singleton through setup, the first post that
 * registers a visitor, a login kept across a re-init, token and cancellation errors, server-time
 * stamps and encrypted bodies. Each test starts with startCoinSdk(), which returns a record of the
 * requests it served. Each test then checks that record against the shared login state in
 * LoginManager and in the KvStorage store named "login". The checks depend on the order the SDK
 * posts: the visitor login, then /abTest/barrel, then the path that was asked for.
 */
package com.lanrenor.network

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.gson.JsonObject
import com.lanrenor.network.api.FetchConfigApiHandler
import com.lanrenor.network.api.LoginApiHandler
import com.lanrenor.network.api.bean.AppConfigResponseBean
import com.lanrenor.network.api.bean.PushInfoReportRequestBean
import com.lanrenor.network.core.managers.TimeManager
import com.lanrenor.network.core.model.ApiException
import com.rallebex.lib.app_proxy.storage.KvStorage
import com.stubserver.CoinRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** J23 init and J24 visitor and login state, with the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class NetCoinSdkTest {

    /**
     * Gets each scene name the SDK reports through onScene; after the first post it must hold
     * "register" then "login".
     */
    private val scenes = ArrayList<String>()
    /**
     * Apart from onScene, the callback does nothing: it never checks for updates, returns no jump
     * intent and ignores forced logins.
     */
    private val callBack = object : ICoin.CallBack {
        override fun onScene(name: String) { scenes.add(name) }
        override fun checkUpdate() {}
        override fun onJumpFilter(uri: Uri?): Intent? = null
        override fun onForceLoginSucc(context: Context) {}
    }

    @Test
    fun initThenGetApi() {
        // NetCoinSdk is a shared object, so another test may already have set inited. Clearing the
        // private flag by reflection makes the assertThrows on the next line hold whatever order
        // the tests run in.
        NetCoinSdk::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(NetCoinSdk, false)
        assertThrows(RuntimeException::class.java) { NetCoinSdk.getApi() }
        startCoinSdk()
        NetCoinSdk.getApi().setCallBack(callBack)
        // setCallBack through the public API must store the very instance that
        // NetCoinSdkIn.getSdk() hands back.
        assertSame(callBack, NetCoinSdkIn.getSdk().getCallBack())
    }

    @Test
    fun firstPostRegistersAVisitor() {
        val stub = startCoinSdk()
        NetCoinSdk.getApi().setCallBack(callBack)
        val logins = ArrayList<String>()
        // Records uid, the new-user flag, the bind flag and whether the call ran on the main
        // looper; exactly one onLogin is expected, and it must run on the main thread.
        LoginManager.addLoginChangeListener(object : LoginManager.LoginChange {
            override fun onLogin(uid: Long, newUser: Boolean, bind: Boolean) {
                logins.add("$uid $newUser $bind main=${Looper.myLooper() == Looper.getMainLooper()}")
            }
            override fun onBindWeChat(uid: Long) {}
            override fun onUnBindWeChat(uid: Long) {}
            override fun onLogout(uid: Long) {}
        })

        // With no saved login, this single fetch first registers a visitor and then makes the
        // config call.
        val config = work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }

        assertEquals("home", config.default_nav_jump)
        assertEquals(listOf("/account/loginWechat", "/abTest/barrel", "/app/start"), stub.paths())
        val sent = stub.sent("/account/loginWechat").bodyText()
        // The top level of the login body holds only en_data and app_id, so the parameters travel
        // encrypted; CoinRoutes.params reads them back to check that is_visitor is 1.
        assertEquals(setOf("en_data", "app_id"), com.google.gson.JsonParser.parseString(sent).asJsonObject.keySet())
        assertEquals(1, CoinRoutes.params(stub.sent("/account/loginWechat")).get("is_visitor").asInt)
        val uid = LoginManager.getLoginUid()
        assertTrue(uid > 0 && LoginManager.isLogin() && LoginManager.isNewUser() && !LoginManager.isWeChatLogin())
        // The withdraw attribute must equal the uid's parity, e.g. uid 7 gives 1 and uid 8 gives
        // 0.
        assertEquals(uid % 2, LoginManager.getAttrNumber("withdraw")!!.toLong())
        // The token from the registration is the one sent on the next request.
        assertEquals(LoginManager.getToken(), CoinRoutes.params(stub.sent("/app/start")).get("token").asString)
        // The token is also saved in the "login" store under the key login2.
        assertTrue(KvStorage.getForName("login").getString("login2", "")!!.contains(LoginManager.getToken()!!))
        assertEquals(listOf("$uid true false main=true"), logins)
        assertEquals(listOf("register", "login"), scenes)
    }

    @Test
    fun aVisitorIsRegisteredOnceAndReused() {
        val stub = startCoinSdk()
        val pool = Executors.newFixedThreadPool(2)
        // Two threads make the first post at the same time. One visitor login but three /app/start
        // calls proves that both calls share one registration.
        val calls = List(2) { pool.submit(Callable { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }) }
        work { calls.forEach { it.get() } }
        // A third fetch, after both, reuses the existing login.
        work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        pool.shutdown()
        assertEquals(1, stub.paths().count { it == "/account/loginWechat" })
        assertEquals(3, stub.paths().count { it == "/app/start" })
    }

    @Test
    fun theLoginIsKeptAcrossARestart() {
        val stub = startCoinSdk()
        work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        val token = LoginManager.getToken()
        // Calling init again stands in for a restart in the same process; the fetch after it must
        // not register again.
        NetCoinSdk.init(10001, COIN_HOST, "wx-key", true)
        work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        assertEquals(1, stub.paths().count { it == "/account/loginWechat" })
        assertEquals(token, LoginManager.getToken())
        // What a new process reads back from storage.
        val stored = LoginManager::class.java.getDeclaredMethod("getLoginInfoForFile").apply { isAccessible = true }
            .invoke(LoginManager) as LoginManager.LoginInfo
        // The stored copy must match the live token, user and attributes field by field.
        assertEquals(token, stored.token)
        assertEquals(LoginManager.getLoginUser(), stored.userInfo)
        assertEquals(LoginManager.getAttr(), stored.attr)
    }

    @Test
    fun tokenCodesLogOutOnlyWhenTheCallSaysSo() {
        startCoinSdk()
        work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        work { LoginManager.logoutByUserSync {} } // the server ends the token, the app keeps it
        // An upload rejected with the token code leaves the login in place.
        val push = assertThrows(ApiException::class.java) {
            work { LoginApiHandler.pushInfoUpLoad<JsonObject>(PushInfoReportRequestBean("push-1")) }
        }
        assertEquals(CoinRoutes.CODE_TOKEN, push.code)
        assertTrue(LoginManager.isLogin())
        // A config fetch rejected with the same code clears the login and empties login2, so
        // whether a token code logs out depends on the call.
        assertThrows(ApiException::class.java) { work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() } }
        assertFalse(LoginManager.isLogin())
        assertEquals("", KvStorage.getForName("login").getString("login2", null))

        work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() } // a new visitor login
        work { LoginApiHandler.userCancelAccount<JsonObject>() }
        // After the account is cancelled, the next fetch fails with CODE_CANCELLED and the login
        // is cleared.
        val closed = assertThrows(ApiException::class.java) { work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() } }
        assertEquals(CoinRoutes.CODE_CANCELLED, closed.code)
        assertFalse(LoginManager.isLogin())
    }

    @Test
    fun requestsCarryTheServerTime() {
        val stub = startCoinSdk()
        // The server clock is set one day ahead of the device clock.
        val serverTime = System.currentTimeMillis() + 86_400_000L
        CoinRoutes.fixedTime = serverTime
        try {
            work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
            work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        } finally {
            // Cleared in finally so that later tests see the real time, even if a fetch throws.
            CoinRoutes.fixedTime = null
        }
        val stamp = CoinRoutes.params(stub.sent("/app/start")).get("stamp").asLong
        // The stamp is in seconds and must be within 2 s of the server time divided by 1000.
        assertTrue("stamp $stamp", Math.abs(stamp - serverTime / 1000) <= 2)
        assertNotNull(TimeManager.getServerTime())
    }

    @Test
    fun aesBodiesOnlyForTheCallsThatAskForThem() {
        val stub = startCoinSdk()
        work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        work { LoginApiHandler.pushInfoUpLoad<JsonObject>(PushInfoReportRequestBean("push-2")) }
        work { LoginApiHandler.wechatLogin<JsonObject>(com.lanrenor.network.api.bean.WechatLoginRequestBean(0, 7001)) }
        // associate keeps the last request for each path, so each path counts once, by its latest
        // body.
        val encrypted = stub.getRequests().associate { it.path to it.bodyText().contains("en_data") }
        // Of all the paths, only the login path must carry an en_data body.
        assertEquals(mapOf("/account/loginWechat" to true, "/abTest/barrel" to false, "/app/start" to false,
            "/app/subStart" to false), encrypted)
    }
}
