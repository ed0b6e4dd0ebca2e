package com.talrito.seastar;

import android.content.Context;
import android.content.DialogInterface;
import android.app.AlertDialog;

import com.bsgamesdk.android.dc.DataCollect;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Android (Robolectric) creates the application and the launcher activity, the player
 * logs in, then the calls that the game's C# makes run and what comes back is printed.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        System.out.println("application: " + AppProxy.getApp().getClass().getName());
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        System.out.println("launcher activity: " + game.get().getClass().getName() + " resumed");
        AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("channel login dialog showing: " + login.isShowing() + ", pressing Log in");
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("bili uid: " + game.get().getSharedPreferences("bili", Context.MODE_PRIVATE).getString("uid", ""));
        System.out.println("channel statistics: " + DataCollect.getInstance().getEvents());

        // The game's calls, as its C# makes them, follow here.
        // issue 3
        // end issue 3

        // issue 4
        // end issue 4

        // issue 5
        // end issue 5

        // issue 6
        // end issue 6

        // issue 7
        // end issue 7

        // issue 8
        // end issue 8

        // issue 9
        // end issue 9


        for (String[] message : UnityPlayer.getMessages()) {
            System.out.println("reached the game: " + String.join(" | ", message));
        }
    }
}
