/*
 * Describes one goods entry that GameGoodsRes lists: its id, category, coin amount, level and
 * enable integers, remaining times, display texts, plus nested ProgressRate and DrawDesc objects.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class GameGoodItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("category")
    val category: Int,  //商品的交易类型
    @SerializedName("coin")
    val coin: Int,
    @SerializedName("alarm")
    val alarm: Int,
    @SerializedName("min_level")
    val min_level: Int,
    @SerializedName("is_brew")
    val is_brew: Int,
    @SerializedName("rd_id")
    val rd_id: Int,
    @SerializedName("enable")
    val enable: Int,
    @SerializedName("remain_times")
    val remain_times: Int,
    @SerializedName("tips")
    val tips: String,
    @SerializedName("remarks")
    val remarks: List<String>,
    @SerializedName("progress_rate")
    val progressRate: ProgressRate,
    @SerializedName("draw_desc")
    val draw_desc: DrawDesc
)
