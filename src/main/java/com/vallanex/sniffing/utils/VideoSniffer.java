package com.vallanex.sniffing.utils;

import com.vallanex.sniffing.bean.DetectedVideoInfo;
import com.vallanex.sniffing.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Checks the URLs put in its queue on three worker threads: each gets a HEAD request
 * (XiGuaWebUrlHelper.checkUrl); a video comes back to the callback as a VideoInfo with the page's
 * URL and title, anything else to the fail callback, if there is one. Callbacks run on the workers.
 */
public class VideoSniffer {

    public interface IDetectedDataCallBack {
        void detectedResult(VideoInfo videoInfo);
    }

    public interface IFailCallBack {
        void onFail();
    }

    private final LinkedBlockingQueue<DetectedVideoInfo> queue;
    private final IDetectedDataCallBack callBack;
    private final IFailCallBack failCallBack;
    private final List<Thread> workers = new ArrayList<>();

    public VideoSniffer(LinkedBlockingQueue<DetectedVideoInfo> queue, IDetectedDataCallBack callBack) {
        this(queue, callBack, null);
    }

    public VideoSniffer(LinkedBlockingQueue<DetectedVideoInfo> queue, IDetectedDataCallBack callBack, IFailCallBack failCallBack) {
        this.queue = queue;
        this.callBack = callBack;
        this.failCallBack = failCallBack;
    }

    /** Starts the workers; while they run, another call does nothing. */
    public synchronized void startSniffer() {
        if (!workers.isEmpty()) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            Thread worker = new Thread(this::work, "VideoSniffer");
            workers.add(worker);
            worker.start();
        }
    }

    public synchronized void stopSniffer() {
        for (Thread worker : workers) {
            worker.interrupt();
        }
        workers.clear();
    }

    private void work() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                DetectedVideoInfo detected = queue.take();
                VideoInfo[] found = {null};
                XiGuaWebUrlHelper.getInstance().checkUrl(detected.getUrl(), videoInfo -> found[0] = videoInfo);
                if (found[0] != null) {
                    found[0].setSourcePageUrl(detected.getSourcePageUrl());
                    found[0].setSourcePageTitle(detected.getSourcePageTitle());
                    callBack.detectedResult(found[0]);
                } else if (failCallBack != null) {
                    failCallBack.onFail();
                }
            }
        } catch (InterruptedException e) {
            // stopSniffer
        }
    }
}
