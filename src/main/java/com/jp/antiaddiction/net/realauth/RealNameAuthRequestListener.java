/*
 * Verification outcome: onSuccess for respCode 0000, otherwise onFaile with the server's or a
 * fixed message.
 */
package com.jp.antiaddiction.net.realauth;

public interface RealNameAuthRequestListener {
    void onSuccess();
    void onFaile(String faileMsg);
}
