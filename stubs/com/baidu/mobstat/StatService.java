// Stand-in for Baidu Mobile Stats' StatService (com.baidu.mobstat, not on Maven Central): no analytics
// service here, so events are only written to the log.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    public static void onEvent(Context context, String eventId, String label, int acc) {
        Log.d("StatService", "event " + eventId + " / " + label + " x" + acc + " (not sent: no analytics service)");
    }
}
