/*
 * Sends a JSON string as the body of an asynchronous POST through the Retrofit instance held by
 * RetrofitController, then reports the outcome to a ReportRequestListenerImpl. reportPost returns
 * once the call is queued. Later the listener gets onSuccess for any HTTP response, or onFaile for
 * a transport error. Exceptions from setup, the callbacks or the listener itself are caught and
 * printed, so none reach the caller.
 */
package com.jp.analyticssdk.report;

import android.content.Context;

import com.jp.analyticssdk.net.IReportRetrofit;
import com.jp.analyticssdk.net.RetrofitController;
import com.jp.commonsdk.base.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ReportRequestController {
    private static final String TAG = "ReportRequestController";

    public static void reportPost(Context context, String params, ReportRequestListenerImpl requestCallBack) {
        try {
            LogUtils.e(TAG, "ReportRequestController request start:" + params);
            Retrofit retrofit = RetrofitController.getInstance().getRetrofit();
            // With no Retrofit instance the request is dropped and the listener is never called,
            // so the caller hears of neither success nor failure.
            if (retrofit == null) {
                LogUtils.e(TAG, "ReportRequestController retrofit is null return");
                return;
            }
            IReportRetrofit reportRetrofit = retrofit.create(IReportRetrofit.class);
            // params is sent as given; nothing here checks that it is valid JSON.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
            Call<ReportResponseEntity> call = reportRetrofit.reportPost(body);
            // enqueue runs the request away from the calling thread and delivers one of the two
            // callbacks later.
            call.enqueue(new Callback<ReportResponseEntity>() {
                @Override
                public void onResponse(Call<ReportResponseEntity> call, Response<ReportResponseEntity> response) {
                    try {
                        LogUtils.e(TAG, "ReportRequestController onResponse");
                        // Retrofit calls onResponse for every HTTP reply, so a 404 or a 500 also
                        // reaches onSuccess with that code; listeners must check the code
                        // themselves.
                        if (response != null) {
                            int code = response.code();
                            String message = response.message();

                            LogUtils.e(TAG, "ReportRequestController onResponse code:" + code + "  message:" + message);

                            ReportResponseEntity reportResponseEntity = response.body();
                            String detail = "";
                            int statusCode = 0;
                            // The body is null when the server returns an error status or an empty
                            // body. In that case detail stays "" and status stays 0, and both are
                            // only logged.
                            if (reportResponseEntity != null) {
                                detail = reportResponseEntity.getDetail();
                                statusCode = reportResponseEntity.getStatus();
                            }
                            if (requestCallBack != null) {
                                LogUtils.i(TAG, "ReportRequestController onResponse onSuccess entity:" + reportResponseEntity + "  detail:" + detail + "  status:" + statusCode);
                                requestCallBack.onSuccess(code, reportResponseEntity);
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ReportResponseEntity> call, Throwable t) {
                    try {
                        LogUtils.e(TAG, "ReportRequestController onFailure");
                        t.printStackTrace();
                        if (requestCallBack != null) {
                            LogUtils.i(TAG, "ReportRequestController onFaile:" + t.getMessage());
                            // getMessage can return null, for example for an exception created
                            // without a message, so onFaile may receive null.
                            requestCallBack.onFaile(t.getMessage());
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
        } catch (Throwable throwable) {
            // This catches failures while the call is built or queued; the listener is not told
            // about them.
            throwable.printStackTrace();
        }
    }
}
