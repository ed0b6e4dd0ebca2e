/*
 * Callback contract for a report request: success with the HTTP code and body, or failure with a
 * message.
 */
package com.jp.analyticssdk.report;

public interface IReportRequestListener {

    void onSuccess(int code, ReportResponseEntity reportEntity);

    void onFaile(String msg);
}
