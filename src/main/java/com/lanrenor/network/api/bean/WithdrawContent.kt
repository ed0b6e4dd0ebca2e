/*
 * Gson-decoded JSON record pairing a cash amount with a user's avatar and nickname.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class WithdrawContent(
    @SerializedName("cash")
    val cash: Int,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("nickname")
    val nickname: String,
)
