/*
 * Gson-mapped upgrade description read by ApkUpgrader: vc is compared with the installed version
 * code, md5 verifies the downloaded file and url is where the file is fetched from. pkg, info,
 * hardUpdate and versionName travel with the whole bean in the APK_HAS_NEW_VERSION event.
 */
package com.tools.lib.dataupdate.bean;

import com.google.gson.annotations.SerializedName;

public class ApkBean {
    /**
     * If the JSON has no vc, the field stays 0, which parseConfig rejects because it is not
     * positive.
     */
    @SerializedName("vc")
    private int vc;

    @SerializedName("md5")
    private String md5;

    @SerializedName("url")
    private String url;

    @SerializedName("pkg")
    private String pkg;

    @SerializedName("info")
    private String info;

    @SerializedName("hardUpdate")
    private boolean hardUpdate;

    @SerializedName("versionName")
    private String versionName;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    public int getVc() {
        return this.vc;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return this.md5;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public boolean isHardUpdate() {
        return hardUpdate;
    }

    public void setHardUpdate(boolean hardUpdate) {
        this.hardUpdate = hardUpdate;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
