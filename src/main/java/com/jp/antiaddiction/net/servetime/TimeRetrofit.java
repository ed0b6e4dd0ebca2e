/*
 * Retrofit declaration of the server-time GET; the relative path is resolved against the shared
 * base URL.
 */
package com.jp.antiaddiction.net.servetime;

import retrofit2.Call;
import retrofit2.http.GET;

interface TimeRetrofit {

    @GET("abc/unix")
    Call<TimeBean> requestServeTime();
}
