/*
 * Wraps a Retrofit call whose body is a BaseResponseShell and turns it into a checked result.
 * execute runs the call synchronously and throws HttpException on a non-2xx status. dealResponse
 * then records the server time offset and throws ApiException for any nonzero code. The typed
 * result overload re-parses data into a class chosen at call time, and the suspend variants run
 * the same blocking work on the IO dispatcher.
 */
package com.lanrenor.network.core.net.retrofit

import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.internal.`$Gson$Types`.getRawType
import com.google.gson.reflect.TypeToken
import com.lanrenor.network.core.managers.TimeManager
import com.lanrenor.network.core.model.ApiException
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

class CustomCall<ReturnT>(private val call: Call<BaseResponseShell<ReturnT>>, private val methodReturnType: Type) {

    private val gson = Gson()

    /**
     * 方法一, 调用result方法时, 不指定data的具体类型
     */
    fun result(): BaseResponseShell<ReturnT> {

        return dealResponse(execute(call))
    }

    /**
     * Moves the blocking result() onto Dispatchers.IO; exceptions from execute or dealResponse
     * reach the caller unchanged.
     */
    suspend fun resultSuspendIO(): BaseResponseShell<ReturnT> {
        return withContext(Dispatchers.IO) {
            result()
        }
    }

    /**
     * 方法二, 调用result方法时, 指定data的具体类型
     */
    fun <ST> result(type: Class<ST>): BaseResponseShell<ST> {
        // The API method must declare data as String, otherwise this throws IllegalStateException
        // before any network call is made.
        check(String::class.java == getRawType(methodReturnType)) {
            "当调用方法时才能确定returnType, 需要在api接口中将returnType暂定为String"
        }

        // The shell is serialized and parsed again to get a shell of the new type with the same
        // code, message and time, and data is then rebuilt separately.
        return dealResponse(execute(call)).let {
            //data的泛型为String类型
            gson.fromJson<BaseResponseShell<ST>>(
                gson.toJson(
                    it,
                    object : TypeToken<BaseResponseShell<String>>() {}.type

                ), object : TypeToken<BaseResponseShell<ST>>() {
                    //data的泛型为ST类型
                }.type

            ).also { converted ->

                if (it?.data == null) {
                    converted.data = null
                } else {
                    // data still holds the raw String, so it is parsed directly into the caller's
                    // class; null data stays null.
                    converted.data = gson.fromJson(it.data.toString(), type)
                }
            }
        }
    }

    suspend fun <SST> resultSuspendIO(type: Class<SST>): BaseResponseShell<SST> {
        return withContext(Dispatchers.IO) {
            this@CustomCall.result(type)
        }
    }

    private fun <DT> dealResponse(response: Response<BaseResponseShell<DT>>): BaseResponseShell<DT> {
        if (response.isSuccessful) {
            // A successful response without a body fails here with NullPointerException.
            val result = response.body()!!

            (result.time * 1000 - SystemClock.elapsedRealtime()).also {

                // time is scaled by 1000 and device uptime subtracted, e.g. time 5000 with
                // elapsedRealtime 200000 gives an offset of 4800000.
                PrivateFiledConverterFactory.setOffset(it)
                TimeManager.setServerTimeJava(result.time * 1000)


            }


            // Any code other than 0 counts as an API error even on HTTP success; a null message
            // becomes an empty string.
            if (result.code != 0) {
                throw ApiException(result.code, result.message ?: "")
            }

            return result
        } else {
            throw HttpException(response)
        }
    }

    private fun <ET> execute(call: Call<BaseResponseShell<ET>>): Response<BaseResponseShell<ET>> {
        return call.execute().also {
            if (!it.isSuccessful) {
                throw HttpException(it)
            }

        }

    }

}
