/*
 * Stand-in for the Aliyun OSS Android SDK (not served): temporary (STS) credentials; expiration in
 * epoch seconds, 0 when unknown.
 */
package com.alibaba.sdk.android.oss.common.auth;

/**
 * Holds temporary credentials exactly as given; only the expiration can change afterwards, through
 * setExpiration.
 */
public class OSSFederationToken {
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private long expiration;

    public OSSFederationToken(String accessKeyId, String accessKeySecret, String securityToken, long expiration) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }
}
