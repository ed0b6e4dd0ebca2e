/*
 * Request body for claiming an incentive reward. category and smid are required; ad_type and
 * ad_value default to null and can be set after construction.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class IncentiveRewardRequestBean(
    @SerializedName("category")
    val category: String,
    @SerializedName("smid")
    val smid: String,
    @SerializedName("ad_type")
    var ad_type: String? = null,
    @SerializedName("ad_value")
    var ad_value: String? = null
) : BaseSupplyBean()
