/*
 * Stand-in for the Bilibili game SDK's entry class: a sign-in service, not rebuilt here. Its login
 * asks the player with a plain dialog: "Log in" signs in with this device's account id (made once
 * and kept), "Cancel" cancels.
 */
package com.bsgamesdk.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class BSGameSdk {

    public interface LoginCallback {
        void onSuccess(String uid, String userName);

        void onCancel();
    }

    public interface ExitCallback {
        void onExit();
    }

    private final Activity activity;

    private BSGameSdk(Activity activity) {
        this.activity = activity;
    }

    public static BSGameSdk initialize(Activity activity) {
        return new BSGameSdk(activity);
    }

    public void login(final LoginCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("bilibili")
                .setCancelable(false)
                .setPositiveButton("Log in", (dialog, which) -> {
                    String uid = accountId();
                    callback.onSuccess(uid, "player" + uid);
                })
                .setNegativeButton("Cancel", (dialog, which) -> callback.onCancel())
                .show();
    }

    public void exit(ExitCallback callback) {
        callback.onExit();
    }

    private String accountId() {
        SharedPreferences sp = activity.getSharedPreferences("bsgamesdk_account", Context.MODE_PRIVATE);
        String uid = sp.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(100000000L + new Random().nextInt(900000000));
            sp.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
