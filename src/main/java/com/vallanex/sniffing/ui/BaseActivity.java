package com.vallanex.sniffing.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout of getContentId(), then calls initData, initView, initListen and processLogic,
 * in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getContentId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initListen();

    public abstract void processLogic();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        initData(savedInstanceState);
        initView();
        initListen();
        processLogic();
    }

    /** Shows the title in the layout's title_name_tv too, when the layout has one. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        com.vallanex.vm.mvvm.base.BaseActivity.showTitle(this, title);
    }
}
