/*
 * Shows the membership agreement page from a remote server in a WebView, with a loading dialog
 * that closes on onPageFinished. All the work is in initData; the other lifecycle hooks of the
 * sniffing BaseActivity are left empty.
 */
package com.vallanex.vm.mvvm.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallanex.sniffing.ui.BaseActivity;
import com.vallanex.sniffing.ui.dialog.LoadDialog;
import com.vallanex.sniffing.utils.DialogUtils;
import com.vallanex.vm.R;

public class HintWebAct extends BaseActivity {

    WebView statementWv;

    @Override
    public void initView() {

    }

    @Override
    public void initListen() {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("会员协议");
        // The lookup needs the layout from getContentId to be in place already when initData runs.
        statementWv = this.findViewById(R.id.statement_wv);
        LoadDialog loadDialog = DialogUtils.getLoadDialog(this, "加载中");
        loadDialog.show();
        WebSettings webSettings = statementWv.getSettings();
        // 增加Javascript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true); // 启用地理定位
        statementWv.loadUrl("http://app.example:8080/pri_html/spvip.html");
        statementWv.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadDialog.dismiss();
            }
        });
    }

    @Override
    public void processLogic() {

    }

    /**
     * Uses the same ac_pri layout as FLAct and GRAct, which must contain statement_wv for the
     * lookup in initData.
     */
    @Override
    protected int getContentId() {
        return R.layout.ac_pri;
    }
}
