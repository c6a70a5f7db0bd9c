/*
 * Writes each message to the Android log at info level under the "sniffing" tag, through one
 * shared instance.
 */
package com.vallanex.sniffing.utils;

import android.util.Log;

/** The sniffing log. */
public class LogcatHelper {
    private static final LogcatHelper INSTANCE = new LogcatHelper();

    public static LogcatHelper getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        // String.valueOf logs a null message as "null".
        Log.i("sniffing", String.valueOf(msg));
    }
}
