/*
 * Wraps the withdraw, ingot and game-coin exchange endpoints, each building one ApiClientBuilder
 * request and returning the response as the reified T. Create calls always send goods_id and send
 * smid only when it is non-null; history calls send page and page_size. getIngotGoods, like
 * UserInfoApiHandler.getGameUserInfo, calls LoginManager.regVisitorIfExits before sending and
 * passes false as its second request flag.
 */
package com.lanrenor.network.api

import com.lanrenor.network.LoginManager
import com.lanrenor.network.api.bean.GameCreateRequestBean
import com.lanrenor.network.api.bean.UserWithdrawRequestBean
import com.lanrenor.network.api.bean.WithdrawOrdersRequestBean
import com.lanrenor.network.core.model.ApiClientBuilder

object WithdrawApiHandler {
    inline fun <reified T> getGoodsList(): T {
        return ApiClientBuilder.builder()
            .url(UrlInterface.WITHDRAW_GOODS)
            .build<T>()
            .request(false, true)
    }

    /**
     * Cash withdrawal for one goods item; a null smid leaves that field out of the request.
     */
    inline fun <reified T> userWithDraw(userWithdrawRequestBean: UserWithdrawRequestBean): T {
        return ApiClientBuilder.builder()
            .url(UrlInterface.WITHDRAW_CREATE)
            .param("goods_id", userWithdrawRequestBean.goods_id)
            .apply {
                userWithdrawRequestBean.smid?.let {
                    param("smid", it)
                }
            }.build<T>()
            .request(false, true)
    }

    /**
     * page and page_size are passed through as given, with no range check here.
     */
    inline fun <reified T> getWithDrawHistoryOrders(withdrawOrdersRequestBean: WithdrawOrdersRequestBean): T {
        return ApiClientBuilder.builder()
            .url(UrlInterface.WITHDRAW_ORDERS)
            .param("page", withdrawOrdersRequestBean.page)
            .param("page_size", withdrawOrdersRequestBean.page_size)
            .build<T>()
            .request(false, true)
    }

    inline fun <reified T> getOthersWithdrawShow(): T {
        return ApiClientBuilder.builder()
            .url(UrlInterface.WITHDRAW_LARGE_MOUNT_SHOW)
            .build<T>()
            .request(false, true)
    }

    //获取道具兑换规则
    inline fun <reified T> getIngotGoods(): T {
        // The builder is created before regVisitorIfExits runs, and the request is sent only after
        // that call returns.
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.INGOT_GOODS)
        LoginManager.regVisitorIfExits()
        return apiClientBuilder.build<T>().request(false, false)
    }

    // 创建道具提现申请
    inline fun <reified T> ingotCreate(requestBean: GameCreateRequestBean): T {
        // Has the same request shape as gameWithdrawCreate and reuses GameCreateRequestBean,
        // differing only in posting to INGOT_CREATE.
        return ApiClientBuilder.builder()
            .url(UrlInterface.INGOT_CREATE)
            .param("goods_id", requestBean.goods_id)
            .apply {
                requestBean.smid?.let {
                    param("smid", it)
                }
            }.build<T>()
            .request(false, true)
    }

    //获取游戏币兑换规则
    inline fun <reified T> gameWithdrawGoods(): T {
        return ApiClientBuilder.builder()
            .url(UrlInterface.GAME_GOODS)
            .build<T>()
            .request(false, true)
    }

    // 创建游戏币提现申请
    inline fun <reified T> gameWithdrawCreate(requestBean: GameCreateRequestBean): T {
        return ApiClientBuilder.builder()
            .url(UrlInterface.GAME_CREATE)
            .param("goods_id", requestBean.goods_id)
            .apply {
                requestBean.smid?.let {
                    param("smid", it)
                }
            }.build<T>()
            .request(false, true)
    }

    // 流水记录
    inline fun <reified T> gameWithdrawRecords(withdrawOrdersRequestBean: WithdrawOrdersRequestBean): T {
        // Uses the same paging fields as getWithDrawHistoryOrders, sent to FLIPPED_ORDERS instead.
        return ApiClientBuilder.builder()
            .url(UrlInterface.FLIPPED_ORDERS)
            .param("page", withdrawOrdersRequestBean.page)
            .param("page_size", withdrawOrdersRequestBean.page_size)
            .build<T>()
            .request(false, true)
    }
}
