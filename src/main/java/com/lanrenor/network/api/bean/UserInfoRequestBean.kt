package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

// extraParams:{notify_switch: integer, calendar_switch: integer}
data class UserInfoRequestBean(
        @SerializedName("notify_switch")
        var notify_switch: Int = 0,
        @SerializedName("calendar_switch")
        var calendar_switch: Int = 0) : BaseSupplyBean()
