/*
 * Gson body reporting frequent ad clicks; reason defaults to "user_frequently_click", other fields
 * are assigned after construction.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

// extraParams:{penalty_type: int, click_num: int, placement_id: string, adtype: string, placement: string, reason: string}
data class UserCheatAdRequestBean(
        @SerializedName("reason") var reason: String = "user_frequently_click"
) : BaseSupplyBean() {
    /**
     * Body fields sit outside the data-class equals, hashCode and copy, which see only reason.
     */
    @SerializedName("penalty_type")
    var penalty_type = 0

    @SerializedName("click_num")
    var click_num = 0

    @SerializedName("placement_id")
    var placement_id: String? = null

    @SerializedName("adtype")
    var adtype: String? = null

    @SerializedName("placement")
    var placement: String? = null
}
