/*
 * Checks ExitUpArpuRender's two steps in order: createView builds the exit ad's view, and
 * renderAdView takes the ad's media view and places it under fl_native_ad_content.
 */
package com.jp.upsdkplugin;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J21: the ad SDK builds the exit ad's view and puts the ad inside. */
@RunWith(RobolectricTestRunner.class)
public class ExitUpArpuRenderTest {

    @Test
    public void theAdsViewGoesIntoTheContent() {
        Application app = RuntimeEnvironment.getApplication();
        final TextView adView = new TextView(app);
        // Only getAdMediaView is overridden, so the renderer's content has to come from it, and
        // the TextView's parent shows where it was put.
        CustomNativeAd ad = new CustomNativeAd() {
            @Override
            public View getAdMediaView(ViewGroup container) {
                return adView;
            }
        };
        ExitUpArpuRender render = new ExitUpArpuRender(app);
        View view = render.createView(app, 0);
        render.renderAdView(view, ad);
        ViewGroup content = view.findViewById(R.id.fl_native_ad_content);
        assertSame(content, adView.getParent());
    }
}
