/*
 * Reports suspected cheating to the server. All three entry points post to the same USER_CHEAT
 * path with a mandatory reason and differ only in the extra fields each bean adds. Each builds a
 * request with ApiClientBuilder, first adding the bean's expand params through AddExpandParams and
 * then its own fields, and returns the response typed as the reified T. Nullable fields are sent
 * only when non-null, so they are absent from the request rather than empty.
 */
package com.lanrenor.network.api

import com.lanrenor.network.api.bean.UserCheatAcRequestBean
import com.lanrenor.network.api.bean.UserCheatAdRequestBean
import com.lanrenor.network.api.bean.UserCheatExceptionClickRequestBean
import com.lanrenor.network.core.model.ApiClientBuilder

object UserCheatApiHandler {
    /**
     * Account-level report that sends reason plus optional details; a bean with details null and
     * no expand params produces a request carrying only reason.
     */
    inline fun <reified T> acCheat(userCheatAcRequestBean: UserCheatAcRequestBean): T {
        return ApiClientBuilder.builder()
            .url(UrlInterface.USER_CHEAT)
            .param("reason", userCheatAcRequestBean.reason)
            .apply {
                // Expand params are applied to the same builder through this, so they travel
                // alongside reason in one request.
                userCheatAcRequestBean.expandParams?.let {
                    AddExpandParams.addParams(
                        this, it
                    )
                }

                userCheatAcRequestBean.details?.let {
                    param("details", it)
                }

            }
            .build<T>()
            .request(false, true)
    }

    inline fun <reified T> adCheat(userCheatAdRequestBean: UserCheatAdRequestBean): T {
        return ApiClientBuilder.builder()
            .url(UrlInterface.USER_CHEAT)
            .param("reason", userCheatAdRequestBean.reason)
            .apply {
                userCheatAdRequestBean.expandParams?.let {
                    AddExpandParams.addParams(
                        this, it
                    )
                }

                userCheatAdRequestBean.placement_id?.let {
                    param("placement_id", it)
                }

                userCheatAdRequestBean.placement?.let {
                    param("placement", it)
                }

                userCheatAdRequestBean.adtype?.let {
                    param("adtype", it)
                }

                // click_num and penalty_type are always sent, unlike the three optional ad fields
                // above.
                param("click_num", userCheatAdRequestBean.click_num)
                param("penalty_type", userCheatAdRequestBean.penalty_type)
            }
            .build<T>()
            .request(false, true)
    }

    inline fun <reified T> exceptionClickCheat(userCheatExceptionClickRequestBean: UserCheatExceptionClickRequestBean): T {
        return ApiClientBuilder.builder()
            .url(UrlInterface.USER_CHEAT)
            .param("reason", userCheatExceptionClickRequestBean.reason)
            .apply {
                userCheatExceptionClickRequestBean.expandParams?.let {
                    AddExpandParams.addParams(
                        this, it
                    )
                }

                // Click coordinates are always sent, while clickP is added only when it is set.
                param("clickX", userCheatExceptionClickRequestBean.clickX)
                param("clickY", userCheatExceptionClickRequestBean.clickY)

                userCheatExceptionClickRequestBean.clickP?.let {
                    param("clickP", it)
                }

            }
            .build<T>()
            .request(false, true)
    }


}
