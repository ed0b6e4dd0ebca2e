/*
 * Tests that ReportController posts a JSON event to the report server started by StubServer and
 * logs one line with the HTTP code and the parsed response. Each test calls reportPost and then
 * polls the log for the ReportController tag through outcome, which also drains the main looper so
 * that work posted there runs.
 */
package com.jp.analyticssdk.report;

import static org.junit.Assert.assertEquals;

import com.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** J20: an event report posted to the report server. */
@RunWith(RobolectricTestRunner.class)
public class ReportControllerTest {

    /** Runs the main looper until ReportController logs its outcome. */
    private static String outcome() throws InterruptedException {
        // Polls at most 200 times with 50 ms pauses, so a reply has about ten seconds before null
        // comes back and the assertEquals fails.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            // The looper is idled first so that anything posted to the main thread has run; the
            // first line under the tag is returned as soon as it exists.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReportController")) {
                return item.msg;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void reportIsPostedAndAnswered() throws Exception {
        StubServer stub = StubServer.start();
        // Drops earlier requests so that get(0) below is this test's POST.
        stub.clearRequests();
        ReportController.reportPost(RuntimeEnvironment.getApplication(), "{\"event\":\"login\",\"uid\":\"7\"}");
        assertEquals("ReportController onSuccess code:200 reportEntity:ReportResponseEntity{status=200, detail='received event,uid'}", outcome());
        StubServer.Request request = stub.getRequests().get(0);
        assertEquals("POST /report {\"event\":\"login\",\"uid\":\"7\"}", request.method + " " + request.path + " " + request.bodyText());
    }

    @Test
    public void aRefusedReportComesBackWithoutAnEntity() throws Exception {
        StubServer.start();
        ReportController.reportPost(RuntimeEnvironment.getApplication(), "not json");
        // Invalid JSON gets a 500 and a null entity, and the logged line still reads onSuccess, so
        // the test pins that wording for a non-2xx code.
        assertEquals("ReportController onSuccess code:500 reportEntity:null", outcome());
    }
}
