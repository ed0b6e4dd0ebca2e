/*
 * Base MVP presenter that is its own CoroutineScope, running coroutines on Dispatchers.Default
 * under one SupervisorJob and passing progress events to the attached view. Each exec variant
 * funnels into the private exec, which wraps the block in an ExecProxy. The proxy reports start
 * and end on the main thread; the presenter records them in processArray and forwards them to
 * mView. execUntilEnd skips a call while an earlier call from the same stack frame is still
 * running, and execWorkUntilEnd allows only one work task at a time. detachView cancels the shared
 * job and drops the view.
 */
package com.lanrenor.network.core.mvp

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.rallebex.lib.app_proxy.app.AppProxy
import com.rallebex.lib.app_proxy.utils.LogUtil
import com.rallebex.lib.app_proxy.utils.ThreadChecker
import com.lanrenor.network.core.exceptions.LocaleException
import com.lanrenor.network.core.storage.StorageContext
import com.lanrenor.network.core.storage.StorageProvider
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmOverloads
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

/**
 *@ClassName: AbsPresenter
 *@Description: Coroutine + MVP Presenter 基类
 */
open class AbsPresenter<V : IBaseView> : CoroutineScope {

    /**
     * Progress type constants used as Exec.progressType, where ui = true maps to
     * PROGRESS_TYPE_BLOCK; the dispatchers come from Executors.
     */
    companion object {
        const val PROGRESS_TYPE_UNBLOCK = 0
        const val PROGRESS_TYPE_BLOCK = 1

        @JvmStatic
        val io
            get() = Io

        @JvmStatic
        val computation
            get() = Computation

        @JvmStatic
        val main
            get() = Main

        private val Main: MainCoroutineDispatcher = Executors.Main
        private val Io: CoroutineDispatcher = Executors.Io
        private val Computation: CoroutineDispatcher = Executors.Computation
    }
    protected var mView: V? = null
        private set

    /**
     * Set by execWorkUntilEnd and cleared when the work block returns or its error listener runs.
     */
    internal var working = false
    /**
     * Holds the hashes of the call-site frames of running execUntilEnd coroutines. It is a
     * synchronized set because entries are removed in invokeOnCompletion, which can run off the
     * main thread.
     */
    internal val execCoroutineScopeSet = Collections.synchronizedSet(HashSet<Int>())
    /**
     * Holds the Exec instances whose start has been reported and whose end has not; it is changed
     * only from the start/end callbacks, which exec runs on Dispatchers.Main.
     */
    private val processArray = mutableListOf<Exec<*>>()
    /**
     * With a SupervisorJob, one failed child coroutine does not cancel its siblings or the scope.
     */
    private val job = SupervisorJob()
    /**
     * @Description 绑定View层实例
     * @param view : V - View层实例
     * @return None
     */
    open fun attachView(view: V) {
        mView = view
    }
    /**
     * @Description 解绑View层实例
     * @param None
     * @return None
     */
    open fun detachView() {
        // Cancelling the shared job cancels every coroutine started through this scope. Clearing
        // mView afterwards means later onExecStart/onExecEnd calls reach no view.
        job.cancel()
        mView = null
    }
    /**
     * @Description 获取上下文
     * @param None
     * @return Context
     */
    val context: Context
        get() {
            // Reads mView into a local once, so the when can smart-cast a stable value.
            val view = mView
            // AbsMvpActivityProxy is tested before Activity. A Fragment with a null context, or
            // any other view, falls back to the application context.
            return when (view){
                is AbsMvpActivityProxy -> view.activity
                is Activity -> view
                is Fragment -> view.context?:AppProxy.getClient().applicationContext
                else -> AppProxy.getClient().applicationContext
            }
        }

