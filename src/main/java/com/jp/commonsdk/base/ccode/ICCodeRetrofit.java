/*
 * Retrofit GET for the ccode request; the leading slash resolves /ccode against the base URL's
 * host root, dropping any base path.
 */
package com.jp.commonsdk.base.ccode;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface ICCodeRetrofit {

    @GET("/ccode")
    Call<ResponseBody> requestCCode(@Query("a") String data ,@Query("e") int v);
}
