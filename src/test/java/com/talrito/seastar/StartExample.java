package com.talrito.seastar;

import android.content.Context;
import android.provider.Settings;
import android.content.DialogInterface;
import android.app.AlertDialog;

import com.bsgamesdk.android.dc.DataCollect;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.unity3d.player.UnityPlayer;

import com.bytedance.applog.AppLog;
import com.jp.abcplugin.ABCPlugin;
import com.jp.abcplugin.Rows;
import com.rallebex.lib.app_proxy.storage.KvStorage;
import com.rallebex.lib.app_proxy.utils.HostConfig;
import com.reyun.tracking.sdk.Tracking;
import com.stubserver.StubServer;

import java.util.Collections;
import java.util.List;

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

    private static List<String> rows() {
        try {
            return Rows.recordSupply();
        } catch (Exception e) {
            return Collections.singletonList(String.valueOf(e));
        }
    }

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
        // The device's id, as a real device has one.
        Settings.Secure.putString(game.get().getContentResolver(), Settings.Secure.ANDROID_ID, "5eaf00d15eaf00d1");
        HostConfig.setHost(StubServer.start().url());
        ABCPlugin.reportRangersAppLogEventMap("[{\"event\":\"game_open\",\"values\":{\"scene\":\"harbor\"}}]");
        Rows.waitFor(() -> rows().size() > 0, 5000);
        System.out.println("before init, record_supply rows: " + rows());
        ABCPlugin.init();
        Rows.waitFor(() -> KvStorage.getDefault().getBoolean("report_ssid_and_ryid_suc", false), 8000);
        System.out.println("device report accepted: " + KvStorage.getDefault().getBoolean("report_ssid_and_ryid_suc", false));
        for (StubServer.Request request : StubServer.start().getRequests()) {
            System.out.println("tracer host got: " + request.method + " " + request.path + " " + request.bodyText());
        }
        ABCPlugin.reportRangersAppLogEventMap("[{\"event\":\"level_up\",\"values\":{\"level\":3,\"hero\":\"crab\"}}]");
        ABCPlugin.showReportAdInfo2Finder("{\"unit\":\"banner_1\"}");
        ABCPlugin.reyunKeyEvent("pay_12", "{\"amount\":6,\"item\":\"pearl\"}");
        ABCPlugin.finderAppLog("20250101");
        ABCPlugin.reyunSetRegisterWithAccountID("20250101", "1");
        ABCPlugin.reyunSetLoginSuccessBusiness("20250101", "1");
        ABCPlugin.updateFinderHeadInfo(game.get(), "adid-1", "organic");
        System.out.println("getFinderDeviceInfo: " + ABCPlugin.getFinderDeviceInfo(game.get()));
        Rows.waitFor(() -> AppLog.getEvents().stream().anyMatch(e -> e.startsWith("analytics_login2")), 5000);
        System.out.println("after init, record_supply rows: " + rows());
        System.out.println("AppLog user id: " + AppLog.getUserUniqueID() + ", header: " + AppLog.getHeader()
                + ", profile: " + AppLog.getProfile());
        for (String event : AppLog.getEvents()) System.out.println("AppLog got: " + event);
        for (String event : Tracking.getEvents()) System.out.println("Tracking got: " + event);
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
