package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

/**
 * 获取自己的提现记录
 */
data class WithdrawOrdersResponseBean(
    @SerializedName("coin")
    val coin: Int, //资产
    @SerializedName("cash_coin")
    val cash_coin: Int, //提现累计
    @SerializedName("items")
    val items: List<ServerOrderItem>
)
