package com.jp.commonsdk.base.listener;

/**
 * Result of one channel call (login, register, user info ...).
 */
public interface MyCallBackLitener {
    void onSuccess(String result);

    void onFailure(String error);
}
