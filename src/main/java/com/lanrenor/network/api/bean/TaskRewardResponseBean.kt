/*
 * Gson-mapped reply with Long coin and amount, random kept as a string, and an Int times count.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class TaskRewardResponseBean(
    @SerializedName("coin") val coin: Long,
    @SerializedName("amount") val amount: Long,
    @SerializedName("random") val random: String,
    @SerializedName("times") val times: Int,
) : BaseSupplyBean()
