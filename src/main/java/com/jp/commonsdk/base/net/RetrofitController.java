package com.jp.commonsdk.base.net;

import android.os.Handler;
import android.os.Looper;

import com.jp.commonsdk.base.utils.LogUtils;
import com.jp.commonsdk.base.utils.StringUtils;
import com.jp.commonsdk.base.utils.TalnenixPropertiesUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The sdk server's Retrofit, with Gson replies and callbacks on the main thread (as Retrofit does on
 * Android, also on the JVM). Its base URL is the basic config's sdk_server_url; without it
 * getRetrofit() is null.
 */
public class RetrofitController {

    private static final String TAG = "RetrofitController";
    private static RetrofitController instance;
    private Retrofit retrofit;

    public static synchronized RetrofitController getInstance() {
        if (instance == null) {
            instance = new RetrofitController();
        }
        return instance;
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            String baseUrl = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("sdk_server_url");
            if (StringUtils.isEmpty(baseUrl)) {
                LogUtils.e(TAG, "sdk_server_url missing in the basic config");
                return null;
            }
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(main::post).build();
        }
        return retrofit;
    }
}
