/*
 * Retrofit service declaring the holiday GET; the leading slash resolves the path from the base
 * URL's host root.
 */
package com.jp.antiaddiction.net.date;

import retrofit2.Call;
import retrofit2.http.GET;

interface DateRetrofit {

    @GET("/api/v1/holiday")
    Call<DateBean> requestDate();

}
