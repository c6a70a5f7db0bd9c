/*
 * Lists courses in a vertical RecyclerView with free courses first, and opens the tapped course in
 * ContentActivity. The list passed to the constructor is reordered in place and kept as subList,
 * which the adapter and the click handler both read. Refresh and load-more are turned off, so
 * nothing in this fragment reloads the list.
 */
package com.vallanex.vm.mvvm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.CourseBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.StudySonBindingImpl;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.adapter.CourseAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@UserEvent
public class StudyItemFragment extends BaseFragment<StudySonBindingImpl> {

    /**
     * Every message sent to this handler is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    List<CourseBean> subList = new ArrayList<>();
    RecyclerView rvTaskList;
    CourseAdapter courseAdapter;
    SmartRefreshLayout refreshLayout;
    String type;


    public StudyItemFragment() {
    }

    /**
     * Mutates the caller's list: it copies it, clears it, then adds the price-0 items and then the
     * rest, each group keeping its order. For example, prices [5, 0, 3, 0] become [0, 0, 5, 3].
     * The caller sees the new order because subList is the same object. An empty list stays empty.
     */
    public StudyItemFragment(List<CourseBean> list, String type) {
        List<CourseBean> copy = new ArrayList<>(list);
        list.clear();

        for (CourseBean bean : copy) {
            if (bean.getPrice() == 0) {
                list.add(bean);
            }
        }
        for (CourseBean bean : copy) {
            if (bean.getPrice() != 0) {
                list.add(bean);
            }
        }
        this.subList = list;
        this.type = type;
    }

    /**
     * Only gen_type is put in the arguments; the list lives only in the field, so a fragment made
     * with the no-argument constructor starts with an empty list.
     */
    public static StudyItemFragment newInstance(String gen_type, List<CourseBean> list) {
        Bundle args = new Bundle();
        StudyItemFragment studyItemFragment = new StudyItemFragment(list, gen_type);
        args.putSerializable("GEN_TYPE", gen_type);
        studyItemFragment.setArguments(args);
        return studyItemFragment;
    }

    @Override
    public void initData() {
        mBinding.setFragment(this);
        rvTaskList = mBinding.rvTaskList;
        refreshLayout = mBinding.refreshLayout;
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(layoutManager);
        courseAdapter = new CourseAdapter(subList);
        rvTaskList.setAdapter(courseAdapter);
        // position indexes subList, the same list the adapter shows. ContentActivity receives
        // key_fragment 3 plus the course URL and price.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaiduMTJUtils.add(context, "course_use", "网课-分类");
            CourseBean bean = subList.get(position);
            Intent intent = new Intent(getActivity(), ContentActivity.class);
            intent.putExtra("key_fragment", 3);
            intent.putExtra("key_url", bean.getUrl());
            intent.putExtra("key_price", bean.getPrice());
            getActivity().startActivity(intent);
        });
    }


    @Override
    public int getRootViewId() {
        return R.layout.study_son;
    }

    /**
     * Reads the message but acts on none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        String message = event.getMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
