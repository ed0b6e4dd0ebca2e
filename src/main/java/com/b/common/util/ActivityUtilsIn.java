/*
 * Launches a popup activity from any context by starting a copy of the caller's intent twice: once
 * directly with startActivity, and once by sending a PendingIntent built from the same copy. It
 * then passes the context and the PendingIntent to an optional callback, held in one static field
 * for the whole process.
 */
package com.b.common.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class ActivityUtilsIn {
    private static ActivityUtilsIn.BackgroundCallBack callback;

    public static void startBackgroundActivity(Context context, Intent intent, int code) {
        ActivityUtilsIn.startPopupActivity(context, intent, false);
    }
    private static void startPopupActivity(Context context, Intent intent, boolean checkAllowPermission) {
        context = context.getApplicationContext();
        Intent realIntent = new Intent(intent);
        // Starting an activity from the application context, which is not an activity, requires
        // NEW_TASK.
        realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(realIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching existing PendingIntent and
        // replaces its extras with this intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                realIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (null != pendingIntent) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {

            }
        }

         if (callback != null) {
             callback.onStartPop(context, pendingIntent);
         }
    }

    public static BackgroundCallBack getCallback() {
        return callback;
    }

    public static void setCallback(ActivityUtilsIn.BackgroundCallBack callback) {
        ActivityUtilsIn.callback = callback;
    }


    interface BackgroundCallBack{
         void onStartPop(Context context, PendingIntent pendingIntent);
    }
}
