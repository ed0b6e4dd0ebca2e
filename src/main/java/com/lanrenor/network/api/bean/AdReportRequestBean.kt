/*
 * Gson request body describing one ad event. The five constructor fields are required, and the
 * optional fields start as null and are assigned after construction.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

/**
 * 将广告的一系列数据回传给服务端
 */
data class AdReportRequestBean(
    /**
     * 广告的id信息
     */
    @SerializedName("id")
    var id: String,
    /**
     * 请求广告时的placementId
     */
    @SerializedName("placement")
    var placement: String,
    /**
     * 上报的触发来源标识
     */
    @SerializedName("sourceTag")
    var sourceTag: String,
    /**
     * 广告所在的层级
     */
    @SerializedName("layer")
    var layer: Int,
    /**
     * 广告的类型
     */
    @SerializedName("adType")
    var adType: String
) : BaseSupplyBean() {
    /**
     * 触发机会的标识
     */
    @SerializedName("chanceKey")
    var chanceKey: String? = null

    /**
     * Properties declared in the class body, like this one, are left out of the data-class equals,
     * hashCode, copy and toString.
     */
    @SerializedName("chanceValue")
    var chanceValue: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * 广告的价格
     */
    @SerializedName("price")
    var price: Int? = null
}
