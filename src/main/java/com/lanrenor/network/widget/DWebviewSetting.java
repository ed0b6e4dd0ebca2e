/*
 * Configures a WebView's settings through a small builder. with creates an instance that holds the
 * context weakly, the two setters change the zoom and hardware-acceleration flags, and apply
 * writes every flag onto the given WebView. The other flags have no setters and stay true. Two
 * static helpers build javascript: URLs that insert a script element into the current page, one
 * from a source address and one from inline text.
 */
package com.lanrenor.network.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class DWebviewSetting {

    /**
     * A weak reference does not stop the context from being garbage-collected; once it has been
     * collected, apply returns without changing anything.
     */
    private WeakReference<Context> mContextRef;
    private boolean mEnableJavascript = true;
    private boolean mSupportZoom = true;
    private boolean mSupportViewPort = true;
    private boolean mEnableDomStorage = true;
    private boolean mEnableFileAccess = true;
    private boolean mEnableNetworkImage = true;
    private boolean mEnableHardwareAcceleration = true; // 默认开启硬件加速

    public static DWebviewSetting with(Context context) {
        return new DWebviewSetting(context);
    }

    private DWebviewSetting(Context context) {
        this.mContextRef = new WeakReference<>(context);
    }
    
    public DWebviewSetting enableHardwareAcceleration(boolean enable){
      this.mEnableHardwareAcceleration = enable ;
      return this ;
    }

    public DWebviewSetting setSupportZoom(boolean supportZoom) {
        this.mSupportZoom = supportZoom;
        return this;
    }

    public void apply(WebView webView) {
        if (webView == null || mContextRef.get() == null) {
            return;
        }

        // The layer type is reset first and set again at the end of apply according to
        // mEnableHardwareAcceleration.
        webView.setLayerType(View.LAYER_TYPE_NONE, null);

        removeJavascriptInterfacesSafe(webView);

        WebSettings settings = webView.getSettings();
        if (settings == null)
            return;

        try {
            // JavaScript is only switched on here, never off, so a WebView that already had it
            // enabled keeps it.
            if (mEnableJavascript) {
                settings.setJavaScriptEnabled(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 支持缩放
        try {
           if (mSupportZoom) {
                settings.setSupportZoom(true);
                // 支持缩放控制
                settings.setBuiltInZoomControls(true);
            } else {
                // 支持缩放
                settings.setSupportZoom(false);
                // 支持缩放控制
                settings.setBuiltInZoomControls(false);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        settings.setLoadWithOverviewMode(true);

        settings.setUseWideViewPort(mSupportViewPort);

        settings.setDomStorageEnabled(mEnableDomStorage);

        settings.setAllowFileAccess(mEnableFileAccess);

        // The setting blocks images, so the flag is inverted: mEnableNetworkImage true means
        // network images load.
        settings.setBlockNetworkImage(!mEnableNetworkImage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure sub-resources such as
            // images; the call exists only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        try {
            // Acceleration off on API 11 and later gives no layer, and acceleration on with API 16
            // or later gives a hardware layer. On API 11 to 15 with acceleration on, neither
            // branch runs, so the layer set at the start of apply stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && (!mEnableHardwareAcceleration)) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && mEnableHardwareAcceleration) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

        } catch (Throwable th) {

            Log.w("UTAG", "Unknown error", th);
        }

    }


    /**
     * Removes any interfaces registered under these three names; a name that was never added is
     * simply not found, and any failure is only logged.
     */
    private void removeJavascriptInterfacesSafe(WebView webView) {
        try{
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }catch(Throwable t){
          Log.w(getClass().getSimpleName(),t.toString());
        }
    }

    public static String getJsCommand(String jsUrl) {
        if (TextUtils.isEmpty(jsUrl))
            return null;

        StringBuilder jsCommand = new StringBuilder();

        // jsUrl is placed between single quotes without escaping, so it must not contain a single
        // quote or a line break.
        jsCommand.append("javascript:(function () {")
                .append("    var JS_ACTLOG_URL = '")
                .append(jsUrl).append("';")
                .append("    var head = document.getElementsByTagName('head')[0];")
                .append("    var script = document.createElement('script');")
                .append("    script.type = 'text/javascript';")
                .append("    script.src = JS_ACTLOG_URL;")
                .append("    head.appendChild(script);")
                .append("})();");

        return jsCommand.toString();

    }

    private static String getHijackJsCommand(String hiJackJsString, WebView webView) {
        if (TextUtils.isEmpty(hiJackJsString))
            return null;

        StringBuilder jsCommand = new StringBuilder();

        // The text goes unescaped into a single-quoted JavaScript literal, so the same quoting
        // limit applies; unlike getJsCommand, the script is appended only when the page has a head
        // element.
        jsCommand.append("javascript:(function () {")
                .append("    var JS_HIJACK_STRING = '")
                .append(hiJackJsString).append("';")
                .append("    var head = document.getElementsByTagName('head')[0];")
                .append("    var script = document.createElement('script');")
                .append("    script.type = 'text/javascript';")
                .append("    script.text = JS_HIJACK_STRING;")
                .append("    if(head) head.appendChild(script);");
        jsCommand.append("})();");

        return jsCommand.toString();
    }
}
