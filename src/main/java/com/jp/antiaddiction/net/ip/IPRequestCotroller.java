/*
 * Looks up IP information asynchronously and hands the raw IPBean to an IPRequestListener.
 * requestIP gets the shared Retrofit instance from RetrofitController, creates the IPRetrofit
 * service, and enqueues the GET, so results come back in onResponse or onFailure. Unlike the
 * holiday request, the body is not inspected, so onSuccess fires for any HTTP response that
 * arrives. Failures reach onFaile with either the throwable's message or a fixed text.
 */
package com.jp.antiaddiction.net.ip;

import com.jp.commonsdk.base.net.RetrofitController;
import com.jp.commonsdk.base.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IPRequestCotroller {
    private static final String TAG = "IPRequestCotroller";

    /**
     * Returns immediately; the listener runs later from Retrofit's callback, except for the
     * synchronous missing-Retrofit case.
     */
    public static void requestIP(IPRequestListener requestCallBack) {
        try {
            LogUtils.e(TAG, "IPRequestCotroller request start");
            Retrofit retrofit = RetrofitController.getInstance().getRetrofit();
            // A missing Retrofit instance is reported synchronously, and no call is made.
            if (retrofit == null) {
                LogUtils.e(TAG, "IPRequestCotroller retrofit is null return");
                if (requestCallBack != null) {
                    LogUtils.i(TAG, "IPRequestCotroller onFaile");
                    requestCallBack.onFaile("retrofit is null");
                }
                return;
            }

            IPRetrofit ipRetrofit = retrofit.create(IPRetrofit.class);
            Call<IPBean> call = ipRetrofit.requestIP();
            call.enqueue(new Callback<IPBean>() {
                @Override
                public void onResponse(Call<IPBean> call, Response<IPBean> response) {
                    try {
                        LogUtils.e(TAG, "IPRequestCotroller onResponse");
                        if (response != null) {
                            int code = response.code();
                            LogUtils.e(TAG, "SettingRequestController onResponse code:"+code+"  message:"+response.message());
                            // On a non-2xx status body() is null and is still passed to onSuccess
                            // with that code, so listeners need to check both the code and the
                            // body.
                            IPBean ipBean = response.body();
                            LogUtils.i(TAG, "SettingRequestController ipBean:"+ipBean);
                            if (requestCallBack != null) {
                                LogUtils.i(TAG, "SettingRequestController onSuccess");
                                requestCallBack.onSuccess(code, ipBean);
                            }
                        }
                    } catch (Throwable throwable) {
                        // Reached if the listener's onSuccess throws, in which case onFaile
                        // follows the onSuccess call that has already been made.
                        throwable.printStackTrace();
                        if (requestCallBack != null) {
                            LogUtils.e(TAG, "IPRequestCotroller catch onFaile:ip地址获取失败");
                            requestCallBack.onFaile("ip地址获取失败!");
                        }
                    }
                }

                @Override
                public void onFailure(Call<IPBean> call, Throwable t) {
                    try {
                        LogUtils.e(TAG, "IPRequestCotroller onFailure");
                        t.printStackTrace();
                        if (requestCallBack != null) {
                            LogUtils.i(TAG, "IPRequestCotroller onFaile");
                            // The throwable's message may be null and is forwarded as is.
                            requestCallBack.onFaile(t.getMessage());
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();

                    }
                }
            });
        } catch (Throwable throwable) {
            // Exceptions from creating or enqueueing the call are only printed; the listener hears
            // nothing.
            throwable.printStackTrace();
        }


    }
}
