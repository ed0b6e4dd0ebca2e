/*
 * View hooks marking the start and end of a presenter Exec.
 */
package com.lanrenor.network.core.mvp

interface IBaseView {

    /**
     * 请求开始
     */
    fun onExecStart(exec: AbsPresenter.Exec<*>?)

    /**
     * 请求结束
     */
    fun onExecEnd(exec: AbsPresenter.Exec<*>?)

}
