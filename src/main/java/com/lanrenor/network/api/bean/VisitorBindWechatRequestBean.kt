/*
 * Gson body binding a visitor to WeChat: code comes from the constructor; re_register defaults to
 * 0, smid and barrel to null.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

// extraParams:{re_register: integer, smid: string, barrel: integer, code: string}
data class VisitorBindWechatRequestBean(
        @SerializedName("code")
        var code: String
) : BaseSupplyBean() {

    @SerializedName("re_register")
    var re_register = 0

    @SerializedName("smid")
    var smid: String? = null

    @SerializedName("barrel")
    var barrel: Int? = null
}
