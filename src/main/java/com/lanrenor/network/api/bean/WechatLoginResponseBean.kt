/*
 * Gson fills this from the WeChat login reply, mapping snake_case JSON keys such as is_register
 * and member_id onto camelCase properties.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class WechatLoginResponseBean(
    @SerializedName("token")
    val token: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("is_register")
    val isRegister: Boolean,
    @SerializedName("member_id")
    val memberId: Long,
    @SerializedName("barrel")
    val barrel: Int
)
