/*
 * Declares the callback that coroutine failures reach. Its default proxyError logs the error,
 * shows the message as a toast unless isIntercept is set, and reports SQL and unknown codes to
 * analytics.
 */
package com.lanrenor.network.core.mvp

import com.rallebex.lib.app_proxy.analytics.Analytics
import com.rallebex.lib.app_proxy.utils.LogUtil
import com.lanrenor.network.core.exceptions.LocaleException
import com.lanrenor.network.core.utils.ToastUtil

interface CoroutineScopeExceptionListener {
	/**
	 * 异常处理
	 */
	fun onGetValueError(error: LocaleException)

	fun proxyError(error: LocaleException){
		LogUtil.e("kitt", "[catch<${error.code} ${error.isIntercept}>]", error)
		if(!error.isIntercept) {
			ToastUtil.showShort(error.message)
		}
		// only these error codes are reported to analytics
		when(error.code){
			LocaleException.SQL_EXCEPTION, LocaleException.UNKNOWN -> {
				// Reports the cause when there is one, so analytics gets the original throwable
				// rather than this exception.
				Analytics.instance.onThrowable(error.cause ?: error)
			}
		}
	}
}
