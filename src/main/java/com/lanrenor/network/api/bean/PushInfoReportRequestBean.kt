/*
 * Request body reporting a push_id, with the fields inherited from BaseSupplyBean.
 */
package com.lanrenor.network.api.bean

import android.os.Build

import com.google.gson.annotations.SerializedName

data class PushInfoReportRequestBean(
    @SerializedName("push_id")
    val push_id: String,
) : BaseSupplyBean() {
    /**
     * Filled from Build.BRAND when the object is built; as a body property it is left out of
     * equals and copy.
     */
    @SerializedName("manufacturer")
    val manufacturer: String = Build.BRAND

}
