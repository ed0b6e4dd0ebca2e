/*
 * Declares the Retrofit call that posts a WeChat login request as JSON to a caller-supplied URL
 * and returns the response as a CustomCall of String.
 */
package com.lanrenor.network.api;

import com.lanrenor.network.api.bean.WechatLoginRequestBean;
import com.lanrenor.network.core.net.retrofit.CustomCall;
import com.lanrenor.network.core.net.retrofit.EncryptType;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LoginApiInterface {
    /**
     * With NONE, CustomInterceptor still merges device fields into the body but sends it as plain
     * JSON.
     */
    @EncryptType(EncryptType = EncryptType.NONE)
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST
    CustomCall<String> wechatLoginSync(@Url String path, @Body WechatLoginRequestBean wechatLoginInfo);
}
