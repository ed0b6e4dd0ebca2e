/*
 * Holds the values passed to NetCoinSdk.init; pInit builds one and stores it in NetCoinSdk.config.
 */
package com.lanrenor.network

import com.lanrenor.network.core.model.AbsApiClientExtensions
import com.lanrenor.network.core.model.IApiClientDelegate

data class NetCoinConfig(
    val appid:Int,
    val host:String,
    val wechatKey:String,
    val apiClientExtensions:AbsApiClientExtensions,
    val apiClientDelegate:IApiClientDelegate,
)
