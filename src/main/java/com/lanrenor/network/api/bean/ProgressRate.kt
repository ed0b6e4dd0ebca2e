/*
 * Progress as a Double total plus an Int level_status code.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class ProgressRate(
    @SerializedName("total")
    val total: Double,
    @SerializedName("level_status")
    val level_status: Int
)
