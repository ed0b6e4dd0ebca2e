/*
 * Collects workarounds to apply when the Application is created; fixOnApplicationCreate runs the
 * InputMethodManager leak workaround, which hands the Application on to
 * IMMLeaks.fixFocusedViewLeak.
 */
package com.rallebex.lib.app_proxy.app;

import android.app.Application;

class SystemBugFixUtils {

    static void fixOnApplicationCreate(Application application) {
        //处理InputMethodManager导致的内存泄露问题 start
        fixLeak_InputMethodManager_mCurRootView(application);
        //处理InputMethodManager导致的内存泄露问题 end
    }


    /**
     * 处理InputMethodManager导致的内存泄露问题
     *
     * @param application
     */
    static void fixLeak_InputMethodManager_mCurRootView(Application application) {
        IMMLeaks.fixFocusedViewLeak(application);
    }
}
