package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

/**
 * 提现ab实验
 */
data class AbTestRequestBean(
    @SerializedName("token")
    var token: String
) : BaseSupplyBean()
