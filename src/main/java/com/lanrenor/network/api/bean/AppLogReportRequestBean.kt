package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

/**
 * 上报App相关的异常日志
 */
data class AppLogReportRequestBean(
    /**
     * 有助于排查异常的数据
     */
    @SerializedName("content")
    var content: String,
    /**
     * 日志类型
     */
    @SerializedName("type")
    var type: Int,
    /**
     * 上报的日志本身的文字说明
     */
    @SerializedName("log")
    var log: String
) : BaseSupplyBean()
