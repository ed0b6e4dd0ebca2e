/*
 * Retrofit service for the IP lookup; the relative path is appended to the base URL's own path.
 */
package com.jp.antiaddiction.net.ip;

import retrofit2.Call;
import retrofit2.http.GET;

interface IPRetrofit {
    @GET("api/v1/ipInfo")
    Call<IPBean> requestIP();


}
