/*
 * Checks a remote version list against the locally saved one and downloads the data files whose
 * versions changed. The constructor reads the list URL from a bundled settings file into a static
 * field. checkUpate then downloads the remote list into a cache file, matches its entries by
 * filename against the local list, and queues one download task per file that qualifies.
 * downloadConfFile runs those tasks as one batch and renames the cache file over the saved list
 * only when every task completes. Control then passes to DataUpdateHelper, either to parse the
 * configuration or, if no file was downloaded, to report the update as failed.
 */
package com.tools.lib.dataupdate;

import com.google.gson.reflect.TypeToken;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.storage.KvStorage;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.tools.lib.dataupdate.bean.ConfBean;
import com.tools.lib.dataupdate.bean.SelfBean;
import com.user.common.UserSourceManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the task list and counters of one update run; downloadConfFile resets the counters before
 * each batch.
 */
public class SelfUpdateCheck {
    private static final String TAG = "";


    /**
     * Name of the saved version list in the app files directory; UpdateUtils reads the same name
     * as zlib-compressed JSON, and saveCacheConf moves the cache file onto it.
     */
    public final static String VERSION_CONFIG_FILE = "xyzconf.dat";
    /**
     * 这个是下载后的缓存, 以防断网什么的, 文件不完整, 所以需要缓存
     * 下载完成后, 如果状态是完成 require Complete, 那么就会重新命名到VERSION_CONFIG_FILE
     */
    private final static String VERSION_CONFIG_FILE_CACHE = "xyzconf-cache.dat";
    // 配置文件地址
    private static String CONFIG_URL;

    /**
     * Snapshot of tasksList that downloadConfFile passes to the batch enqueue.
     */
    private DownloadTask[] tasks;
    //任务结束个数
    private int taskEndCount = 0;
    //任务完成个数
    private int taskCompletedCount = 0;
    /**
     * Filled by the comparison in checkUpate and cleared at its start, so a new check never
     * re-queues files from an earlier one; downloadConfFile measures the end of a batch against
     * its size.
     */
    List<DownloadTask> tasksList = new ArrayList<DownloadTask>(2);


    /**
     * Reads the remote list URL from the bundled p.dat through DataUpdateHelper. A missing or
     * unreadable file throws a RuntimeException, so no instance exists without a URL. CONFIG_URL
     * is static, so the latest construction sets it for every instance.
     */
    SelfUpdateCheck() {
        // 解析出下载文件夹和下载文件
        SelfBean selfBean = DataUpdateHelper.getInstance(AppProxy.getApp()).getLatestJsonContent(
                "p.dat",
                new TypeToken<SelfBean>() {
                }.getType()
        );

        if (selfBean == null) throw new RuntimeException("DOADSDK配置文件请索取一下");
        CONFIG_URL = selfBean.getUrl();
    }

    /**
     * Parsed local and remote version lists from the last completed list download; either is null
     * when its file is missing or fails to parse.
     */
    private List<ConfBean> mLocalBeanList, mCloudBeanList;


