/*
 * Callback contract with three notifications: a success shown, a failure shown, and close.
 */
package com.jp.antiaddiction.listener;

public interface AntiAddictionListener {
    void showSuccess();

    void showFailed();

    void close();
}
