/*
 * Exposes the build's debug flag and the log tag used by network logging.
 */
package com.lanrenor.network.core.net.common;

import com.lanrenor.network.BuildConfig;

public class CommonProxy {

    public static boolean debug() {
        return BuildConfig.DEBUG;
    }

    public static String TAG() {
        return "HTTP_NET";
    }
}
