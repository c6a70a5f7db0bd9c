/*
 * Shows the bundled fl.html asset in a WebView under a title bar whose left icon closes the
 * screen; a loading dialog stays up until the page reports that it has finished.
 */
package com.vallanex.vm.mvvm.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.vallanex.sniffing.ui.dialog.LoadDialog;
import com.vallanex.sniffing.utils.DialogUtils;
import com.vallanex.sniffing.utils.StatusBarUtil;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.base.BaseActivity;

public class FLAct extends BaseActivity {

    WebView statementWv;

    @Override
    public int getRootViewId() {
        return R.layout.ac_pri;
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        ((TextView) findViewById(R.id.title_name_tv)).setText("法律声明");
        findViewById(R.id.title_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The loading dialog is shown before loading starts and is dismissed only from
        // onPageFinished.
        statementWv = this.findViewById(R.id.statement_wv);
        LoadDialog loadDialog = DialogUtils.getLoadDialog(this, "加载中");
        loadDialog.show();
        WebSettings webSettings = statementWv.getSettings();
        // 增加Javascript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true); // 启用地理定位
        statementWv.loadUrl("file:///android_asset/fl.html");
        // Loading continues after initEvent returns, so the client set right after loadUrl still
        // receives onPageFinished.
        statementWv.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadDialog.dismiss();
            }
        });
    }
}
