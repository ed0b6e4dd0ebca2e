/*
 * Gives a plain fragment the presenter registration, loading routing and callback-based
 * startActivityForResult of AbsMvpActivity, reusing its ResultBack type. Presenters are detached
 * and the view proxy cleared in onDestroyView, so both follow the view's lifetime. Result
 * callbacks sit in a list for the whole fragment lifetime.
 */
package com.lanrenor.network.core.mvp

import android.app.Activity
import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.lanrenor.network.core.mvp.AbsPresenter.Exec

abstract class AbsMvpFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    Fragment(contentLayoutId), IBaseView {

    private val presentersProxy by lazy { PresentersProxy { type, count -> onLoadingChange(type, count) } }
    private val foregroundViewProxy by lazy { BaseViewProxy { context } }


    /**
     * The index is the request code; slots are nulled after delivery and never removed.
     */
    private val list = ArrayList<AbsMvpActivity.ResultBack?>()


    override fun onDestroyView() {
        presentersProxy.detachView()
        foregroundViewProxy.clearView()
        super.onDestroyView()
    }

    protected inline fun <reified T : AbsPresenter<*>> getPresenter(): T {
        return getPresenter(T::class.java)
    }

    protected fun <EP : AbsPresenter<*>> getPresenter(clazz: Class<EP>): EP {
        return presentersProxy.getPresenter(clazz) ?: throw RuntimeException("${clazz}这种类型的注册过了？onCreateView 或者" +
                "onViewCreate里面registerPresenters去注册")
    }

    /**注册所需要的api*/
    protected fun <EP : AbsPresenter<*>> registerPresenters(vararg presenter: EP) {
        // Only the first call registers; later calls throw because attachd is already true.
        if (presentersProxy.attachd) {
            throw RuntimeException("这玩意只能调用一次")
        }
        presenter.forEach {
            presentersProxy.putPresenter(it)
        }
        presentersProxy.attachView(this)
    }

    /**
     * Unlike the activity version this is open, so a subclass can handle loading itself instead of
     * delegating to the view proxy.
     */
    protected open fun onLoadingChange(type: Int, count: Int) {
        foregroundViewProxy.onLoadingChange(type, count)
    }

    override fun onExecStart(exec: Exec<*>?) {
        presentersProxy.onExecStart(exec)
    }

    override fun onExecEnd(exec: Exec<*>?) {
        presentersProxy.onExecEnd(exec)
    }

    /**
     * A callback that is still pending is ignored. Otherwise it takes the next index as its code:
     * 0 for the first, 1 for the second.
     */
    fun startActivityForResult(intent: Intent, resultBack: AbsMvpActivity.ResultBack) {
        if (list.indexOf(resultBack) < 0) {
            list.add(resultBack)
            startActivityForResult(intent, list.size - 1)
        }
    }

    /**
     * Unknown codes do nothing. Non-OK results pass the raw data to resultElse, and OK results
     * pass the data or an empty Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        list.getOrNull(requestCode)?.let {
            if (resultCode == Activity.RESULT_OK) {
                it.resultOk(data ?: Intent())
            } else {
                it.resultElse(resultCode, data)
            }
        }
        // The guard keeps unknown codes from causing an index error, and nulling the slot lets the
        // same callback be registered again.
        if (list.size > requestCode) {
            list[requestCode] = null
        }
    }

}
