/*
 * Gson decodes the withdrawal page reply into this: coin totals, WithDrawItem options and
 * BannerItem banners.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class WithdrawGoodsResponseBean(
    @SerializedName("coin_today")
    val coin_today: Long,
    @SerializedName("coin")
    val coin: Long,
    @SerializedName("change_id")
    val change_id: Int?, //最后一笔兑换的记录
    @SerializedName("draw_text")
    val desc: String?,
    @SerializedName("items")
    var items: List<WithDrawItem>,
    @SerializedName("banner")
    var banner: List<BannerItem>,
)
