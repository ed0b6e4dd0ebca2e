/*
 * Declares a single setter for an ICoin.CallBack, matching ICoin's own setter.
 */
package com.lanrenor.network

interface NetCoin {

    fun setCallBack(lis: ICoin.CallBack)
}
