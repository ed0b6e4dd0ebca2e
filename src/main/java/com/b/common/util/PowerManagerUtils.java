/*
 * Reports whether the screen is on and whether the keyguard is locked, turning any exception from
 * those system service queries into false.
 */
package com.b.common.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class PowerManagerUtils {

    /**
     * 描述：屏幕是否在开启状态
     */
    public static boolean isScreenOn(Context context){

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A null PowerManager would throw inside this try, so that case also reads as screen off.
        try
        {
            return pm.isScreenOn();
        }
        catch (Exception e)
        {
            return false;
        }

    }

    /**
     * @desc: 系统是否在锁屏状态
     */
    public static boolean isSystemLocked(Context context)
    {

        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Any failure here, including a null KeyguardManager, is reported as not locked.
        try
        {
            return km.isKeyguardLocked();
        }
        catch (Exception e)
        {
            return false;
        }

    }


}
