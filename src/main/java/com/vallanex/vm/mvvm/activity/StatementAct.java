/*
 * Shows the service agreement page in a WebView titled "服务协议". A loading dialog stays up until the
 * page finishes loading, and the back arrow closes the activity.
 */
package com.vallanex.vm.mvvm.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallanex.sniffing.ui.dialog.LoadDialog;
import com.vallanex.sniffing.utils.DialogUtils;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.base.BaseActivity;

/**
 * The service agreement ("服务协议"), a page of the same pri_html site as GRAct and HintWebAct.
 */
public class StatementAct extends BaseActivity {

    @Override
    public int getRootViewId() {
        return R.layout.ac_pri;
    }

    @Override
    public void initEvent() {
        setTitle("服务协议");
        findViewById(R.id.title_left_iv).setOnClickListener(v -> finish());
        WebView statementWv = findViewById(R.id.statement_wv);
        // The dialog is shown before loadUrl so it covers the whole load. onPageFinished below is
        // the only place that dismisses it.
        LoadDialog loadDialog = DialogUtils.getLoadDialog(this, "加载中");
        loadDialog.show();
        statementWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadDialog.dismiss();
            }
        });
        // The client is set before this call so that onPageFinished of this first load reaches it.
        statementWv.loadUrl("http://app.example:8080/pri_html/fw.html");
    }
}
