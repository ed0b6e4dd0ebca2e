/*
 * Tests the upgrade path in ApkUpgrader: a data check fetches xyzapk.dat, which names a new
 * version, its MD5 and the URL of new.apk. The upgrader posts EventMessages that lastMessage()
 * reads back from the UpdateFiles event log, progress arrives as "progress <n>" strings, and the
 * install is seen through Robolectric's record of started activities. The second test serves bytes
 * that do not match the MD5 to show that no install follows.
 */
package com.tools.lib.dataupdate.apk;

import static com.tools.lib.dataupdate.UpdateFiles.deflate;
import static com.tools.lib.dataupdate.UpdateFiles.idleUntil;
import static com.tools.lib.dataupdate.UpdateFiles.md5;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.b.common.eventbus.EventMessage;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.tools.lib.dataupdate.DataUpdateHelper;
import com.tools.lib.dataupdate.UpdateFiles;
import com.tools.lib.dataupdate.bean.ApkBean;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: the upgrade that a data check finds, its download and the install intent. */
@RunWith(RobolectricTestRunner.class)
public class ApkUpgraderTest {
    private UpdateFiles files;

    @Before
    public void setUp() throws Exception {
        files = new UpdateFiles();
    }

    @After
    public void tearDown() {
        files.close();
    }

    /** A data check brings xyzapk.dat naming version 2 and this MD5; the served new.apk holds these bytes. */
    private void serveUpgrade(String md5, String apk) throws Exception {
        // xyzapk.dat is listed next to the two conf files and is fetched by the same data check.
        files.serve("xyzconf.dat", deflate("[" + files.entry("xyza.conf", 1) + "," + files.entry("xyzp.conf", 1)
                + "," + files.entry("xyzapk.dat", 1) + "]"));
        files.serve("xyza.conf", deflate("[]"));
        files.serve("xyzp.conf", deflate("[]"));
        // vc 2 is the version being offered; the md5 argument lets a test name a hash that the
        // served bytes may not match.
        files.serve("xyzapk.dat", deflate("{\"vc\":2,\"md5\":\"" + md5 + "\",\"url\":\"" + files.url
                + "new.apk\",\"versionName\":\"2.0\",\"info\":\"new harbor\"}"));
        files.serve("new.apk", apk.getBytes());
        DataUpdateHelper helper = DataUpdateHelper.getInstance(AppProxy.getApp());
        helper.invokeCheckUpdate();
        // Waits for this first check to finish, so xyzapk.dat is saved before the test goes on.
        assertTrue(idleUntil(() -> !helper.isUpdating));
    }

    private EventMessage<?> lastMessage() {
        // Searches from the end, since events holds strings as well as messages and only the
        // newest message matters.
        for (int i = files.events.size() - 1; i >= 0; i--) {
            if (files.events.get(i) instanceof EventMessage) return (EventMessage<?>) files.events.get(i);
        }
        return null;
    }

    @Test
    public void upgradeFoundDownloadedAndInstalled() throws Exception {
        serveUpgrade(md5("apk v2"), "apk v2");
        // Reached from the next data check.
        DataUpdateHelper helper = DataUpdateHelper.getInstance(AppProxy.getApp());
        // Without this, the success of the first check would hold back the check below.
        helper.clearLastUpdateTime();
        helper.invokeCheckUpdate();
        EventMessage<?> found = lastMessage();
        // Code 19 follows a data check that finds the upgrade; its data is the ApkBean read from
        // xyzapk.dat.
        assertEquals(19, found.code);
        assertEquals("2.0", ((ApkBean) found.data).getVersionName());

        ApkUpgrader.getInstance().startDownload();
        // "progress -1" marks the end of the download; the test also waits for the helper to stop
        // updating.
        assertTrue(idleUntil(() -> files.events.contains("progress -1") && !helper.isUpdating));
        assertTrue(files.events.contains("progress 100"));
        File apk = new File(AppProxy.getApp().getExternalCacheDir(), "new.apk");
        assertEquals("apk v2", UpdateFiles.read(apk));
        // A finished download alone starts no activity.
        assertNull(shadowOf(AppProxy.getApp()).getNextStartedActivity());
        ApkUpgrader.getInstance().startDownload(); // already cached: nothing to do, and the upgrade ends

        ApkUpgrader.getInstance().checkUpgrade();
        // Once the apk is cached, checkUpgrade posts 21 instead of 19.
        assertEquals(21, lastMessage().code);
        ApkUpgrader.getInstance().startInstall();
        Intent install = shadowOf(AppProxy.getApp()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The apk is handed over through the app's FileProvider, and the read grant lets the
        // installer open that URI.
        assertEquals("content://com.talrito.seastar.fileprovider/apk/new.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void wrongMd5StopsTheInstall() throws Exception {
        // The served bytes differ from the text whose MD5 is announced.
        serveUpgrade(md5("apk v2"), "apk v2 cut short");
        ApkUpgrader.getInstance().checkUpgrade();
        assertEquals(19, lastMessage().code);
        // Nothing is cached yet, so startInstall leads to a download, and that ends with "progress
        // -1".
        ApkUpgrader.getInstance().startInstall();
        assertTrue(idleUntil(() -> files.events.contains("progress -1")));
        assertNull(shadowOf(AppProxy.getApp()).getNextStartedActivity());
        ApkUpgrader.getInstance().checkUpgrade();
        // The bad file does not count as a cached upgrade; checkUpgrade still reports 19.
        assertEquals(19, lastMessage().code);
    }
}
