package com.jp.analyticssdk.report;

/**
 * The report server's reply: a status and a detail text.
 */
public class ReportResponseEntity {

    private int status;
    private String detail;

    public int getStatus() {
        return status;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "ReportResponseEntity{status=" + status + ", detail='" + detail + "'}";
    }
}
