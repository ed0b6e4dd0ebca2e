/*
 * One Robolectric test of WebActivity. It opens the activity through its start helper and checks
 * the URL loaded into DWebview. It checks that the progress bar follows the chrome client's
 * progress and that http(s) links stay in the view while other schemes leave as an ACTION_VIEW
 * intent. It also checks that TitleBar shows the screen title and that its start button finishes
 * the screen.
 */
package com.lanrenor.network.core.components

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lanrenor.network.R
import com.lanrenor.network.widget.DWebview
import com.lanrenor.network.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J34 web page screen. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Test
    fun loadsThePageShowsProgressAndSendsOtherSchemesOut() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebActivity.start(host, "http://127.0.0.1:18080/rules.html")
        // start() only fires an intent from the host; that intent is then used to build the real
        // screen.
        val started = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        val web = screen.findViewById<DWebview>(R.id.web_view)
        assertEquals("http://127.0.0.1:18080/rules.html", shadowOf(web).lastLoadedUrl)

        val bar = screen.findViewById<ProgressBar>(R.id.progress_bar)!!
        // At 40 the bar must be showing; at 100 it must be gone.
        shadowOf(web).webChromeClient.onProgressChanged(web, 40)
        assertEquals(View.VISIBLE, bar.visibility)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        assertEquals(View.GONE, bar.visibility)

        val client = shadowOf(web).webViewClient
        // false means the WebView loads the link itself; true means the client handled it and
        // started the ACTION_VIEW intent checked below.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://127.0.0.1:18080/next.html"))
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business/?t=abc"))
        val out = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals(Uri.parse("weixin://dl/business/?t=abc"), out.data)

        // A new TitleBar made on the screen picks up the activity title and finishes that activity
        // on click.
        val titleBar = TitleBar(screen, null)
        assertEquals(screen.title, titleBar.findViewById<TextView>(R.id.title)!!.text)
        titleBar.findViewById<FrameLayout>(R.id.start_image_layout)!!.performClick()
        assertTrue(screen.isFinishing)
    }
}
