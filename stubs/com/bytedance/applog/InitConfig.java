/*
 * Stand-in for the finder (DataRangers) SDK's init settings: keeps what it is given.
 */
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;
    private String versionMinor;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Ignored here, like the two switches below; the SDK keeps these settings.
     */
    public void setUriConfig(int uriConfig) {
    }

    public String getVersionMinor() {
        return versionMinor;
    }

    public void setVersionMinor(String versionMinor) {
        this.versionMinor = versionMinor;
    }

    public void setAbEnable(boolean enable) {
    }

    public void enableDeferredALink() {
    }
}
