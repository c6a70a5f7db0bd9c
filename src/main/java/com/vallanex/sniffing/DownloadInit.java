package com.vallanex.sniffing;

import android.content.Context;

import com.vallanex.sniffing.download.DownloadManager;

/**
 * The download set-up: the application context that downloads run in and the one download
 * manager of the process.
 */
public class DownloadInit {
    public static Context globalContext;
    public static DownloadManager downloadManager;

    public static void init(Context context) {
        globalContext = context.getApplicationContext();
        downloadManager = new DownloadManager();
    }
}
