/*
 * Sends a ccode request and reports the parsed CCodeEntity to an ICCodeRequestListener. Device,
 * app and network details from CommonDeviceUtil are collected into one JSON object together with
 * the ccode and app id. That JSON is Base64-encoded via Base64Utils and sent as the a query
 * parameter of ICCodeRetrofit's GET. The reply body is Base64-decoded, parsed with Gson, and
 * routed to onSuccess or onFaile according to its status and error fields.
 */
package com.jp.commonsdk.base.ccode;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jp.commonsdk.base.net.RetrofitController;
import com.jp.commonsdk.base.utils.Base64Utils;
import com.jp.commonsdk.base.utils.CommonDeviceUtil;
import com.jp.commonsdk.base.utils.LogUtils;
import com.jp.commonsdk.base.utils.StringUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CCodeRequestCotroller {

    private static final String TAG = "CCodeRequestCotroller";

    /**
     * Returns once the call is enqueued. A missing Retrofit instance is reported synchronously
     * through onFaile.
     */
    public static void requestCCode(Context context,String ccode,String appid, final ICCodeRequestListener requestCallBack) {

        try {
            LogUtils.e(TAG, "CCodeRequestCotroller request start");
            Retrofit retrofit = RetrofitController.getInstance().getRetrofit();

            if (retrofit == null) {

                LogUtils.e(TAG, "CCodeRequestCotroller retrofit is null return");
                if (requestCallBack != null) {
                    LogUtils.i(TAG, "CCodeRequestCotroller onFaile");
                    requestCallBack.onFaile("retrofit is null");
                }
                return;
            }
            ICCodeRetrofit iCCodeRetrofit = retrofit.create(ICCodeRetrofit.class);

            JsonObject paramsObj = new JsonObject();

            // The request id is the current time in milliseconds joined as text with the device
            // id; for example, 12345 and abc give 12345abc.
            String reqId = System.currentTimeMillis()+CommonDeviceUtil.getJPID(context);
            paramsObj.addProperty("reqId",reqId);
            paramsObj.addProperty("platform", "android");
            paramsObj.addProperty("osVersion", CommonDeviceUtil.getOsVersion());
            paramsObj.addProperty("appVersion", CommonDeviceUtil.getAppVersionName(context));
            // Integer.parseInt throws NumberFormatException for a non-numeric version code here or
            // app id below. The outer catch prints it, and no listener method is called.
            paramsObj.addProperty("appVersionCode",Integer.parseInt(CommonDeviceUtil.getAppVersionCode(context)));
            paramsObj.addProperty("brand", CommonDeviceUtil.getPhoneBrand());
            paramsObj.addProperty("model", CommonDeviceUtil.getModel());

            paramsObj.addProperty("packageName",CommonDeviceUtil.getPackageName(context));
            paramsObj.addProperty("networkType",CommonDeviceUtil.getNetworkType(context));
            paramsObj.addProperty("language",CommonDeviceUtil.getLanguage(context));
            paramsObj.addProperty("timeZone",CommonDeviceUtil.getTimeZone());
            paramsObj.addProperty("channel",CommonDeviceUtil.getChannel(context));
            paramsObj.addProperty("app_id",Integer.parseInt(appid));
            paramsObj.addProperty("ccode",ccode);
            paramsObj.addProperty("devids",CommonDeviceUtil.getDevids(context));

            String requestStr = paramsObj.toString();

            LogUtils.e(TAG, "CCodeRequestCotroller requsetStr:" + requestStr);
            // The whole JSON text, not individual fields, is encoded and sent as one query value.
            String encodeToString = Base64Utils.encodeToString(requestStr);
            LogUtils.e(TAG, "CCodeRequestCotroller encodeToString:" + encodeToString);
            Call<ResponseBody> call = iCCodeRetrofit.requestCCode(encodeToString, 1);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        LogUtils.e(TAG, "CCodeRequestCotroller onResponse");
                        if (response != null) {
                            int code = response.code();
                            String message = response.message();
                            // Retrofit leaves body() null on non-2xx replies, so an error status
                            // throws here and is reported through the catch below with a fixed
                            // message. The body can be read only once.
                            String result = response.body().string();
                            String decodeBase64Str = Base64Utils.decodeToString(result);
                            LogUtils.e(TAG, "CCodeRequestCotroller onResponse code:" + code + "  message:" + message + "  result:" + result + "  decodejson:" + decodeBase64Str);

                            Gson gson = new Gson();
                            // A reply that is not valid Base64 or JSON, or that parses to null,
                            // throws here or on the next line and takes the same catch path.
                            CCodeEntity ccodeEntity = gson.fromJson(decodeBase64Str, CCodeEntity.class);

                            int statuscode = ccodeEntity.getStatus(); //外层状态码

                            int errorCode = ccodeEntity.getErrorCode();

                            // Success needs both the outer status and the errorCode to be zero.
                            // The HTTP code passed along is separate from both.
                            if (statuscode == 0 && errorCode == 0) {

                                if (requestCallBack != null) {
                                    LogUtils.i(TAG, "CCodeRequestCotroller onSuccess");
                                    requestCallBack.onSuccess(code, ccodeEntity);
                                }
                            }else{

                                String statusMsg = ccodeEntity.getMessage();
                                String errorMessage = ccodeEntity.getErrorMessage();

                                // The failure message is errorMessage by default, the status
                                // message when status is non-zero, and a fixed text when the
                                // chosen one is empty. For example, status 0 with errorCode 3
                                // reports errorMessage, while status 2 with errorCode 0 reports
                                // the status message even if errorMessage is set.
                                String faileMessage = errorMessage;
                                if(statuscode != 0){

                                    faileMessage = statusMsg;
                                }

                                if(StringUtils.isEmpty(faileMessage)){

                                    faileMessage = "获取兑换码失败";
                                }

                                if (requestCallBack != null) {

                                    LogUtils.i(TAG, "CCodeRequestCotroller onFaile: statusMsg" + statusMsg + " errorMessage:" + errorMessage);
                                    requestCallBack.onFaile(faileMessage);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (requestCallBack != null) {
                            LogUtils.e(TAG, "CCodeRequestCotroller catch onFaile:获取兑换码失败");
                            requestCallBack.onFaile("获取兑换码失败!");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        LogUtils.e(TAG, "CCodeRequestCotroller onFailure");
                        t.printStackTrace();
                        if (requestCallBack != null) {

                            LogUtils.i(TAG, "CCodeRequestCotroller onFaile");
                            // The transport failure's message is passed on unchanged and may be
                            // null.
                            requestCallBack.onFaile(t.getMessage());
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
