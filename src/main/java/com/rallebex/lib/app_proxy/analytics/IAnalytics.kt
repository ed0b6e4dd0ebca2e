/*
 * Declares the analytics operations callers reach through Analytics.instance. These cover module
 * initialization with a boolean result, register, login and logout hooks, generic and numbered
 * event recording, ad funnel events, device identifiers, payment outcomes and throwable reporting.
 * The payment methods default to weixinpay and CNY. A caller therefore has to pass only the amount
 * and source, plus the transaction id on success.
 */
package com.rallebex.lib.app_proxy.analytics

interface IAnalytics {
    fun init()
    fun getUUid():String

    /**
     * to initialize the finder and tracking modules
     */
    fun initFinderAndTracking(appID: Int, reyunAppKey: String, appId: String): Boolean

    /**
     *  to initialize the tracking module
     */
    fun initTracking(reyunAppKey: String, channelId: String): Boolean

    /**
     * to initialize the AppLog module
     */
    fun initAppLog(appId: String, channelId: String): Boolean


    /**
     *  on register
     */
    fun onRegister(uid: Long, isWechatLogin: Boolean)

    /**
     * on login
     */
    fun onLogin(uid: Long, isWechatLogin: Boolean)

    /**
     * on logout
     */
    fun onLogout(uid: Long)


    /**
     * to enable appLog and bugly
     */
    fun enable(applog: Boolean, bugly: Boolean)

    fun log(tag: String, info: String)

    fun record(key: String)
    /**
     * This overload attaches a parameter map to the key, and its values may be null.
     */
    fun record(key: String, map: Map<String, Any?>)


    /**
     * recordEvent comes in a map form and a vararg-pair form, so recordEvent("k", "a" to 1) works
     * without building a map first.
     */
    fun recordEvent(key: String, map: Map<String, Any?>)
    fun recordEvent(key: String, vararg args: Pair<String, Any?>)
    fun recordEventNoFilter(key: String, map: Map<String, Any?>)
    fun trackingKeyEventNoFilter(key: String, map: Map<String, Any?>)


    /**
     * These deprecated numbered events accept maps with nullable values, unlike events 9 through
     * 30.
     */
    @Deprecated("使用event_9")
    fun reyunKeyEvent1(map: Map<String, Any?>)
    @Deprecated("使用event_10")
    fun reyunKeyEvent2(map: Map<String, Any?>)
    @Deprecated("使用event_11")
    fun reyunKeyEvent3(map: Map<String, Any?>)
    @Deprecated("使用event_12")
    fun reyunKeyEvent4(map: Map<String, Any?>)
    /**
     * From here on, map values are typed Any rather than Any?, so Kotlin callers cannot pass null
     * values.
     */
    fun reyunKeyEvent9(map: Map<String, Any>)
    fun reyunKeyEvent10(map: Map<String, Any>)
    fun reyunKeyEvent11(map: Map<String, Any>)
    fun reyunKeyEvent12(map: Map<String, Any>)
    fun reyunKeyEvent13(map: Map<String, Any>)
    fun reyunKeyEvent14(map: Map<String, Any>)
    fun reyunKeyEvent15(map: Map<String, Any>)
    fun reyunKeyEvent16(map: Map<String, Any>)
    fun reyunKeyEvent17(map: Map<String, Any>)
    fun reyunKeyEvent18(map: Map<String, Any>)
    fun reyunKeyEvent19(map: Map<String, Any>)
    fun reyunKeyEvent20(map: Map<String, Any>)
    fun reyunKeyEvent21(map: Map<String, Any>)
    fun reyunKeyEvent22(map: Map<String, Any>)
    fun reyunKeyEvent23(map: Map<String, Any>)
    fun reyunKeyEvent24(map: Map<String, Any>)
    fun reyunKeyEvent25(map: Map<String, Any>)
    fun reyunKeyEvent26(map: Map<String, Any>)
    fun reyunKeyEvent27(map: Map<String, Any>)
    fun reyunKeyEvent28(map: Map<String, Any>)
    fun reyunKeyEvent29(map: Map<String, Any>)
    fun reyunKeyEvent30(map: Map<String, Any>)



    /**
     * Each placement, ad id, layer and life stage has its own method, and each takes a non-null
     * parameter map.
     */
    fun reyunPlacmentRequest(map: Map<String, Any>)
    fun reyunPlacmentFailed(map: Map<String, Any>)
    fun reyunPlacmentLoad(map: Map<String, Any>)
    fun reyunAdIdRequest(map: Map<String, Any>)
    fun reyunAdIdFill(map: Map<String, Any>)
    fun reyunAdIdFailed(map: Map<String, Any>)
    fun reyunAdIdShow(map: Map<String, Any>)
    fun reyunAdIdClick(map: Map<String, Any>)
    fun reyunLayerRequest(map: Map<String, Any>)
    fun reyunLayerLoad(map: Map<String, Any>)
    fun reyunLayerFailed(map: Map<String, Any>)
    fun reyunLifeAvailable(map: Map<String, Any>)

    /**
     * Related-ad show and click take the platform and source id as plain strings instead of a map.
     */
    fun reyunRelatedAdShow(adPlatform: String, sourceId: String)
    fun reyunRelatedAdClick(adPlatform: String, sourceId: String)


    fun getRyDeviceId(): String

    /**
     * The return type is a mutable HashMap rather than a read-only Map.
     */
    fun getFinderHeadInfoBaseMap(): HashMap<String, Any>

    /**
     * 支付取消
     */
    fun paymentCancel(
            amount: Float
            ,sourceFrom: String
            ,paymentType: PaymentType = PaymentType.weixinpay
            ,currencyType: CurrencyType = CurrencyType.CNY)


    /**
     * 支付成功
     */
    fun paymentSuccess(
            transactionId: String
            ,amount: Float
            ,sourceFrom: String
            ,paymentType: PaymentType = PaymentType.weixinpay
            ,currencyType: CurrencyType = CurrencyType.CNY
    )

    /***
     * report a throwable
     */
    fun onThrowable(t: Throwable)
}
