package com.vallanex.vm.utils;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Lets a full-screen page draw under a transparent status bar.
 */
public class StatusTitleUtil {

    public static void setStateTitle(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }
}
