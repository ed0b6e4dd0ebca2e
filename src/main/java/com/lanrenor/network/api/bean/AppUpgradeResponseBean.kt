/*
 * Gson response model for the newest app release: download location, description, version data,
 * signature and a force flag.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

/**
 * force is a var while every other property is a val, so only force can be changed after parsing.
 */
data class AppUpgradeResponseBean(
    /**
     * 升级apk的下载地址
     */
    @SerializedName("url")
    val url: String?,
    /**
     * 升级app的文案
     */
    @SerializedName("upgrade_desc")
    val upgradeDesc: String?,
    /**
     * 最新的code
     */
    @SerializedName("curr_version")
    val currVersion: Int,
    /**
     * 最新的名字
     */
    @SerializedName("curr_name")
    val currName: String?,
    /**
     * 大小
     */
    @SerializedName("curr_size")
    val currSize: Long,
    /**
     * 发布时间
     */
    @SerializedName("curr_update")
    val currUpdate: Long,
    @SerializedName("sign")
    val sign: String?,
    /**
     * 是否强制升级
     */
    @SerializedName("force")
    var force: Int
)
