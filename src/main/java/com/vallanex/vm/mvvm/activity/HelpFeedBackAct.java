/*
 * Shows a contact-us screen with a feedback form. The submit button hands a Runnable to
 * YSUtils.checkPri, and that Runnable validates both fields and posts them through NetHelper.
 * canSubmit is cleared after a 200 response and then blocks further submissions from this activity
 * instance. Another view opens RgDialog with a toast hint. The channel label comes from one
 * preference helper, and the contact number in the hint comes from another.
 */
package com.vallanex.vm.mvvm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.sniffing.utils.ToastUtil;
import com.vallanex.vm.R;
import com.vallanex.vm.dialog.RgDialog;
import com.vallanex.vm.mvvm.base.BaseActivity;
import com.vallanex.vm.utils.NetHelper;
import com.vallanex.vm.utils.YSUtils;

import org.xutils.http.RequestParams;

/**
 * 帮助与反馈
 */
public class HelpFeedBackAct extends BaseActivity {

    TextView commitTv;
    EditText problemEt, relationEt;


    @Override
    public int getRootViewId() {
        return R.layout.activity_help_feedback;
    }

   /**
    * Lives only in this instance, so reopening the screen allows submitting again.
    */
   boolean canSubmit=true;
    @Override
    public void initEvent() {
        // The toast tells the user to take a screenshot of the dialog and scan it with WeChat.
        findViewById(R.id.ac_fb_rg).setOnClickListener(v->{
           new RgDialog(this).show();
           ToastUtil.longToast(this,"截图后使用微信扫一扫");
        });

        ((TextView) findViewById(R.id.title_name_tv)).setText("联系我们");
        findViewById(R.id.title_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        commitTv = findViewById(R.id.commit_tv);
        problemEt = findViewById(R.id.problem_et);
        relationEt = findViewById(R.id.relation_et);
        initListen();
        ((TextView) findViewById(R.id.ch_tv)).setText(SPUtils.getChannel());
        // The number comes from the blankj preference "feedback_qq", or from the built-in default
        // when that key is unset.
        problemEt.setHint("请输入遇到的问题或建议，如需要联系人工客服请加QQ"+ com.blankj.utilcode.util.SPUtils.getInstance().getString("feedback_qq","100000001"));
    }

    public void initListen() {
        commitTv.setOnClickListener(v -> {
           YSUtils.checkPri(this, new Runnable() {
               @Override
               public void run() {
                   // Checked before validation, so a tap after a successful submit shows the
                   // notice instead of sending again.
                   if(!canSubmit){
                       MessageDialog.show(HelpFeedBackAct.this, "提示","您已经反馈成功啦，我们会尽快处理，请勿重复提交~");
                       return;
                   }
                   String problem = problemEt.getText().toString().trim();
                   String relation = relationEt.getText().toString().trim();
                   // Both values are trimmed first, so input of only spaces counts as empty and
                   // triggers the toast.
                   if (ObjectUtils.isEmpty(problem) || ObjectUtils.isEmpty(relation)) {
                       ToastUtils.showShort("问题描述或联系方式不能为空");
                       return;
                   }
                   RequestParams requestParams = NetHelper.getInstance().getXParams("http://203.0.113.10:8080/videoserver/feedback/commit");
                   requestParams.addBodyParameter("problem", problem);
                   requestParams.addBodyParameter("relation", relation);
                   NetHelper.getInstance().requestByXutils(HelpFeedBackAct.this, requestParams, result -> {
                       // Any other code leaves canSubmit true and shows nothing, so the user can retry.
                       if (result.getCode() == 200) {
                           MessageDialog.show(HelpFeedBackAct.this, "提示","提交成功");
                           // Cleared only after a 200 result, following the success dialog.
                           canSubmit=false;
                       }
                   });
               }
           });
        });
    }
}
