package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

/**上报广告返回参数*/
data class CoinRewardResponseBean(
    @SerializedName("coin")
    var coin: Int,
    @SerializedName("amount")
    var amount: Int,
    @SerializedName("ingot")
    var ingot: Int,
    @SerializedName("total_ingot")
    var total_ingot: Int,
    @SerializedName("times")
    val times: Int)
