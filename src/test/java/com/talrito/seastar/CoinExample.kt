/*
 * Calls the coin SDK in the order a host app would and prints each outcome instead of asserting.
 * It covers getApi before init, init with its callbacks and a login listener, and the first fetch
 * that registers a visitor. Then come account calls whose errors are printed, logout and cancel
 * flows that each end in a new visitor, the WebActivity page and the two async paths. It builds
 * Robolectric activities, so it has to run inside a Robolectric environment with screen as the
 * host that starts them.
 */
package com.talrito.seastar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import com.google.gson.JsonObject
import com.lanrenor.network.ICoin
import com.lanrenor.network.LoginManager
import com.lanrenor.network.NetCoinSdk
import com.lanrenor.network.R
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
import com.lanrenor.network.core.components.WebActivity
import com.lanrenor.network.core.exceptions.LocaleException
import com.lanrenor.network.core.model.ApiClientBuilder
import com.lanrenor.network.core.model.ApiException
import com.lanrenor.network.core.model.AsyncCallback
import com.lanrenor.network.core.model.AsyncRequestTest
import com.lanrenor.network.widget.DWebview
import com.lanrenor.network.work
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The coin network SDK's calls for the start example, as a host app's Kotlin code makes them. */
object CoinExample {

    /**
     * Runs block through work and turns an ApiException into text with its code and message, so
     * the walk-through goes on past expected failures; other exceptions still propagate.
     */
    private fun <T> call(block: () -> T): Any? = try {
        work(block)
    } catch (e: ApiException) {
        "ApiException ${e.code} ${e.message}"
    }

    @JvmStatic
    fun run(screen: Activity) {
        try {
            // Throws before init; only the message is printed.
            NetCoinSdk.getApi()
        } catch (e: RuntimeException) {
            println("coin sdk getApi before init: ${e.message}")
        }
        // init has to come before the getApi call below.
        NetCoinSdk.init(10001, "http://127.0.0.1:18080", "wx-key", true)
        NetCoinSdk.getApi().setCallBack(object : ICoin.CallBack {
            override fun onScene(name: String) = println("coin sdk scene: $name")
            override fun checkUpdate() {}
            override fun onJumpFilter(uri: Uri?): Intent? = null
            override fun onForceLoginSucc(context: Context) {}
        })
        LoginManager.addLoginChangeListener(object : LoginManager.LoginChange {
            override fun onLogin(uid: Long, newUser: Boolean, bind: Boolean) = println("coin login listener: onLogin $uid new=$newUser wechat=$bind")
            override fun onBindWeChat(uid: Long) = println("coin login listener: onBindWeChat $uid")
            override fun onUnBindWeChat(uid: Long) = println("coin login listener: onUnBindWeChat $uid")
            override fun onLogout(uid: Long) = println("coin login listener: onLogout $uid")
        })

        // The first post registers a visitor, so the login fields printed next are filled in.
        val config = work { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        println("coin fetchConfig (first post, registers a visitor): default_nav=${config.default_nav_jump} bottom_nav=${config.bottom_nav.map { it.name }}")
        println("coin login: uid=${LoginManager.getLoginUid()} token=${LoginManager.getToken()} isLogin=${LoginManager.isLogin()} " +
                "newUser=${LoginManager.isNewUser()} wechat=${LoginManager.isWeChatLogin()} attr=${LoginManager.getAttr()}")
        val upgrade = work { CheckUpgradeApiHandler.checkUpgrade<AppUpgradeResponseBean>() }
        println("coin checkUpgrade: $upgrade")
        println("coin pushInfoUpLoad: " + call { LoginApiHandler.pushInfoUpLoad<JsonObject>(PushInfoReportRequestBean("push-example")) })

        println("coin wechatLogin code 2026: " + call { LoginApiHandler.wechatLogin<WechatLoginResponseBean>(WechatLoginRequestBean(0, 2026)) })
        println("coin visitorBindWechat code 2027: " + call { LoginApiHandler.visitorBindWechat<WechatLoginResponseBean>(VisitorBindWechatRequestBean("2027")) })
        println("coin abTest: " + call { LoginApiHandler.abTest<AbTestResponseBean>(AbTestRequestBean(LoginManager.getToken()!!)) })

        // Ends the token on the server only, so isLogin still reads true at first.
        work { LoginManager.logoutByUserSync { } }
        println("coin logoutByUserSync (server only): isLogin=${LoginManager.isLogin()}")
        // The fetch with the ended token fails with the token code, and the isLogin printed after
        // it reflects that failure.
        println("coin fetchConfig with the ended token: " + call { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() } +
                "; isLogin=${LoginManager.isLogin()}")
        // With the login cleared, this fetch registers a new visitor, whose uid is printed next.
        call { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        println("coin visitor again: uid=${LoginManager.getLoginUid()}")
        println("coin logoutVisitor: " + call { LoginApiHandler.logoutVisitor() } + "; abTest after it: " +
                call { LoginApiHandler.abTest<AbTestResponseBean>(AbTestRequestBean(LoginManager.getToken()!!)) })
        LoginManager.logout(true) { println("coin logout(true): go to the login page") }
        // Gets a login again before the account is cancelled.
        call { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        println("coin userCancelAccount: " + call { LoginApiHandler.userCancelAccount<BaseResponseBean>() })
        println("coin checkUpgrade after cancelling: " + call { CheckUpgradeApiHandler.checkUpgrade<AppUpgradeResponseBean>() } +
                "; isLogin=${LoginManager.isLogin()}")
        // After the cancel, another fetch registers a fresh visitor.
        call { FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>() }
        println("coin new visitor after cancelling: uid=${LoginManager.getLoginUid()}")

        WebActivity.start(screen, "http://127.0.0.1:18080/coin-rules.html")
        // start() only fires an intent from screen; the page is built from that started intent.
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val view = web.findViewById<DWebview>(R.id.web_view)!!
        shadowOf(view).webChromeClient.onProgressChanged(view, 100)
        val bar = web.findViewById<ProgressBar>(R.id.progress_bar)!!
        println("coin WebActivity loaded ${shadowOf(view).lastLoadedUrl}, progress bar at 100 " +
                if (bar.visibility == View.GONE) "hidden" else "shown")
        // A non-web scheme is sent out as an intent, which the next line prints.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "weixin://dl/business/?t=example")
        println("coin WebActivity other scheme: ${shadowOf(web).nextStartedActivity}")

        var answer: String? = null
        // The callback sets answer on the main looper, which the loop below keeps idling.
        ApiClientBuilder.builder().url("/app/start").buildAsync().request(false, object : AsyncCallback<AppConfigResponseBean>() {
            override fun onError(code: Int, e: LocaleException) { answer = "onError $code ${e.message}" }
            override fun onResponse(data: AppConfigResponseBean?) { answer = "onResponse default_nav=${data?.default_nav_jump}" }
        })
        // Reuses the test's HostScreen, which registers its presenter in onCreate.
        val host = Robolectric.buildActivity(AsyncRequestTest.HostScreen::class.java).setup().get()
        host.presenter.load()
        // Polls for up to 1000 rounds of 5 ms and stops once both results are in; on timeout the
        // prints below show null.
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper()
            if (answer != null && host.presenter.nav != null) break
            Thread.sleep(5)
        }
        println("coin buildAsync().request: $answer")
        println("coin AbsPresenter.exec on an AbsMvpActivity: nav=${host.presenter.nav}")
    }
}
