package com.vallanex.vm.mvvm.activity;

import android.content.Context;

import com.vallanex.sniffing.ui.BrowAct;

/**
 * The in-app browser as the vm screens open it: with find on for a link whose video could not be
 * parsed, off for a video site to watch.
 */
public class BrowDetailAct extends BrowAct {

    public static void startBrow(Context context, String url, boolean find) {
        context.startActivity(intent(context, BrowDetailAct.class, url, find));
    }
}
