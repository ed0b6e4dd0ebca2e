/*
 * One purchasable ingot goods entry as Gson reads it, with nested DrawDesc and ProgressRate
 * objects; flags such as is_brew and enable arrive as Int rather than Boolean.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class IngotGoodItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("category")
    val category: Int,
    @SerializedName("coin")
    val coin: Int,
    @SerializedName("cash")
    val cash: Int,
    @SerializedName("times")
    val times: Int,
    @SerializedName("is_brew")
    val is_brew: Int,
    @SerializedName("enable")
    val enable: Int,
    @SerializedName("remain_times")
    val remain_times: Long,
    @SerializedName("endTime")
    var endTime: Long,
    @SerializedName("tips")
    val tips: String,
    @SerializedName("remarks")
    val remarks: List<String>,
    @SerializedName("draw_desc")
    val draw_desc: DrawDesc,
    @SerializedName("progress_rate")
    val progressRate: ProgressRate
)
