/*
 * Static logging front end: each level method checks the shared interceptor, optionally appends a
 * stack trace, optionally prefixes the caller's process, thread, file, method and line, and hands
 * the text to the interceptor's onLog. The interceptor is one static field replaced through
 * setLogUtilInterceptor; with null every call returns silently, and when intercept() is true
 * nothing is logged. The deep argument picks which stack frame the prefix reports.
 */
package com.rallebex.lib.app_proxy.utils;

import android.text.TextUtils;
import android.util.Log;

import com.rallebex.lib.app_proxy.runtime.AppRuntime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * log打印
 */
public class LogUtil {
    /**
     * These level values equal android.util.Log's VERBOSE through ERROR, so an interceptor can
     * pass them straight on to Log.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {
    }

    public interface LogUtilInterceptor {
        boolean intercept();

        boolean detail();

        /**
         * LogUtil calls this with one of VERBOSE, DEBUG, INFO, WARN or ERROR; msg already holds
         * any stack trace and location prefix.
         */
        void onLog(@Level int level, String tag, String msg);
    }

    private static LogUtilInterceptor mLogUtilInterceptor = new DefaultLogUtilInterceptor();

    public static LogUtilInterceptor getLogUtilInterceptor() {
        return mLogUtilInterceptor;
    }

    /**
     * 外部使用
     *
     * @param interceptor
     */
    public static void setLogUtilInterceptor(LogUtilInterceptor interceptor) {
        // Assigning null is accepted and turns all LogUtil output off, since every level method
        // checks for null first.
        if (interceptor != mLogUtilInterceptor) {
            mLogUtilInterceptor = interceptor;
        }
    }


    /**
     * Adds the location prefix only if the interceptor asks for detail(), e.g.
     * "[process:main|thread:main|Foo.java|run|42]:msg".
     */
    private static String detail(String msg, int deep) {
        if (mLogUtilInterceptor != null && mLogUtilInterceptor.detail()) {
            msg = getFileLineMethod(deep) + ":" + msg;
        }
        return msg;
    }

    public static void i(String tag, String msg) {
        // Depth 4 lands on this method's caller: frame 0 is getFileLineMethod, 1 is detail, 2 is
        // the three-argument i, 3 is this method.
        i(tag, msg, 4);
    }

    public static void i(String tag, String msg, int deep) {
        // intercept() is asked on every call, so an interceptor can switch logging on and off at
        // run time.
        if (mLogUtilInterceptor != null) {
            if (mLogUtilInterceptor.intercept()) {
                return;
            }
            msg = detail(msg, deep);
            mLogUtilInterceptor.onLog(INFO, tag, msg);
        }
    }


    public static void d(String tag, String msg) {
        d(tag, msg, 4);
    }

    public static void d(String tag, String msg, int deep) {
        if (mLogUtilInterceptor != null) {
            if (mLogUtilInterceptor.intercept()) {
                return;
            }
            msg = detail(msg, deep);
            mLogUtilInterceptor.onLog(DEBUG, tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        d(tag, msg, tr, 4);
    }

    public static void d(String tag, String msg, Throwable tr, int deep) {
        if (mLogUtilInterceptor != null) {
            if (mLogUtilInterceptor.intercept()) {
                return;
            }
            // The trace is appended before detail runs so the location prefix heads the whole
            // text.
            msg += '\n' + Log.getStackTraceString(tr);
            msg = detail(msg, deep);
            mLogUtilInterceptor.onLog(DEBUG, tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        v(tag, msg, 4);
    }

    public static void v(String tag, String msg, int deep) {
        if (mLogUtilInterceptor != null) {
            if (mLogUtilInterceptor.intercept()) {
                return;
            }
            msg = detail(msg, deep);
            mLogUtilInterceptor.onLog(VERBOSE, tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        // A null throwable means no trace is appended.
        w(tag, msg, null, 4);
    }

    public static void w(String tag, String msg, Throwable tr) {
        w(tag, msg, tr, 4);
    }

    public static void w(String tag, String msg, Throwable tr, int deep) {
        if (mLogUtilInterceptor != null) {
            if (mLogUtilInterceptor.intercept()) {
                return;
            }
            if (tr != null) {
                msg += '\n' + Log.getStackTraceString(tr);
            }
            msg = detail(msg, deep);
            mLogUtilInterceptor.onLog(WARN, tag, msg);
        }
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null, 4);
    }

    public static void e(String tag, String msg, Throwable tr) {
        e(tag, msg, tr, 4);
    }

    public static void e(String tag, String msg, Throwable tr, int deep) {
        if (mLogUtilInterceptor != null) {
            if (mLogUtilInterceptor.intercept()) {
                return;
            }
            if (tr != null) {
                msg += '\n' + Log.getStackTraceString(tr);
            }
            msg = detail(msg, deep);
            mLogUtilInterceptor.onLog(ERROR, tag, msg);
        }
    }


    public static String getFileLineMethod(int deep) {

        // Throws ArrayIndexOutOfBoundsException if deep is not smaller than the current stack
        // depth.
        StackTraceElement traceElement = ((new Exception()).getStackTrace())[deep];
        //proc name
        String procName = AppRuntime.getSubProcessName();
        // The sub-process name carries a leading colon, e.g. ":push", and only the text after it
        // is kept, giving "push"; a null or empty name, as in the main process, shows as "main".
        if (procName != null) {
            int indexEx = procName.indexOf(":");
            if (indexEx > -1) {
                procName = procName.substring(Math.min(indexEx + 1, procName.length()));
            }
        }
        procName = TextUtils.isEmpty(procName) ? "main" : procName;
        StringBuffer toStringBuffer = new StringBuffer("[process:")
                .append(procName)
                .append("|thread:")
                .append(Thread.currentThread().getName()).append("|")
                .append(traceElement.getFileName()).append("|")
                .append(traceElement.getMethodName()).append("|")
                .append(traceElement.getLineNumber())
                .append("]");
        return toStringBuffer.toString();
    }
}
