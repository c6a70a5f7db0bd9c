/*
 * Lets the user report a material item: the id from the "key" extra and the typed description are
 * posted to the feedback report endpoint. After one successful reply, further taps only show an
 * already-received dialog.
 */
package com.vallanex.vm.mvvm.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.base.BaseActivity;
import com.vallanex.vm.utils.NetHelper;

import org.xutils.http.RequestParams;

public class ReportBackAct extends BaseActivity {

    /**
     * Flips to false only on a code-200 reply, so a failed request leaves the button usable for
     * another try.
     */
    boolean canSubmit = true;

    EditText problemEt;
    TextView commitTv;

    int id = 0;

    @Override
    public void initEvent() {
        ((TextView) findViewById(R.id.title_name_tv)).setText("素材举报");
        findViewById(R.id.title_left_iv).setOnClickListener(view -> finish());

        commitTv = findViewById(R.id.commit_tv);
        problemEt = findViewById(R.id.problem_et);

        initListen();

        // Read after the listener is attached but before any tap can occur; defaults to 0 when the
        // extra is missing.
        id = getIntent().getIntExtra("key",0);
    }

    public void initListen() {
        commitTv.setOnClickListener(view -> {
            if (!canSubmit) {
                MessageDialog.show(this, "提示", "已经收到您的举报信息，请勿重复提交。");
            } else {
                String problem = problemEt.getText().toString().trim();

                if (ObjectUtils.isEmpty(problem)) {
                    ToastUtils.showShort("举报说明不能为空");
                    return;
                }
                // Example: id 7 and text "spam" give "report_7_spam--" followed by the app name.
                String info = "report_" + id + "_" + problem + "--" + AppUtils.getAppName();

                RequestParams xParams = NetHelper.getInstance().getXParams("http://203.0.113.10:8080/videoserver/feedback/report");
                xParams.addBodyParameter("problem", info);
                xParams.addBodyParameter("id", id + "");
                // Results with codes other than 200 produce no message here.
                NetHelper.getInstance().requestByXutils(this, xParams, result -> {

                    if (result.getCode() == 200) {
                        MessageDialog.show(ReportBackAct.this, "提示", "已经收到您的举报信息，我们将会尽快进行处理。");
                        canSubmit = false;
                    }
                });
            }
        });
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_report;
    }
}
