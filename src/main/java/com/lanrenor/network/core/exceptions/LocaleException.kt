/*
 * Wraps any Throwable in one exception that carries a numeric code, a message and an isIntercept
 * flag. translate runs during construction and sorts the cause by type. API errors keep their own
 * code and message. HTTP, connection, SQL, timeout and unmatched errors get the bad-network string
 * resource. Cancellations are flagged as intercepted with an empty message. Notify-user and ad
 * exceptions keep their own text. Wrapping an existing LocaleException copies its fields and
 * unwraps nested layers.
 */
package com.lanrenor.network.core.exceptions

import android.database.SQLException

import com.rallebex.lib.app_proxy.app.AppProxy
import com.lanrenor.network.R
import com.lanrenor.network.core.model.ApiException

import java.net.ConnectException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

import retrofit2.HttpException

class LocaleException(upstreamCause: Throwable) : RuntimeException(upstreamCause) {
    companion object {
        const val UNKNOWN = 1
        const val SQL_EXCEPTION = 3
        const val HTTP = 4 //含网络连接错误
        const val TIMEOUT = 5
        const val SIENLENCE = 6//被截断的异常
        const val NATIVE = 7//用户通知异常
        const val AD = 8//广告异常
    }

    /**
     * Reads the cause passed to the RuntimeException constructor, because the cause property below
     * is overridden.
     */
    private val superCause: Throwable?
        get() = super.cause

    var code = UNKNOWN
    override var message = ""
    var isIntercept = false

    /**
     * Must stay after code, message and isIntercept. Property initializers run in declaration
     * order, so moving this line earlier would let those defaults overwrite what translate sets.
     */
    override val cause: Throwable? = translate(upstreamCause)

    /**
     * Follows superCause through nested LocaleExceptions. For example, a LocaleException wrapping
     * a LocaleException wrapping an IOException yields the IOException. A layer with no cause
     * stops the loop and is itself returned.
     */
    private fun findRealThrow(throwable: Throwable?): Throwable? {
        var current = throwable
        while (true) {
            if (current is LocaleException) {
                current = current.superCause ?: break
            } else {
                break
            }
        }
        return current
    }

    private fun translate(upstreamCause: Throwable): Throwable? {
        var realCause: Throwable? = upstreamCause
        when {
            upstreamCause is ApiException -> {
                code = upstreamCause.code
                message = upstreamCause.message ?: ""
            }
            // Copies the wrapped exception's already-translated fields, so re-wrapping keeps the
            // code it was given.
            upstreamCause is LocaleException -> {
                realCause = findRealThrow(upstreamCause)
                code = upstreamCause.code
                isIntercept = upstreamCause.isIntercept
                message = upstreamCause.message
            }

            upstreamCause is HttpException || upstreamCause is ConnectException -> {
                code = HTTP
                message = AppProxy.getClient().getApplicationContext().getString(R.string.coin__bad_net_info)
            }
            upstreamCause is SQLException -> {
                code = SQL_EXCEPTION
                message = AppProxy.getClient().getApplicationContext().getString(R.string.coin__bad_net_info)
            }
            upstreamCause is TimeoutException -> {
                code = TIMEOUT
                message = AppProxy.getClient().getApplicationContext().getString(R.string.coin__bad_net_info)
            }
            upstreamCause is CancellationException -> {
                code = SIENLENCE
                isIntercept = true
                message = ""
            }
            upstreamCause is NotifyUserException -> {
                code = NATIVE
                isIntercept = false
                message = upstreamCause.message ?: ""
            }

            upstreamCause is AdException -> {
                code = AD
                message = upstreamCause.message ?: ""
            }
            else -> {
                code = UNKNOWN
                message = AppProxy.getClient().getApplicationContext().getString(R.string.coin__bad_net_info)
            }
        }
        return realCause
    }
}
