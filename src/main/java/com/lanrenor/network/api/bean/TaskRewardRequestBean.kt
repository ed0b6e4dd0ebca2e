/*
 * Gson request body naming a task by task_name alongside smid, extending BaseSupplyBean.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class TaskRewardRequestBean(
    @SerializedName("task_name") val task_name: String,
    @SerializedName("smid") val smid: String,
) : BaseSupplyBean()
