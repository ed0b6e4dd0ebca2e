/*
 * Gson body reporting an auto-click; reason defaults to "isAutoClicked" and clickX, clickY and
 * clickP are set afterwards.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class UserCheatExceptionClickRequestBean(
        @SerializedName("reason") var reason: String = "isAutoClicked"
) : BaseSupplyBean() {
    @SerializedName("clickX")
    var clickX = 0

    @SerializedName("clickY")
    var clickY = 0

    @SerializedName("clickP")
    var clickP: String? = null
}
