/*
 * Runs the Unity player as an activity and hands each lifecycle callback, result, new intent and
 * permission result to the LifeCycleManger singleton along with this activity. The SDK call
 * follows the super call in every callback except two: onDestroy, where it comes first, and back
 * presses, where super is not called at all.
 */
package com.talrito.seastar;

import android.content.Intent;
import android.os.Bundle;

import com.talnenix.LifeCycleManger;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The launcher activity: the Unity player, with every lifecycle call handed on to the SDK.
 */
public class GameActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK call comes after super, so Unity's player is already set up when the SDK sees
        // the activity.
        LifeCycleManger.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifeCycleManger.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifeCycleManger.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifeCycleManger.getInstance().onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LifeCycleManger.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifeCycleManger.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        // The SDK is told before super.onDestroy runs, while the activity and Unity player have
        // not yet been torn down.
        LifeCycleManger.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LifeCycleManger.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LifeCycleManger.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK gets the same arrays Android passed in, after the base class has seen them.
        LifeCycleManger.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so the base class's back handling is skipped and onExit alone
        // decides what a back press does.
        LifeCycleManger.getInstance().onExit(this);
    }
}
