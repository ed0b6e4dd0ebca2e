package com.jp.antiaddiction.net.realauth;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface IRealNameAuthRetrofit {

    /**
     * Posts idNo and name as a form; the reply is JSON with respCode and respMessage.
     */
    @FormUrlEncoded
    @POST("/api/v1/realname")
    Call<ResponseBody> requestRealNameAuth(@FieldMap Map<String, String> params);
}
