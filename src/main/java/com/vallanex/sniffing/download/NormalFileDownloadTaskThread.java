/*
 * Fetches the task's single url straight into the task file with the shared download, which
 * resumes from the file's current length through a Range request.
 */
package com.vallanex.sniffing.download;

import com.vallanex.sniffing.bean.DownloadInfo;

import java.io.File;

/** Downloads a task that is a single file. */
public class NormalFileDownloadTaskThread extends DownloadTaskThread {

    public NormalFileDownloadTaskThread(DownloadInfo downloadInfo, DownloadManager.IDownloadCall downloadCall) {
        super(downloadInfo, downloadCall);
    }

    @Override
    boolean fetch(File file) throws Exception {
        return download(downloadInfo.getUrl(), file);
    }
}
