/*
 * Stand-in for the Aliyun OSS Android SDK (not served): the upload failed on this side (no
 * connection, expired credentials).
 */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
