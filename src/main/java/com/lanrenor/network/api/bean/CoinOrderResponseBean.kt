/*
 * Gson response model holding two Long coin totals and a list of nested order records.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class CoinOrderResponseBean(
    @SerializedName("coin")
    val coin: Long,
    @SerializedName("cash_coin")
    val cash_coin: Long,
    @SerializedName("list")
    val list: List<CoinOrderItem>
) {
    /**
     * Each element of the JSON list array is parsed into one of these.
     */
    data class CoinOrderItem(
        @SerializedName("remark")
        val remark: String,
        @SerializedName("amount")
        val amount: Long,
        @SerializedName("updated_at")
        val updated_at: String
    )
}
