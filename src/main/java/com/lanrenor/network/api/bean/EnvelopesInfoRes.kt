/*
 * Response describing the envelope reward state: claimable coin and cash, challenge progress,
 * remaining claims, a countdown and today's luck coin.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class EnvelopesInfoRes(
    @SerializedName("reward_coin")
    val reward_coin: Int,           //可领取的金币数
    @SerializedName("reward_cash")
    val reward_cash: Int,           //可领取的现金数
    @SerializedName("current_progress")
    val current_progress: String, //挑战进度， 1/5
    @SerializedName("remain_times")
    val remain_times: Int,          //剩余可领取次数
    @SerializedName("count_down")
    val count_down: Int,            //剩余时间
    @SerializedName("luck_coin")
    val luck_coin: Int, //今日交易鼓励金
)
