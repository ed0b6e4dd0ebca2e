/*
 * Checks the plugin's start-up under Robolectric: the SDK init values and header, events sent
 * through the JSON array and Reyun calls, user identity calls, the device-info JSON, and the
 * retried device report. Each test first fixes the Android ID, starts a new stub HTTP server,
 * points HostConfig at it and calls ABCPlugin.init. Events are checked through the Rows helpers,
 * polling with waitFor because delivery runs on other threads.
 */
package com.jp.abcplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.bytedance.applog.AppLog;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.storage.KvStorage;
import com.rallebex.lib.app_proxy.utils.HostConfig;
import com.reyun.tracking.sdk.Tracking;
import com.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetAddress;
import java.time.Duration;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.List;

/** J3, J4, J5, J6 and J10 as the game starts them, through ABCPlugin. */
@RunWith(RobolectricTestRunner.class)
public class AbcPluginTest {
    /**
     * KvStorage key of the flag that marks the device report as accepted.
     */
    private static final String REPORTED = "report_ssid_and_ryid_suc";
    private StubServer server;

    @Before
    public void init() throws Exception {
        Application app = AppProxy.getApp();
        // A fixed Android ID, so header and device-info values can be compared to a known string.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5eaf00d15eaf00d1");
        server = StubServer.start();
        HostConfig.setHost(server.url());
        ABCPlugin.init();
    }

    @Test
    public void initStartsFinderAndReyunWithTheHeader() throws Exception {
        assertEquals("10001", AppLog.getInitConfig().getAid());
        assertEquals("reyun-appkey", Tracking.getAppKey());
        assertEquals("com.talrito.seastar", AppLog.getHeader().get("pkgname"));
        assertEquals("5eaf00d15eaf00d1", AppLog.getHeader().get("android_id"));
        // The header carries the Reyun device ID in upper case, so the test upper-cases it before
        // comparing.
        assertEquals(Tracking.getDeviceId().toUpperCase(), AppLog.getHeader().get("ry_deviceid"));
        assertTrue(AppLog.getProfile().has("version_code"));
    }

    @Test
    public void eventsReachFinderAndReyun() throws Exception {
        // "big" is 3000000000, past the int range, to check the value comes through as a long and
        // not a wrapped int.
        ABCPlugin.reportRangersAppLogEventMap(
                "[{\"event\":\"j4_level\",\"values\":{\"level\":3,\"hero\":\"crab\",\"ratio\":0.5,\"big\":3000000000}}]");
        ABCPlugin.showReportAdInfo2Finder("slot-j4");
        // The key "pay_13" is expected to reach Reyun as an "event_13 " line carrying amount=6.
        ABCPlugin.reyunKeyEvent("pay_13", "{\"amount\":6}");
        assertTrue(Rows.waitFor(() -> !Rows.appLog("j4_level").isEmpty() && !Rows.appLog("atad_info").isEmpty(), 5000));
        JSONObject level = new JSONObject(Rows.appLog("j4_level").get(0));
        assertEquals(3, level.getInt("level"));
        assertEquals("crab", level.getString("hero"));
        assertEquals(0.5, level.getDouble("ratio"), 0);
        assertEquals(3000000000L, level.getLong("big"));
        assertTrue(Rows.appLog("atad_info").stream().anyMatch(e -> e.contains("slot-j4")));
        assertTrue(Rows.waitFor(() -> Tracking.getEvents().stream().anyMatch(
                e -> e.startsWith("event_13 ") && e.contains("amount=6")), 5000));
    }

    @Test
    public void userIdentityReachesFinderAndReyun() throws Exception {
        ABCPlugin.finderAppLog("555");
        assertEquals("555", AppLog.getUserUniqueID());
        // Type "2" is expected to register as rg_type=visitor, and type "1" below to log in as
        // lg_type=wechat.
        ABCPlugin.reyunSetRegisterWithAccountID("556", "2");
        assertTrue(last(Tracking.getEvents()).matches("register 556 .*rg_type=visitor.*"));
        ABCPlugin.reyunSetLoginSuccessBusiness("557", "1");
        assertTrue(last(Tracking.getEvents()).matches("login 557 .*lg_type=wechat.*"));
        // Login also sets the finder's user ID, replacing the "555" set above, and sends a bind
        // event with that ID.
        assertEquals("557", AppLog.getUserUniqueID());
        assertTrue(Rows.waitFor(() -> Rows.appLog("analytics_login2").stream().anyMatch(
                e -> e.contains("\"service_uid\":\"557\"") && e.contains("\"types\":\"bind\"")), 5000));
        ABCPlugin.updateFinderHeadInfo(AppProxy.getApp(), "adid-1", "facebook");
        assertEquals("facebook", AppLog.getProfile().getString("user_source"));
    }

    @Test
    public void deviceInfoCarriesTheFinderIds() throws Exception {
        JSONObject info = new JSONObject(ABCPlugin.getFinderDeviceInfo(AppProxy.getApp()));
        assertEquals(1, info.getInt("ver"));
        assertEquals("yyb", info.getString("dtu"));
        assertEquals(AppLog.getSsid(), info.getString("ssid"));
        assertEquals(AppLog.getDid(), info.getString("bd_did"));
        assertFalse(info.getString("ssid").isEmpty());
        // Two calls must give different a_uuid values, so a_uuid is new on each call while ssid
        // and did match the SDK's.
        assertNotEquals(info.getString("a_uuid"),
                new JSONObject(ABCPlugin.getFinderDeviceInfo(AppProxy.getApp())).getString("a_uuid"));
    }

    @Test
    public void deviceReportIsRetriedUntilTheTracerHostSaysSuccess() throws Exception {
        KvStorage.getDefault().remove(REPORTED);
        // A loopback socket with a backlog of 5 that accepts and at once closes each connection,
        // so every report sent to it fails.
        try (ServerSocket broken = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            HostConfig.setHost("http://127.0.0.1:" + broken.getLocalPort() + "/");
            // The finder SDK gets its ids again and hands them to the observers.
            AppLog.init(AppProxy.getApp(), AppLog.getInitConfig());
            broken.setSoTimeout(5000);
            // Waits up to 5 s for the first report attempt; with no connection, accept throws and
            // the test fails.
            broken.accept().close();
            // Every first attempt reaches the host that drops it.
            broken.setSoTimeout(1500);
            // Keeps dropping connections until none arrives for 1.5 s, which ends the loop through
            // the timeout.
            try {
                while (true) broken.accept().close();
            } catch (SocketTimeoutException allDropped) {
            }
        }
        // No attempt got through, so the success flag must still be unset.
        assertFalse(KvStorage.getDefault().getBoolean(REPORTED, false));
        // Requests counted before the switch, so only the retry's requests are searched below.
        int before = server.getRequests().size();
        HostConfig.setHost(server.url());
        // The retry comes 5 s later on the device's clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertTrue(Rows.waitFor(() -> KvStorage.getDefault().getBoolean(REPORTED, false), 5000));
        List<StubServer.Request> all = server.getRequests();
        List<StubServer.Request> after = all.subList(before, all.size());
        // The retry must post to /tracer/report/info with the current ssid and the upper-cased
        // Reyun device ID.
        assertTrue(after.stream().anyMatch(r -> r.path.equals("/tracer/report/info")
                && r.bodyText().contains("\"ssid\":\"" + AppLog.getSsid() + "\"")
                && r.bodyText().contains("\"ry_deviceid\":\"" + Tracking.getDeviceId().toUpperCase() + "\"")));
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, failing the test.
     */
    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }
}
