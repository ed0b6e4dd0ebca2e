package com.lanrenor.network.core.model

/**
 * Callbacks for request results and logout; the default implementation ignores both.
 */
interface IApiClientDelegate {
    /**
     * onRet 网络请求返回结果
     */
    fun onRet(ret: ApiClient.BaseResult)

    /**
     * onLogout 登出
     */
    fun onLogout()
}
