package com.tools.lib.dataupdate.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The content of p.dat: the URL of the data-file version list.
 */
public class SelfBean {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
