/*
 * Gson model of the server's response envelope: status code, message, payload, flags, server time,
 * and a common block holding event entries and a switch.
 */
package com.lanrenor.network.core.net.retrofit;

import com.google.gson.annotations.SerializedName;
import com.lanrenor.network.core.model.ApiException;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseResponseShell<T> {
    @SerializedName("code")
    public int    code;
    @SerializedName("message")
    public String message;
    /**
     * Package-private so CustomGsonResponseBodyConverter can overwrite it after parsing.
     */
    @SerializedName("data")
    T data;
    @SerializedName("aduit")
    public int aduit;

    @SerializedName("time")
    public long       time;
    @SerializedName("common")
    public Common     common;


    /**
     * A missing or null payload throws ApiException with code 0 and an empty message instead of
     * returning null.
     */
    public T getData() throws ApiException {
        if (data == null) {

            throw new ApiException(0, "");
        }
        return data;
    }





    /**
     * One event name with its arbitrary key-value data, as listed under common.
     */
    public static class Anas {
        @SerializedName("event")
        public String                   event;
        @SerializedName("values")
        public HashMap<String, Object> map;
    }

    public static class Common {

        @SerializedName("anas")
        public ArrayList<Anas> anas;
        @SerializedName("af_switch")
        public int    af_switch;

    }
}
