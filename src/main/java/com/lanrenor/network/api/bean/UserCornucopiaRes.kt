/*
 * Gson response holding an enable flag, a count_down value and nested Wallet state.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class UserCornucopiaRes(
        @SerializedName("enable") val enable: Int,
        @SerializedName("count_down") val count_down: Int,
        @SerializedName("wallet") val wallet: Wallet
)
