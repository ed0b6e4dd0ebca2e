/*
 * Builds a no-title dialog fragment base with an optional inflated layout and the same one-shot
 * presenter registration and loading routing as the activity base. Presenters are detached and the
 * view proxy cleared in onDestroyView, so they follow the view's lifetime. show returns early when
 * the host activity is dying. Otherwise it re-shows an added fragment or adds it under a fixed
 * tag, and it swallows any exception.
 */
package com.lanrenor.network.core.mvp

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanrenor.network.R
import com.lanrenor.network.core.mvp.AbsPresenter.Exec

open class AbsMvpDialogFragment @JvmOverloads constructor(@LayoutRes private val contentLayoutId: Int = 0) : DialogFragment(), IBaseView {

    private val presentersProxy by lazy { PresentersProxy { type, count -> onLoadingChange(type, count) } }
    /**
     * context is read each time the lambda runs and is null once the fragment is detached.
     */
    private val foregroundViewProxy by lazy { BaseViewProxy {context} }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.coin__fragment_dialog_theme
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // With no dialog, showsDialog is turned off before super runs so the dialog-specific setup
        // in super is skipped, and the fragment dismisses itself.
        if (dialog == null) {
            showsDialog = false
            dismiss()
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val win = dialog.window
        // FEATURE_NO_TITLE has to be requested before the dialog's content is set, which happens
        // later.
        win?.requestFeature(Window.FEATURE_NO_TITLE)
        // getCancelOutside controls both the back-key cancel and the touch-outside cancel; with
        // the default false, the dialog can be closed by neither.
        isCancelable = getCancelOutside()
        dialog.setCanceledOnTouchOutside(isCancelable)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layout id of 0 means no content view, so null is returned.
        if (contentLayoutId != 0) {
            return inflater.inflate(contentLayoutId, container, false)
        }

        return null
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
        if (presentersProxy.attachd) {
            throw RuntimeException("这玩意只能调用一次")
        }
        presenter.forEach {
            presentersProxy.putPresenter(it)
        }
        presentersProxy.attachView(this)
    }

    override fun onDestroyView() {
        presentersProxy.detachView()
        foregroundViewProxy.clearView()
        super.onDestroyView()
    }

    /**对话框是否能点击外部取消*/
    protected open fun getCancelOutside() = false

    protected fun onLoadingChange(type: Int, count: Int) {
        foregroundViewProxy.onLoadingChange(type, count)
    }

    override fun onExecStart(exec: Exec<*>?) {
        presentersProxy.onExecStart(exec)
    }

    override fun onExecEnd(exec: Exec<*>?) {
        presentersProxy.onExecEnd(exec)
    }

    open fun show(fragmentManager: FragmentManager) {
        try {

            // The method returns silently when the host activity is destroyed or finishing; a null
            // activity does not stop it.
            activity?.let {
                if (it.isDestroyed) {
                    return
                }
                if (it.isFinishing) {
                    return
                }
            }
            fragmentManager.beginTransaction().apply {
                // An already added fragment is just shown with a plain commit; otherwise it is
                // added with the tag "fragmentDialog" using commitAllowingStateLoss.
                if (isAdded) {
                    show(this@AbsMvpDialogFragment).commit()
                } else {
                    add(this@AbsMvpDialogFragment, "fragmentDialog")
                    commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {

        }

    }

}
