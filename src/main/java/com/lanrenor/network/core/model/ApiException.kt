/*
 * Runtime exception with a numeric code whose message can fall back to a localized bad-network
 * string. With code 0 (CODE_UNKNOWN) the resource text is always returned, even when a message was
 * given. With any other code it is returned only when the original message is null or empty.
 */
package com.lanrenor.network.core.model

import com.rallebex.lib.app_proxy.app.AppProxy
import com.lanrenor.network.R

class ApiException(
    val code: Int = CODE_UNKNOWN,
    message: String
) : RuntimeException(message) {
    override val message
        get() = if (code == CODE_UNKNOWN) {
            AppProxy.getClient().applicationContext.getString(R.string.coin__bad_net_info)
        } else {
            if (super.message.isNullOrEmpty()) {
                AppProxy.getClient().applicationContext.getString(R.string.coin__bad_net_info)
            } else {
                super.message
            }
        }


    companion object {
        const val CODE_UNKNOWN = 0
    }
}
