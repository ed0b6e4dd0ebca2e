/*
 * Wallet state nested in UserCornucopiaRes and mapped by Gson: integer coin and next_goods fields,
 * a Float progress, an integer status and the btn_text label.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class Wallet(
        @SerializedName("coin") val coin: Int,
        @SerializedName("next_goods_coin") val next_goods_coin: Int,
        @SerializedName("next_goods_diff") val next_goods_diff: Int,
        @SerializedName("next_goods_num") val next_goods_num: Int,
        @SerializedName("progress") val progress: Float,
        @SerializedName("status") val status: Int,
        @SerializedName("btn_text") val btn_text: String
)
