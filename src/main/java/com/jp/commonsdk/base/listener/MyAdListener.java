package com.jp.commonsdk.base.listener;

/**
 * Banner, interstitial and native ad events of an ad adapter.
 */
public interface MyAdListener {
}
