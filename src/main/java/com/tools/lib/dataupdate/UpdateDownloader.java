/*
 * Downloads a list of data files into the app files directory as one okdownload batch and reports
 * over EventBus: one notify event per completed file, and a final event carrying how many files
 * completed. Entries whose filename would resolve outside that directory are dropped before the
 * batch is built.
 */
package com.tools.lib.dataupdate;

import android.content.Context;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.tools.lib.dataupdate.bean.ConfigItemBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 下载的一些工具类
 */
class UpdateDownloader {

    private static final String TAG = "";
    private Context mContext;
    private DownloadTask[] tasks;
    //任务结束个数
    private int taskEndCount;
    //任务完成个数
    private int taskCompletedCount;

    UpdateDownloader(Context context) {
        mContext = context;
    }

    /**
     * Resets both counters at the start of each call. If every entry is dropped, no task runs and
     * no event is posted.
     */
    void invokeDownload(List<ConfigItemBean.Data> downloadList) {

        taskEndCount = 0;
        taskCompletedCount = 0;
        int count = downloadList.size();
        List<DownloadTask> taskList = new ArrayList<DownloadTask>(count);

        // 设置要存放的文件夹
        File fileDir = mContext.getFilesDir();

        for (int i = 0; i < count; i++) {
            ConfigItemBean.Data data = downloadList.get(i);
            if (!isInsideDir(fileDir, data.getFilename())) continue;
            DownloadTask downloadTask = new DownloadTask.Builder(
                    data.getUrl(),
                    fileDir
            )
                    .setFilename(data.getFilename())
                    // the minimal interval millisecond for callback progress
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(false)
                    .build();
            taskList.add(downloadTask);

        }
        if (taskList.size() == 0) return;

        tasks = taskList.toArray(new DownloadTask[taskList.size()]);
        DownloadTask.enqueue(tasks, new DownloadListener2() {
            @Override
            public void taskStart(DownloadTask task) {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                EventBus eventBus = EventBus.getDefault();
                // Each completed file clears the UpdateUtils cache before its notify event, so a
                // listener that reads the file next gets a fresh assets-versus-saved choice.
                if (cause == EndCause.COMPLETED) {
                    ++taskCompletedCount;
                    UpdateUtils.resetCache();
                    eventBus.post(new DataUpdateHelper.DataUpdateNotifyEvent(task.getFilename()));

                }

                ++taskEndCount;
                // Compared against tasks.length, the number of tasks actually built, so skipped
                // entries do not hold back the finish event; with 4 entries and 1 skipped, the
                // event posts after 3 ends.
                if (taskEndCount == tasks.length) {
                    eventBus.post(new DataUpdateHelper.DataDownloadEvent(DataUpdateHelper.STAT_UPDATE_FINISHED, taskCompletedCount));
                }
            }
        });



    }

    /**
     * Same canonical-path containment test as SelfUpdateCheck.isInsideFilesDir, with the directory
     * passed in.
     */
    private static boolean isInsideDir(File dir, String fileName) {
        if (fileName == null) return true;
        try {
            String base = dir.getCanonicalPath();
            String path = new File(dir, fileName).getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
