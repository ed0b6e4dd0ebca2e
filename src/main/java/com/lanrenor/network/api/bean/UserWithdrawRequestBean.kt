/*
 * Withdraw request body: goods_id is a required constructor argument; smid stays null unless
 * assigned.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

// extraParams:{smid: string, goods_id: int}
data class UserWithdrawRequestBean(
        @SerializedName("goods_id")
        var goods_id: Int
) : BaseSupplyBean() {
    @SerializedName("smid")
    var smid: String? = null
}
