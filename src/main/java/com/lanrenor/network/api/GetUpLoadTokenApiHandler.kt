/*
 * Requests a file upload token for an event id and file suffix, adds any non-null expand params,
 * and returns the response as T.
 */
package com.lanrenor.network.api

import com.lanrenor.network.api.bean.UpLoadTokenRequestBean
import com.lanrenor.network.core.model.ApiClientBuilder

object GetUpLoadTokenApiHandler {


    /**
     * 获取文件上传 token
     */
    inline fun <reified T> getUpLoadToken(upLoadTokenRequestBean: UpLoadTokenRequestBean): T {
        val apiClientBuilder = ApiClientBuilder
            .builder()
            .url(UrlInterface.GET_UPLOAD_TOKEN)
            .param("event_id", upLoadTokenRequestBean.event_id)
            .param("file_suf", upLoadTokenRequestBean.file_suf)
        // Expand params go in after event_id and file_suf, so they come last in the builder's
        // parameter sequence.
        upLoadTokenRequestBean.expandParams?.let {
            AddExpandParams.addParams(apiClientBuilder,it)
        }
        return apiClientBuilder.build(T::class.java).request(false, true)
    }

}
