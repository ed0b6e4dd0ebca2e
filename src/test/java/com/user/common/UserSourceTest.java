/*
 * Tests UserSourceManager's user source: the auditor call, the polls for the real source, the
 * faker answer and the once-a-day limit on the auditor. Each test starts from
 * NewProcess.install(), with a fixed ANDROID_ID and HostConfig pointing at a local StubServer
 * whose SourceRoutes fix the answers, and listens on EventBus for source messages and updated data
 * files. The tests move Robolectric's clock to drive the polls and read the request bodies the
 * server logged. end() must run NewProcess.restart() and reset SourceRoutes, because the stores,
 * statics and handler threads outlive a test.
 */
package com.user.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.b.common.eventbus.EventMessage;
import com.b.common.mmkv.DefaultMMKV;
import com.jp.abcplugin.ABCPlugin;
import com.jp.abcplugin.Rows;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.storage.KvStorage;
import com.rallebex.lib.app_proxy.utils.DeviceConfig;
import com.rallebex.lib.app_proxy.utils.HostConfig;
import com.re.co.ConfigSdk;
import com.stubserver.SourceRoutes;
import com.stubserver.StubServer;
import com.tools.lib.dataupdate.DataUpdateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** J9: the user source from the tracer host; the faker answer, paid and free, the daily auditor call. */
@RunWith(RobolectricTestRunner.class)
public class UserSourceTest {
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private StubServer server;

    /**
     * Type arguments are erased, so this receives EventMessages of every kind, logged as
     * "code:data".
     */
    @Subscribe
    public void on(EventMessage<Integer> message) {
        events.add(message.code + ":" + message.data);
    }

    @Subscribe
    public void on(DataUpdateHelper.DataUpdateNotifyEvent event) {
        // The name of each data file the update has written, such as user.dat.
        events.add(event.updatedFile);
    }

    @Before
    public void install() throws Exception {
        Settings.Secure.putString(AppProxy.getApp().getContentResolver(), Settings.Secure.ANDROID_ID, "5eaf00d15eaf00d1");
        server = StubServer.start();
        HostConfig.setHost(server.url());
        SourceRoutes.release(10001, 1);
        // Drops the stored source and lifecycle keys and the statics, so init behaves as on a
        // first start.
        NewProcess.install();
        // Registered after install() so no event left from an earlier test is logged.
        EventBus.getDefault().register(this);
    }

    @After
    public void end() throws Exception {
        EventBus.getDefault().unregister(this);
        // Ends this test's handler threads, so they cannot post into the next test.
        NewProcess.restart();
        SourceRoutes.release(10001, Long.MAX_VALUE); // no reviewer for the tests that follow
    }

    @Test
    public void initAsksTheAuditorThenPollsUntilTheRealSourceComes() throws Exception {
        DefaultMMKV.encodeString("device_oaid", "oaid-9");
        // Clears the log so bodies() sees only this test's requests.
        server.clearRequests();
        ABCPlugin.init();
        // "9876:1" and user.dat both come from the first answer, before the real source is known.
        assertTrue(Rows.waitFor(() -> events.contains("9876:1") && events.contains("user.dat"), 5000));
        // Before polling, getSource already reports a charge user while getRealSource is still
        // unknown.
        assertEquals(UserSourceManager.USER_FROM_CHARGE, UserSourceManager.getInstance().getSource());
        assertEquals(UserSourceManager.USER_FROM_UNKNOWN, UserSourceManager.getInstance().getRealSource());
        assertTrue(realSourceAfterPolling());
        // The message is posted again with 0 once the polls bring the real source.
        assertTrue(Rows.waitFor(() -> events.contains("9876:0"), 5000));
        assertEquals(1, UserSourceManager.getInstance().getRealSource());
        assertTrue(UserSourceManager.getInstance().isChargeUser() && !UserSourceManager.getInstance().isFreeUser());
        // The app log records which identifier the source was matched by, here the OAID set above.
        assertTrue(Rows.waitFor(() -> Rows.appLog("appProxy_source_get").stream().anyMatch(e -> e.contains("\"matched_by\":\"oaid\"")), 5000));

        JSONObject auditor = new JSONObject(bodies("/tracer/auditor").get(0));
        assertEquals(10001, auditor.getInt("app_id"));
        assertEquals("oaid-9", auditor.getString("oaid"));
        List<String> queries = bodies("/tracer/query");
        assertTrue(queries.size() >= 2 && !bodies("/tracer/reyun/query").isEmpty());
        // The first poll body and the first reyun poll body are checked the same way.
        for (String body : new String[]{queries.get(0), bodies("/tracer/reyun/query").get(0)}) {
            JSONObject query = new JSONObject(body);
            String mac = query.getString("mac");
            // An empty mac skips the check; otherwise both hashes must be the lowercase MD5 of the
            // mac, once without colons and once as given.
            if (!mac.isEmpty()) {
                assertEquals(DeviceConfig.md5(mac.replace(":", "")).toLowerCase(Locale.ENGLISH), query.getString("mac_upper_nocolon_md5"));
                assertEquals(DeviceConfig.md5(mac).toLowerCase(Locale.ENGLISH), query.getString("mac_upper_withcolon_md5"));
            }
        }
    }

