/*
 * Stand-in for the AnyThink ad SDK (an ad service this machine lacks): a native ad as the SDK hands
 * it to a renderer; a network's ad gives its media view or its main image's address.
 */
package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;

public class CustomNativeAd {

    public View getAdMediaView(ViewGroup container) {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }
}
