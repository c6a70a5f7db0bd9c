/*
 * Shows each HomeBean's drawable in a video_web_item row through Glide.
 */
package com.vallanex.vm.mvvm.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.HomeBean;

import java.util.List;

public class VideoWebAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public VideoWebAdapter(List<HomeBean> DataList){
        super(R.layout.video_web_item, DataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean item) {
        ImageView ivIcon = holder.getView(R.id.ivIcon);
        // Boxed as Integer so Glide's resource-id overload loads the drawable rather than treating
        // the value as another model type.
        Glide.with(mContext).load(Integer.valueOf(item.getDrawableId())).into(ivIcon);
    }
}
