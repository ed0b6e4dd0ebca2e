/*
 * Open default listener that sends every value error through the interface's proxyError, so
 * subclasses can override either step.
 */
package com.lanrenor.network.core.mvp

import com.lanrenor.network.core.exceptions.LocaleException

open class DefaultCoroutineScopeExceptionListener : CoroutineScopeExceptionListener {
	override fun proxyError(error: LocaleException) {
		super.proxyError(error)
	}

	override fun onGetValueError(error: LocaleException) {
		proxyError(error)
	}
}
