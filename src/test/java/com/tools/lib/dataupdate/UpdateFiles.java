/*
 * Shared fixture for the data-update tests: it points a StubServer's static folder and the app's
 * files dir at the same file names, so a test can serve one version and save another. The
 * constructor clears served files left from an earlier test and resets statics that outlive a
 * Robolectric test: the helper singleton, the ApkUpgrader singleton, FileProvider's path cache and
 * UpdateUtils' cache. It then subscribes to EventBus and records the server's request count as a
 * baseline. Events become short strings in events, and fetched() reports the served names
 * requested since the last call. close() must run after each test so this object stops receiving
 * events.
 */
package com.tools.lib.dataupdate;

import androidx.core.content.FileProvider;

import com.b.common.eventbus.EventMessage;
import com.b.common.util.Singleton;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.stubserver.StubServer;
import com.tools.lib.dataupdate.apk.ApkUpgrader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.zip.DeflaterOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Test support: the data files on the stand-in server's static folder ("dataupdate/") and in the
 * app's files dir, the events the update posts, and a fresh process (Robolectric keeps statics
 * across tests; Android would create okdownload's provider at start).
 */
public class UpdateFiles {
    public static final String FOLDER = "dataupdate";
    public final StubServer server;
    public final String url;
    /**
     * Thread-safe list: EventBus delivers on the posting thread, which may not be the test thread
     * that reads it.
     */
    public final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Index into the server's request log where fetched() starts; requests before it belong to
     * earlier tests or calls.
     */
    private int requestsBefore;

    public UpdateFiles() throws Exception {
        server = StubServer.start();
        url = server.url() + FOLDER + "/";
        File dir = new File(server.getStaticDir(), FOLDER);
        // The static folder outlives a test, so files served by the previous one are deleted
        // first.
        if (dir.exists()) for (File f : dir.listFiles()) f.delete();
        dir.mkdirs();
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Free space on the device's storage (okdownload checks it before it writes a file of known length).
        ShadowStatFs.registerStats(AppProxy.getApp().getFilesDir(), 1 << 16, 1 << 15, 1 << 15);
        ShadowStatFs.registerStats(AppProxy.getApp().getExternalCacheDir(), 1 << 16, 1 << 15, 1 << 15);
        Field helper = DataUpdateHelper.class.getDeclaredField("mHelperInstance");
        helper.setAccessible(true);
        // The old helper is unregistered before the field is nulled; otherwise it would stay
        // subscribed and react to events as well.
        if (helper.get(null) != null) EventBus.getDefault().unregister(helper.get(null));
        helper.set(null, null);
        Field apk = ApkUpgrader.class.getDeclaredField("INSTANCE");
        apk.setAccessible(true);
        Field instance = Singleton.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // ApkUpgrader.INSTANCE is a Singleton holder; clearing its cached instance makes the next
        // getInstance build a fresh upgrader.
        instance.set(apk.get(null), null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Creates the new helper and clears its last success time, so the hold-back after a
        // success does not carry over from an earlier test.
        DataUpdateHelper.getInstance(AppProxy.getApp()).clearLastUpdateTime();
        UpdateUtils.resetCache();
        EventBus.getDefault().register(this);
        // Baseline for fetched(): only requests made after construction are reported.
        requestsBefore = server.getRequests().size();
    }

    public void close() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(DataUpdateHelper.DataUpdateNotifyEvent event) {
        events.add("updated " + event.updatedFile);
    }

    @Subscribe
    public void on(DataUpdateHelper.DataDownloadEvent event) {
        events.add("finished " + event.updateStat + " " + event.updatedFileCount);
    }

    @Subscribe
    public void on(EventMessage<?> message) {
        // Messages with code 20 carry the download progress and are kept as "progress <value>";
        // all others are kept as the message itself.
        events.add(message.code == 20 ? "progress " + message.data : message);
    }

    /** A data file as the code reads it: zlib-deflated JSON. */
    public static byte[] deflate(String json) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(out)) {
            z.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    public static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** A version list entry. */
    public String entry(String name, int vc) {
        // The url points at the same name in this fixture's served folder.
        return "{\"filename\":\"" + name + "\",\"vc\":" + vc + ",\"url\":\"" + url + name + "\"}";
    }

    /** xyza.conf / xyzp.conf: one data file for every channel, for organic and paying users alike. */
    public String conf(String name, String content) throws Exception {
        // The MD5 is that of the text the data file is expected to hold, so a served file with
        // other content fails the check.
        String data = "[{\"filename\":\"" + name + "\",\"url\":\"" + url + name + "\",\"md5\":\"" + md5(content) + "\",\"ch\":[\"all\"]}]";
        // Two identical groups covering client versions 1 to 100, one for organic and one for
        // paying users, so the file is listed whichever source the user has.
        return "[{\"clientver\":\"1-100\",\"User_Source\":\"organic\",\"data\":" + data + "},"
                + "{\"clientver\":\"1-100\",\"User_Source\":\"paying\",\"data\":" + data + "}]";
    }

    public void serve(String name, byte[] bytes) throws Exception {
        Files.write(new File(server.getStaticDir(), FOLDER + "/" + name).toPath(), bytes);
    }

    public static void save(String name, byte[] bytes) throws Exception {
        Files.write(local(name).toPath(), bytes);
    }

    public static File local(String name) {
        return new File(AppProxy.getApp().getFilesDir(), name);
    }

    public static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Runs the main looper (where okdownload calls back) until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds with a 20 ms sleep each, so about 10 seconds plus the time spent
        // idling.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** The files asked for since the last call, each once, by name. */
    public List<String> fetched() {
        List<StubServer.Request> all = server.getRequests();
        List<String> names = all.subList(requestsBefore, all.size()).stream()
                .filter(r -> r.path.startsWith("/" + FOLDER + "/"))
                .map(r -> r.path.substring(FOLDER.length() + 2)).distinct().sorted().collect(Collectors.toList());
        // Moving the baseline makes every call report only what came after the one before.
        requestsBefore = all.size();
        return names;
    }
}
