/*
 * Wraps the platform WebView so that exceptions from its loading, navigation, history, cache,
 * client-setup, scrolling and touch calls are swallowed instead of reaching the caller. Each
 * override forwards to the superclass inside a try block. On failure, void calls do nothing and
 * calls that return a value fall back to a fixed default. All constructors pass the context
 * through getFixedContext. getOriginalUrl also rewrites the reported URL for pages loaded as HTML
 * data whose current address is a file.
 */
package com.lanrenor.network.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public class DWebview extends WebView {

    public DWebview(Context context) {
        // getFixedContext is static because it has to run before super, inside the constructor's
        // argument list.
        super(getFixedContext(context));
    }

    public DWebview(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public DWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * Only on API 21 and 22 is the caller's context replaced by a configuration context built from
     * an empty Configuration; on every other level the context is returned unchanged.
     */
    public static Context getFixedContext(Context context) {

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        try {
            super.setNetworkAvailable(networkUp);
        } catch (Exception e) {
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // A failed load is dropped silently, so the caller cannot tell it apart from a request
        // that was accepted.
        try {
            super.loadUrl(url, additionalHttpHeaders);
        } catch (Exception e) {
        }
    }

    @Override
    public void loadUrl(String url) {
        try {
           super.loadUrl(url);
        } catch (Exception e) {
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        try {
           super.postUrl(url, postData);
        } catch (Exception e) {
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        try {
           super.loadData(data, mimeType, encoding);
        } catch (Exception e) {
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        try {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } catch (Exception e) {
        }
    }

    @Override
    public void stopLoading() {
        try {
            super.stopLoading();
        } catch (Exception e) {
        }
    }

    @Override
    public void reload() {
        try {
           super.reload();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean canGoBack() {
        try {
            return super.canGoBack();
        } catch (Exception e) {
        }
        // Falls back to false, so after a failure back navigation looks unavailable instead of
        // throwing.
        return false;
    }

    @Override
    public void goBack() {
        try {
            super.goBack();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean canGoForward() {
        try {
            return super.canGoForward();
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void goForward() {
        try {
            super.goForward();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        try {
            return super.canGoBackOrForward(steps);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void goBackOrForward(int steps) {
        try {
            super.goBackOrForward(steps);
        } catch (Exception e) {
        }
    }

    @Override
    public String getUrl() {
        try {
            return super.getUrl();
        } catch (Exception e) {
        }
        // A null here cannot be told apart from the superclass returning null because no page is
        // loaded.
        return null;
    }

    @Override
    public String getOriginalUrl() {
        try {
            String originalUrl = super.getOriginalUrl();

            if (originalUrl != null && originalUrl.startsWith("data:text/html")) {
                String url = super.getUrl();
                if (url != null && url.startsWith("file://")) {
                    return url;
                }
            }
            return originalUrl;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public int getProgress() {
        try {
           return super.getProgress();
        } catch (Exception e) {
        }
        // On failure, 100 makes the query look like a finished load, so progress displays end
        // instead of waiting.
        return 100;
    }

    @Override
    public int getContentHeight() {
        try {
          return super.getContentHeight();
        } catch (Exception e) {
        }
        // Returns 1, not 0, on failure, so a caller that compares against 0 treats the page as
        // having content.
        return 1;
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        try {
           super.clearCache(includeDiskFiles);
        } catch (Exception e) {
        }
    }

    @Override
    public void clearFormData() {
        try {
           super.clearFormData();
        } catch (Exception e) {
        }
    }

    @Override
    public void clearHistory() {
        try {
           super.clearHistory();
        } catch (Exception e) {
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        try {
            super.setWebViewClient(client);
        } catch (Exception e) {
        }
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        try {
            super.setDownloadListener(listener);
        } catch (Exception e) {
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        try {
           super.setWebChromeClient(client);
        } catch (Exception e) {
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        try {
           super.setBackgroundColor(color);
        } catch (Exception e) {
        }
    }

    @Override
    public void computeScroll() {
        try {
            super.computeScroll();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Throwable e) {
        }
        return false;
    }
}
