/*
 * Request body for an ad reward report: event_id is fixed at construction, and the other fields
 * stay null until they are set after building.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

/**广告SDK请求参数*/
data class CoinRewardRequestBean(@SerializedName("event_id") var eventId: String) : BaseSupplyBean() {
    @SerializedName("random")
    var random: String? = null //随机字符
    @SerializedName("is_times")
    var is_times: Int? = null //次数广告
    @SerializedName("ad_value")
    var ad_value: Int? = null //广告价值
    @SerializedName("ad_type")
    var ad_type: Int? = null //广告类型
}
