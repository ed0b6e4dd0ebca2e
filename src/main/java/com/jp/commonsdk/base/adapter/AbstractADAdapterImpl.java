/*
 * Gives every AbstractADAdapter method an empty body, and each readiness query returns false. A
 * concrete adapter can extend this class and override only the formats it handles. Until a method
 * is overridden, loads and shows do nothing, and no listener is stored or called.
 */
package com.jp.commonsdk.base.adapter;

import android.app.Activity;

import com.jp.commonsdk.base.listener.MyAdListener;
import com.jp.commonsdk.base.listener.MyRewardListener;

public class AbstractADAdapterImpl extends AbstractADAdapter {
    @Override
    public void initAd(Activity activity, String adId) {

    }

    @Override
    public void initBanner(Activity activity, String bannerId, int align) {

    }

    @Override
    public void initInterstitial(Activity activity, String interstitialId) {

    }

    @Override
    public void initReward(Activity activity, String rewardId) {

    }

    @Override
    public void initNative(Activity activity, String nativeId) {

    }

    /**
     * The false default reports nothing as ready for any position type until a subclass overrides
     * it.
     */
    @Override
    public boolean isReady(String posType) {
        return false;
    }

    @Override
    public boolean isReadyBanner() {
        return false;
    }

    @Override
    public boolean isReadyInterstitial() {
        return false;
    }

    @Override
    public boolean isReadyNative() {
        return false;
    }

    @Override
    public void loadBanner(Activity activity, int align, String bannerId, String defaultBannerId) {

    }

    @Override
    public void showBanner() {

    }

    @Override
    public void hideBanner(Activity activity) {

    }

    @Override
    public void destroyBanner() {

    }

    @Override
    public void loadInterstitial(String interstitialId) {

    }

    @Override
    public void showInterstitial(Activity activity) {

    }

    @Override
    public void closeInterstitial() {

    }

    @Override
    public void destroyInterstitial() {

    }

    @Override
    public void loadReward(Activity activity, String rewardId) {

    }

    @Override
    public void showReward(Activity activity, String rewardId) {

    }

    @Override
    public void loadNative(String nativeId) {

    }

    @Override
    public void showNative(float x, float y, float w, float h) {

    }

    @Override
    public void hideNative() {

    }

    @Override
    public void destroyNative() {

    }

    @Override
    public void setBannerAlign(int align) {

    }

    @Override
    public void setBannerListener(MyAdListener listener) {

    }

    @Override
    public void setInterstitialListener(MyAdListener listener) {

    }

    @Override
    public void setNativeListener(MyAdListener listener) {

    }

    @Override
    public void setRewardListener(MyRewardListener listener) {

    }

    @Override
    public void onDestory() {

    }

    /**
     * The overloads below take a bannerId and are not declared in AbstractADAdapter. They can only
     * be reached through a reference typed as this class or a subclass. They let banners be
     * handled per id rather than through the single-banner methods above.
     */
    public void loadBanner(Activity activity,  String bannerId) {

    }

    public void showBanner(Activity activity, String bannerId) {

    }

    public void hideBanner(Activity activity, String bannerId) {

    }

    /**
     * Per-id readiness defaults to false, like the single-banner isReadyBanner.
     */
    public boolean isReadyBanner(Activity activity, String bannerId) {
        return false;
    }

    /**
     * Registering a listener for one banner id is a no-op here, so nothing receives banner events
     * unless a subclass stores the listener.
     */
    public void setBannerListener(MyAdListener listener, String bannerId) {
    }
}
