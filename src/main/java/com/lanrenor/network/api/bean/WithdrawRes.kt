/*
 * Gson-decoded withdrawal result; order_id is a string, and status, unlike cash, may be null.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class WithdrawRes(
    @SerializedName("order_id")
    val order_id: String, //id
    @SerializedName("status")
    val status: Int?,
    @SerializedName("cash")
    val cash: Int,
    )
