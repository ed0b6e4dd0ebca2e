/*
 * Lazily creates one shared handle that builds a separate Retrofit per service interface. Each
 * Retrofit uses the OkhttpHandle client, CustomCallAdapterFactory and CustomGsonConverterFactory.
 * The instances are cached in a weakly referenced map keyed by interface class. createService is
 * the entry point, and each call returns a proxy from the cached or newly built Retrofit.
 */
package com.lanrenor.network.core.net.retrofit;

import com.lanrenor.network.core.net.okhttp.OkhttpHandle;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Retrofit;

/**
 * 管理当前HTTP网络类
 */
public class RetrofitHandle {
    /**
     * Created on first createService call and kept for the process lifetime.
     */
    private static RetrofitHandle retrofitHandle;

    /**
     * Held weakly, so the garbage collector may clear the whole cache; createServiceImpl then
     * starts a fresh map.
     */
    private WeakReference<HashMap<Class, Retrofit>> serviceMap;

    /**
     * The second null check inside the lock stops two threads from each creating an instance.
     */
    private static RetrofitHandle getInstance() {
        if (retrofitHandle == null) {
            synchronized (RetrofitHandle.class) {
                if (retrofitHandle == null) {
                    retrofitHandle = new RetrofitHandle();
                }
            }
        }
        return retrofitHandle;
    }

    private void initHandle() {
        serviceMap = new WeakReference(new HashMap<Class, Retrofit>());
    }

    private RetrofitHandle() {
        initHandle();
    }

    private Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("http://www.baidu.com")
                .client(OkhttpHandle.getOkhttpClientInstance())
                .addCallAdapterFactory(CustomCallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create()).build();
    }

    public <T> T createServiceImpl(Class<T> clz) {
        HashMap<Class, Retrofit> currentServiceMap = serviceMap.get();
        // A cleared cache is replaced by a new map holding only this service's Retrofit.
        if (currentServiceMap == null) {
            synchronized (RetrofitHandle.class) {
                currentServiceMap = new HashMap<>();
                Retrofit retrofit = buildRetrofit();
                currentServiceMap.put(clz, retrofit);
                serviceMap = new WeakReference(currentServiceMap);
                return retrofit.create(clz);
            }
        }
        Retrofit retrofitCurrent = currentServiceMap.get(clz);
        // First request for this interface builds and stores its own Retrofit.
        if (retrofitCurrent == null) {
            synchronized (RetrofitHandle.class) {
                retrofitCurrent = buildRetrofit();
                currentServiceMap.put(clz, retrofitCurrent);
                return retrofitCurrent.create(clz);
            }
        }
        // Retrofit.create makes a new proxy on each call, but the Retrofit behind it is reused.
        return retrofitCurrent.create(clz);
    }

    public static <S> S createService(Class<S> serviceClass) {
        return RetrofitHandle.getInstance().createServiceImpl(serviceClass);
    }
}
