/*
 * Gson target for a reply with counts, a status and coin totals; coin and extra_coin are Long, and
 * only text1 and text2 are declared nullable.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class SignRewardResponseBean(
    @SerializedName("amount") val amount: Int,
    @SerializedName("continuous") val continuous: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("coin") val coin: Long,
    @SerializedName("extra_coin") val extra_coin: Long,
    @SerializedName("text1") val text1: String?,
    @SerializedName("text2") val text2: String?
)
