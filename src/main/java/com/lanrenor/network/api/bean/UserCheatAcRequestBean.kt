package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

/**
 * reason defaults to "ac_isac_check"; details stays null unless set after construction.
 */
data class UserCheatAcRequestBean(
    @SerializedName("reason")
    var reason: String = "ac_isac_check",
) : BaseSupplyBean() {
    // Kept out of the constructor so it takes no part in equals, hashCode, toString and copy
    @SerializedName("details")
    var details: String? = null
}
