package com.lanrenor.network.core.model

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The coin server's calls: a JSON body posted to a path, or a GET with query parameters; the reply
 * comes back as text.
 */
@JvmSuppressWildcards
interface IApiService {
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    fun postJsonSync(@Url url: String, @Body body: String): Call<String>

    @GET
    fun baseGet(@Url url: String, @QueryMap params: Map<String, Any>): Call<String>
}
