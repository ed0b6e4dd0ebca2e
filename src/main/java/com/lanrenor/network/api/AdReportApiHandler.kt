/*
 * Builds an ad report request from an AdReportRequestBean and sends it with postAdReport,
 * returning nothing to the caller. Five fields always go out under short keys. price, name,
 * chanceKey, chanceValue and any expand params are added only when non-null, after the fixed
 * fields.
 */
package com.lanrenor.network.api

import com.lanrenor.network.api.bean.AdReportRequestBean
import com.lanrenor.network.core.model.ApiClientBuilder

object AdReportApiHandler {

    /**
     * 广告上报
     */
    fun adReport(adReportRequestBean: AdReportRequestBean) {
        val apiClientBuilder = ApiClientBuilder
            .builder()
            .url(UrlInterface.AD_REPORT)
            .param("i", adReportRequestBean.id) // 广告ID
            .param("p", adReportRequestBean.placement) // 广告位
            .param("s", adReportRequestBean.sourceTag) // 广告来源
            .param("l", adReportRequestBean.layer) // 展示层级
            .param("a", adReportRequestBean.adType)// 广告类型
        // Each optional field uses ?.let, so a null value leaves its key out of the request
        // entirely instead of sending an empty value.
        adReportRequestBean.price?.let {
            apiClientBuilder.param("pr", it)
        }
        adReportRequestBean.name?.let {
            apiClientBuilder.param("n", it)
        }
        adReportRequestBean.chanceKey?.let {
            apiClientBuilder.param("ck", it)
        }
        adReportRequestBean.chanceValue?.let {
            apiClientBuilder.param("cv", it)
        }
        adReportRequestBean.expandParams?.let {
            AddExpandParams.addParams(apiClientBuilder, it)
        }
        apiClientBuilder.postAdReport()
    }

}
