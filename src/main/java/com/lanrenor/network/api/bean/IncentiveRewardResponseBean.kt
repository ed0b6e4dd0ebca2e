/*
 * Reward result: a Long amount and a nullable count_down that stays null when absent.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class IncentiveRewardResponseBean(
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("count_down")
    val count_down: Int?
)
