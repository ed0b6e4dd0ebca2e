package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

// extraParams:{re_register: integer, smid: string, barrel: integer, code: integer, is_visitor: integer}
data class WechatLoginRequestBean(
        @SerializedName("is_visitor")
        var isVisitor: Int,
        @SerializedName("code")
        var code: Int,
        @SerializedName("smid")
        val smid: String? = null,
        @SerializedName("re_register")
        val reRegister: Int? = null,
        @SerializedName("barrel")
        var barrel: Int? = null
) : BaseSupplyBean()
