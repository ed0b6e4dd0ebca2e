/*
 * Account data for a game user, read by Gson from JSON; each property is bound to its snake_case
 * key through @SerializedName.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class GameUserInfoRes(
    @SerializedName("coin")
    val coin: Int,
    @SerializedName("ingot")
    val ingot: Int,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("member_id")
    val member_id: Long,
    @SerializedName("member_type")
    val member_type: Int
)
