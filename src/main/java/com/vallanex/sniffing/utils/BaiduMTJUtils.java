package com.vallanex.sniffing.utils;

import android.content.Context;

import com.baidu.mobstat.StatService;

/** Usage events for Baidu Mobile Statistics. */
public class BaiduMTJUtils {
    public static void add(Context context, String eventId, String label) {
        StatService.onEvent(context, eventId, label, 1);
    }
}
