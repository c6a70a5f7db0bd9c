package com.vallanex.sniffing.download;

import android.text.TextUtils;

import com.vallanex.sniffing.bean.DownloadInfo;
import com.vallanex.sniffing.db.table.DBDownloadHelper;
import com.vallanex.sniffing.utils.FileUtil;
import com.vallanex.sniffing.utils.HttpRequestUtil;
import com.vallanex.sniffing.utils.M3U8Util;
import com.vallanex.sniffing.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * The run shared by the download threads: the task gets its file under the save path (kept across
 * restarts, so a paused task resumes into it) and the status "loading"; the subclass fetches
 * into the file; then DownloadManager hears "finished", or "failed" with the status "fail". A
 * stopped thread (cancel or delete, which already freed the slot) reports nothing.
 */
abstract class DownloadTaskThread extends Thread {
    protected final DownloadInfo downloadInfo;
    private final DownloadManager.IDownloadCall downloadCall;
    protected volatile boolean stopped;
    private long savedAt;

    DownloadTaskThread(DownloadInfo downloadInfo, DownloadManager.IDownloadCall downloadCall) {
        this.downloadInfo = downloadInfo;
        this.downloadCall = downloadCall;
    }

    /** Fetches the task into file; false when stopped. */
    abstract boolean fetch(File file) throws Exception;

    /** The extension of the task's file. */
    String suffix() {
        return downloadInfo.getSuffix();
    }

    @Override
    public void interrupt() {
        stopped = true;
        super.interrupt();
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(downloadInfo.getFileSavePath())) {
            File file = new File(SPUtils.getSavePath(), name() + "." + suffix());
            if (file.exists()) {
                file = new File(SPUtils.getSavePath(), name() + "_" + downloadInfo.getTaskId() + "." + suffix());
            }
            downloadInfo.setFileSavePath(file.getPath());
        }
        downloadInfo.setStatus("loading");
        DBDownloadHelper.getInstance().addOrUpdate(downloadInfo);
        try {
            if (fetch(new File(downloadInfo.getFileSavePath()))) {
                downloadInfo.setCurrentSize(downloadInfo.getSize());
                downloadCall.taskFinished();
                M3U8Util.refMedia();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!stopped) {
                downloadInfo.setStatus("fail");
                downloadCall.taskFailed();
            }
        }
    }

    /** The page title, else the file name, else the task id; as a file name. */
    String name() {
        String name = FileUtil.safeName(TextUtils.isEmpty(downloadInfo.getSourcePageTitle())
                ? downloadInfo.getFileName() : downloadInfo.getSourcePageTitle());
        return name.isEmpty() ? downloadInfo.getTaskId() : name;
    }

    /**
     * Records progress (bytes of the file being fetched, or segments of an m3u8), writing it to
     * the database at most twice a second.
     */
    void progress(long done, long total) {
        downloadInfo.setCurrentSize(done);
        downloadInfo.setSize(total);
        long now = System.currentTimeMillis();
        if (now - savedAt >= 500 && !stopped) {
            savedAt = now;
            DBDownloadHelper.getInstance().addOrUpdate(downloadInfo);
        }
    }

    /**
     * Writes the body of url to file, going on from the part already there when the server takes
     * a Range. False when stopped; an error status throws.
     */
    boolean download(String url, File file) throws IOException {
        HttpURLConnection connection = HttpRequestUtil.open(url, downloadInfo.getSourcePageUrl());
        long done = file.length();
        if (done > 0) {
            connection.setRequestProperty("Range", "bytes=" + done + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code == 416) {
                return true;
            }
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + url);
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            long total = connection.getContentLength() < 0 ? -1 : done + connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, code == HttpURLConnection.HTTP_PARTIAL)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0 && !stopped; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        progress(done, total);
                    }
                }
            }
            return !stopped;
        } finally {
            connection.disconnect();
        }
    }
}
