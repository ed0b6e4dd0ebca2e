package com.tools.lib.dataupdate.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the data-file version list (xyzconf.dat): the file's name, its version code and
 * where to download it.
 */
public class ConfBean {
    @SerializedName("filename")
    private String filename;

    @SerializedName("vc")
    private int vc;

    @SerializedName("url")
    private String url;

    public String getFilename() {
        return filename;
    }

    public int getVc() {
        return vc;
    }

    public String getUrl() {
        return url;
    }
}
