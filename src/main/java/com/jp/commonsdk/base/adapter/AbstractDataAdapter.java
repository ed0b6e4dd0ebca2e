/*
 * Contract for an adapter that is initialised with an activity and an app id, then told about that
 * activity's resume, pause, stop, destroy and exit.
 */
package com.jp.commonsdk.base.adapter;

import android.app.Activity;

public abstract class AbstractDataAdapter {


    /**
     * 统计
     */
    public abstract void init(Activity activity,String appId);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestory(Activity activity);

    public abstract void onExit(Activity activity);
}
