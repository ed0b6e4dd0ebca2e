/*
 * Retrofit declaration of a JSON POST to /report that returns a ReportResponseEntity. The leading
 * slash makes the path resolve from the host root, so any path in the base URL is dropped.
 */
package com.jp.analyticssdk.net;

import com.jp.analyticssdk.report.ReportResponseEntity;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IReportRetrofit {
    /**
     * 上报
     */
    @POST("/report")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<ReportResponseEntity> reportPost(@Body RequestBody body);
}
