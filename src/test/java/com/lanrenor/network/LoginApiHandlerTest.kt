/*
 * Covers the account side of the coin SDK against the same server: WeChat login and binding,
 * visitor accounts, logout and account deletion, listener calls, app config, the upgrade check and
 * the push id. Each test starts with startCoinSdk, so no login is held; a fetchConfig call then
 * makes a visitor, which the tests use to get a visitor token. tokenCode probes the current token
 * through abTest and returns 0 or the ApiException code, and the tests compare it with CoinRoutes
 * codes after a logout or a deletion.
 */
package com.lanrenor.network

import com.google.gson.JsonObject
import com.lanrenor.network.api.BaseResponseBean
import com.lanrenor.network.api.CheckUpgradeApiHandler
import com.lanrenor.network.api.FetchConfigApiHandler
import com.lanrenor.network.api.LoginApiHandler
import com.lanrenor.network.api.bean.AbTestRequestBean
import com.lanrenor.network.api.bean.AbTestResponseBean
import com.lanrenor.network.api.bean.AppConfigResponseBean
import com.lanrenor.network.api.bean.AppUpgradeResponseBean
import com.lanrenor.network.api.bean.PushInfoReportRequestBean
import com.lanrenor.network.api.bean.VisitorBindWechatRequestBean
import com.lanrenor.network.api.bean.WechatLoginRequestBean
import com.lanrenor.network.api.bean.WechatLoginResponseBean
import com.lanrenor.network.core.model.ApiClientBuilder
import com.lanrenor.network.core.model.ApiException
import com.lanrenor.network.core.model.UserInfo
import com.stubserver.CoinRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.random.Random

/** J25 WeChat login and binding, J26 logout and account deletion, J27 app config, upgrade, push id. */
@RunWith(RobolectricTestRunner::class)
class LoginApiHandlerTest {

    /**
     * A fixed code returns the same member every time; a new random code makes a new account.
     */
    private fun wechatLogin(code: Int) = work { LoginApiHandler.wechatLogin<WechatLoginResponseBean>(WechatLoginRequestBean(0, code)) }

    private fun saveWechatLogin(ret: WechatLoginResponseBean) =
        LoginManager.saveLogin(ret.token, UserInfo(ret.memberId, ret.nickname, ret.avatar, ret.barrel), ret.isRegister, true, true)

    /** The code a visitorReg call (no logout on error) gets back for the current token. */
    private fun tokenCode(): Int = try {
        // getToken must not be null here, or !! throws instead of a code being returned.
        work { LoginApiHandler.abTest<AbTestResponseBean>(AbTestRequestBean(LoginManager.getToken()!!)) }
        0
    } catch (e: ApiException) {
        e.code
    }

