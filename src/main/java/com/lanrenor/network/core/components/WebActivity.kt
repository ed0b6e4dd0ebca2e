/*
 * Shows a web page in a DWebview, taking its address from a string extra that the companion start
 * method puts in the launching Intent. onCreate first configures the view through DWebviewSetting.
 * It then installs two helpers: a client that passes non-http(s) links to other apps, and a chrome
 * client that toggles the progress bar. Only after that does it load the URL. The view is looked
 * up by id each time rather than being cached.
 */
package com.lanrenor.network.core.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.rallebex.lib.app_proxy.utils.LogUtil
import com.lanrenor.network.R
import com.lanrenor.network.core.mvp.AbsMvpActivity
import com.lanrenor.network.widget.DWebview
import com.lanrenor.network.widget.DWebviewSetting

class WebActivity : AbsMvpActivity(R.layout.coin__activity_web) {
    companion object {
        const val EXTRA_URL = "extra"
        /**
         * Stores the uri under EXTRA_URL, the key onCreate reads back.
         */
        fun start(context: Context, uri: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(EXTRA_URL, uri)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DWebviewSetting.with(applicationContext).apply(findViewById<DWebview>(R.id.web_view)!!)
        findViewById<DWebview>(R.id.web_view)!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                val scheme = uri.scheme
                // Any other scheme, including a missing one where scheme is null, goes to an
                // outside app. For example, a mailto: link becomes an implicit ACTION_VIEW intent.
                if (scheme != "http" && scheme != "https") {
                    //处理其他scheme
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing component and selector keeps the intent implicit, so it is
                        // resolved only by apps that declare they handle the uri.
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        return true
                    } catch (e: java.lang.Exception) {
                        // If no app accepts the link, startActivity throws. The error is logged
                        // and execution falls through to return false.
                        LogUtil.e("kitt", "", e)
                    }
                }
                // Returning false lets the WebView load the url itself.
                return false
            }
        }
        findViewById<DWebview>(R.id.web_view)!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress callbacks can still arrive while the activity is closing, so the bar is
                // left untouched then.
                if (!isFinishing) {
                    // The bar is hidden only at 100 or above. For example, 42 keeps it visible.
                    if (newProgress >= 100) {
                        findViewById<ProgressBar>(R.id.progress_bar)!!.visibility = View.GONE
                    } else {
                        findViewById<ProgressBar>(R.id.progress_bar)!!.visibility = View.VISIBLE
                    }
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }
        val url = intent.getStringExtra(EXTRA_URL)
        // A missing extra loads an empty string instead of passing null.
        findViewById<DWebview>(R.id.web_view)!!.loadUrl(url ?: "")
    }

    override fun light(): Boolean {
        return true
    }
}
