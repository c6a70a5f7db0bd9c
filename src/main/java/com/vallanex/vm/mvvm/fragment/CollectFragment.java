/*
 * Shows the collection entries saved with LitePal whose resource column equals this fragment's
 * type, newest timestamp first, in a two-column staggered grid. reload is the one path that
 * queries, sets the content or empty views, fills the adapter and installs the item click handler.
 * It runs from initData, after the clear button deletes every entry of this type, and when a
 * VmMessageEvent with message load_data_collect is delivered on the main thread. Tapping an entry
 * copies its fields into a MatterItem and opens ContentActivity with it.
 */
package com.vallanex.vm.mvvm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.CollectBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.FragmentSonStarBinding;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.adapter.CollectItemAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

@UserEvent
public class CollectFragment extends BaseFragment<FragmentSonStarBinding> {

    CoordinatorLayout coor;
    RecyclerView rvTaskList;
    FloatingActionButton btnClear;
    CollectItemAdapter collectItemAdapter;
    LinearLayout llContent;
    LinearLayout animationView;

    /**
     * A fragment recreated by the system goes through this constructor; initData takes type back
     * from the arguments.
     */
    public CollectFragment() {
    }

    /**
     * The resource value this fragment filters on. It is stored in the arguments as well, so a
     * recreated fragment filters on the same value.
     */
    int type;

    /**
     * Writing type into the arguments lets the no-argument constructor path recover it in
     * initData.
     */
    public CollectFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public static CollectFragment getInstance(int type) {
        return new CollectFragment(type);
    }

    List<CollectBean> datas = new ArrayList<>();

    @Override
    public int getRootViewId() {
        return R.layout.fragment_son_star;
    }

    @Override
    public void initData() {
        // Without arguments, type keeps its current field value, which is 0 for a fragment built
        // with the empty constructor.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        rvTaskList = mBinding.rvTaskList;
        animationView = mBinding.animationView;
        llContent = mBinding.llContent;
        coor = mBinding.coor;
        btnClear = mBinding.btnClear;
        collectItemAdapter = new CollectItemAdapter(datas);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        rvTaskList.setLayoutManager(layoutManager);
        rvTaskList.setAdapter(collectItemAdapter);

        // The grid is filled before the clear button gets its listener.
        reload();
        btnClear.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("温馨提示");
            builder.setMessage("是否清除数据?");
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setCancelable(true);
            builder.setPositiveButton("确定", (dialog, which) -> {
                // This query uses the same filter as reload, minus the ordering, so clearing
                // removes every row this screen can show, one delete per row.
                List<CollectBean> list = LitePal.where("resource = ?", String.valueOf(type)).find(CollectBean.class);
                for (CollectBean collectBean : list) {
                    collectBean.delete();
                }
                // Reloading after the deletes shows the empty view, since the filter now matches
                // nothing.
                reload();
                dialog.dismiss();
            });
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.show();
        });
    }

    private void reload() {
        List<CollectBean> list = LitePal.where("resource = ?",String.valueOf(type)).order("timestamp desc").find(CollectBean.class);
        // For any type, a non-empty list shows llContent and hides animationView, and an empty
        // list does the reverse.
        if (type == 1) {
            if (ObjectUtils.isNotEmpty(list)) {
                llContent.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
            } else {
                llContent.setVisibility(View.GONE);
                animationView.setVisibility(View.VISIBLE);
            }
        } else {
            if (ObjectUtils.isNotEmpty(list)) {
                llContent.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
            } else {
                llContent.setVisibility(View.GONE);
                animationView.setVisibility(View.VISIBLE);
            }
        }

        collectItemAdapter.setNewData(list);
        // The listener is replaced on every reload and captures this call's list. That list is
        // also the one given to setNewData, so a click position indexes the rows on screen.
        collectItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            CollectBean collectBean = list.get(position);
            MatterItem matterItem = new MatterItem();
            matterItem.setType(collectBean.getType());
            matterItem.setTitle(collectBean.getName());
            matterItem.setImgUrl(collectBean.getImgUrl());
            matterItem.setItemUrl(collectBean.getUrl());
            // The stored remark is carried over as the item's clarity.
            matterItem.setClarity(collectBean.getRemark());

            Intent intent = new Intent(getActivity(), ContentActivity.class);
            intent.putExtra("pojo", matterItem);
            intent.putExtra("key_fragment", 16);
            ActivityUtils.startActivity(intent);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final VmMessageEvent event) {
        if (ObjectUtils.equals(event.getMessage(), "load_data_collect")) {
            reload();
        }
    }
}
