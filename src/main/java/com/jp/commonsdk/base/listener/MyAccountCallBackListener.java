package com.jp.commonsdk.base.listener;

/**
 * Account state changes that a channel login adapter reports.
 */
public interface MyAccountCallBackListener {
    void onAccountInvalid();

    void onAccountLogin();

    void onAccountLoginCancel();
}
