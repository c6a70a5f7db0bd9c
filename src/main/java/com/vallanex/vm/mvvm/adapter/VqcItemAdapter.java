/*
 * Binds RepeatBean entries into home_r_item rows with name, formatted timestamp and a bitmap
 * thumbnail from the video path. Taps on the delete icon go to the adapter's child-click listener.
 */
package com.vallanex.vm.mvvm.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.RepeatBean;
import com.vallanex.vm.utils.DateUtil;

import java.util.List;

public class VqcItemAdapter extends BaseQuickAdapter<RepeatBean, BaseViewHolder> {

    List<RepeatBean> datas;

    public VqcItemAdapter(List<RepeatBean> datas) {
        super(R.layout.home_r_item, datas);
        this.datas = datas;
    }

    @Override
    protected void convert(BaseViewHolder holder, RepeatBean item) {
        ImageView ivIcon = holder.getView(R.id.matterIv);
        holder.setText(R.id.tvTitle, item.getName());
        holder.setText(R.id.tvTime,DateUtil.getDate(item.getTimestamp(),"yyyy/MM/dd HH:mm:ss"));
        // Exceptions thrown while starting the load are printed, and the row still registers its
        // delete click.
        try {
            // frame(1000L) is 1000 microseconds, one millisecond into the video.
            Glide.with(mContext).asBitmap().load(item.getPath()).apply(new RequestOptions().frame(1000L)).into(ivIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.addOnClickListener(R.id.delIv);
    }
}
