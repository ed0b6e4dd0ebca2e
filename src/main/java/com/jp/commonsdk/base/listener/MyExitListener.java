/*
 * Callback that a login adapter calls once the channel SDK has finished its exit.
 */
package com.jp.commonsdk.base.listener;

public interface MyExitListener {
    void onExit();
}
