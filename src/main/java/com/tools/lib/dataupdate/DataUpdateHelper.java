/*
 * Runs a throttled update cycle as a singleton. invokeCheckUpdate skips while a cycle runs, within
 * 20 minutes of the last success, or within 20 seconds of the last failure. Otherwise it marks a
 * cycle as running and starts the self-update and APK upgrade checks. A cycle ends through
 * onUpdateDone, either when parsing hands nothing to the downloader or when a finished
 * DataDownloadEvent arrives over EventBus. Success stores the time in MMKV so the 20-minute wait
 * survives restarts, while failure records only an in-memory fail time.
 */
package com.tools.lib.dataupdate;

import android.content.Context;

import com.b.common.mmkv.DefaultMMKV;
import com.tools.lib.dataupdate.apk.ApkUpgrader;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataUpdateHelper {
    public static final boolean DEBUG = false;

    private static final String TAG = "";

    private static final long UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(20);
    private static final long UPDATE_FAIL_INTERVAL_MS = 20 * 1000;

    private static DataUpdateHelper mHelperInstance = null;

    private static final String MMKV_KEY_UPDATE_LAST_TIME_LONG = "up_last_t_ms_l";

    private long mLastUpdateTime;
    /**
     * 0 means no recent failure; the fail-window test then sees a large gap and lets the call
     * through.
     */
    private long lastFailTime = 0;

    public boolean isUpdating;

    private DataFileParser mParser;
    private UpdateDownloader mUpdateDownloader;

    private Context mContext;

    private DataUpdateHelper(Context context) {
        mContext = context.getApplicationContext();
        mParser = new DataFileParser(mContext);
        mUpdateDownloader = new UpdateDownloader(mContext);
        isUpdating = false;
        // Registration lets the @Subscribe methods below receive download events.
        EventBus.getDefault().register(this);
        mLastUpdateTime = DefaultMMKV.decodeLong(MMKV_KEY_UPDATE_LAST_TIME_LONG);
    }

    public static synchronized DataUpdateHelper getInstance(Context context) {
        if (mHelperInstance == null) {
            synchronized (DataUpdateHelper.class) {
                if (mHelperInstance == null) {
                    mHelperInstance = new DataUpdateHelper(context);
                }
            }
        }
        return mHelperInstance;
    }

    public void clearLastUpdateTime() {
        mLastUpdateTime = 0;
        DefaultMMKV.encodeLong(MMKV_KEY_UPDATE_LAST_TIME_LONG, 0);
    }

    public void invokeCheckUpdate() {
        if (isUpdating) return;
        long currTimeMils = System.currentTimeMillis();
        // Example: with the last success at minute 0, a call at minute 15 returns, while one at
        // minute 25 continues. If the stored time is later than now, as after a clock change, this
        // test does not block.
        if (mLastUpdateTime <= currTimeMils
                && (currTimeMils - mLastUpdateTime) <= UPDATE_INTERVAL_MS) return;

        if (currTimeMils - lastFailTime > 0 && currTimeMils - lastFailTime < UPDATE_FAIL_INTERVAL_MS) {
            return;
        }

        // isUpdating is set before the checks start, so any further call returns at once until
        // onUpdateDone clears it.
        lastFailTime = 0;
        isUpdating = true;

        new SelfUpdateCheck().checkUpate();
        ApkUpgrader.getInstance().checkUpgrade();
    }

    void onUpdateDone(boolean isSuccess) {
        isUpdating = false;
        if (isSuccess) {
            recordUpdateTime();
        } else {
            lastFailTime = System.currentTimeMillis();
        }
    }

    void parseConfAndDownloadFiles() {
        // invokeParse returns false when it hands nothing to the downloader, so the cycle is ended
        // here as a success.
        if (!mParser.invokeParse(mUpdateDownloader)) {
            onUpdateDone(true);
        }
    }

    void recordUpdateTime() {
        mLastUpdateTime = System.currentTimeMillis();
        DefaultMMKV.encodeLong(MMKV_KEY_UPDATE_LAST_TIME_LONG, mLastUpdateTime);
    }

    public InputStream getLatestDataFile(String fileName) {
        return UpdateUtils.getLatestDataFile(fileName);
    }

    public <T> T getLatestJsonContent(String fileName, Type type) {
        return UpdateUtils.getLatestJsonContent(fileName, type);
    }

    static final int STAT_UPDATE_FINISHED = 1;

    public static class DataDownloadEvent {
        public int updateStat = 0;
        public int updatedFileCount = 0;

        DataDownloadEvent(int updateStat, int updatedFileCount) {
            this.updateStat = updateStat;
            this.updatedFileCount = updatedFileCount;
        }
    }

    public static class DataUpdateNotifyEvent {
        public String updatedFile;

        public DataUpdateNotifyEvent(String updatedFile) {
            this.updatedFile = updatedFile;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdateNotifyEvent(DataUpdateNotifyEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDataDownloadNotifyEvent(DataDownloadEvent event) {
        // Only the finished state counts. A finished run with zero updated files is treated as a
        // failure and starts the 20-second back-off.
        if (event.updateStat == STAT_UPDATE_FINISHED) {
            if (event.updatedFileCount > 0) {
                onUpdateDone(true);
            } else {
                onUpdateDone(false);
            }
        }
    }
}
