/*
 * Binds MDBean records into md_item rows, showing the old and new md5 names, a formatted timestamp
 * and a rounded video-frame thumbnail loaded from the file path.
 */
package com.vallanex.vm.mvvm.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.MDBean;
import com.vallanex.vm.utils.DateUtil;

import java.util.List;

public class MdItemAdapter extends BaseQuickAdapter<MDBean, BaseViewHolder> {

    public MdItemAdapter(List<MDBean> DataList) {
        super(R.layout.md_item, DataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, MDBean item) {
        ImageView ivIcon = holder.getView(R.id.ivIcon);
        holder.setText(R.id.tvOldName, "原md5:" + item.getOldName());
        holder.setText(R.id.tvNewName, "新md5:" + item.getNewName());
        // The timestamp is divided by 1000 before formatting, so 5000 passes 5.
        holder.setText(R.id.tvCreateTime,  DateUtil.getString(item.getTimestamp() / 1000L, "yyyy/MM/dd HH:mm:ss"));
        RequestOptions options = new RequestOptions();
        // The frame offset 1000 * 1000 is one second in Glide's microsecond units; the memory
        // cache is skipped and every variant is kept on disk.
        options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).frame(1000 * 1000).centerCrop();
        // These options apply to this load alone. The options applied after them add center-crop
        // and 8-pixel rounded corners.
        Glide.with(mContext).load(item.getPath()).apply(options).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8))).into(ivIcon);
    }
}
