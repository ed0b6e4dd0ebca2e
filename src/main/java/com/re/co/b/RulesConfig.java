/*
 * Serializable rule settings that Gson reads from the JSON keys NatureProtectTime and
 * AutoAgreeTime, exposed through plain getters and setters.
 */
package com.re.co.b;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RulesConfig implements Serializable {

    /**
     * 原生保护时间
     */
    @SerializedName("NatureProtectTime")
    private long natureProtectTime;

    /**
     * The class has an implicit no-argument constructor, so Gson runs this initializer, and 24
     * remains the value when the key is absent. natureProtectTime has no initializer and defaults
     * to 0.
     */
    @SerializedName("AutoAgreeTime")
    public long autoAgreeTime = 24;

    public long getNatureProtectTime () {
        return natureProtectTime;
    }

    public void setNatureProtectTime (long natureProtectTime) {
        this.natureProtectTime = natureProtectTime;
    }

    public long getAutoAgreeTime () {
        return autoAgreeTime;
    }

    public void setAutoAgreeTime (long autoAgreeTime) {
        this.autoAgreeTime = autoAgreeTime;
    }
}
