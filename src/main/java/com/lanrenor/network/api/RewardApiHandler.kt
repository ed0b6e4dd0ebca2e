/*
 * Wraps the reward endpoints: incentive, sign-in, task and coin rewards, the cornucopia and
 * red-envelope calls, and two notification toggles. Each method builds a fresh ApiClientBuilder
 * for one URL, adds optional bean fields only when non-null, appends any expand params, and sends
 * with build(...).request(...). The methods that call LoginManager.regVisitorIfExits do so after
 * all parameters are set, right before sending. All of them pass false as the second argument to
 * request, while the others pass true.
 */
package com.lanrenor.network.api

import com.lanrenor.network.LoginManager
import com.lanrenor.network.api.bean.CoinRewardRequestBean
import com.lanrenor.network.api.bean.IncentiveRewardRequestBean
import com.lanrenor.network.api.bean.SignRewardRequestBean
import com.lanrenor.network.api.bean.TaskRewardRequestBean
import com.lanrenor.network.core.model.ApiClientBuilder

object RewardApiHandler {


    /**
     * 领取激励(金币,提现金、提现券)的奖励
     */
    inline fun <reified T> incentiveReward(incentiveRewardRequestBean: IncentiveRewardRequestBean): T {
        // Every field here is optional. With a bean whose smid, category, ad_type, ad_value and
        // expandParams are all null, only the URL is sent.
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.INCENTIVE_REWARD)
        incentiveRewardRequestBean.smid?.let {
            apiClientBuilder.param("smid", it)
        }
        incentiveRewardRequestBean.category?.let {
            apiClientBuilder.param("category", it)
        }
        incentiveRewardRequestBean.ad_type?.let {
            apiClientBuilder.param("ad_type", it)
        }
        incentiveRewardRequestBean.ad_value?.let {
            apiClientBuilder.param("ad_value", it)
        }
        incentiveRewardRequestBean.expandParams?.let {
            AddExpandParams.addParams(apiClientBuilder,it)
        }
        LoginManager.regVisitorIfExits()
        // This is the only reward call that passes true as the first argument to request.
        return apiClientBuilder.build(T::class.java).request(true, false)
    }

    /**
     * 签到奖励
     */
    inline fun <reified T> signReward(signRewardRequestBean: SignRewardRequestBean): T {
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.SIGN_REWARD)
        signRewardRequestBean.smid?.let {
            apiClientBuilder.param("smid", it)
        }
        signRewardRequestBean.expandParams?.let {
            AddExpandParams.addParams(apiClientBuilder,it)
        }
        LoginManager.regVisitorIfExits()
        return apiClientBuilder.build(T::class.java).request(false, false)
    }


    /**
     * 任务奖励
     */
    inline fun <reified T> taskReward(taskRewardRequestBean: TaskRewardRequestBean): T {
        // task_name and smid are each optional, so a null task_name still produces a request, just
        // without that key.
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.TASK_REWARD)
        taskRewardRequestBean.task_name?.let {
            apiClientBuilder.param("task_name", it)
        }
        taskRewardRequestBean.smid?.let {
            apiClientBuilder.param("smid", it)
        }
        taskRewardRequestBean.expandParams?.let {
            AddExpandParams.addParams(apiClientBuilder,it)
        }
        LoginManager.regVisitorIfExits()
        return apiClientBuilder.build(T::class.java).request(false, false)
    }


    /**
     * 金币奖励
     */
    inline fun <reified T> coinReward(coinRewardRequestBean: CoinRewardRequestBean): T {
        // event_id is the one required field. is_times, ad_value and ad_type go through toInt()
        // before being added, while random is passed as is.
        val apiClientBuilder =
            ApiClientBuilder.builder().url(UrlInterface.COIN_REWARD)
                .param("event_id", coinRewardRequestBean.eventId)
        coinRewardRequestBean.random?.let {
            apiClientBuilder.param("random", it)
        }
        coinRewardRequestBean.is_times?.let {
            apiClientBuilder.param("is_times", it.toInt())
        }
        coinRewardRequestBean.ad_value?.let {
            apiClientBuilder.param("ad_value", it.toInt())
        }
        coinRewardRequestBean.ad_type?.let {
            apiClientBuilder.param("ad_type", it.toInt())
        }
        coinRewardRequestBean.expandParams?.let {
            AddExpandParams.addParams(apiClientBuilder,it)
        }
        // There is no regVisitorIfExits call here, unlike incentiveReward, signReward and
        // taskReward above.
        return apiClientBuilder.build(T::class.java).request(false, true)
    }

    inline fun <reified T> getUserCornucopia(): T {
        // This is equivalent to simplePost(UrlInterface.USER_CORNUCOPIA).
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.USER_CORNUCOPIA)
        return apiClientBuilder.build(T::class.java).request(false, true)
    }

    /**
     * 拆红包
     */
    inline fun <reified T> getUserLockBag(): T {
        // This is also equivalent to simplePost, here with USER_LOCK_BAG.
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.USER_LOCK_BAG)
        return apiClientBuilder.build(T::class.java).request(false, true)
    }

    /**
     * 拆红包信息
     */
    inline fun <reified T> getEnvelopesInfo(): T {
        // The three envelope calls send no parameters. They differ from getUserLockBag by calling
        // regVisitorIfExits first and passing false as the second argument to request.
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.ENVELOPES_INFO)
        LoginManager.regVisitorIfExits()
        return apiClientBuilder.build(T::class.java).request(false, false)
    }

    /**
     * 拆红包 相关参数 更新
     */
    inline fun <reified T> envelopesUpdate(): T {
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.ENVELOPES_UPDATE)
        LoginManager.regVisitorIfExits()
        return apiClientBuilder.build(T::class.java).request(false, false)
    }

    /**
     * 拆红包奖励
     */
    inline fun <reified T> envelopesReward(): T {
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.ENVELOPES_REWARD)
        LoginManager.regVisitorIfExits()
        return apiClientBuilder.build(T::class.java).request(false, false)
    }

    /**
     * 签到提醒
     */
    fun signReminder() {
        // The response is built as String and discarded; the method returns Unit, so callers get
        // no result.
        ApiClientBuilder.builder().url(UrlInterface.SIGN_REMINDER)
            .build(String::class.java).request(false, true)
    }


    /**
     * 任务通知开关
     */

    fun taskNotifySwitch() {
        // Same fire-and-forget pattern as signReminder, sent to TASK_NOTIFY_SWITCH.
        ApiClientBuilder.builder().url(UrlInterface.TASK_NOTIFY_SWITCH)
            .build(String::class.java).request(false, true)
    }

}
