/*
 * Exposes NetCoinSdk's shared NetCoinImp as NetICoinIn, resolved lazily without getApi's init
 * check.
 */
package com.lanrenor.network

import kotlin.Lazy

internal object NetCoinSdkIn {

    private val sdkDelegate: Lazy<NetICoinIn> =  lazy {
        (NetCoinSdk.getICoin() as NetICoinIn)
    }

    fun getSdk():NetICoinIn{
        return sdkDelegate.value
    }
}
