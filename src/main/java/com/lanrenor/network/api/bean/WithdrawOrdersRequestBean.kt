/*
 * Paging request; page starts at 0, and page_size defaults to 20 rows.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class WithdrawOrdersRequestBean(
    @SerializedName("page")
    var page: Int = 0,
    @SerializedName("page_size")
    var page_size: Int = 20,
) : BaseSupplyBean()
