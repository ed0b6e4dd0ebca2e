/*
 * Runs an ApiClient request on a background executor and delivers its outcome through an
 * AsyncCallback, using the callback's reflected type to build the client. Errors that reach the
 * listener as a LocaleException go to onError with their code. A finished result is posted to the
 * UI thread before onResponse is called.
 */
package com.lanrenor.network.core.model

import com.lanrenor.network.core.exceptions.LocaleException
import com.lanrenor.network.core.managers.AppHandler
import com.lanrenor.network.core.mvp.DefaultCoroutineScopeExceptionListener
import com.lanrenor.network.core.mvp.Executors

class ApiAsyncClientProxy(private val builder: ApiClientBuilder) {
    fun <T> request(
        encrypt: Boolean,
        callback: AsyncCallback<T>
    ) {
        Executors.exec(object :
            DefaultCoroutineScopeExceptionListener() {
            override fun onGetValueError(e: LocaleException) {
                callback.onError(e.code, e)
            }
        }) { storageContext ->
            val ret =
                ApiClient<T>(builder, callback.mType).request(encrypt, false)
            AppHandler.runUiThread {
                callback.onResponse(ret)
            }
        }
    }
}
