/*
 * Downloads the video stream and then the audio stream into two side files next to the target. It
 * then waits for FFmpeg to copy the first video track and the first audio track into the target
 * without re-encoding, and removes both side files.
 */
package com.vallanex.sniffing.download;

import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.vallanex.sniffing.bean.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

/**
 * Downloads a task whose url is "videoUrl%%%audioUrl" (sites that stream picture and sound apart)
 * and joins the two streams into one mp4 with FFmpeg.
 */
public class VVTaskThread extends DownloadTaskThread {

    public VVTaskThread(DownloadInfo downloadInfo, DownloadManager.IDownloadCall downloadCall) {
        super(downloadInfo, downloadCall);
    }

    @Override
    String suffix() {
        return "mp4";
    }

    @Override
    boolean fetch(File file) throws Exception {
        String[] urls = downloadInfo.getUrl().split("%%%");
        File video = new File(file.getPath() + ".video");
        File audio = new File(file.getPath() + ".audio");
        // Each stream resumes into its own side file; a stop during either download returns false
        // before any merge starts.
        if (!download(urls[0], video) || !download(urls[1], audio)) {
            return false;
        }
        CountDownLatch merged = new CountDownLatch(1);
        FFmpegCmd.execute(new String[]{"ffmpeg", "-y", "-i", video.getPath(), "-i", audio.getPath(),
                "-map", "0:v:0", "-map", "1:a:0", "-c", "copy", file.getPath()}, new OnHandleListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onProgress(int progress, int duration) {
            }

            @Override
            public void onEnd(int result, String message) {
                merged.countDown();
            }
        });
        // FFmpegCmd reports through the listener, so the latch holds this thread until onEnd. The
        // result code is not checked; only the length of the output is.
        merged.await();
        video.delete();
        audio.delete();
        // An empty output is taken as a failed merge. The side files are already deleted by then,
        // so a retry downloads both streams again.
        if (file.length() == 0) {
            throw new IOException("merging failed: " + file);
        }
        return true;
    }
}
