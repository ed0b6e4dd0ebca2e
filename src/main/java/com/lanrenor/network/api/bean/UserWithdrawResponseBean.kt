/*
 * Withdraw response carrying the order_id string and a nullable integer status.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class UserWithdrawResponseBean(
        @SerializedName("order_id")
        val order_id: String,
        @SerializedName("status")
        val status: Int?
)
