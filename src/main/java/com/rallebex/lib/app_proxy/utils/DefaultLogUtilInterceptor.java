/*
 * Default log sink that LogUtil starts with: it never suppresses logging, adds no location prefix,
 * and writes each message to android.util.Log at the matching level after trimming the tag.
 */
package com.rallebex.lib.app_proxy.utils;

import android.util.Log;

public class DefaultLogUtilInterceptor implements LogUtil.LogUtilInterceptor {
    @Override
    public boolean intercept() {
        return false;
    }

    @Override
    public boolean detail() {
        return false;
    }

    @Override
    public void onLog(int level, String tag, String msg) {
        if (tag != null) {
            if (tag.length() > 23) {
                //在 Android 中，日志标签（tag）有一个最大长度限制，这个限制是 23 个字符
                tag = tag.substring(0, 23);
            }
        }
        switch (level) {
            case LogUtil.VERBOSE:
                Log.v(tag, msg);
                break;
            case LogUtil.DEBUG:
                // When isLoggable says debug is off for this tag, the message is still written, at
                // info level, instead of being dropped.
                if (Log.isLoggable(tag, Log.DEBUG)) {
                    Log.d(tag, msg);
                } else {
                    Log.i(tag, msg);
                }
                break;
            case LogUtil.WARN:
                Log.w(tag, msg);
                break;
            case LogUtil.INFO:
                Log.i(tag, msg);
                break;
            case LogUtil.ERROR:
                Log.e(tag, msg);
                break;
            // Levels other than the five LogUtil constants are dropped.
            default:
                break;
        }
    }
}
