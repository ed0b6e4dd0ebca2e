/*
 * Request body whose defaults ask for an upload_log event with a zip file suffix unless a caller
 * overrides them.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class UpLoadTokenRequestBean(
    @SerializedName("event_id")
    val event_id: String = "upload_log",
    @SerializedName("file_suf")
    val file_suf: String = "zip",
): BaseSupplyBean()
