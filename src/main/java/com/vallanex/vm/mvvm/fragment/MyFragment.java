/*
 * Shows the signed-in user's name, avatar and membership state, and opens the account pages. Each
 * entry either starts an activity directly or opens ContentActivity with a page key through
 * openContent. reloadUser reads everything from SPUtils, so it runs on each resume, when the tab
 * is shown again, and after a "query_vip" event. The class receives that event because it carries
 * @UserEvent. The event handler asks PayHelper for the VIP state and stores it under "vip_info"
 * before redrawing.
 */
package com.vallanex.vm.mvvm.fragment;

import android.content.Intent;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.UserInfoBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.FragmentMyBinding;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.GRAct;
import com.vallanex.vm.mvvm.activity.HelpFeedBackAct;
import com.vallanex.vm.mvvm.activity.LoginActivity;
import com.vallanex.vm.mvvm.activity.PriAct;
import com.vallanex.vm.mvvm.activity.StarActivity;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.PayHelper;
import com.vallanex.vm.utils.ShareTools;
import com.vallanex.vm.utils.YSUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "我的" tab: the signed-in user's name and VIP state, and the entries to the account pages.
 */
@UserEvent
public class MyFragment extends BaseFragment<FragmentMyBinding> {

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {
        mBinding.setFragment(this);
        mBinding.llHead.setOnClickListener(v -> {
            // Signed-out users, with no stored "isLogin", go to LoginActivity. Signed-in users
            // open page 22, the same page as the user info entry.
            if (ObjectUtils.isEmpty(SPUtils.getInstance().getString("isLogin", null))) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                openContent(22);
            }
        });
        mBinding.tvUserInfo.setOnClickListener(v -> openContent(22));
        mBinding.tvAssets.setOnClickListener(v -> openContent(24));
        mBinding.tvMd.setOnClickListener(v -> openContent(18));
        mBinding.tvStar.setOnClickListener(v -> startActivity(new Intent(context, StarActivity.class)));
        mBinding.tvContact.setOnClickListener(v -> startActivity(new Intent(context, HelpFeedBackAct.class)));
        mBinding.tvPri.setOnClickListener(v -> startActivity(new Intent(context, PriAct.class)));
        mBinding.tvGr.setOnClickListener(v -> startActivity(new Intent(context, GRAct.class)));
        mBinding.tvShare.setOnClickListener(v -> ShareTools.shareFile(context, getString(R.string.app_name)));
        mBinding.tvRevoke.setOnClickListener(v -> YSUtils.revokePolicy(context));
    }

    /**
     * ContentActivity picks its page from the int extra "key_fragment". For example, 18 opens the
     * MD5 page described in MdChangeFragment.
     */
    private void openContent(int key) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("key_fragment", key);
        startActivity(intent);
    }

    /** After sign-in or payment ("query_vip") the VIP state is asked again, stored and redrawn. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        if (ObjectUtils.equals(event.getMessage(), "query_vip")) {
            PayHelper.getInstance().isVIP(null, getActivity(), (isVip, result) -> {
                // A non-VIP answer stores "", which reloadUser treats as empty, so the label falls
                // back to "sub_vip_info" or "未开通VIP".
                SPUtils.getInstance().put("vip_info", isVip ? result.getData() : "");
                reloadUser();
            });
        }
    }

    /** onResume follows the view's creation, so the user is first shown from here. */
    @Override
    public void onResume() {
        super.onResume();
        reloadUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume does not fire when a fragment is hidden and shown in place, so showing it again
        // refreshes the user here.
        if (!hidden) {
            reloadUser();
        }
    }

    /** Name and avatar from the stored sign-in ("isLogin"), VIP state from "vip_info" / "sub_vip_info". */
    private void reloadUser() {
        // An event or a hidden change can arrive before onCreateView has set mBinding; returning
        // then skips drawing into a missing binding.
        if (mBinding == null) {
            return;
        }
        String userInfo = SPUtils.getInstance().getString("isLogin", null);
        if (ObjectUtils.isEmpty(userInfo)) {
            mBinding.tvName.setText("未登录，点击登录");
            mBinding.ivHead.setImageResource(R.drawable.ic_launcher);
        } else {
            // The stored "isLogin" value is the user as JSON, read back into UserInfoBean.
            UserInfoBean user = new Gson().fromJson(userInfo, UserInfoBean.class);
            mBinding.tvName.setText(user.getName());
            // The cast to Object lets a drawable id and an image URL share one load call, and
            // CircleCrop rounds either one.
            Glide.with(this).load(ObjectUtils.isEmpty(user.getHandImg()) ? (Object) R.drawable.ic_launcher : user.getHandImg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mBinding.ivHead);
        }
        // "vip_info" is checked first, so a user who has both values shows "VIP会员".
        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("vip_info", null))) {
            mBinding.tvVip.setText("VIP会员");
        } else if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("sub_vip_info", null))) {
            mBinding.tvVip.setText("次卡用户");
        } else {
            mBinding.tvVip.setText("未开通VIP");
        }
    }
}
