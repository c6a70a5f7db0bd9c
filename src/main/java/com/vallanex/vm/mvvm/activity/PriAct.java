/*
 * Shows the privacy policy from a bundled HTML asset in a WebView, passing the app name and a
 * feedback contact as query parameters, and keeps a loading dialog up until the page finishes.
 */
package com.vallanex.vm.mvvm.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.vallanex.sniffing.ui.dialog.LoadDialog;
import com.vallanex.sniffing.utils.DialogUtils;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.sniffing.utils.StatusBarUtil;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.base.BaseActivity;

public class PriAct extends BaseActivity {

    WebView statementWv;

    @Override
    public void initEvent() {
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        ((TextView) findViewById(R.id.title_name_tv)).setText("隐私政策");
        findViewById(R.id.title_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        statementWv = findViewById(R.id.statement_wv);

        LoadDialog loadDialog = DialogUtils.getLoadDialog(this, "加载中");
        loadDialog.show();

        WebSettings webSettings = statementWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // n carries app_name; q carries the stored "feedback_qq" value, or the default when none
        // is stored.
        statementWv.loadUrl("file:///android_asset/l.html?n=" + getResources().getString(R.string.app_name) +  "&q=" + SPUtils.getData("feedback_qq","123456789"));
        // The client only dismisses the loading dialog shown above once the page has finished
        // loading.
        statementWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadDialog.dismiss();
            }
        });
    }

    @Override
    public int getRootViewId() {
        return R.layout.ac_pri;
    }
}
