/*
 * Fetches the server's time over HTTP and hands it to a ServeTimeRequestListener. The shared
 * Retrofit instance from RetrofitController builds a TimeRetrofit proxy, and its call is enqueued
 * to run asynchronously. The data.server_time value from the response body goes to onSuccess with
 * the HTTP status. A missing Retrofit instance, a transport error or an unreadable body goes to
 * onFaile instead.
 */
package com.jp.antiaddiction.net.servetime;

import com.jp.commonsdk.base.net.RetrofitController;
import com.jp.commonsdk.base.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TimeRequestCotroller {


    private static final String TAG = "TimeRequestCotroller";

    /**
     * Returns as soon as the call is enqueued. The listener may be null, in which case results are
     * only logged.
     */
    public static void requestServeTime(ServeTimeRequestListener requestCallBack) {

        try {
            LogUtils.e(TAG, "TimeRequestCotroller request start");
            Retrofit retrofit = RetrofitController.getInstance().getRetrofit();
            // With no Retrofit instance, the failure is reported synchronously, inside this call,
            // before any network work starts.
            if (retrofit == null) {
                LogUtils.e(TAG, "TimeRequestCotroller retrofit is null return");
                if (requestCallBack != null) {
                    LogUtils.i(TAG, "TimeRequestCotroller onFaile");
                    requestCallBack.onFaile("retrofit is null");
                }
                return;
            }
            TimeRetrofit timeRetrofit = retrofit.create(TimeRetrofit.class);


            Call<TimeBean> call = timeRetrofit.requestServeTime();

            call.enqueue(new Callback<TimeBean>() {
                @Override
                public void onResponse(Call<TimeBean> call, Response<TimeBean> response) {
                    try {
                        LogUtils.e(TAG, "TimeRequestCotroller onResponse");
                        if (response != null) {
                            int code = response.code();
                            LogUtils.e(TAG, "TimeRequestCotroller onResponse code:" + code + "  message:" + response.message());


                            TimeBean timeBean = response.body();
                            // Retrofit leaves body() null for non-2xx responses. So an error
                            // status, a null body or null data throws here and lands in the catch
                            // below, which reports a fixed failure text instead of success.
                            long serverTime = timeBean.getData().getServer_time();

                            LogUtils.i(TAG, "TimeRequestCotroller timeBean:" + timeBean+" server_time："+serverTime);

                            if (requestCallBack != null) {

                                LogUtils.i(TAG, "TimeRequestCotroller onSuccess");
                                // The code passed on is the HTTP status, so by this point it is
                                // always a 2xx value.
                                requestCallBack.onSuccess(code, serverTime);
                            }
                        }


                    } catch (Throwable e) {

                        e.printStackTrace();
                        if (requestCallBack != null) {
                            LogUtils.e(TAG, "TimeRequestCotroller catch onFaile:时间获取失败");
                            requestCallBack.onFaile("时间获取失败!");
                        }
                    }
                }

                @Override
                public void onFailure(Call<TimeBean> call, Throwable throwable) {

                    try {
                        LogUtils.e(TAG, "TimeRequestCotroller onFailure");
                        throwable.printStackTrace();
                        if (requestCallBack != null) {

                            LogUtils.i(TAG, "TimeRequestCotroller onFaile");
                            // Transport failures forward the throwable's own message, which can be
                            // null.
                            requestCallBack.onFaile(throwable.getMessage());
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
