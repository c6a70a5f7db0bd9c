/*
 * Reads an HLS playlist through M3U8Util and turns each media line into a task that fetches one
 * segment, decrypts it with the last key line seen and stores it in a folder for the task. The
 * tasks run on a pool of four threads. Because invokeAll returns its futures in the order of the
 * task list, the segments are joined into the .ts file in playlist order. Segments already on disk
 * from an earlier run are not fetched again, which is how a paused task resumes.
 * interruptM3U8Thread stops the pool's workers through shutdownNow.
 */
package com.vallanex.sniffing.download;

import com.blankj.utilcode.util.FileIOUtils;
import com.vallanex.sniffing.bean.DownloadInfo;
import com.vallanex.sniffing.utils.HttpRequestUtil;
import com.vallanex.sniffing.utils.M3U8Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads an HLS video: the segments, four at a time and decrypted when the playlist says so,
 * go into a folder named after the task beside the file (kept segments are not fetched again),
 * then are joined in order into one .ts file and deleted.
 */
public class M3u8DownloadTaskThread extends DownloadTaskThread {
    /**
     * The pool belongs to this thread object and is shut down when fetch ends, so each object can
     * fetch only once.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    public M3u8DownloadTaskThread(DownloadInfo downloadInfo, DownloadManager.IDownloadCall downloadCall) {
        super(downloadInfo, downloadCall);
    }

    /** Stops the segment downloads too, not only this thread. */
    public void interruptM3U8Thread() {
        pool.shutdownNow();
    }

    @Override
    String suffix() {
        return "ts";
    }

    @Override
    boolean fetch(File file) throws Exception {
        String referer = downloadInfo.getSourcePageUrl();
        File dir = new File(file.getParentFile(), name());
        dir.mkdirs();
        List<Callable<File>> segments = new ArrayList<>();
        AtomicInteger done = new AtomicInteger();
        String keyLine = "";
        // Segment numbers start at the playlist's media sequence, or 0 when the tag is absent, and
        // count up. With #EXT-X-MEDIA-SEQUENCE:100 the third segment gets 102, and decrypt
        // receives that number.
        long sequence = 0;
        try {
            for (String line : M3U8Util.readPlaylist(downloadInfo.getUrl(), referer)) {
                if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                    // substring(22) skips the 22 characters of the tag; a value that is not a
                    // number throws, and the task fails.
                    sequence = Long.parseLong(line.substring(22).trim());
                } else if (line.startsWith("#EXT-X-KEY")) {
                    keyLine = line;
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    // Parts are named by position, such as taskId_0.ts and taskId_1.ts, so a rerun
                    // of the same playlist finds the same names.
                    File part = new File(dir, downloadInfo.getTaskId() + "_" + segments.size() + ".ts");
                    // The key line and the number are copied into locals so that each lambda keeps
                    // the values that held at its own line; keyLine itself changes later and could
                    // not be captured.
                    String key = keyLine;
                    long number = sequence + segments.size();
                    segments.add(() -> {
                        if (!part.exists()) {
                            // The segment is written to a .tmp file and renamed only once
                            // complete, so an interrupted fetch leaves no partial file under the
                            // final name for the next run to skip.
                            File temp = new File(part.getPath() + ".tmp");
                            FileIOUtils.writeFileFromBytesByStream(temp, M3U8Util.decrypt(HttpRequestUtil.get(line, referer), key, number, referer));
                            temp.renameTo(part);
                        }
                        // The lambda reads segments.size() when it runs, after the list is
                        // complete, so the total is the full segment count.
                        progress(done.incrementAndGet(), segments.size());
                        return part;
                    });
                }
            }
            if (segments.isEmpty()) {
                // Without this check an empty file would be written and reported as finished.
                throw new IOException("no segments in " + downloadInfo.getUrl());
            }
            // invokeAll waits for every task; a task that threw makes get() below throw, and run()
            // reports that as a failure unless the thread was stopped.
            List<Future<File>> parts = pool.invokeAll(segments);
            try (OutputStream out = new FileOutputStream(file)) {
                for (Future<File> part : parts) {
                    out.write(FileIOUtils.readFile2BytesByStream(part.get()));
                }
            }
            // Parts are deleted only after the join succeeded, so a failed join keeps them for the
            // next attempt.
            for (Future<File> part : parts) {
                part.get().delete();
            }
            // File.delete removes the folder only when it is empty.
            dir.delete();
            return !stopped;
        } finally {
            // Runs on every exit, so the pool's threads end whether fetch succeeded or threw.
            pool.shutdown();
        }
    }
}
