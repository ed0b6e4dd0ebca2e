/*
 * User configuration that Gson reads into two nested blocks, ads switches and user thresholds.
 * Each getter creates its block on first call if the JSON lacked it. That block is stored on the
 * object, so later calls return the same instance.
 */
package com.re.co.b;

import com.google.gson.annotations.SerializedName;

public class UserConfig {
    @SerializedName("AdsEnabled")
    public AdsEnabled adsEnabled;

    @SerializedName("UserConfig")
    public Config config;


    public AdsEnabled getAdsEnabled() {
        // When the "AdsEnabled" key is missing, the created instance has every boolean false and
        // every number 0.
        if (adsEnabled == null) {
            adsEnabled = new AdsEnabled();
        }
        return adsEnabled;
    }

    public Config getConfig() {
        // The defaults of 10 and 21 apply only when the whole "UserConfig" block is missing. If
        // the block is present but some of its keys are absent, those fields are left at 0.
        if (null == config) {
            config = new Config();
            config.adsNewUserDays = 10;
            config.appNewUserDays = 10;
            config.adsNewOSVer = 21;
            config.appNewOSVer = 21;
        }

        return config;
    }

    @Override
    public String toString() {

        return null;
    }


    public static class AdsEnabled {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("apienabled")
        public boolean apiEnabled;
        @SerializedName("silenceExternal")
        public long silenceExternal;
        @SerializedName("silenceAll")
        public long silenceAll;
        @SerializedName("silenceExternalNew")
        public long silenceExternalNew;
        @SerializedName("silenceAllNew")
        public long silenceAllNew;
        /**
         * The JSON key "silenceAllOrg" differs from this field's name.
         */
        @SerializedName("silenceAllOrg")
        public long silenceAllNewOrg;

        @SerializedName("minVer")
        public int minVer;

    }

    public static class Config {

        @SerializedName("AdsNewUser")
        public int adsNewUserDays;
        @SerializedName("AppNewUser")
        public int appNewUserDays;

        @SerializedName("AdsNewOSVer")
        public int adsNewOSVer;
        @SerializedName("AppNewOSVer")
        public int appNewOSVer;


    }
}
