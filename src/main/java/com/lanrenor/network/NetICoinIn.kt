/*
 * Read side of the callback; NetCoinImp returns the registered CallBack or null.
 */
package com.lanrenor.network

interface NetICoinIn {

    fun getCallBack():ICoin.CallBack?
}