    @Test
    public void withoutAnAdIdTheServerSaysFree() throws Exception {
        // No device_oaid is stored in this test, unlike the one above.
        ABCPlugin.init();
        assertTrue(realSourceAfterPolling());
        assertEquals(UserSourceManager.USER_FROM_FREE, UserSourceManager.getInstance().getRealSource());
        assertTrue(UserSourceManager.getInstance().isFreeUser() && !UserSourceManager.getInstance().isChargeUser());
    }

    @Test
    public void aFakerAnswerTurnsAdsOffOverTheUserConfig() throws Exception {
        SourceRoutes.release(10001, 0);
        ABCPlugin.init();
        assertTrue(Rows.waitFor(() -> events.contains("9876:1"), 5000));
        // Waits for both threads to drain, so a late answer cannot change the state checked below.
        assertTrue(NewProcess.settle());
        assertTrue(KvStorage.getDefault().getBoolean(UserSourceManager.KEY_USER_IS_FAKER, false));
        assertEquals(UserSourceManager.USER_FROM_FREE, UserSourceManager.getInstance().getSource());

        // The next day's answer, with a user config that turns ads on.
        NewProcess.saveDataFile("user.dat", "{\"AdsEnabled\":{\"enabled\":true}}");
        ConfigSdk.INSTANCE.updateUserConfig(true);
        // With the faker flag set, ads stay off although user.dat turns them on.
        assertFalse(ConfigSdk.INSTANCE.getUserConfig().getAdsEnabled().enabled);
        KvStorage.getDefault().remove(UserSourceManager.KEY_USER_IS_FAKER);
        ConfigSdk.INSTANCE.updateUserConfig(true);
        // Removing only the flag and reading again turns ads on, so the flag alone overrides the
        // user config.
        assertTrue(ConfigSdk.INSTANCE.getUserConfig().getAdsEnabled().enabled);
    }

    @Test
    public void theAuditorIsAskedAtMostOnceADay() throws Exception {
        ABCPlugin.init();
        assertTrue(realSourceAfterPolling());
        // Baseline of auditor calls after the first start.
        int before = bodies("/tracer/auditor").size();

        NewProcess.restart();
        UserSourceManager.getInstance().init(10001);
        // The same day: after half a second no further auditor request has arrived.
        Thread.sleep(500);
        assertEquals(before, bodies("/tracer/auditor").size());

        NewProcess.restart();
        // One day and one second ago, so the next init makes the auditor call again.
        KvStorage.getDefault().setLong("aabb_test_chack_record", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) - 1000);
        UserSourceManager.getInstance().init(10001);
        assertTrue(Rows.waitFor(() -> bodies("/tracer/auditor").size() == before + 1, 5000));
    }

    /** The polls wait on the device's clock: move it on until a status has come. */
    private boolean realSourceAfterPolling() throws InterruptedException {
        // At most 100 steps of one device second with a 50 ms real sleep each, so about 5 seconds
        // of waiting.
        for (int i = 0; i < 100 && UserSourceManager.getInstance().getRealSource() == UserSourceManager.USER_FROM_UNKNOWN; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        return UserSourceManager.getInstance().getRealSource() != UserSourceManager.USER_FROM_UNKNOWN;
    }

    private List<String> bodies(String path) {
        // Bodies of every logged request to exactly this path, in the order the server received
        // them.
        return server.getRequests().stream().filter(r -> r.path.equals(path)).map(StubServer.Request::bodyText).collect(Collectors.toList());
    }
}
