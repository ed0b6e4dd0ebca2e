/*
 * Groups the account requests: WeChat login, visitor binding, logout, cancellation, push info
 * upload and A/B test lookup. Each method starts a fresh ApiClientBuilder for one URL, adds its
 * required fields, then adds optional ones only when non-null. It ends with
 * build(T::class.java).request(...) or with post. The boolean pair passed to request differs from
 * method to method.
 */
package com.lanrenor.network.api

import com.lanrenor.network.LoginManager
import com.lanrenor.network.api.bean.AbTestRequestBean
import com.lanrenor.network.api.bean.PushInfoReportRequestBean
import com.lanrenor.network.api.bean.VisitorBindWechatRequestBean
import com.lanrenor.network.api.bean.WechatLoginRequestBean
import com.lanrenor.network.core.model.ApiClientBuilder

object LoginApiHandler {

    /**
     * 微信登录
     */
    inline fun <reified T> wechatLogin(wechatLoginRequest: WechatLoginRequestBean): T {
        // is_visitor and code are always sent. smid, barrel, re_register and expand params are
        // sent only when non-null, and barrel and reRegister pass through toInt() first.
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.WECHAT_LOGIN)
            .param("is_visitor", wechatLoginRequest.isVisitor)
            .param("code", wechatLoginRequest.code)
        wechatLoginRequest.smid?.let {
            apiClientBuilder.param("smid", it)
        }

        wechatLoginRequest.barrel?.let {
            apiClientBuilder.param("barrel", it.toInt())
        }

        wechatLoginRequest.reRegister?.let {
            apiClientBuilder.param("re_register", it.toInt())
        }

        wechatLoginRequest.expandParams?.let {
            AddExpandParams.addParams(apiClientBuilder, it)
        }
        // This login variant passes true as the first argument to request, unlike
        // wechatLoginSuspend.
        return apiClientBuilder.build(T::class.java).request(true, true)

    }


    /**
     * 微信登录
     */
    inline fun <reified T> wechatLoginSuspend(wechatLoginRequest: WechatLoginRequestBean): T {
        // Sends the same core fields as wechatLogin but leaves out reRegister and expandParams and
        // calls request(false, true) instead of request(true, true). A caller switching between
        // the two loses those optional fields.
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.WECHAT_LOGIN)
        wechatLoginRequest.smid?.let {
            apiClientBuilder.param("smid", it)
        }
        apiClientBuilder.param("is_visitor", wechatLoginRequest.isVisitor)
        apiClientBuilder.param("code", wechatLoginRequest.code)
        wechatLoginRequest.barrel?.let {
            apiClientBuilder.param("barrel", it.toInt())
        }
        return apiClientBuilder.build(T::class.java).request(false, true)

    }

    /**
     * 游客绑定微信
     */
    inline fun <reified T> visitorBindWechat(visitorBindWechatRequestBean: VisitorBindWechatRequestBean): T {
        val apiClientBuilder = ApiClientBuilder.builder()
            .url(UrlInterface.VISITOR_BIND_WECHAT)
            .param("code", visitorBindWechatRequestBean.code)
        visitorBindWechatRequestBean.smid?.let {
            apiClientBuilder.param("smid", it)
        }

        // re_register is added unconditionally here, whereas wechatLogin skips it when null.
        apiClientBuilder.param("re_register", visitorBindWechatRequestBean.re_register)
        visitorBindWechatRequestBean.barrel?.let {
            apiClientBuilder.param("barrel", it.toInt())
        }
        visitorBindWechatRequestBean.expandParams?.let {
            AddExpandParams.addParams(apiClientBuilder, it)
        }
        return apiClientBuilder.build(T::class.java).request(true, true)
    }

    // 注销游客账号
    fun logoutVisitor() {
        // The post result typed as BaseResponseBean is not returned; this method returns Unit.
        ApiClientBuilder
            .builder()
            .url(UrlInterface.ACCOUNT_OFFLINE)
            .post<BaseResponseBean>()
    }

    // 注销微信用户
    fun logoutWechat() {
        // Same pattern as logoutVisitor, sent to ACCOUNT_LOGOUT.
        ApiClientBuilder
            .builder()
            .url(UrlInterface.ACCOUNT_LOGOUT)
            .post<BaseResponseBean>()
    }


    /**
     * 注销
     */
    inline fun <reified T> userCancelAccount(): T {
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.ACCOUNT_CANCELLATION)
        LoginManager.regVisitorIfExits()
        return apiClientBuilder.build(T::class.java).request(false, false)
    }


    /**
     * 上传jpush
     */
    inline fun <reified T> pushInfoUpLoad(pushInfoReportRequestBean: PushInfoReportRequestBean): T {
        // manufacturer and push_id are always sent, followed by any non-null expand params.
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.APP_SUB_START)
            .param("manufacturer", pushInfoReportRequestBean.manufacturer)
            .param("push_id", pushInfoReportRequestBean.push_id)
        pushInfoReportRequestBean.expandParams?.let {
            AddExpandParams.addParams(apiClientBuilder,it)
        }
        return apiClientBuilder.build(T::class.java).request(false, true)
    }

    /**
     * Sends the token from AbTestRequestBean plus any non-null expand params and returns the A/B
     * test response as T.
     */
    inline fun <reified T> abTest(abTestRequestBean: AbTestRequestBean): T {
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.AB_TEST)
            .param("token", abTestRequestBean.token)
        abTestRequestBean.expandParams?.let {
            AddExpandParams.addParams(apiClientBuilder,it)
        }
        return apiClientBuilder.build(T::class.java).request(false, true)
    }
}
