/*
 * Gson-mapped config entry with a client version, a user source, a list of user channels and a
 * list of downloadable files, each with a filename, url, md5 and channel list. Two getters replace
 * missing values with defaults: getUserChannel returns an empty list for null, and getUserSource
 * returns "default" for null or empty. getData and the Data getters return whatever the JSON gave,
 * null included.
 */
package com.tools.lib.dataupdate.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConfigItemBean {
    @SerializedName("clientver")
    private String clientver;

    @SerializedName("data")
    private List<Data> data;

    @SerializedName("User_Source")
    private String userSource;

    @SerializedName("User_channel")
    private List<String> userChannel;


    /**
     * The empty list is created on each call and not stored, so adding to it leaves this bean
     * unchanged.
     */
    public List<String> getUserChannel() {
        return userChannel == null ? new ArrayList<>() : userChannel;
    }

    public void setUserChannel(List<String> userChannel) {
        this.userChannel = userChannel;
    }

    public String getClientver() {
        return clientver;
    }

    public void setClientver(String clientver) {
        this.clientver = clientver;
    }

    public String getUserSource() {
        // Null and "" both map to "default"; toString still prints the raw field.
        if (TextUtils.isEmpty(userSource)) {
            return "default";
        }
        return userSource;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "ConfigItemBean{" +
                "clientver='" + clientver + '\'' +
                ", data=" + data +
                ", userSource='" + userSource + '\'' +
                ", userChannel=" + printList(userChannel) +
                '}';
    }

    /**
     * Joins entries with " , " and keeps a trailing separator: ["a","b"] gives "a , b , ". Null or
     * empty gives "".
     */
    private String printList(List<String> list) {
        if (list == null || list.isEmpty()) return "";
        String text = "";
        try {
            for (String item : list) {
                text = text + item + " , ";
            }
            return text;
        } catch (Exception ignore) {
            return "";
        }
    }

    /**
     * One downloadable file; toString prints its fields comma-separated, and only ch carries a
     * label.
     */
    public static class Data {
        @SerializedName("filename")
        private String filename;

        @SerializedName("url")
        private String url;

        @SerializedName("md5")
        private String md5;

        // 渠道号
        @SerializedName("ch")
        private List<String> ch;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public List<String> getCh() {
            return ch;
        }

        public void setCh(List<String> ch) {
            this.ch = ch;
        }

        @Override
        public String toString() {
            return this.filename + ", ch=" + ch + ", " + this.md5 + ", " + this.url;
        }
    }
}
