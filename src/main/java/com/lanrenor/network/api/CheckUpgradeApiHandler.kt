/*
 * Calls the upgrade-check endpoint with no parameters and returns the response as T.
 * LoginManager.regVisitorIfExits runs after the URL is set and before the request is sent.
 */
package com.lanrenor.network.api

import com.lanrenor.network.LoginManager
import com.lanrenor.network.core.model.ApiClientBuilder

object CheckUpgradeApiHandler {

    /**
     * 检测升级
     */
    inline fun <reified T> checkUpgrade(): T {
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.APP_UPGRADE)
        LoginManager.regVisitorIfExits()
        return apiClientBuilder.build(T::class.java).request(false, false)
    }

}
