/*
 * Receives the server-time result: the HTTP code with the time, or a failure message.
 */
package com.jp.antiaddiction.net.servetime;

public interface ServeTimeRequestListener {
    public void onSuccess(int code, long serveTime);
    public void onFaile(String message);
}
