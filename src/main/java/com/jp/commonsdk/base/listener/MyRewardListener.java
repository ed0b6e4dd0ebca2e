package com.jp.commonsdk.base.listener;

/**
 * Rewarded ad events of an ad adapter.
 */
public interface MyRewardListener {
}
