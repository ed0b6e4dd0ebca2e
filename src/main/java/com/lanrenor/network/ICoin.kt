/*
 * Declares the API that NetCoinSdk.getApi hands out: a host registers one CallBack, which the SDK
 * reads back through NetICoinIn.
 */
package com.lanrenor.network

import android.content.Context
import android.content.Intent
import android.net.Uri

interface ICoin {

    fun setCallBack(lis: CallBack)

    interface CallBack {
        fun onScene(name:String)
        fun checkUpdate()

        fun onJumpFilter(uri: Uri?): Intent?

        fun onForceLoginSucc(context: Context)
    }
}
