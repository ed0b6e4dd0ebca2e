/*
 * Stand-in for the AnyThink ad SDK (an ad service this machine lacks): the renderer contract the SDK
 * calls to build and fill a native ad's view.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface ATNativeAdRenderer<T> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}
