/*
 * Callback that reports whether a channel SDK started up, with an error text when it did not.
 */
package com.jp.commonsdk.base.listener;

public interface MyInitSDKListener {
    void onSuccess();

    void onFailure(String error);
}
