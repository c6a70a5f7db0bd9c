/*
 * Shows version, channel and device info, the VIP status, and handles account cancellation and VIP
 * purchase. VIP state lives in the SPUtils keys vip_info and sub_vip_info, and reloadUser redraws
 * the view from them. onResume redraws at once and again after PayHelper.isVIP answers. A
 * "query_vip" event writes the answer into vip_info before redrawing. EventBus registration
 * happens in initData and is undone in onDestroy.
 */
package com.vallanex.vm.mvvm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.vallanex.sniffing.ui.dialog.LoadDialog;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.FragmentUserInfoBinding;
import com.vallanex.vm.mvvm.activity.StatementAct;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.PayHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends BaseFragment<FragmentUserInfoBinding> {

    /**
     * Used to delay the cancellation steps by 3000 ms.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int getRootViewId() {
        return R.layout.fragment_user_info;
    }

    public static UserInfoFragment newInstance() {
        Bundle args = new Bundle();
        UserInfoFragment userInfoFragment = new UserInfoFragment();
        userInfoFragment.setArguments(args);
        return userInfoFragment;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy; registering the same object twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);
        mBinding.setFragment(this);
        mBinding.tvVersion.setText("Version:" + CommonUtils.getAppVersionName() + "\n" + CommonUtils.getChannel());
        mBinding.tvSign.setText("phone sign:" + CommonUtils.getDevice_id());
        mBinding.serverDeal.setOnClickListener(v -> {
            getActivity().startActivity(new Intent(getContext(), StatementAct.class));
        });
        mBinding.tvLogOut.setOnClickListener(v -> {
            // A stored vip_info blocks cancellation and shows a notice; without it the user gets a
            // confirm dialog.
            String vipInfo = SPUtils.getInstance().getString("vip_info", null);
            if (ObjectUtils.isNotEmpty(vipInfo)) {
                MessageDialog.show((AppCompatActivity) getActivity(), "提示",
                        "您的账号存在VIP未取消，注销请您联系人工QQ:10000000 协助您进行账号的数据留存和注销服务。", "确认");
            } else {
                MessageDialog.show((AppCompatActivity) getActivity(), "提示",
                        "确定注销账号吗？注销后您的账号数据将被完全清除。", "确认", "取消").setOnOkButtonClickListener((baseDialog, v1) -> {
                    LoadDialog dialog = new LoadDialog(getActivity());
                    dialog.show();
                    // After 3000 ms the login keys are reset (isLogin and both VIP keys to "",
                    // user_id to 0), the dialog closes, and finish() runs.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SPUtils.getInstance().put("isLogin", "");
                            SPUtils.getInstance().put("user_id", 0);
                            SPUtils.getInstance().put("vip_info", "");
                            SPUtils.getInstance().put("sub_vip_info", "");
                            dialog.dismiss();
                            ToastUtils.showShort("账号已经注销");
                            finish();
                        }
                    }, 3000);
                    return false;
                }).setOnCancelButtonClickListener((baseDialog, v1) -> false);
            }
        });
        mBinding.tvLike.setOnClickListener(v -> {
            // The button's text serves as the VIP flag: reloadUser sets "已开通" only when vip_info
            // is non-empty.
            if (mBinding.tvLike.getText().equals("已开通")) {
                ToastUtils.showShort("您已经是VIP");
                return;
            }
            // Passes no page URL and an empty callback, so nothing here runs after PayHelper
            // decides.
            PayHelper.getInstance().isThrough(null, context, () -> {
            });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        String message = event.getMessage();
        if (ObjectUtils.equals(message, "query_vip")) {
            // A VIP answer stores result.getData() in vip_info, and any other answer stores "";
            // reloadUser then redraws from it.
            PayHelper.getInstance().isVIP(null, getActivity(), (isVip, result) -> {
                if (isVip) {
                    SPUtils.getInstance().put("vip_info", result.getData());
                } else {
                    SPUtils.getInstance().put("vip_info", "");
                }
                reloadUser();
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadUser();
        // This callback ignores both isVip and result and only redraws from whatever is stored.
        PayHelper.getInstance().isVIP(null, getActivity(), (isVip, result) -> {
            reloadUser();
        });
    }
    /**
     * Reads vip_info first and falls back to sub_vip_info. With either one set, its text is shown
     * with every "%%%" replaced, so "A%%%B" becomes "A 充值时间：B". Only vip_info changes the button
     * to "已开通". With both empty, the icon and the text are hidden.
     */
    private void reloadUser() {
        String vipInfo = SPUtils.getInstance().getString("vip_info", null);
        // Each redraw starts from the layout's state, so a state drawn before doesn't stay.
        mBinding.ivVip.setVisibility(View.VISIBLE);
        mBinding.tvVipInfo.setVisibility(View.VISIBLE);
        mBinding.tvLike.setText("开通会员");
        if (ObjectUtils.isNotEmpty(vipInfo)) {
            if (vipInfo.contains("%%%")) {
                vipInfo = vipInfo.replace("%%%", " 充值时间：");
            }
            mBinding.tvVipInfo.setText(vipInfo);
            mBinding.tvLike.setText("已开通");
        } else {
            String subVipInfo = SPUtils.getInstance().getString("sub_vip_info", null);
            if (ObjectUtils.isEmpty(subVipInfo)) {
                mBinding.ivVip.setVisibility(View.GONE);
                mBinding.tvVipInfo.setVisibility(View.GONE);
            } else {
                if (subVipInfo.contains("%%%")) {
                    subVipInfo = subVipInfo.replace("%%%", " 充值时间：");
                }
                mBinding.tvVipInfo.setText(subVipInfo);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
    }
}
