// Stand-in for xUtils 3's org.xutils.common.util.LogUtil: writes to android.util.Log.
package org.xutils.common.util;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "xUtils";

    private LogUtil() {
    }

    public static void d(String content) {
        // Logs every message under the one fixed tag here, whereas xUtils logs only in debug mode
        // and tags each line with its caller.
        Log.d(TAG, String.valueOf(content));
    }

    public static void e(String content) {
        Log.e(TAG, String.valueOf(content));
    }
}
