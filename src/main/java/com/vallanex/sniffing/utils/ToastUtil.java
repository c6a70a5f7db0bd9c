/*
 * Shows toasts from any thread: both public calls pass a duration to show, which posts the toast
 * to the main looper.
 */
package com.vallanex.sniffing.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toasts that may be asked for from any thread (download threads too). */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void longToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // A null context drops the message with no error.
        if (context == null) {
            return;
        }
        // Uses the application context when there is one, and falls back to the given context
        // otherwise.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Posting instead of showing directly lets worker threads ask; the toast appears later, in
        // the main queue's order.
        MAIN.post(() -> Toast.makeText(app, msg, duration).show());
    }
}
