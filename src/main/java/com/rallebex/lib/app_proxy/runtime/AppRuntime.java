/*
 * Exposes the current process name, read once from /proc/self/cmdline when the class loads, and
 * the part of it after the package name, which is worked out lazily on first request.
 */
package com.rallebex.lib.app_proxy.runtime;

import android.text.TextUtils;

import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.app.IAppProxy;
import com.rallebex.lib.app_proxy.utils.LinuxUtil;

public class AppRuntime {

    //当前的进程名
    private final static String PROCESS_NAME = LinuxUtil.getCurrentProcessName();
    private static boolean isInited;
    //当前的子进程名
    private static String sSubProcessName;

    /**
     * Throws if the process name could not be read, and returns without marking itself done while
     * no AppProxy client exists, so a later call tries again; e.g. process "pkg.app:xiao" with
     * package "pkg.app" gives ":xiao", and the main process gives "".
     */
    private static void tryInit() {
        if (isInited) {
            return;
        }
        IAppProxy appProxy = AppProxy.getClient();
        if (TextUtils.isEmpty(PROCESS_NAME)) {
            throw new RuntimeException("process name = null?");
        }
        if (appProxy == null) {
            return;
        }
        String packageName = AppProxy.getClient().getApplication().getPackageName();
        int i;
        // A failure here is swallowed, leaving the sub-name null while init is still marked done.
        try {
            i = PROCESS_NAME.indexOf(packageName);
            i += packageName.length();//获取包名后面的子进程部分，例如 :xiao
            sSubProcessName = PROCESS_NAME.substring(i);
        } catch (Exception e) {
        }

        isInited = true;
    }

    public static String getSubProcessName() {
        tryInit();
        return sSubProcessName;
    }

    public static String getCurProcessName() {
        tryInit();
        return PROCESS_NAME;
    }
}