    @Test
    fun wechatLoginBindingAndAbTest() {
        startCoinSdk()
        val code = Random.nextInt(1_000_000, 9_000_000)
        val first = wechatLogin(code)
        // The first login with a code registers; the second with the same code finds the same
        // member and is not a registration.
        assertTrue(first.isRegister)
        val again = wechatLogin(code)
        assertEquals(first.memberId, again.memberId)
        assertFalse(again.isRegister)
        assertEquals(CoinRoutes.CODE_TOKEN, assertThrows(ApiException::class.java) {
            work { LoginApiHandler.abTest<AbTestResponseBean>(AbTestRequestBean("no-such-token")) }
        }.code)
        saveWechatLogin(again)
        assertTrue(LoginManager.isWeChatLogin())
        val ab = work { LoginApiHandler.abTest<AbTestResponseBean>(AbTestRequestBean(again.token)) }
        // The server sets withdraw to the member id mod 2; for example, id 7 gives 1.
        assertEquals((again.memberId % 2).toInt(), ab.withdraw)

        LoginManager.logout(true)
        // With no login held, fetchConfig logs in a visitor, whose uid is read next.
        work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() } // a visitor
        val visitor = LoginManager.getLoginUid()
        // Binding code + 1 keeps the visitor's uid, and a later WeChat login with that code
        // returns the same uid.
        val bound = work { LoginApiHandler.visitorBindWechat<WechatLoginResponseBean>(VisitorBindWechatRequestBean("${code + 1}")) }
        assertEquals(visitor, bound.memberId)
        assertEquals(visitor, wechatLogin(code + 1).memberId)
        // Binding a code that already belongs to another account fails with code 2.
        assertEquals(2, assertThrows(ApiException::class.java) {
            work { LoginApiHandler.visitorBindWechat<WechatLoginResponseBean>(VisitorBindWechatRequestBean("$code")) }
        }.code)
    }

    @Test
    fun wechatLoginOverVisitorFetchesItsOwnAttributes() {
        startCoinSdk()
        work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() } // a visitor
        val visitorToken = LoginManager.getToken()!!
        // The attribute comes back as a Double through the untyped map, hence 0.0.
        assertEquals(0.0, LoginManager.getAttr()!!["barrel"])
        val member = work {
            // barrel = 5 sent with the login becomes the member's attribute once saved, while the
            // old visitor token still reads 0 through abTest, so each account keeps its own.
            LoginApiHandler.wechatLogin<WechatLoginResponseBean>(WechatLoginRequestBean(0, Random.nextInt(1_000_000, 9_000_000), barrel = 5))
        }
        saveWechatLogin(member)
        assertEquals(5.0, LoginManager.getAttr()!!["barrel"])
        val visitorAb = work { LoginApiHandler.abTest<Map<String, Any>>(AbTestRequestBean(visitorToken)) }
        assertEquals(0.0, visitorAb["barrel"])
    }

    @Test
    fun logoutAndAccountDeletion() {
        startCoinSdk()
        work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        // Logging out through logoutByUserSync ends the visitor's token on the server, so
        // tokenCode then gets CODE_TOKEN.
        work { LoginManager.logoutByUserSync {} }
        assertEquals(CoinRoutes.CODE_TOKEN, tokenCode())
        var loginPage = 0
        // logout(false) keeps a visitor logged in yet still runs the callback; logout(true) clears
        // the login and runs it as well, so the counter reaches 2.
        LoginManager.logout(false) { loginPage++ }
        assertTrue(LoginManager.isLogin()) // a visitor stays logged in
        LoginManager.logout(true) { loginPage++ }
        assertFalse(LoginManager.isLogin())
        assertEquals(2, loginPage)

        work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        // A new visitor's logoutVisitor invalidates its token in the same way.
        work { LoginApiHandler.logoutVisitor() }
        assertEquals(CoinRoutes.CODE_TOKEN, tokenCode())

        saveWechatLogin(wechatLogin(Random.nextInt(1_000_000, 9_000_000)))
        // The same holds for a saved WeChat login and logoutWechat.
        work { LoginApiHandler.logoutWechat() }
        assertEquals(CoinRoutes.CODE_TOKEN, tokenCode())

        LoginManager.logout(true)
        work { LoginApiHandler.userCancelAccount<BaseResponseBean>() }
        // After the cancel call the token answers CODE_CANCELLED rather than CODE_TOKEN.
        assertEquals(CoinRoutes.CODE_CANCELLED, tokenCode())
        LoginManager.logout(true)
        work { ApiClientBuilder.builder().url("/app/start").post(false) } // the device's next visitor is a new account
        // The new visitor's token is accepted, unlike the cancelled one.
        assertEquals(0, tokenCode())
    }

    /** A logout that clears tells the listeners, so the same account's next login reaches them again. */
    @Test
    fun listenersHearTheClearingLogoutAndTheSameAccountAgain() {
        startCoinSdk()
        val heard = ArrayList<String>()
        val listener = object : LoginManager.LoginChange {
            override fun onLogin(uid: Long, newUser: Boolean, bind: Boolean) { heard.add("login $uid") }
            override fun onBindWeChat(uid: Long) {}
            override fun onUnBindWeChat(uid: Long) {}
            override fun onLogout(uid: Long) { heard.add("logout $uid") }
        }
        LoginManager.addLoginChangeListener(listener)
        try {
            val code = Random.nextInt(1_000_000, 9_000_000)
            // All three logins use the same code, so every line names the same uid.
            val uid = wechatLogin(code).also { saveWechatLogin(it) }.memberId
            LoginManager.logout(true)
            saveWechatLogin(wechatLogin(code))
            // The overload with a callback also reaches onLogout.
            LoginManager.logout(true) {}
            saveWechatLogin(wechatLogin(code))
            assertEquals(listOf("login $uid", "logout $uid", "login $uid", "logout $uid", "login $uid"), heard)
        } finally {
            // Removed in finally so that the listener does not hear later tests, since
            // LoginManager's objects stay in the JVM between tests.
            LoginManager.removeLoginChangeListener(listener)
        }
    }

    @Test
    fun appConfigUpgradeAndPushId() {
        val stub = startCoinSdk()
        val config = work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        // This server's config has a single bottom tab.
        assertEquals(listOf("首页"), config.bottom_nav.map { it.name })
        val upgrade = work { CheckUpgradeApiHandler.checkUpgrade<AppUpgradeResponseBean>() }
        // With the release at version 2 the check offers a url; set to 1 the url is null, and
        // finally puts 2 back for later tests.
        assertEquals(2, upgrade.currVersion)
        assertNotNull(upgrade.url)
        CoinRoutes.RELEASE.addProperty("curr_version", 1)
        try {
            assertNull(work { CheckUpgradeApiHandler.checkUpgrade<AppUpgradeResponseBean>() }.url)
        } finally {
            CoinRoutes.RELEASE.addProperty("curr_version", 2)
        }
        val push = work { LoginApiHandler.pushInfoUpLoad<JsonObject>(PushInfoReportRequestBean("push-27")) }
        // The push report echoes the id together with the logged-in uid.
        assertEquals("push-27", push.get("push_id").asString)
        assertEquals(LoginManager.getLoginUid(), push.get("member_id").asLong)
        // Across the config, upgrade and push calls the login path is hit exactly once, so the
        // rest reuse that login.
        assertEquals(1, stub.paths().count { it == "/account/loginWechat" })
    }
}
