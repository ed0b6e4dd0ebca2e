/*
 * Public entry for a ccode request. It forwards to CCodeRequestCotroller.requestCCode, logs the
 * result, and relays the success or failure to the caller's listener.
 */
package com.jp.commonsdk.base.ccode;

import android.content.Context;

import com.jp.commonsdk.base.utils.LogUtils;

public class CCodeController {

    private static final String TAG = "CCodeController";

    public static void requestCCode(Context context,String ccode,String appId, final ICCodeRequestListener listener){

        CCodeRequestCotroller.requestCCode(context, ccode, appId, new ICCodeRequestListener() {
            @Override
            public void onSuccess(int code, CCodeEntity ccodeEntity) {

                LogUtils.e(TAG,"onSuccess:"+code+" ccodeEntity:"+ccodeEntity);
                // The caller's listener is null-checked on each path, so passing null still runs
                // the request and only logs the outcome.
                if(listener != null){

                    listener.onSuccess(code,ccodeEntity);
                }
            }

            @Override
            public void onFaile(String message) {

                LogUtils.e(TAG,"onFaile:"+message);
                if(listener != null){

                    listener.onFaile(message);
                }
            }
        });
    }
}
