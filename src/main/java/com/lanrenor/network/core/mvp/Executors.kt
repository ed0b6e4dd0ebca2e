/*
 * Provides shared dispatchers and a single app-wide scope for background work. exec launches a
 * block on the Default dispatcher and gives it a fresh storage context. Any Exception the block
 * throws is wrapped in LocaleException and logged, then passed to the listener on the main thread.
 */
package com.lanrenor.network.core.mvp

import com.rallebex.lib.app_proxy.utils.LogUtil
import com.lanrenor.network.core.exceptions.LocaleException
import com.lanrenor.network.core.storage.StorageContext
import com.lanrenor.network.core.storage.StorageProvider
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Executors : CoroutineScope {
	@JvmStatic
	val Main: MainCoroutineDispatcher = Dispatchers.Main
	@JvmStatic
	val Io: CoroutineDispatcher = Dispatchers.IO
	@JvmStatic
	val Computation: CoroutineDispatcher = Dispatchers.Default
	/**
	 * SupervisorJob stops one failed child from cancelling the scope, so later exec calls still
	 * run.
	 */
	private val job = SupervisorJob()
	/**
	 * The context is rebuilt on each access but always holds the same job, so every launched
	 * coroutine is its child.
	 */
	override val coroutineContext: CoroutineContext
		get() = Dispatchers.Default + job + CoroutineName(this.javaClass.simpleName)

	@JvmStatic
	public fun exec(listener:CoroutineScopeExceptionListener = DefaultCoroutineScopeExceptionListener(),block:suspend CoroutineScope.(StorageContext)->Unit): Job {
		return launch {
			try {
				block.invoke(this, StorageProvider.instance.createCurStorageContext(null))
			}catch (ex:Exception){
				val localeException = LocaleException(ex)
				LogUtil.e("kitt", "catch${localeException.code}", ex)
				// Listener callbacks run on Main, since the default handler shows a toast.
				withContext(Dispatchers.Main){
					listener.onGetValueError(localeException)
				}
			}
		}
	}
}
