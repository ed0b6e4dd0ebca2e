/*
 * Fires at the 21:00 alarm and reopens the real-name form by calling init with the activity and
 * mode stored by the last init, passing no listener.
 */
package com.jp.antiaddiction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FcmReceiver extends BroadcastReceiver {
    private static final String TAG = "FcmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive 21点防沉迷提醒");
        AntiAddictionController.init(AntiAddictionController.mActivity,AntiAddictionController.mUseAliRealName,null);
    }
}
