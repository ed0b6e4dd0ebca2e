/*
 * Gson decodes one withdrawal option per JSON object into this; property names keep the server's
 * snake_case keys.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class WithDrawItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("jump")
    val jump: String,
    @SerializedName("btn_text")
    val btn_text: String?,
    @SerializedName("coin")
    val coin: Long,
    @SerializedName("cash")
    val cash: Long,
    @SerializedName("enable")
    val enable: Int,
    @SerializedName("is_brew")
    val is_brew: Int?,
    @SerializedName("remarks")
    val remarks: List<String>,
    @SerializedName("status")
    val status: Int,
    @SerializedName("category")
    val category: Int
)
