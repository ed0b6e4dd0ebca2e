/*
 * Fetches the holiday list asynchronously and reports the outcome through a DateRequestListener.
 * requestDate takes the shared Retrofit instance from RetrofitController, builds the DateRetrofit
 * service, and enqueues the GET, so the result arrives later in onResponse or onFailure. Success
 * is reported only when the body carries a non-empty holiday list. A missing list, an exception
 * while reading the reply, a network or conversion failure, and a missing Retrofit instance are
 * reported through onFaile. A null listener is allowed because every callback is guarded.
 */
package com.jp.antiaddiction.net.date;

import com.jp.commonsdk.base.net.RetrofitController;
import com.jp.commonsdk.base.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DateRequestCotroller {
    private static final String TAG = "DateRequestCotroller";

    /**
     * Returns at once; the listener is called later from Retrofit's callback, or synchronously
     * before returning when no Retrofit instance exists.
     */
    public static void requestDate(DateRequestListener requestCallBack){
        try {
            LogUtils.e(TAG, "DateRequestCotroller request start");
            Retrofit retrofit = RetrofitController.getInstance().getRetrofit();
            // Without a Retrofit instance no request can be built, so the failure is reported
            // immediately and no call is enqueued.
            if (retrofit == null) {
                LogUtils.e(TAG, "DateRequestCotroller retrofit is null return");
                if (requestCallBack != null) {
                    LogUtils.i(TAG, "DateRequestCotroller onFaile");
                    requestCallBack.onFaile("retrofit is null");
                }
                return;
            }
            DateRetrofit dateRetrofit = retrofit.create(DateRetrofit.class);
            Call<DateBean> call = dateRetrofit.requestDate();
            // enqueue runs the call asynchronously, and Retrofit invokes exactly one of the two
            // methods below for it.
            call.enqueue(new Callback<DateBean>() {
                @Override
                public void onResponse(Call<DateBean> call, Response<DateBean> response) {
                    try {
                        LogUtils.e(TAG, "DateRequestCotroller onResponse");
                        if (response != null) {
                            int code = response.code();
                            LogUtils.e(TAG, "DateRequestCotroller onResponse code:"+code+"  message:"+response.message());
                            // For a non-2xx status Retrofit leaves body() null, so the getDetail
                            // call below throws and the catch reports the fixed holiday-failure
                            // message.
                            DateBean dateBean = response.body();
                            LogUtils.i(TAG, "DateRequestCotroller dateBean:"+dateBean);
                            // An empty or missing list counts as failure, so onSuccess always
                            // receives at least one entry.
                            if(dateBean.getDetail() != null && dateBean.getDetail().size() > 0){
                                if (requestCallBack != null) {
                                    LogUtils.i(TAG, "DateRequestCotroller onSuccess");
                                    requestCallBack.onSuccess(code, dateBean.getDetail());
                                }
                            }else {
                                if (requestCallBack != null) {
                                    requestCallBack.onFaile("节假日列表为空!");
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        if (requestCallBack != null) {
                            LogUtils.e(TAG, "DateRequestCotroller catch onFaile:节假日获取失败");
                            requestCallBack.onFaile("节假日获取失败!");
                        }
                    }
                }

                @Override
                public void onFailure(Call<DateBean> call, Throwable t) {
                    // Network and conversion errors arrive here; the throwable's message, which
                    // may be null, is passed straight to onFaile.
                    try {
                        LogUtils.e(TAG, "DateRequestCotroller onFailure");
                        t.printStackTrace();
                        if (requestCallBack != null) {
                            LogUtils.i(TAG, "DateRequestCotroller onFaile");
                            requestCallBack.onFaile(t.getMessage());
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();

                    }
                }
            });
        } catch (Throwable throwable) {
            // Exceptions thrown while creating or enqueueing the call are only printed, and the
            // listener is not notified.
            throwable.printStackTrace();
        }

    }
}
