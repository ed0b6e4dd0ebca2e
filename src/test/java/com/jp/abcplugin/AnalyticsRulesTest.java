/*
 * Checks the analytics rules under Robolectric: events recorded before init wait in the SQLite
 * record_supply queue and are replayed once in order, repeated ad reports within a short time add
 * one monitor event, and a malformed event array throws. Each test fixes the Android ID and points
 * HostConfig at a new stub server; the queue is read through Rows.recordSupply and finder events
 * through Rows.appLog.
 */
package com.jp.abcplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.rallebex.lib.app_proxy.analytics.AnalyticsImp;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.utils.HostConfig;
import com.stubserver.StubServer;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The rules J4 rests on: the SQLite queue and its replay, the duplicate ad monitor, malformed input. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsRulesTest {

    @Before
    public void device() throws Exception {
        Settings.Secure.putString(AppProxy.getApp().getContentResolver(), Settings.Secure.ANDROID_ID, "5eaf00d15eaf00d1");
        HostConfig.setHost(StubServer.start().url());
    }

    @Test
    public void eventsWaitInSqliteUntilTheReplayAndGoOutOnceInOrder() throws Exception {
        AnalyticsImp analytics = new AnalyticsImp();
        // Recorded before initFinderAndTracking, so both events must land in the queue and not
        // reach the finder.
        analytics.recordEvent("q_first", Collections.singletonMap("n", 1));
        analytics.recordEvent("q_second", Collections.singletonMap("n", 2));
        assertTrue(Rows.waitFor(() -> queued("q_second"), 5000));
        assertTrue(queued("q_first"));
        assertTrue(Rows.appLog("q_first").isEmpty());

        // Init starts the replay of queued rows; the third event, recorded after it, must also
        // arrive.
        analytics.initFinderAndTracking(10001, "reyun-appkey", "10001");
        assertTrue(Rows.waitFor(() -> !Rows.appLog("q_second").isEmpty(), 5000));
        analytics.recordEvent("q_third", Collections.singletonMap("n", 3));
        assertTrue(Rows.waitFor(() -> !Rows.appLog("q_third").isEmpty(), 5000));
        // Sent rows are removed from the queue, and each event reaches the finder exactly once.
        assertTrue(Rows.waitFor(() -> !queued("q_first") && !queued("q_second") && !queued("q_third"), 5000));
        for (String name : new String[]{"q_first", "q_second", "q_third"}) {
            assertEquals(name, 1, Rows.appLog(name).size());
        }
        assertTrue(Rows.appLog("q_first").get(0).contains("\"n\":1"));
        List<String> names = com.bytedance.applog.AppLog.getEvents();
        // The first recorded event must reach the finder before the second.
        assertTrue(indexOf(names, "q_first") < indexOf(names, "q_second"));
    }

    @Test
    public void aRepeatedAdShowOrClickWithinASecondAddsOneMonitorEvent() throws Exception {
        ABCPlugin.init();
        // Three identical shows and two identical clicks each give exactly one monitor event for
        // their placement.
        for (int i = 0; i < 3; i++) {
            ABCPlugin.report_ad_show("reward_dup", "video", "unit-1", "pangle", 0.02, "0.02", "CNY");
        }
        ABCPlugin.report_ad_click("click_dup", "video", "unit-1", "pangle");
        ABCPlugin.report_ad_click("click_dup", "video", "unit-1", "pangle");
        assertTrue(Rows.waitFor(() -> monitors("click_dup") == 1, 5000));
        // Waits after the click monitor arrives so any extra show monitor would have time to show
        // up before counting.
        Thread.sleep(300);
        assertEquals(1, monitors("reward_dup"));
        assertTrue(Rows.appLog("monitor_ads_record_exception").stream().anyMatch(
                e -> e.contains("\"ad_placement\":\"reward_dup\"") && e.contains("ad_show_monitor")));
        assertTrue(Rows.appLog("monitor_ads_record_exception").stream().anyMatch(
                e -> e.contains("\"ad_placement\":\"click_dup\"") && e.contains("ad_click_monitor")));
    }

    @Test
    public void aMalformedEventArrayThrowsAndStopsAtTheBadEntry() throws Exception {
        ABCPlugin.init();
        // A JSON object instead of an array throws JSONException.
        assertThrows(JSONException.class, () -> ABCPlugin.reportRangersAppLogEventMap("{\"event\":\"m_object\"}"));
        // The second entry lacks "values", so it throws there: the first entry is already sent,
        // the third never is.
        assertThrows(JSONException.class, () -> ABCPlugin.reportRangersAppLogEventMap(
                "[{\"event\":\"m_ok\",\"values\":{}},{\"event\":\"m_bad\"},{\"event\":\"m_after\",\"values\":{}}]"));
        assertTrue(Rows.waitFor(() -> !Rows.appLog("m_ok").isEmpty(), 5000));
        Thread.sleep(300);
        assertTrue(Rows.appLog("m_bad").isEmpty() && Rows.appLog("m_after").isEmpty());
    }

    /**
     * Reflection errors are rethrown as AssertionError so this can run inside a BooleanSupplier
     * lambda.
     */
    private static boolean queued(String name) {
        try {
            return Rows.recordSupply().stream().anyMatch(row -> row.contains("\"key\":\"" + name + "\""));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static long monitors(String placement) {
        return Rows.appLog("monitor_ads_record_exception").stream()
                .filter(e -> e.contains("\"ad_placement\":\"" + placement + "\"")).count();
    }

    /**
     * Matches the name followed by a space so "q_first" does not match a longer name; returns -1
     * if absent.
     */
    private static int indexOf(List<String> events, String name) {
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).startsWith(name + " ")) return i;
        }
        return -1;
    }
}
