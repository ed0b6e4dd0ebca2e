/*
 * Callback for the IP lookup: the HTTP code with a possibly null body, or a failure message.
 */
package com.jp.antiaddiction.net.ip;

public interface IPRequestListener {
    void onSuccess(int responseCode, IPBean response);
    void onFaile(String faileMsg);
}
