/*
 * Sends a report POST with the given JSON string, using a listener that only logs the outcome
 * under this class's tag, so callers get no result back.
 */
package com.jp.analyticssdk.report;

import android.content.Context;

import com.jp.commonsdk.base.utils.LogUtils;

public class ReportController {
    private static final String TAG = "ReportController";

    public static void reportPost(Context context, String params) {
        // The anonymous subclass overrides both callbacks, so the base class's own logging never
        // runs for these requests.
        ReportRequestController.reportPost(context, params, new ReportRequestListenerImpl() {
            @Override
            public void onSuccess(int code, ReportResponseEntity reportEntity) {
                LogUtils.e(TAG, "ReportController onSuccess code:" + code + " reportEntity:" + reportEntity);
            }

            @Override
            public void onFaile(String msg) {
                LogUtils.e(TAG, "ReportController onFaile msg:" + msg);
            }
        });
    }
}
