/*
 * Checks ad show and click reports, registration time and user life, and the timed life-available
 * events, across simulated process restarts. Each test records how many events the two SDKs had so
 * far, fixes the Android ID, points HostConfig at a new stub server and calls NewProcess.install;
 * NewProcess.restart runs after each test and inside tests to stand for a new process. Time moves
 * only through ShadowSystemClock, followed by short sleeps or waitFor polling so background work
 * can catch up.
 */
package com.jp.abcplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.provider.Settings;

import com.b.common.mmkv.DefaultMMKV;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.storage.KvStorage;
import com.rallebex.lib.app_proxy.utils.HostConfig;
import com.reyun.tracking.sdk.Tracking;
import com.stubserver.StubServer;
import com.user.common.NewProcess;
import com.user.common.UserLifecycleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** J7 ad show/click reports and J8 registration time and retention, as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndRetentionTest {

    /**
     * Event counts before the test; alive() looks only past these, so events of earlier tests
     * don't satisfy it.
     */
    private int trackingSeen, appLogSeen;

    @Before
    public void install() throws Exception {
        trackingSeen = Tracking.getEvents().size();
        appLogSeen = com.bytedance.applog.AppLog.getEvents().size();
        Settings.Secure.putString(AppProxy.getApp().getContentResolver(), Settings.Secure.ANDROID_ID, "5eaf00d15eaf00d1");
        HostConfig.setHost(StubServer.start().url());
        NewProcess.install();
    }

    @After
    public void end() throws Exception {
        NewProcess.restart();
    }

    @Test
    public void adShowsAndClicksGoOutNumberedByCountersThatOutliveTheProcess() throws Exception {
        ABCPlugin.init();
        // Show reports for a, b and after the restart c must carry report_index 0, 1 and 2, so the
        // counter is stored and survives the restart.
        ABCPlugin.report_ad_show("reward_j7a", "video", "unit-7", "pangle", 0.03, "net-7", "CNY");
        ABCPlugin.report_ad_show("reward_j7b", "video", "unit-7", "pangle", 0.05, "net-7", "CNY");
        ABCPlugin.report_ad_click("reward_j7b", "video", "unit-7", "pangle");
        NewProcess.restart();
        ABCPlugin.report_ad_show("reward_j7c", "video", "unit-7", "pangle", 0.07, "net-7", "CNY");
        assertTrue(Rows.waitFor(() -> show("reward_j7c", 2) && show("reward_j7b", 1) && show("reward_j7a", 0), 5000));
        // The click count is separate from the show count, so the first click gets index 0.
        assertTrue(Rows.appLog("APP_Ads_Click").stream().anyMatch(e -> e.contains("\"Come\":\"reward_j7b\"") && e.contains("\"report_index\":0")));
        assertTrue(Rows.appLog("APP_Ads_Show").stream().anyMatch(e -> e.contains("\"Come\":\"reward_j7a\"")
                && e.contains("\"price_int\":0.03") && e.contains("\"currency\":\"CNY\"") && e.contains("\"AdSourceId\":\"unit-7\"")));
        // Shows are expected in Reyun as "event_4 " lines and clicks as "event_2 " lines.
        assertTrue(Rows.waitFor(() -> Tracking.getEvents().stream().anyMatch(e -> e.startsWith("event_4 ") && e.contains("Come=reward_j7c")), 5000));
        assertTrue(Tracking.getEvents().stream().anyMatch(e -> e.startsWith("event_2 ") && e.contains("Come=reward_j7b")));
        // The stored totals: three shows and one click.
        assertEquals(3, KvStorage.getDefault().getInt("report_ad_show_for_joypack", 0));
        assertEquals(1, KvStorage.getDefault().getInt("report_ad_click_for_joypack", 0));
    }

    @Test
    public void regTimeIsKeptFromTheFirstCallWithOneNewInstall() throws Exception {
        long installs = Rows.appLog("NewInstall").size();
        // Called before init, so the registration time is set even when init has not yet run.
        ABCPlugin.setUserRegTime4Jp();
        ABCPlugin.init();
        long regTime = DefaultMMKV.decodeLong("reg_t_23");
        assertTrue(regTime > 0);
        // Exactly one NewInstall event is sent for the first registration.
        assertTrue(Rows.waitFor(() -> Rows.appLog("NewInstall").size() == installs + 1, 5000));
        assertFalse(UserLifecycleManager.isOutSafePeriod());
        assertTrue(UserLifecycleManager.isAppConfigFresh() && UserLifecycleManager.isUserFreshForAds());
        assertTrue(UserLifecycleManager.isNewOSVer4App() && UserLifecycleManager.isNewOsVer4AD());

        ShadowSystemClock.advanceBy(Duration.ofDays(11));
        // After 11 simulated days the user life must be 11 days to within 1000 ms, and both fresh
        // checks turn false.
        assertEquals(TimeUnit.DAYS.toMillis(11), UserLifecycleManager.getUserLifeMills(), 1000);
        assertFalse(UserLifecycleManager.isAppConfigFresh() || UserLifecycleManager.isUserFreshForAds());
        // The channel was injected before anything read it.
        assertTrue(Rows.waitFor(() -> Tracking.getEvents().stream().anyMatch(e -> e.startsWith("event_8 ") && e.contains("dtu=bilibili")), 5000));

        // A second call in a new process must keep the first stored time and send no further
        // NewInstall.
        NewProcess.restart();
        ABCPlugin.setUserRegTime4Jp();
        Thread.sleep(300);
        assertEquals(regTime, DefaultMMKV.decodeLong("reg_t_23"));
        assertEquals(installs + 1, Rows.appLog("NewInstall").size());
    }

    @Test
    public void afterARebootLifeCountsOnFromTheFirstLookInEveryProcess() throws Exception {
        // Registered ten hours into an earlier boot; the device has rebooted since.
        DefaultMMKV.encodeLong("reg_t_23", System.currentTimeMillis());
        // The stored elapsed time is 10 h ahead of the current one, so the device's clock looks to
        // have restarted since registration.
        DefaultMMKV.encodeLong("reg_elapsed_rt", SystemClock.elapsedRealtime() + TimeUnit.HOURS.toMillis(10));
        // The first look fixes where counting restarts; 10 min later here, a restart, and 10 min
        // more give exactly 20 min, so the start is kept across processes.
        UserLifecycleManager.getUserLifeMills();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        UserLifecycleManager.getUserLifeMills();
        NewProcess.restart();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        assertEquals(TimeUnit.MINUTES.toMillis(20), UserLifecycleManager.getUserLifeMills());
    }

    @Test
    public void lifeAvailableEventsComePastFiveMinutesThirtyMinutesAndADay() throws Exception {
        ABCPlugin.init();
        ABCPlugin.setUserRegTime4Jp();
        // At 290 s the 5-minute key must not exist yet.
        after(Duration.ofSeconds(290));
        assertFalse(DefaultMMKV.containsKey("reg_ry_t_5m"));
        // The timer looks every 30 s until 5 min, every 5 min until 30 min, then every hour.
        after(Duration.ofSeconds(40));
        assertTrue(Rows.waitFor(() -> alive("5M"), 5000));
        after(Duration.ofMinutes(24));
        assertFalse(DefaultMMKV.containsKey("reg_ry_t_30m"));
        after(Duration.ofMinutes(5));
        assertTrue(Rows.waitFor(() -> alive("30M"), 5000));
        // About 23 h later the 6-hour key exists but not the 24-hour one; one more hour passes 24
        // h.
        after(Duration.ofHours(23));
        assertTrue(Rows.waitFor(() -> DefaultMMKV.containsKey("reg_ry_t_6h"), 5000));
        assertFalse(DefaultMMKV.containsKey("reg_ry_t_24h"));
        after(Duration.ofHours(1));
        assertTrue(Rows.waitFor(() -> alive("24H"), 5000));
    }

    /**
     * The sleep gives the timer thread time to run after the clock jump.
     */
    private static void after(Duration duration) throws InterruptedException {
        ShadowSystemClock.advanceBy(duration);
        Thread.sleep(300);
    }

    /** A life-available event of this test, to Reyun and to the finder. */
    private boolean alive(String time) {
        // True only if both Reyun and the finder got the event with this time value since the test
        // began.
        List<String> tracking = Tracking.getEvents(), appLog = com.bytedance.applog.AppLog.getEvents();
        return tracking.subList(trackingSeen, tracking.size()).stream().anyMatch(e -> e.startsWith("event_8 ") && e.contains("time=" + time))
                && appLog.subList(appLogSeen, appLog.size()).stream().anyMatch(e -> e.startsWith("UserAlive2 ") && e.contains("\"time\":\"" + time + "\""));
    }

    /**
     * Matches a finder show event by placement and its report_index.
     */
    private static boolean show(String placement, int index) {
        return Rows.appLog("APP_Ads_Show").stream().anyMatch(e -> e.contains("\"Come\":\"" + placement + "\"") && e.contains("\"report_index\":" + index));
    }
}
