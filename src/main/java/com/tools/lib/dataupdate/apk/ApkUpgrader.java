/*
 * Checks a remote config for a newer build of this app, downloads that APK into the external cache
 * and opens the system installer on it. checkUpgrade parses the config into mConfigBean, compares
 * its version code with the installed one and posts an event saying whether a matching APK is
 * already cached or a new version exists. startInstall and startDownload reuse mConfigBean, so
 * they depend on an earlier successful checkUpgrade. The isUpgrading flag is shared by the entry
 * points and the download callback, and it makes a call that arrives mid-check, mid-download or
 * mid-install return without doing anything.
 */
package com.tools.lib.dataupdate.apk;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.b.common.eventbus.EventBusWrap;
import com.b.common.eventbus.EventCode;
import com.b.common.eventbus.EventMessage;
import com.b.common.util.EncoderUtils;
import com.b.common.util.Singleton;
import com.google.gson.reflect.TypeToken;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.utils.DeviceConfig;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.tools.lib.dataupdate.DataUpdateHelper;
import com.tools.lib.dataupdate.bean.ApkBean;

import java.io.File;
import java.lang.reflect.Type;

public class ApkUpgrader {
    private static final String TAG = "";
    private static final boolean DEBUG = false;
    public static final String CONFIG_ANAB = "anab.dat";
    /**
     * Key that parseConfig passes to DataUpdateHelper to fetch the upgrade JSON.
     */
    public static final String CONFIG_NAME = "xyzapk.dat";

    private static final Singleton<ApkUpgrader> INSTANCE = new Singleton<ApkUpgrader>() {
        @Override
        protected ApkUpgrader create() {
            return new ApkUpgrader();
        }
    };

    private static final String APK_FILE_NAME = "new.apk";
    /**
     * Fixed download target: every download overwrites the same new.apk, and both the MD5 check
     * and the installer read this one file.
     */
    private File mApkCache = new File(AppProxy.getApp().getExternalCacheDir(), APK_FILE_NAME);

    private ApkBean mConfigBean;
    /**
     * Cleared by checkUpgrade on exit, by the cached no-install branch, by taskEnd and by
     * invokeInstall.
     */
    private boolean isUpgrading = false;

    public static ApkUpgrader getInstance() {
        return INSTANCE.get();
    }

    private ApkUpgrader() {
    }

    public void checkUpgrade() {
        if(isUpgrading)
            return;
        isUpgrading = true;

        // The flag is reset before returning, otherwise every later checkUpgrade and startUpgrade
        // call would return immediately.
        if(!parseConfig()) {
            isUpgrading = false;
            return;
        }
        // Only a strictly higher remote version code posts an event. Config vc 12 against
        // installed 11 notifies; vc 11 ends quietly.
        if(checkLocalVersion()) {
            notifyUpgrade(checkCacheApk());
        }

        isUpgrading = false;
    }

    private boolean checkLocalVersion() {
        // Narrowed to int so it can be compared with the int vc from the config.
        int versionCode = (int) DeviceConfig.getVersionCode();
        return mConfigBean.getVc() > versionCode;
    }

    /**
     * @return true if cached apk exist and has correct md5 hash
     */
    private boolean checkCacheApk() {
        // A missing file counts as not cached, so callers fall back to downloading.
        if(!mApkCache.exists())
            return false;

        //return true if md5 equals
        return EncoderUtils.getFileMd5(mApkCache).compareToIgnoreCase(mConfigBean.getMd5()) == 0;
    }

    /**
     * A cached APK skips the network: with autoInstall it opens the installer, otherwise it only
     * clears the flag. Otherwise it starts an asynchronous download, and its listener installs
     * only if the task completed, the file's MD5 matches and autoInstall is set.
     */
    public void startUpgrade(boolean isCached, final boolean autoInstall) {
        if(isUpgrading)
            return;
        isUpgrading = true;
        if(isCached) {
            if (autoInstall) invokeInstall();
            else isUpgrading = false;
        } else {
            // setPassIfAlreadyCompleted(false) forces a fresh download even when a finished file
            // of that name exists; progress callbacks come at least 30 ms apart.
            DownloadTask downloadTask = new DownloadTask.Builder(mConfigBean.getUrl(), mApkCache.getParentFile())
                    .setFilename(APK_FILE_NAME).setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(false).build();

            downloadTask.enqueue(new DownloadListener1() {
                @Override
                public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
                }

                @Override
                public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                }

                @Override
                public void progress(DownloadTask task, long currentOffset, long totalLength) {
                    // Computed in float: 512 of 2048 bytes gives 0.25 * 100 = 25.
                    int percent = (int) (currentOffset * 1.0f / totalLength * 100.0f);
                    EventMessage<Integer> message = new EventMessage<>(EventCode.APK_DOWNLOAD_PROGRESS, percent);
                    EventBusWrap.post(message);
                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
                    // Runs for errors and cancellation too, so the flag is cleared whatever the
                    // outcome, and listeners receive -1 on the progress code as an end marker.
                    isUpgrading = false;
                    EventMessage<Integer> message = new EventMessage<>(EventCode.APK_DOWNLOAD_PROGRESS, -1);
                    EventBusWrap.post(message);
                    // The MD5 is checked again after the download, so a mismatched file is not
                    // handed to the installer.
                    if (cause == EndCause.COMPLETED && checkCacheApk() && autoInstall) {
                        invokeInstall();
                    }
                }

                @Override
                public void retry(DownloadTask task, ResumeFailedCause cause) {

                }
            });
        }
    }

    /**
     * startInstall reuses a matching cached APK or downloads one and then installs it;
     * startDownload makes the same choice but never opens the installer.
     */
    public void startInstall() {
        startUpgrade(checkCacheApk(), true);
    }

    public void startDownload() {
        startUpgrade(checkCacheApk(), false);
    }

    /**
     * The flag is cleared first because the installer runs as another activity and nothing reports
     * back here.
     */
    private void invokeInstall() {
        isUpgrading = false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the intent is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(AppProxy.getApp(), AppProxy.getApp().getPackageName() + ".fileprovider", mApkCache);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(mApkCache), "application/vnd.android.package-archive");
        }
        AppProxy.getApp().startActivity(intent);
    }

    private void notifyUpgrade(boolean isCached) {
        // A cached, verified APK yields APK_DOWNLOADED with no payload. Otherwise
        // APK_HAS_NEW_VERSION carries the whole config bean.
        EventMessage<ApkBean> message = isCached ? new EventMessage<ApkBean>(EventCode.APK_DOWNLOADED)
                : new EventMessage<>(EventCode.APK_HAS_NEW_VERSION, mConfigBean);
        EventBusWrap.post(message);
    }

    /**
     * @return true if the mConfigBean parsed succeed.
     */
    private boolean parseConfig() {
        // The anonymous TypeToken subclass captures ApkBean as a reflective Type for the JSON
        // lookup.
        Type type = new TypeToken<ApkBean>() {
        }.getType();

        mConfigBean = DataUpdateHelper.getInstance(AppProxy.getApp()).getLatestJsonContent(CONFIG_NAME, type);
        if(mConfigBean == null)
            return false;

        // The config is accepted only with a non-empty md5, a non-empty url and a positive vc; a
        // null lookup result also fails.
        return !TextUtils.isEmpty(mConfigBean.getMd5()) && !TextUtils.isEmpty(mConfigBean.getUrl()) && mConfigBean.getVc() > 0;
    }
}
