/*
 * Tells Retrofit to use CustomCallAdapter for methods that return CustomCall, passing the call's
 * type argument, such as String for CustomCall<String>. A raw CustomCall falls back to Object. Any
 * other return type gets null, so Retrofit tries its next factory.
 */
package com.lanrenor.network.core.net.retrofit;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

class CustomCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Private so instances come only from create().
     */
    private CustomCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) == CustomCall.class) {
            Type type = returnType instanceof ParameterizedType ? getParameterUpperBound(0, (ParameterizedType) returnType) :
                    new TypeToken<Object>() {
                    }.getType();
            return new CustomCallAdapter<>(type , retrofit);
        }else {
            return null;
        }
    }


    public static CustomCallAdapterFactory create() {
        return new CustomCallAdapterFactory();
    }
}
