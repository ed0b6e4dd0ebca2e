/*
 * No-op implementation of the listener: all three callbacks have empty bodies, so passing an
 * instance ignores every notification.
 */
package com.jp.antiaddiction.listener;

public class AntiAddictionListenerImpl implements AntiAddictionListener {
    @Override
    public void showSuccess() {

    }

    @Override
    public void showFailed() {

    }

    @Override
    public void close() {

    }
}
