/*
 * Holds the base server address, ending in a slash, as a shared constant.
 */
package com.jp.analyticssdk.constans;

public class BaseConstans {

    public static final String BASE_URL = "https://server.sdk.example/";
}
