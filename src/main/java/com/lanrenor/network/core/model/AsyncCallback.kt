/*
 * Base callback that records, at construction, the type argument its concrete subclass binds to T,
 * so a response can be parsed into that type. For example, an object declared as
 * AsyncCallback<List<UserInfo>>() records List<UserInfo>.
 */
package com.lanrenor.network.core.model

import com.google.gson.internal.`$Gson$Types`.canonicalize
import com.rallebex.lib.app_proxy.utils.LogUtil
import com.lanrenor.network.core.exceptions.LocaleException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class AsyncCallback<T> {
    val mType: Type

    init {
        mType = getSuperclassTypeParameter(javaClass)
        LogUtil.i("kitt", mType.toString())
    }

    companion object {
        fun getSuperclassTypeParameter(subclass: Class<*>): Type {
            val superclass = subclass.genericSuperclass
            // A raw subclass with no type argument has a plain Class superclass, so construction
            // throws instead of parsing with an unknown type.
            if (superclass is Class<*>) {
                throw RuntimeException("jfz_exception:Missing type parameter.")
            }
            val parameterized = superclass as ParameterizedType
            // Only the first type argument of the direct superclass is read, so T must be bound
            // right where AsyncCallback is extended.
            return canonicalize(parameterized.actualTypeArguments[0])
        }
    }

    /**
     * 异常回调
     */
    abstract fun onError(code: Int, e: LocaleException)

    /**
     * 成功后的回调
     */
    abstract fun onResponse(data: T?)
}
