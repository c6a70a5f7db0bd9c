/*
 * Binds TaskBean entries into task_list_item rows with the task name and a marker icon that only
 * completed tasks show.
 */
package com.vallanex.vm.mvvm.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.TaskBean;

import java.util.List;

public class TaskStateAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {


    /**
     * Same list reference passed to the base adapter.
     */
    List<TaskBean> datas;

    public TaskStateAdapter(List<TaskBean> datas) {
        super(R.layout.task_list_item, datas);
        this.datas = datas;

    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        ImageView ivIcon = helper.getView(R.id.matterIv);
        // The icon shows for completed tasks only; a reused row of an incomplete task hides it.
        if (item.isComplete()) {
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        helper.setText(R.id.tvTitle, item.getTaskName());
    }
}
