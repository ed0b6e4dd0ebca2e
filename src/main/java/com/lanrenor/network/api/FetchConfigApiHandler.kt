/*
 * Fetches the app start configuration with no parameters and returns it as T.
 * LoginManager.regVisitorIfExits runs after the URL is set and before sending.
 */
package com.lanrenor.network.api

import com.lanrenor.network.LoginManager
import com.lanrenor.network.core.model.ApiClientBuilder

object FetchConfigApiHandler {

    /**
     * 初始化应用
     */

    inline fun <reified T> fetchConfig(): T {
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.APP_START)
        LoginManager.regVisitorIfExits()
        return apiClientBuilder.build(T::class.java).request(false, false)

    }

}
