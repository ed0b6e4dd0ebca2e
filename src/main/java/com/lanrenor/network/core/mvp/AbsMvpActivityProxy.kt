/*
 * Gives an object that is not an activity the same one-shot presenter registration and loading
 * routing as AbsMvpActivity, bound to a supplied Activity. The lifecycle methods are empty hooks
 * that the owner must call itself. onDestroy is the only one that detaches presenters and clears
 * the view proxy, so overrides must call super.
 */
package com.lanrenor.network.core.mvp

import android.app.Activity
import android.os.Bundle
import com.lanrenor.network.core.mvp.AbsPresenter.Exec

abstract class AbsMvpActivityProxy(val activity: Activity) : IBaseView {

    private val presentersProxy by lazy { PresentersProxy { type, count -> onLoadingChange(type, count) } }
    /**
     * The view proxy is given the wrapped activity, not this object.
     */
    private val foregroundViewProxy by lazy { BaseViewProxy { this.activity } }


    protected inline fun <reified T : AbsPresenter<*>> getPresenter(): T {
        return getPresenter(T::class.java)
    }

    protected fun <EP : AbsPresenter<*>> getPresenter(clazz: Class<EP>): EP {
        return presentersProxy.getPresenter(clazz) ?: throw RuntimeException("${clazz}这种类型的注册过了？onCreateView 或者" +
                "onViewCreate里面registerPresenters去注册")
    }

    /**
     * This throws once presentersProxy.attachd is true, so only the first call registers.
     */
    protected fun <EP : AbsPresenter<*>> registerPresenters(vararg presenter: EP) {
        if (presentersProxy.attachd) {
            throw RuntimeException("这玩意只能调用一次")
        }
        presenter.forEach {
            presentersProxy.putPresenter(it)
        }
        presentersProxy.attachView(this)
    }

    protected fun onLoadingChange(type: Int, count: Int) {
        foregroundViewProxy.onLoadingChange(type, count)
    }

    override fun onExecStart(exec: Exec<*>?) {
        presentersProxy.onExecStart(exec)
    }

    override fun onExecEnd(exec: Exec<*>?) {
        presentersProxy.onExecEnd(exec)
    }

    open fun onCreate(savedInstanceState: Bundle?){}

    open fun onStart(){}

    open fun onResume(){}

    open fun onPause(){}

    open fun onStop(){}

    open fun onDestroy(){
        presentersProxy.detachView()
        foregroundViewProxy.clearView()
    }


}
