/*
 * Single callback signalling SDK initialization succeeded; it carries no arguments.
 */
package com.jp.coresdk.listener;

public interface SDKInitListener {
    /**
     *  初始化成功回调
     */
    void initSuccess();
}
