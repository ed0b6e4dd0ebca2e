/*
 * Counts how often each window type arrives in an Intent extra, raising two separate counters
 * persisted through DefaultMMKV on every call that carries a nonzero type.
 */
package com.b.common.util;

import android.content.Intent;

import com.b.common.mmkv.DefaultMMKV;

/**
* 透明Dialog计数，是否显示过的工具类
*/

public class NotifyDialogUtils {

    private static final String KEY_EXWINDOW_TYPE = "exWindowType";

    public static void recordDialogOneTime(Intent intent){
        int windowType = intent.getIntExtra(KEY_EXWINDOW_TYPE,0);
        // Type 0 is also the fallback when the extra is missing, so such intents leave both
        // counters untouched.
        if(windowType != 0){
            //按窗口类型计数+1
            String key = "exw_mt" + windowType;
            int times = DefaultMMKV.decodeInt(key);
            DefaultMMKV.encodeInt(key,times+1);

            //按窗口类型总次数+1
            key = "txw_tt" + windowType;
            int totaltimes = DefaultMMKV.decodeInt(key);
            DefaultMMKV.encodeInt(key,totaltimes+1);
        }
    }

}
