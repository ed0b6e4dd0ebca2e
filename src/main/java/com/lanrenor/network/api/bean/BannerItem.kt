/*
 * Gson model for one banner entry with three nullable strings and a Long value.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class BannerItem(
    @SerializedName("corner")
    val corner: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: Long
)
