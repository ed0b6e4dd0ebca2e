/*
 * Keeps the last CallBack given to setCallBack and returns it, or null before any is set.
 */
package com.lanrenor.network

class NetCoinImp : ICoin, NetICoinIn {

    private var callBack: ICoin.CallBack? = null

    override fun setCallBack(lis: ICoin.CallBack) {
        this.callBack = lis
    }

    override fun getCallBack(): ICoin.CallBack? {
        return this.callBack
    }
}
