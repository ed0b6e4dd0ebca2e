/*
 * Renders native ads into an inflated exit layout through the ATNativeAdRenderer interface.
 * createView inflates the layout, and renderAdView fills its content frame with the ad's own media
 * view or, when there is none, with an ImageView that loads the main image URL. Both methods catch
 * every Throwable and print it, so createView then returns null.
 */
package com.jp.upsdkplugin;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.jp.commonsdk.base.utils.ImageLoaderUtils;

public class ExitUpArpuRender implements ATNativeAdRenderer<CustomNativeAd> {
    private static final String TAG = "ExitUpArpuRender";
    /**
     * Stored by the constructor and used only for the fallback ImageView and the image loader. The
     * context that createView receives is used only for inflation.
     */
    private Context mContext;
    public ExitUpArpuRender(Context context){

        this.mContext = context;
    }

    @Override
    public View createView(Context context, int networkType) {
        try{
            // Inflated with no parent, so the caller decides where the view is attached.
            return LayoutInflater.from(context).inflate(R.layout.exit_uparpu_render,null);
        }catch (Throwable e){
            e.printStackTrace();
            return null;
        }

    }
    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        try{
            FrameLayout mediaView = view.findViewById(R.id.fl_native_ad_content);
            View adMediaView = customNativeAd.getAdMediaView(mediaView);
            // Cleared on every render so that reusing the same view does not stack old content.
            mediaView.removeAllViews();
            if(adMediaView!=null){
                Log.e(TAG,"renderAdView 添加mediaView");
                // A view can have only one parent, and addView throws if the media view is still
                // attached elsewhere.
                if(adMediaView.getParent()!=null){
                    ((ViewGroup)adMediaView.getParent()).removeView(adMediaView);
                    Log.e(TAG," mediaView 有父类 remove自己");
                }
                mediaView.addView(adMediaView,new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));
            }else{
                Log.e(TAG,"renderAdView 添加大图");
                ImageView nativeMainImgView = new ImageView(mContext);
                ImageLoaderUtils.getInstance(mContext).displayImage(nativeMainImgView,customNativeAd.getMainImageUrl());
                nativeMainImgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mediaView.addView(nativeMainImgView,new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
