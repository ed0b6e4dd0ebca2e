/*
 * Turns each host lifecycle event into one DataCollect track call with a fixed label. The
 * channel's collector therefore sees init, resume, pause, stop, destroy and exit in the order the
 * host reports them.
 */
package com.jp.biliplugin.adapter;

import android.app.Activity;

import com.bsgamesdk.android.dc.DataCollect;
import com.jp.commonsdk.base.adapter.AbstractDataAdapter;

/**
 * Bilibili channel statistics: the player's uid and the activity lifecycle go to the channel's
 * collector.
 */
public class BiliDataAdapter extends AbstractDataAdapter {

    @Override
    public void init(Activity activity, String appId) {
        // The label joins "init" and the app id with a space, so app id 42 gives "init 42".
        DataCollect.getInstance().track("init " + appId);
    }

    @Override
    public void onResume(Activity activity) {
        DataCollect.getInstance().track("resume");
    }

    @Override
    public void onPause(Activity activity) {
        DataCollect.getInstance().track("pause");
    }

    @Override
    public void onStop(Activity activity) {
        DataCollect.getInstance().track("stop");
    }

    @Override
    public void onDestory(Activity activity) {
        DataCollect.getInstance().track("destroy");
    }

    @Override
    public void onExit(Activity activity) {
        DataCollect.getInstance().track("exit");
    }
}
