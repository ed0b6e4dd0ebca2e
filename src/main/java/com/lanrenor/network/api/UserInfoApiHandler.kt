/*
 * Fetches user data: account info with optional expand params, the coin list with no parameters,
 * and game user info, each returning the response as the reified T.
 */
package com.lanrenor.network.api

import com.lanrenor.network.LoginManager
import com.lanrenor.network.api.bean.UserInfoRequestBean
import com.lanrenor.network.core.model.ApiClientBuilder

object UserInfoApiHandler {
    inline fun <reified T> getUserInfo(userInfoRequestBean: UserInfoRequestBean): T {
        return ApiClientBuilder.builder()
            .url(UrlInterface.USER_INFO)
            .apply {
                userInfoRequestBean.expandParams?.let {
                    AddExpandParams.addParams(this, it)
                }
            }
            .build<T>()
            .request(false, true)
    }

    inline fun <reified T> loadCoinList(): T {
        return ApiClientBuilder.builder()
            .url(UrlInterface.COIN_LIST)
            .build<T>()
            .request(false, true)
    }

    inline fun <reified T> getGameUserInfo():T{
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.GAME_USER_INFO)
        // LoginManager.regVisitorIfExits runs after the builder is created but before the request
        // is sent, and this request passes false as its second flag where the others pass true.
        LoginManager.regVisitorIfExits()
        return apiClientBuilder.build<T>().request(false,false)
    }

}
