/*
 * Gson-mapped reply holding access credentials with an expiration, plus where the file goes: name,
 * path, endpoint, bucket and CDN domain.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

/**
 * The properties access_key and access_secret read the JSON keys access_key_id and
 * access_key_secret.
 */
data class UpLoadTokenResponseBean(
    @SerializedName("access_key_id")
    val access_key: String,
    @SerializedName("access_key_secret")
    val access_secret: String,
    @SerializedName("security_token")
    val security_token: String,
    @SerializedName("file_name")
    val file_name: String,
    @SerializedName("file_path")
    val file_path: String,
    @SerializedName("endpoint")
    val endpoint: String,
    @SerializedName("bucket_name")
    val bucket_name: String,
    @SerializedName("expiration")
    val expiration: Long,
    @SerializedName("cdn_domain")
    val cdn_domain: String,
)
