/*
 * Gson maps these JSON keys onto the fields; updated_at stays a raw string and goods_info nests a
 * WithDrawItem.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class ServerOrderItem(
    @SerializedName("status")
    val status: Int,
    @SerializedName("coin")
    val coin: Int,
    @SerializedName("cash")
    val cash: Int,
    @SerializedName("updated_at")
    val updated_at: String,
    @SerializedName("goods_info")
    val goods_info: WithDrawItem
)
