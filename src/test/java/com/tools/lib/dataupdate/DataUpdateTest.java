/*
 * Tests how DataUpdateHelper fetches files served by a local StubServer into the app's files dir.
 * Each test seeds the served and saved copies with UpdateFiles, runs one or more checks, and
 * compares the names the server was asked for, the resulting local files, the events the helper
 * posts and its recorded times. The version list xyzconf.dat names xyza.conf and xyzp.conf with a
 * vc each, and each of those names data files with an MD5. The last two tests reach into the
 * helper's private time fields to move past its hold-back windows without waiting.
 */
package com.tools.lib.dataupdate;

import static com.tools.lib.dataupdate.UpdateFiles.deflate;
import static com.tools.lib.dataupdate.UpdateFiles.idleUntil;
import static com.tools.lib.dataupdate.UpdateFiles.local;
import static com.tools.lib.dataupdate.UpdateFiles.read;
import static com.tools.lib.dataupdate.UpdateFiles.save;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.b.common.mmkv.DefaultMMKV;
import com.rallebex.lib.app_proxy.app.AppProxy;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: a check on the shipped p.dat, the served version list and the data files. */
@RunWith(RobolectricTestRunner.class)
public class DataUpdateTest {
    /**
     * Built first in every test; its constructor resets the helper singleton and the other statics
     * the update keeps.
     */
    private UpdateFiles files;
    private DataUpdateHelper helper;

    @Before
    public void setUp() throws Exception {
        files = new UpdateFiles();
        // Must come after new UpdateFiles(), which drops the previous singleton, so the test
        // drives the helper that constructor made.
        helper = DataUpdateHelper.getInstance(AppProxy.getApp());
    }

    @After
    public void tearDown() {
        files.close();
    }

    /**
     * Runs one full check: invokeCheckUpdate starts the work, and the main looper is pumped until
     * isUpdating is false, failing if that takes longer than idleUntil allows.
     */
    private void check() throws Exception {
        helper.invokeCheckUpdate();
        assertTrue(idleUntil(() -> !helper.isUpdating));
    }

    @Test
    public void firstCheckFetchesTheListAndItsFiles() throws Exception {
        String list = "[" + files.entry("xyza.conf", 3) + "," + files.entry("xyzp.conf", 7) + "]";
        files.serve("xyzconf.dat", deflate(list));
        files.serve("xyza.conf", deflate(files.conf("levels.dat", "levels v1")));
        files.serve("xyzp.conf", deflate(files.conf("shop.dat", "shop v1")));
        files.serve("levels.dat", "levels v1".getBytes());
        files.serve("shop.dat", "shop v1".getBytes());

        check();

        // fetched() is sorted and free of duplicates, so this is the set of names requested, not
        // their order.
        assertEquals(Arrays.asList("levels.dat", "shop.dat", "xyza.conf", "xyzconf.dat", "xyzp.conf"), files.fetched());
        assertEquals("levels v1", read(local("levels.dat")));
        assertEquals("shop v1", read(local("shop.dat")));
        assertArrayEquals(deflate(list), Files.readAllBytes(local("xyzconf.dat").toPath()));
        // The cache name is never served or saved here; the check asserts that it is not left
        // behind after a successful run.
        assertFalse(local("xyzconf-cache.dat").exists());
        // 7 is the vc of the xyzp.conf entry in the served list.
        assertEquals(7, DefaultMMKV.decodeInt("xyzp_conf_vc"));
        // "finished 1 2" means updateStat 1 with two data files updated, levels.dat and shop.dat.
        assertTrue(files.events.containsAll(Arrays.asList("updated levels.dat", "updated shop.dat", "finished 1 2")));
    }

