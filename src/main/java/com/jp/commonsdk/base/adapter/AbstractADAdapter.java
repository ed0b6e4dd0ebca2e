/*
 * Defines the contract an ad adapter implements for four formats: banner, interstitial, rewarded
 * and native. Each format has an init entry, a load, a show, a destroy and a setter for the
 * listener that receives its events. Most formats also have a readiness check and a hide or close
 * step. isReady takes a position-type string rather than a fixed format, and onDestory is a
 * teardown hook with no format in its signature.
 */
package com.jp.commonsdk.base.adapter;

import android.app.Activity;

import com.jp.commonsdk.base.listener.MyAdListener;
import com.jp.commonsdk.base.listener.MyRewardListener;

public abstract class AbstractADAdapter {

    public abstract void initAd(Activity activity, String adId);//初始化广告

    public abstract void initBanner(Activity activity, String bannerId, int align);

    public abstract void initInterstitial(Activity activity, String interstitialId);

    public abstract void initReward(Activity activity, String rewardId);

    public abstract void initNative(Activity activity, String nativeId);

    public abstract boolean isReady(String posType);

    public abstract boolean isReadyBanner();

    public abstract boolean isReadyInterstitial();

    public abstract boolean isReadyNative();

    /**
     * Takes a defaultBannerId alongside the requested bannerId, so an implementation has a second
     * id available.
     */
    public abstract void loadBanner(Activity activity, int align, String bannerId, String defaultBannerId);

    public abstract void showBanner();

    public abstract void hideBanner(Activity activity);

    public abstract void destroyBanner();

    public abstract void loadInterstitial(String interstitialId);

    public abstract void showInterstitial(Activity activity);

    public abstract void closeInterstitial();

    public abstract void destroyInterstitial();

    public abstract void loadReward(final Activity activity, String rewardId);

    public abstract void showReward(Activity activity, String rewardId);

    public abstract void loadNative(String nativeId);

    /**
     * Position and size arrive as four floats; their unit is left to the implementation.
     */
    public abstract void showNative(float x, float y, float w, float h);

    public abstract void hideNative();

    public abstract void destroyNative();

    public abstract void setBannerAlign(int align);

    public abstract void setBannerListener(MyAdListener listener);

    public abstract void setInterstitialListener(MyAdListener listener);

    public abstract void setNativeListener(MyAdListener listener);

    public abstract void setRewardListener(MyRewardListener listener);

    public abstract void onDestory();
}
