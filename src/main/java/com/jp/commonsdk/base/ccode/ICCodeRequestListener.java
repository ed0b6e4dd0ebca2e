/*
 * Callback for the ccode request: the HTTP code with the parsed entity, or a failure message.
 */
package com.jp.commonsdk.base.ccode;

public interface ICCodeRequestListener {
    public void onSuccess(int code, CCodeEntity ccodeEntity);
    public void onFaile(String message);
}