    @Test
    public void onlyNewerListEntriesAndChangedFilesAreFetched() throws Exception {
        save("xyzconf.dat", deflate("[" + files.entry("xyza.conf", 3) + "," + files.entry("xyzp.conf", 7) + "]"));
        save("xyza.conf", deflate(files.conf("levels.dat", "levels v1")));
        save("xyzp.conf", deflate(files.conf("shop.dat", "shop v1")));
        save("levels.dat", "levels v1".getBytes());
        save("shop.dat", "shop v1".getBytes());
        // xyza.conf goes from vc 3 to 4 while xyzp.conf stays at 7, so only xyza.conf is requested
        // again.
        files.serve("xyzconf.dat", deflate("[" + files.entry("xyza.conf", 4) + "," + files.entry("xyzp.conf", 7) + "]"));
        files.serve("xyza.conf", deflate(files.conf("levels.dat", "levels v2")));
        // Changed on the server under the same version: not fetched.
        files.serve("xyzp.conf", deflate(files.conf("shop.dat", "shop v2")));
        files.serve("levels.dat", "levels v2".getBytes());
        files.serve("shop.dat", "shop v2".getBytes());

        check();

        // levels.dat is requested because the new xyza.conf gives the MD5 of "levels v2", which
        // the saved file does not match.
        assertEquals(Arrays.asList("levels.dat", "xyza.conf", "xyzconf.dat"), files.fetched());
        assertEquals("levels v2", read(local("levels.dat")));
        assertEquals("shop v1", read(local("shop.dat")));
        assertTrue(files.events.containsAll(Arrays.asList("updated levels.dat", "finished 1 1")));
    }

    @Test
    public void failedDownloadKeepsTheOldFileAndTheNextCheckRuns() throws Exception {
        save("xyzconf.dat", deflate("[" + files.entry("xyza.conf", 3) + "," + files.entry("xyzp.conf", 7) + "]"));
        save("xyza.conf", deflate(files.conf("levels.dat", "levels v1")));
        save("levels.dat", "levels v1".getBytes());
        // levels.dat is not served at this point, so its download fails.
        files.serve("xyzconf.dat", deflate("[" + files.entry("xyza.conf", 4) + "," + files.entry("xyzp.conf", 7) + "]"));
        files.serve("xyza.conf", deflate(files.conf("levels.dat", "levels v2")));

        check();

        assertEquals(Arrays.asList("levels.dat", "xyza.conf", "xyzconf.dat"), files.fetched());
        // The failed download leaves the saved copy as it was, and the run reports 0 updated
        // files.
        assertEquals("levels v1", read(local("levels.dat")));
        assertTrue(files.events.contains("finished 1 0"));
        // A failure holds the next check back for 20 seconds; one in the same ms as the failure is not held back.
        age("lastFailTime", 1);
        helper.invokeCheckUpdate();
        assertFalse(helper.isUpdating);
        // The held-back check makes no request at all, not even for the version list.
        assertEquals(Collections.emptyList(), files.fetched());
        // The ages add up, so the failure now lies 20_002 ms in the past, beyond the 20 second
        // hold.
        age("lastFailTime", 20_001);
        files.serve("levels.dat", "levels v2".getBytes());

        check();

        assertTrue(files.fetched().contains("levels.dat"));
        assertEquals("levels v2", read(local("levels.dat")));
    }

    @Test
    public void aSuccessHoldsTheNextCheckBackForTwentyMinutes() throws Exception {
        files.serve("xyzconf.dat", deflate("[" + files.entry("xyza.conf", 1) + "," + files.entry("xyzp.conf", 1) + "]"));
        files.serve("xyza.conf", deflate("[]"));
        files.serve("xyzp.conf", deflate("[]"));
        check();
        assertEquals(Arrays.asList("xyza.conf", "xyzconf.dat", "xyzp.conf"), files.fetched());

        // 20 minutes less one second: still inside the hold after a success.
        age("mLastUpdateTime", TimeUnit.MINUTES.toMillis(20) - 1_000);
        helper.invokeCheckUpdate();
        assertFalse(helper.isUpdating);
        assertEquals(Collections.emptyList(), files.fetched());

        // Together with the first step this gives 20 minutes and one second, so the check runs
        // again.
        age("mLastUpdateTime", 2_000);
        check();
        assertTrue(files.fetched().contains("xyzconf.dat"));
    }

    /** Moves a recorded time of the helper that many ms into the past. */
    private void age(String field, long millis) throws Exception {
        Field f = DataUpdateHelper.class.getDeclaredField(field);
        f.setAccessible(true);
        // Subtracting from the stored time makes the helper see that much more time as passed; the
        // field must be a long.
        f.setLong(helper, f.getLong(helper) - millis);
    }
}
