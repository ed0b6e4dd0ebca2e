/*
 * Gson response model holding the withdraw experiment value as an Int.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class AbTestResponseBean(
    @SerializedName("withdraw")
    var withdraw: Int,
)
