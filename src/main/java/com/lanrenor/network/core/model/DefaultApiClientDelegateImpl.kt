/*
 * No-op IApiClientDelegate that ignores both request results and logout events.
 */
package com.lanrenor.network.core.model

class DefaultApiClientDelegateImpl : IApiClientDelegate {
    override fun onRet(ret: ApiClient.BaseResult) {
    }

    override fun onLogout() {
    }
}
