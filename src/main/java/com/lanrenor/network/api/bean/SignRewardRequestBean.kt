/*
 * Gson request body with the smid key, plus whatever it inherits from BaseSupplyBean.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class SignRewardRequestBean(
    @SerializedName("smid")
    val smid: String
) : BaseSupplyBean()
