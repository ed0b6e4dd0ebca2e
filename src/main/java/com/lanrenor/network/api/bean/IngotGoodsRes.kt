/*
 * Wraps the JSON list key holding IngotGoodItem entries.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class IngotGoodsRes(
    @SerializedName("list")
    val list: List<IngotGoodItem>
)
