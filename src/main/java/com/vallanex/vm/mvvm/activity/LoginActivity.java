package com.vallanex.vm.mvvm.activity;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.UserInfoBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.mvvm.base.BaseActivity;
import com.vallanex.vm.utils.PayHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign-in. No sign-in service can be had here, so the page signs in the app's test account
 * ("测试账号", which has no avatar of its own). The signed-in user is stored as JSON under "isLogin"
 * and its id under "user_id", then its VIP state under "vip_info", and "query_vip" is posted so the
 * open account pages ask again and redraw; opened with TO_PAY it goes on to PayActivity.
 */
public class LoginActivity extends BaseActivity {
    public static final String TO_PAY_VALUE = "to_pay_value";
    public static final int TO_PAY = 1;
    private static final int TEST_USER_ID = 1;

    @Override
    public int getRootViewId() {
        return R.layout.ac_login;
    }

    @Override
    public void initEvent() {
        setTitle("登录");
        findViewById(R.id.title_left_iv).setOnClickListener(v -> finish());
        findViewById(R.id.login_btn).setOnClickListener(v -> {
            UserInfoBean user = new UserInfoBean();
            user.setId(String.valueOf(TEST_USER_ID));
            user.setName("测试账号");
            user.setHandImg("");
            SPUtils.getInstance().put("user_id", TEST_USER_ID);
            SPUtils.getInstance().put("isLogin", new Gson().toJson(user));
            PayHelper.getInstance().isVIP(null, this, (isVip, result) ->
                    SPUtils.getInstance().put("vip_info", isVip ? result.getData() : ""));
            EventBus.getDefault().post(new VmMessageEvent("query_vip", null));
            ToastUtils.showShort("登录成功");
            if (getIntent().getIntExtra(TO_PAY_VALUE, 0) == TO_PAY) {
                startActivity(new Intent(this, PayActivity.class));
            }
            finish();
        });
    }
}
