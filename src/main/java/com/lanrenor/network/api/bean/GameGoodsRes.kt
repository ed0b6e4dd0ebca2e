/*
 * Goods response pairing a Long coin value with a nullable list of GameGoodItem entries.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class GameGoodsRes(
    @SerializedName("coin")
    val coin: Long,
    @SerializedName("list")
    val list: List<GameGoodItem>? = null
)
