/*
 * Robolectric tests of two async paths for host screens. The first is
 * ApiClientBuilder.buildAsync().request with an AsyncCallback; the second is AbsPresenter.exec,
 * run by a presenter that an AbsMvpActivity registers. Answers arrive through the main looper, so
 * waitFor idles that looper and polls until a condition holds. The tests check that answers reach
 * the main thread, that host callbacks which throw do not block later requests, and that exec
 * shows a LoadingDialog while it runs.
 */
package com.lanrenor.network.core.model

import android.os.Bundle
import com.lanrenor.network.LoginManager
import com.lanrenor.network.api.FetchConfigApiHandler
import com.lanrenor.network.api.bean.AppConfigResponseBean
import com.lanrenor.network.core.exceptions.LocaleException
import com.lanrenor.network.core.mvp.AbsMvpActivity
import com.lanrenor.network.core.mvp.AbsPresenter
import com.lanrenor.network.core.mvp.CoroutineScopeExceptionListener
import com.lanrenor.network.core.mvp.DefaultCoroutineScopeExceptionListener
import com.lanrenor.network.core.mvp.IBaseView
import com.lanrenor.network.core.mvp.LoadingDialog
import com.lanrenor.network.startCoinSdk
import com.lanrenor.network.work
import com.stubserver.CoinRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** J35 async requests for host screens. */
@RunWith(RobolectricTestRunner::class)
class AsyncRequestTest {

    /**
     * The exec block stores default_nav_jump in nav; load passes its listener on to exec, so a
     * test can see failures that the default listener would handle.
     */
    class ConfigPresenter : AbsPresenter<IBaseView>() {
        var nav: String? = null
        fun load(listener: CoroutineScopeExceptionListener = DefaultCoroutineScopeExceptionListener()) =
            exec(listener = listener) { nav = FetchConfigApiHandler.fetchConfig<AppConfigResponseBean>().default_nav_jump }
    }

    class HostScreen : AbsMvpActivity() {
        val presenter = ConfigPresenter()
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme must be set before super.onCreate for the activity to use it.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            // Registers the presenter with this screen before any load call, which the tests rely
            // on to run exec and show its dialog here.
            registerPresenters(presenter)
        }
    }

    /**
     * Polls up to 1000 times with a 5 ms sleep, about 5 s in all, and returns quietly on timeout
     * so that the assertion after it reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 1000) {
            // Idling the main looper runs any posted callbacks, which is where the answers arrive.
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(5)
        }
    }

    @Test
    fun asyncRequestAnswersOnTheMainThread() {
        startCoinSdk()
        val answers = ArrayList<String>()
        val callback = object : AsyncCallback<AppConfigResponseBean>() {
            override fun onError(code: Int, e: LocaleException) { answers.add("error $code") }
            override fun onResponse(data: AppConfigResponseBean?) { answers.add("nav ${data?.default_nav_jump}") }
        }
        // No login exists yet, so this request gets CODE_TOKEN instead of registering a visitor.
        ApiClientBuilder.builder().url("/app/start").buildAsync().request(false, callback)
        waitFor { answers.isNotEmpty() }
        // Logs a visitor in, so the same request then succeeds with "home".
        work { LoginManager.regVisitorIfExits() }
        ApiClientBuilder.builder().url("/app/start").buildAsync().request(false, callback)
        waitFor { answers.size == 2 }
        assertEquals(listOf("error ${CoinRoutes.CODE_TOKEN}", "nav home"), answers)
    }

    /** A host's error callback that throws stops no later request nor presenter task. */
    @Test
    fun aThrowingErrorCallbackStopsNothingLater() {
        startCoinSdk(visitorSupport = false) // no login: both calls fail
        val screen = Robolectric.buildActivity(HostScreen::class.java).setup().get()
        var errors = 0
        val answers = ArrayList<String>()
        val callback = object : AsyncCallback<AppConfigResponseBean>() {
            // Both this callback and the presenter's listener below count the failure and then
            // throw; waitFor stops once both have run.
            override fun onError(code: Int, e: LocaleException) { errors++; throw IllegalStateException("the host's fault") }
            override fun onResponse(data: AppConfigResponseBean?) { answers.add("nav ${data?.default_nav_jump}") }
        }
        ApiClientBuilder.builder().url("/app/start").buildAsync().request(false, callback)
        screen.presenter.load(object : CoroutineScopeExceptionListener {
            override fun onGetValueError(error: LocaleException) { errors++; throw IllegalStateException("the host's fault") }
        })
        waitFor { errors == 2 }
        // Restarting with visitor support makes both paths succeed, which proves that the earlier
        // throws left them working.
        startCoinSdk()
        screen.presenter.load()
        waitFor { screen.presenter.nav != null }
        ApiClientBuilder.builder().url("/app/start").buildAsync().request(false, callback)
        waitFor { answers.isNotEmpty() }
        assertEquals(listOf("home", "nav home"), listOf(screen.presenter.nav) + answers)
    }

    @Test
    fun presenterExecShowsLoadingWhileItRuns() {
        startCoinSdk()
        val screen = Robolectric.buildActivity(HostScreen::class.java).setup().get()
        screen.presenter.load()
        // Waits both for nav and for the dialog to close, so the checks below see the finished
        // state.
        waitFor { screen.presenter.nav != null && !ShadowDialog.getLatestDialog().isShowing }
        assertEquals("home", screen.presenter.nav)
        // The latest dialog being a LoadingDialog shows that exec opened it; it must be closed
        // once the result is in.
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
