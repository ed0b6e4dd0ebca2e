/*
 * Default listener that writes success and failure to the Android log at error level. Subclasses
 * override the methods they need.
 */
package com.jp.analyticssdk.report;

import android.util.Log;

public class ReportRequestListenerImpl implements IReportRequestListener {
    private final static String TAG = "ReportRequestListImpl";

    @Override
    public void onSuccess(int code, ReportResponseEntity reportEntity) {
        Log.e(TAG, "ReportRequestListenerImpl onSuccess code:" + code + " settingEntity:" + reportEntity);
    }

    @Override
    public void onFaile(String msg) {
        Log.e(TAG, "ReportRequestListenerImpl onFaile msg:" + msg);
    }
}
