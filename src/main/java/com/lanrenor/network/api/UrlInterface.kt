/*
 * Holds the request paths of the network API in one object. Entries declared as var are built by
 * prepending NetCoinSdk.config.host. A Kotlin object initialises on first access, so that host is
 * read once at that moment, and a host set later does not change these entries unless they are
 * reassigned. Entries declared as const val carry only a path, are inlined at compile time and are
 * what the handler objects pass to ApiClientBuilder.url. AD_REPORT is a full address that does not
 * depend on the host.
 */
package com.lanrenor.network.api

import com.lanrenor.network.NetCoinSdk

object UrlInterface {
    /**
     * Because it is a var, each host-prefixed entry can be reassigned at runtime, while the const
     * val paths cannot.
     */
    var AB_TEST = NetCoinSdk.config.host + "/abTest/barrel"

    /**
     * This is the only entry holding a complete address, so a change to the configured host never
     * reaches it.
     */
    var AD_REPORT = "http://report.example/ad/report"

    //错误表上传
    const val APP_LOG_REPORT = "/app/report"

    var APP_START = NetCoinSdk.config.host + "/app/start"

    //启动时判断是否需要更改
    var APP_UPGRADE = NetCoinSdk.config.host + "/app/upgrade"

    var APP_SUB_START = NetCoinSdk.config.host + "/app/subStart"

    //游客绑定微信
    const val VISITOR_BIND_WECHAT = "/visitor/bindWeChat"

    //微信登录
    const val WECHAT_LOGIN = "/account/loginWechat"
    var ACCOUNT_OFFLINE = NetCoinSdk.config.host + "/account/offline"
    var ACCOUNT_LOGOUT = NetCoinSdk.config.host + "/account/logout"

    //注销账户
    var ACCOUNT_CANCELLATION = NetCoinSdk.config.host + "/account/cancellation"

    //金币奖励
    var COIN_REWARD = NetCoinSdk.config.host + "/coin/reward"

    //配置金币获取接口
    var COIN_LIST = NetCoinSdk.config.host + "/coin/list"

    /**
     * From here down, every entry is a bare path with no host part.
     */
    const val ENVELOPES_UPDATE = "/envelopes/update"

    const val ENVELOPES_REWARD = "/envelopes/reward"

    const val ENVELOPES_INFO = "/envelopes/info"

    //广告用户主动点击行为封号上报
    const val USER_CHEAT = "/user/adCheat"

    //用户信息
    const val USER_INFO = "/user/info"

    /*************************game*********************************************/
    //游戏用户信息
    const val GAME_USER_INFO = "/game/user/info"

    //创建提交申请
    const val GAME_CREATE = "/game/create"

    //兑换规则
    const val GAME_GOODS = "/game/goods"

    //道具提现申请
    const val INGOT_CREATE = "/ingot/create"

    //道具兑换规则
    const val INGOT_GOODS = "/ingot/goods"

    //流水记录
    const val FLIPPED_ORDERS = "/flipped/orders"

    const val TASK_REWARD = "/task/reward"
    const val INCENTIVE_REWARD = "/incentive/reward"
    const val SIGN_REWARD = "/sign/reward"
    const val SIGN_REMINDER = "/sign/reminder"
    const val TASK_NOTIFY_SWITCH = "/task/notifySwitch"

    const val USER_CORNUCOPIA = "/user/cornucopia"
    const val USER_LOCK_BAG = "/user/luckBag"

    /***********************提现**************************************/
    const val WITHDRAW_GOODS = "/withdraw/goods"
    const val WITHDRAW_CREATE = "/withdraw/create"
    const val WITHDRAW_ORDERS = "/withdraw/orders"
    const val WITHDRAW_LARGE_MOUNT_SHOW = "/withdraw/largeMountShow"
    const val GET_UPLOAD_TOKEN = "/upload/getUploadToken"
}
