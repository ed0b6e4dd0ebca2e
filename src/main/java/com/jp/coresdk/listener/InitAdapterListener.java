/*
 * Reports adapter initialization: name and version on success, error text otherwise.
 */
package com.jp.coresdk.listener;

public interface InitAdapterListener {
    /**
     * 初始化成功回调，传入适配器的名字和版本号
     */
    void initSuccess(String name, String ver);

    /**
     *  初始失败回调
     */
    void initFaile(String error);
}
