/*
 * Hands out one shared controller whose Retrofit for the report server is built on the first
 * getRetrofit call and decodes replies with Gson. The base URL is report_server_url from the basic
 * config, or BaseConstans.BASE_URL when that value is null or empty.
 */
package com.jp.analyticssdk.net;

import com.jp.analyticssdk.constans.BaseConstans;
import com.jp.commonsdk.base.utils.StringUtils;
import com.jp.commonsdk.base.utils.TalnenixPropertiesUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The report server's Retrofit, with Gson replies. Its base URL is BaseConstans.BASE_URL unless
 * the basic config's report_server_url names another.
 */
public class RetrofitController {

    private static RetrofitController instance;
    private Retrofit retrofit;

    public static synchronized RetrofitController getInstance() {
        if (instance == null) {
            instance = new RetrofitController();
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls build a single Retrofit. The URL is chosen only
     * on the first call and then stays for the life of the process.
     */
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            String baseUrl = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("report_server_url");
            if (StringUtils.isEmpty(baseUrl)) {
                baseUrl = BaseConstans.BASE_URL;
            }
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
