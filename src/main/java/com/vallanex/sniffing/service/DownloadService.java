/*
 * Runs as a foreground service under a low-importance notification channel, so download threads
 * can keep going while the app is in the background. It cannot be bound, and START_NOT_STICKY
 * means the system does not restart it after killing it.
 */
package com.vallanex.sniffing.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.vallanex.vm.R;

/**
 * Foreground service with a "downloading" notification, so the system keeps the process, and with
 * it DownloadManager's download threads, alive while the app is in the background.
 */
public class DownloadService extends Service {
    private static final String CHANNEL = "download";

    public static void startDownloadForegroundService(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, DownloadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist from Android 8.0 on; creating a channel whose id already
        // exists leaves it unchanged, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在下载")
                .build();
        // startForeground needs a nonzero id, and a service started through startForegroundService
        // must call it soon after starting, or the system stops the app.
        startForeground(1101, notification);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
