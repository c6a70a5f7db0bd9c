package com.vallanex.vm;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.vallanex.sniffing.DownloadInit;

import org.litepal.LitePal;
import org.xutils.x;

/**
 * Sets up what the rest of the code relies on: blankj utils, xUtils, LitePal's context and the
 * download manager.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        x.Ext.init(this);
        LitePal.initialize(this);
        DownloadInit.init(this);
    }
}
