/*
 * Declares the ad operations a bridge implementation must provide: one config init, plus
 * interstitial, banner and reward calls for setup, loading, showing, listening, hiding, closing
 * and destroying. Most calls are keyed by ad id strings, and only isReady returns a value.
 */
package com.jp.coresdk.listener;

public interface UnityBridgeListener {
    void init(String config);
    void loadInterstitial(String adId);
    boolean isReady(String adId);
    void showInterstitial(int success,String result);
    void loadBanner(int align, String adId, String eventId);
    void hideBanner();
    void destroyBanner();
    void initBanner(String bannerId, int bannerSize);
    void showBanner(String unityPlacement);
    void setBannerListener();
    void loadReward(int align,String adId, String eventId);
    void showReward(String adId);
    void initReward(String adId);
    void setRewardListener();
    void initInterstitial(String adId);
    void setInterstitialListener();
    void closeInterstitial();
    void destroyInterstitial();
    void destroyReward();
}
