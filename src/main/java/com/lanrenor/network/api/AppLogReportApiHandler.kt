/*
 * Sends an app log report with content, type and log parameters, plus any non-null expand params,
 * and returns the response built as the reified type T.
 */
package com.lanrenor.network.api

import com.lanrenor.network.api.bean.AppLogReportRequestBean
import com.lanrenor.network.core.model.ApiClientBuilder

object AppLogReportApiHandler {

    /**
     * 应用日志上报
     */
    inline fun <reified T> appLogReport(appLogReportRequestBean: AppLogReportRequestBean): T {
        val apiClientBuilder = ApiClientBuilder.builder().url(UrlInterface.APP_LOG_REPORT)
        apiClientBuilder.param("content", appLogReportRequestBean.content)
        apiClientBuilder.param("type", appLogReportRequestBean.type)
        apiClientBuilder.param("log", appLogReportRequestBean.log)
        appLogReportRequestBean.expandParams?.let {
            AddExpandParams.addParams(apiClientBuilder,it)
        }
        // T is reified, so T::class.java is available here; the function must stay inline for that
        // to compile.
        return apiClientBuilder.build(T::class.java).request(false, true)
    }

}