    /***************************************************************************
     * [execUntilEnd] 执行异步协程，同一调用位置的任务结束前不会重复执行
     * [execWorkUntilEnd] 执行工作任务，同一时间只执行一个任务，重复请求会被直接拒绝
     * [exec] 调用异步协程
     **************************************************************************/
    /**
     * @Description 执行协程直至结束
     * 同一调用位置的协程未结束之前，重复调用会被忽略并返回null
     * @param ui : Boolean - 是否进行界面提示（显示加载环），默认为true
     * @param listener : DefaultCoroutineScopeExceptionListener - 请求错误的监听器
     * @param block : suspend CoroutineScope.(StorageContext) -> Unit - 在协程中执行的代码块
     * @return Job?
     */
    protected fun execUntilEnd(ui: Boolean = true, listener: DefaultCoroutineScopeExceptionListener = DefaultCoroutineScopeExceptionListener(), block: suspend CoroutineScope.(StorageContext) -> Unit):Job? {
        // Level 5 makes the private exec use element 5 of the current thread's stack trace as the
        // duplicate key. Adding or removing a call layer between the call site and exec changes
        // which frame that is. The result is null when the call is skipped.
        return exec(if(ui) PROGRESS_TYPE_BLOCK else PROGRESS_TYPE_UNBLOCK, listener, 5, block)
    }
    /**
     * @Description 执行唯一的工作队列
     * 同一时间只允许执行一个此种任务，之前任务未完成之前，无法执行新的任务
     * @param listener : CoroutineScopeExceptionListener - 请求错误的监听器
     * @param block : suspend CoroutineScope.(StorageContext) -> Unit - 在协程中执行的代码块
     * @return Boolean - 任务是否提交执行
     */
    protected fun execWorkUntilEnd(listener: CoroutineScopeExceptionListener = DefaultCoroutineScopeExceptionListener(), block: suspend CoroutineScope.(StorageContext) -> Unit) : Boolean {
        // If a work task is still running, the new request is refused and its block is never
        // launched.
        if (working) {
            return false
        }
        working = true
        // Runs without blocking progress. The wrapped listener clears working before passing the
        // error on, so a failed task does not lock out later ones.
        exec(false, listener = object : CoroutineScopeExceptionListener {
            override fun onGetValueError(error: LocaleException) {
                working = false
                listener.onGetValueError(error)
            }
        }) {
            block(it)
            // Reached only if block returns normally; on an exception, the wrapped listener above
            // resets the flag instead.
            working = false
        }
        return true
    }
    /**
     * @Description 调用异步协程
     * 允许并发请求多个同种协程请求
     * @param ui : Boolean - 是否进行界面提示（显示加载环），默认为true
     * @param listener : CoroutineScopeExceptionListener - 请求错误的监听器
     * @param block : suspend CoroutineScope.(StorageContext) -> Unit - 在协程中执行的代码块
     * @return Job
     */
    protected fun exec(ui: Boolean = true, listener: CoroutineScopeExceptionListener = DefaultCoroutineScopeExceptionListener(), block: suspend CoroutineScope.(StorageContext) -> Unit):Job {
        // Level defaults to 0, so the private exec never takes the duplicate path and never
        // returns null, which makes the !! hold.
        return exec(if(ui) PROGRESS_TYPE_BLOCK else PROGRESS_TYPE_UNBLOCK, listener, block = block)!!
    }
    /**
     * @Description 内部执行协程
     * @param blockType : Int - 请求progress显示类型
     * @param listener : CoroutineScopeExceptionListener - 请求错误的监听器
     * @param level : Int - 用于识别调用位置的栈索引，大于0时同一调用位置不会重复执行
     * @param block : suspend CoroutineScope.(StorageContext) -> Unit - 在协程中执行的代码块
     * @return Job? - 协程的任务，重复调用时为null
     */
    private fun exec(blockType: Int = PROGRESS_TYPE_BLOCK, listener: CoroutineScopeExceptionListener, level: Int = 0, block: suspend CoroutineScope.(StorageContext) -> Unit): Job? {
        // Computes the duplicate key only when level > 0; otherwise the key is null and no
        // deduplication is done.
        val coroutineScopeHash = if (level>0) {
            // Equal StackTraceElements (same class, method, file and line) hash equally, so
            // repeated calls from one source line share a key.
            val caller = Thread.currentThread().stackTrace[level]
            val hash = caller.hashCode()
            LogUtil.i("kitt", ""+caller+hash)
            if (execCoroutineScopeSet.contains(hash)) {
                return null
            } else {
                execCoroutineScopeSet.add(hash)
                hash
            }
        } else {
            null
        }
        // The coroutine starts on Dispatchers.Default, taken from coroutineContext.
        return this.launch {
            ExecProxy<Any>(blockType).run {
                // start() runs ThreadChecker.forbiddenOnWorkThread, so it is switched onto the
                // main dispatcher.
                withContext(Dispatchers.Main) {
                    proxyStart()
                }
                try {
                    // The block gets the launch scope as its receiver and a storage context from
                    // StorageProvider.instance.createCurStorageContext(null).
                    block(this@launch, StorageProvider.instance.createCurStorageContext(null))
                } catch (e: Exception) {
                    val localeException = LocaleException(e)
                    LogUtil.e("kitt", "catch"+localeException.code, e)
                    withContext(Dispatchers.Main) {
                        listener.onGetValueError(localeException)
                    }
                } finally {
                    // The finally block reports the end after both success and failure, so the
                    // view's loading state is closed.
                    withContext(Dispatchers.Main) {
                        proxyEnd()
                    }
                }
            }
        }.also {
            // Runs on any completion, including cancellation. It removes the key so the same call
            // site can run again. The inner it is the key, and the outer it is the completion
            // cause.
            it.invokeOnCompletion {
                coroutineScopeHash?.let {
                    execCoroutineScopeSet.remove(it)
                    LogUtil.i("kitt", "$it")
                }
                it?.let { LogUtil.i("kitt", it.toString()) }
            }
        }
    }

