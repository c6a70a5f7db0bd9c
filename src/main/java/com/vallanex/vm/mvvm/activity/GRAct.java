/*
 * Loads the personal-information list page from a remote server into a WebView and keeps a loading
 * dialog up until onPageFinished fires.
 */
package com.vallanex.vm.mvvm.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallanex.sniffing.ui.dialog.LoadDialog;
import com.vallanex.sniffing.utils.DialogUtils;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.base.BaseActivity;

public class GRAct extends BaseActivity {

    WebView statementWv;

    @Override
    public int getRootViewId() {
        return R.layout.ac_pri;
    }

    @Override
    public void initEvent() {
        // Uses the same layout as FLAct, but the header goes through setTitle and no close-button
        // listener is attached here.
        setTitle("个人信息清单");
        statementWv = this.findViewById(R.id.statement_wv);
        LoadDialog loadDialog = DialogUtils.getLoadDialog(this, "加载中");
        loadDialog.show();
        WebSettings webSettings = statementWv.getSettings();
        // 增加Javascript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true); // 启用地理定位
        statementWv.loadUrl("http://app.example:8080/pri_html/gr.html");
        // loadDialog is a local captured by this client, and onPageFinished is its only dismissal
        // path in this class.
        statementWv.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadDialog.dismiss();
            }
        });
    }
}
