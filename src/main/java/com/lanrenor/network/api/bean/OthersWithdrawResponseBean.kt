/*
 * Response wrapping a list of WithdrawContent entries under the key list.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class OthersWithdrawResponseBean(
    @SerializedName("list")
    val list: List<WithdrawContent>
)