    /**
     * @Description  执行开始时调用
     * @param exec Exec<*> - 任务实例
     * @return None
     */
    private fun execStart(exec: Exec<*>) {
        processArray.add(exec)
        onExecStart(exec)
    }
    /**
     * @Description  执行结束时调用
     * @param exec Exec<*> - 任务实例
     * @return None
     */
    private fun execEnd(exec: Exec<*>) {
        // remove returns false for an Exec that is not tracked, so onExecEnd reaches the view at
        // most once per started Exec.
        if (processArray.remove(exec)) {
            onExecEnd(exec)
        }
    }
    /**
     * @Description  执行开始时调用，让View层展示加载中
     * @param exec Exec<*> - 任务实例
     * @return None
     */
    private fun onExecStart(exec: Exec<*>) {
        mView?.onExecStart(exec)
    }
    /**
     *@Description 执行结束时调用，让View层结束展示加载中
     *@param exec Exec<*> - 任务实例
     *@return None
     */
    private fun onExecEnd(exec: Exec<*>) {
        mView?.onExecEnd(exec)
    }
    /**
     * 代理任务，将任务的开始和结束通知给Presenter
     */
    private inner class ExecProxy<E>(type: Int = PROGRESS_TYPE_BLOCK) : Exec<E>(type, true, object : ExecListener {
        override fun onExecStart(exec: Exec<*>) {
            execStart(exec)
        }
        override fun onExecEnd(exec: Exec<*>) {
            execEnd(exec)
        }
    }) {
        fun proxyStart() {
            start()
        }
        fun proxyEnd() {
            end()
        }
    }
    /**
     * 任务执行抽象类
     */
    abstract class Exec<E> @JvmOverloads constructor(val progressType: Int = PROGRESS_TYPE_BLOCK, val isIo: Boolean = true, listener: ExecListener? = null) {
        /**
         * Maps ui = true to PROGRESS_TYPE_BLOCK and ui = false to PROGRESS_TYPE_UNBLOCK, with no
         * listener.
         */
        @JvmOverloads constructor(ui: Boolean, io: Boolean = true) : this(if(ui) PROGRESS_TYPE_BLOCK else PROGRESS_TYPE_UNBLOCK, io, null)
        private var destory = false
        private var running = false
        private var listener: ExecListener? = listener

        protected lateinit var storageContext: StorageContext
            private set

        fun setListener(listener: ExecListener?) {
            this.listener = listener
        }

        /**
         * Marks the Exec as running before notifying, so a matching end() can report it.
         */
        internal fun start() {
            ThreadChecker.forbiddenOnWorkThread()
            running = true
            listener?.onExecStart(this)
        }
        internal fun end() {
            ThreadChecker.forbiddenOnWorkThread()
            // The running guard makes repeated end() calls, or an end() without a start(), notify
            // nobody.
            if (running) {
                running = false
                listener?.onExecEnd(this)
            }
            if (!destory) {
                destory = true
            }
        }
    }
    /**
     * 任务执行监听接口
     */
    interface ExecListener {
        fun onExecStart(exec: Exec<*>)
        fun onExecEnd(exec: Exec<*>)
    }

    /**
     * Built on every access from Dispatchers.Default, the shared job and a CoroutineName holding
     * the runtime subclass's simple name.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job + CoroutineName(this.javaClass.simpleName)
}