    /**
     * 先检查更新
     * 如果检查到有更新就下载
     */
    void checkUpate() {
        // Cleared first because taskEnd below chooses between a batch download and a direct parse
        // by whether this list is empty, so a failed list download also leads to
        // parseConfAndDownloadFiles.
        tasksList.clear();
        // The list is written to the cache file rather than VERSION_CONFIG_FILE, so an interrupted
        // download leaves the saved list readable; setPassIfAlreadyCompleted(false) makes
        // okdownload fetch it again even when a complete file of that name already exists.
        DownloadTask downloadTask = new DownloadTask.Builder(
                CONFIG_URL,
                AppProxy.getApp().getFilesDir()
        )
                .setFilename(VERSION_CONFIG_FILE_CACHE)
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        // Runs asynchronously; all comparison work happens in taskEnd, after the list download
        // ends.
        downloadTask.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {

            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause cause) {

            }

            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, @androidx.annotation.Nullable Exception realCause, Listener1Assist.Listener1Model model) {
                // Only a completed download is compared; any other end cause leaves tasksList
                // empty and falls through to the parse call below.
                if (cause == EndCause.COMPLETED) {
                    //两个配置对比之后 选择下载
                    UpdateUtils.resetCache();
                    // resetCache runs first so that getLatestJsonContent redoes the
                    // assets-versus-saved check instead of reusing an answer up to 3 seconds old;
                    // the local list can therefore come from assets when those are newer.
                    mLocalBeanList = UpdateUtils.getLatestJsonContent(VERSION_CONFIG_FILE, new TypeToken<List<ConfBean>>() {
                    }.getType());
                    // The cache file is read directly, bypassing the assets-versus-saved choice.
                    mCloudBeanList = UpdateUtils.getJsonFromIS(UpdateUtils.getSavedDataFile(VERSION_CONFIG_FILE_CACHE), new TypeToken<List<ConfBean>>() {
                    }.getType());
                    if (mCloudBeanList != null) {
                        // Records the version of the remote list's second entry before any file
                        // download starts.
                        UpdateUtils.saveVersion(mCloudBeanList);
                        if (mLocalBeanList != null) {
                            // Each remote entry is matched by exact filename against the local
                            // entries; a remote entry with no local match gets no task.
                            for (ConfBean cloudBean : mCloudBeanList) {
                                for (ConfBean localBean : mLocalBeanList) {
                                    if (localBean.getFilename().compareTo(cloudBean.getFilename()) == 0) {
                                        // Source 0 and other sources keep separate one-time flags
                                        // in KvStorage. Both follow the same rule: the first
                                        // matching pair handled under a flag uses an inclusive
                                        // version test, and every later pair uses a strict one.
                                        if (UserSourceManager.getInstance().getRealSource() == 0) {
                                            // The flag is cleared on the first matching pair, so
                                            // later pairs in this same pass already take the
                                            // strict branch.
                                            if (KvStorage.getDefault().decodeBool("user_first_update_config", true)) {
                                                KvStorage.getDefault().encodeBool("user_first_update_config", false);
                                                // Inclusive test: local vc 5 and remote vc 5 still
                                                // downloads the file, while remote vc 4 does not;
                                                // isInsideFilesDir drops names that resolve outside
                                                // the files directory.
                                                if (localBean.getVc() <= cloudBean.getVc() && isInsideFilesDir(cloudBean.getFilename())) {
                                                    DownloadTask downloadTask = new DownloadTask.Builder(
                                                            cloudBean.getUrl(),
                                                            AppProxy.getApp().getFilesDir()
                                                    )
                                                            .setFilename(cloudBean.getFilename())
                                                            // the minimal interval millisecond for callback progress
                                                            .setMinIntervalMillisCallbackProcess(30)
                                                            .setPassIfAlreadyCompleted(false)
                                                            .build();
                                                    tasksList.add(downloadTask);
                                                }
                                                // Stops scanning local entries after the first
                                                // filename match, so a duplicate local filename is
                                                // never examined.
                                                break;
                                            } else {
                                                // Strict test: local vc 5 and remote vc 5 is
                                                // skipped, while remote vc 6 is downloaded.
                                                if (localBean.getVc() < cloudBean.getVc() && isInsideFilesDir(cloudBean.getFilename())) {
                                                    DownloadTask downloadTask = new DownloadTask.Builder(
                                                            cloudBean.getUrl(),
                                                            AppProxy.getApp().getFilesDir()
                                                    )
                                                            .setFilename(cloudBean.getFilename())
                                                            // the minimal interval millisecond for callback progress
                                                            .setMinIntervalMillisCallbackProcess(30)
                                                            .setPassIfAlreadyCompleted(false)
                                                            .build();
                                                    tasksList.add(downloadTask);
                                                }
                                                break;
                                            }
                                        } else {
                                            if (KvStorage.getDefault().decodeBool("user_source_has_update_config", false)) {
                                                if (localBean.getVc() < cloudBean.getVc() && isInsideFilesDir(cloudBean.getFilename())) {
                                                    DownloadTask downloadTask = new DownloadTask.Builder(
                                                            cloudBean.getUrl(),
                                                            AppProxy.getApp().getFilesDir()
                                                    )
                                                            .setFilename(cloudBean.getFilename())
                                                            // the minimal interval millisecond for callback progress
                                                            .setMinIntervalMillisCallbackProcess(30)
                                                            .setPassIfAlreadyCompleted(false)
                                                            .build();
                                                    tasksList.add(downloadTask);
                                                }
                                                break;
                                            } else {
                                                KvStorage.getDefault().encodeBool("user_source_has_update_config", true);
                                                // The flag was false, so this is the first matching
                                                // pair for a non-zero source, and it gets the
                                                // inclusive test.
                                                if (localBean.getVc() <= cloudBean.getVc() && isInsideFilesDir(cloudBean.getFilename())) {
                                                    DownloadTask downloadTask = new DownloadTask.Builder(
                                                            cloudBean.getUrl(),
                                                            AppProxy.getApp().getFilesDir()
                                                    )
                                                            .setFilename(cloudBean.getFilename())
                                                            // the minimal interval millisecond for callback progress
                                                            .setMinIntervalMillisCallbackProcess(30)
                                                            .setPassIfAlreadyCompleted(false)
                                                            .build();
                                                    tasksList.add(downloadTask);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without a local list, every remote file whose name stays inside the
                            // files directory is downloaded.
                            for (ConfBean cloudBean : mCloudBeanList) {
                                if (!isInsideFilesDir(cloudBean.getFilename())) continue;
                                DownloadTask downloadTask = new DownloadTask.Builder(
                                        cloudBean.getUrl(),
                                        AppProxy.getApp().getFilesDir()
                                )
                                        .setFilename(cloudBean.getFilename())
                                        // the minimal interval millisecond for callback progress
                                        .setMinIntervalMillisCallbackProcess(30)
                                        .setPassIfAlreadyCompleted(false)
                                        .build();
                                tasksList.add(downloadTask);
                            }
                        }
                    }
                }
                // With nothing to fetch, parsing starts at once; otherwise downloadConfFile
                // continues to DataUpdateHelper once the batch ends.
                if (!tasksList.isEmpty()) {
                    downloadConfFile();
                } else {
                    DataUpdateHelper.getInstance(AppProxy.getApp()).parseConfAndDownloadFiles();
                }
            }
        });
    }


    /**
     * 下载更新的配置文件
     */
    private void downloadConfFile() {
        // Counters restart at zero for each batch because the instance and its fields outlive a
        // single check.
        tasks = tasksList.toArray(new DownloadTask[tasksList.size()]);
        taskCompletedCount = 0;    // 防止前几次下载完成
        taskEndCount = 0;
        DownloadTask.enqueue(tasks, new DownloadListener2() {

            @Override
            public void taskStart(DownloadTask task) {
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                // Every end cause is counted in taskEndCount, so reaching the list size marks the
                // end of the batch. For example, 3 tasks with 2 successes end at taskEndCount 3
                // and taskCompletedCount 2.
                if (cause == EndCause.COMPLETED) ++taskCompletedCount;
                ++taskEndCount;
                if (taskEndCount == tasksList.size()) {
                    // The cache list replaces the saved one only when every task completed. With 2
                    // of 3 done, the old list stays, so the next check compares against it again.
                    if (taskEndCount == taskCompletedCount) saveCacheConf();

                    // Downloaded files change which copy getLatestDataFile should pick, so the
                    // cached choice is dropped.
                    UpdateUtils.resetCache();
                    // Zero completions report the update as failed; any success moves on to
                    // parsing even if some tasks failed.
                    if (taskCompletedCount == 0) {
                        DataUpdateHelper.getInstance(AppProxy.getApp()).onUpdateDone(false);
                    } else {
                        DataUpdateHelper.getInstance(AppProxy.getApp()).parseConfAndDownloadFiles();
                    }
                }
            }
        });
    }

    /**
     * 防止配置文件损坏
     * 先下载到缓存文件, 全部完整下载后, 再重命名为正式的配置文件
     */
    private void saveCacheConf() {
        File downloadCache = new File(AppProxy.getApp().getFilesDir(), VERSION_CONFIG_FILE_CACHE);
        File realFile = new File(AppProxy.getApp().getFilesDir(), VERSION_CONFIG_FILE);
        // Both paths lie in the app files directory, so the move stays within one directory.
        downloadCache.renameTo(realFile);
    }

    /**
     * Resolves the name against the files directory with getCanonicalPath, which removes ".."
     * segments and follows symbolic links, and accepts the name only if the result lies below that
     * directory. For example, "a/b.dat" passes and "../x.dat" fails. A name that resolves to the
     * directory itself also fails, because a separator is appended to the base. An IOException
     * rejects the name.
     */
    private static boolean isInsideFilesDir(String fileName) {
        if (fileName == null) return true;
        try {
            File dir = AppProxy.getApp().getFilesDir();
            String base = dir.getCanonicalPath();
            String path = new File(dir, fileName).getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
