package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

/*挂单请求参数*/
data class GameCreateRequestBean(
    @SerializedName("goods_id")
    var goods_id: Int,
    @SerializedName("smid")
    var smid: String? = null
) : BaseSupplyBean()
