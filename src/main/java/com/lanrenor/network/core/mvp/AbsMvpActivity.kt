/*
 * Provides an activity base that owns its presenters through a lazily built PresentersProxy and
 * passes their loading changes on to a BaseViewProxy bound to this activity. Subclasses call
 * registerPresenters once and then fetch presenters by class. onDestroy detaches the presenters
 * and clears the view proxy before the framework teardown. It also styles the window bars on
 * creation. It offers a callback-based startActivityForResult in which each ResultBack's list
 * index doubles as the request code.
 */
package com.lanrenor.network.core.mvp

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.lanrenor.network.core.mvp.AbsPresenter.Exec

abstract class AbsMvpActivity @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    AppCompatActivity(contentLayoutId), IBaseView {

    /**
     * These are bit flags combined with `or` for expandActivity; EXPAND_DEFAULT (0) sets neither
     * bit, so both bars revert to their non-translucent setup.
     */
    companion object {
        /**
         * 默认展开样式
         * 不透明|正常状态栏|正常导航栏
         */
        const val EXPAND_DEFAULT = 0

        /**
         * 状态栏透明延申
         */
        const val EXPAND_STATUS_BAR = 1

        /**
         * 导航栏透明延申
         */
        const val EXPAND_NAVIGATION = 1 shl 1

    }

    /**
     * Exec start and end events go into this proxy, which reports (type, count) back through
     * onLoadingChange; being lazy, it is built on first use rather than during construction.
     */
    private val presentersProxy by lazy { PresentersProxy { type, count -> onLoadingChange(type, count) } }
    private val foregroundViewProxy by lazy { BaseViewProxy {this} }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // light() is read after super.onCreate so a subclass override decides the status bar icon
        // mode; the default false clears the light flag.
        setStatusBarMode(light())
    }

    /**
     * Each bit is handled on its own. For example, expand = 3 (both bits) makes the status bar
     * transparent with content laid out under it and the navigation bar translucent, while expand
     * = 0 reverses both.
     */
    protected fun expandActivity(expand: Int) {
        val win = window
        val decor = win.decorView
        if ((expand and EXPAND_STATUS_BAR) != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later the translucent flag must be cleared and bar backgrounds
                // drawn by the window, or statusBarColor has no effect.
                win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                win.statusBarColor = Color.TRANSPARENT
                // OR-ing keeps existing visibility bits, such as the light status bar flag set in
                // onCreate.
                decor.systemUiVisibility = decor.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                win.attributes.flags = win.attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Only the two layout bits are masked out; the other visibility bits survive.
                decor.systemUiVisibility = decor.systemUiVisibility and
                        (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE).inv()
            } else {
                win.attributes.flags = win.attributes.flags and
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            }
        }

        if ((expand and EXPAND_NAVIGATION) != 0) {
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        } else {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    protected inline fun <reified T : AbsPresenter<*>> getPresenter(): T {
        return getPresenter(T::class.java)
    }

    /**
     * Registration is one-shot: it fails once presentersProxy.attachd is true, and otherwise it
     * adds every presenter before attaching this view.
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

    override fun onDestroy() {
        // Presenters are detached and the view proxy cleared while the activity is still alive,
        // before super.onDestroy runs.
        presentersProxy.detachView()
        foregroundViewProxy.clearView()
        super.onDestroy()
    }

    protected fun <EP : AbsPresenter<*>> getPresenter(clazz: Class<EP>): EP {
        // A class that was never registered yields null from the proxy and ends in a
        // RuntimeException, not a null return.
        return presentersProxy.getPresenter(clazz) ?: throw RuntimeException("${clazz}这种类型的注册过了？onCreate里面registerPresenters去注册")
    }

    protected open fun light(): Boolean {
        return false
    }

    protected open fun setStatusBarMode(light: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            val ui = decor.systemUiVisibility
            decor.systemUiVisibility = if (light) {
                ui or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                ui and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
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


    /**
     * resultOk always gets a non-null Intent; resultElse is an optional no-op that receives the
     * raw, possibly null data.
     */
    abstract class ResultBack {
        abstract fun resultOk(data: Intent)
        open fun resultElse(resultCode: Int, data: Intent?) {
        }
    }

    /**
     * The index is the request code. Slots are nulled after delivery but never removed, so indexes
     * stay stable.
     */
    private val list = ArrayList<ResultBack?>()
    fun startActivityForResult(intent: Intent, resultBack: ResultBack) {
        // A ResultBack that is still pending is not started again. After its result its slot is
        // null, so it can be re-added under a new, higher code: the first call uses code 0 and the
        // next uses 1.
        if (list.indexOf(resultBack) < 0) {
            list.add(resultBack)
            startActivityForResult(intent,list.size-1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes not found in the list, such as those from the framework's own
        // startActivityForResult, are ignored. RESULT_OK goes to resultOk with the data or an
        // empty Intent.
        list.getOrNull(requestCode)?.let {
            if (resultCode == Activity.RESULT_OK) {
                it.resultOk(data ?: Intent())
            } else {
                it.resultElse(resultCode, data)
            }
        }
        // The size guard avoids an index error for unknown codes; nulling the slot releases the
        // callback.
        if (list.size > requestCode) {
            list[requestCode] = null
        }
    }
}
