/*
 * Submits an ID number and a name for real-name verification and reports pass or fail to a
 * RealNameAuthRequestListener. requestRealNameAuth takes the shared Retrofit instance from
 * RetrofitController, packs both values into a parameter map, and enqueues the
 * IRealNameAuthRetrofit call, which returns the raw response body. onResponse parses that body as
 * JSON and treats respCode "0000" as success; any other code passes respMessage to onFaile. Parse
 * errors, non-2xx replies and network failures end in onFaile with fixed messages.
 */
package com.jp.antiaddiction.net.realauth;

import com.jp.commonsdk.base.net.RetrofitController;
import com.jp.commonsdk.base.utils.LogUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RealNameAuthController {
    private static final String TAG = "RealNameAuthController";

    /**
     * Returns at once; the outcome reaches the listener asynchronously, or synchronously when
     * Retrofit is missing.
     */
    public static void requestRealNameAuth(String idCard, String name,RealNameAuthRequestListener requestCallBack){
        try {
            LogUtils.e(TAG, "request start");
            Retrofit retrofit = RetrofitController.getInstance().getRetrofit();
            // Without Retrofit the failure is reported immediately and nothing is sent.
            if (retrofit == null) {
                LogUtils.e(TAG, "retrofit is null return");
                if (requestCallBack != null) {
                    LogUtils.i(TAG, "onFaile");
                    requestCallBack.onFaile("retrofit is null");
                }
                return;
            }
            IRealNameAuthRetrofit realNameAuthRetrofit = retrofit.create(IRealNameAuthRetrofit.class);
            // The map is the sole argument of the service method; a null idCard or name is stored
            // as a null value, which HashMap permits.
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("idNo", idCard);
            paramsMap.put("name", name);
            Call<ResponseBody> call = realNameAuthRetrofit.requestRealNameAuth(paramsMap);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        LogUtils.e(TAG, "RealNameAuthController onResponse");
                        if (response != null) {
                            // string() reads the whole body once. On a non-2xx status body() is
                            // null, so this line throws and the catch reports the fixed
                            // verification-failure message.
                            String responseStr = response.body().string();
                            JSONObject jsObject = new JSONObject(responseStr);
                            // optString does not throw on a missing key, so a reply without
                            // respCode simply fails the comparison below.
                            String respCode = jsObject.optString("respCode");
                            String respMessage = jsObject.optString("respMessage");
                            LogUtils.e(TAG, "RealNameAuthController onResponse respCode："+respCode+" respMessage："+respMessage);
                            // Calling equals on the literal means a null respCode cannot throw.
                            // For example, "0000" gives success and "1001" gives onFaile with
                            // respMessage.
                            if ("0000".equals(respCode)) {
                                if(requestCallBack != null){
                                    requestCallBack.onSuccess();
                                }
                            }else {
                                if(requestCallBack != null){
                                    requestCallBack.onFaile(respMessage);
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        if(requestCallBack != null){
                            requestCallBack.onFaile("身份证信息验证失败，未知错误!");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        // The network error text is only logged; the listener receives a fixed
                        // message instead.
                        LogUtils.e(TAG, "RealNameAuthController onFailure："+t.getMessage());
                        t.printStackTrace();
                        if(requestCallBack != null){
                            requestCallBack.onFaile("未知错误!");
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }


                }
            });
        } catch (Throwable throwable) {
            // Exceptions from building or enqueueing the call are only printed; the listener is
            // not notified.
            throwable.printStackTrace();
        }


    }

}
