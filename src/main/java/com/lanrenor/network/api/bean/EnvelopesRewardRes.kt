package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

//以金代币奖励结果
data class EnvelopesRewardRes(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("coin")
    val coin: Int,
    @SerializedName("time")
    val time: Long
)
