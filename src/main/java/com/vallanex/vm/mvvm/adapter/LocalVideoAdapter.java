/*
 * Binds VideoBean entries into local_video_item rows, loading one video frame from the file path
 * through Glide as a thumbnail and showing the name and formatted size.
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
import com.vallanex.vm.bean.VideoBean;
import com.vallanex.vm.utils.CommonUtils;

import java.util.List;

public class LocalVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public LocalVideoAdapter(List<VideoBean> DataList) {
        super(R.layout.local_video_item, DataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean item) {
        ImageView ivIcon = holder.getView(R.id.ivIcon);
        RequestOptions options = new RequestOptions();
        // Glide's frame takes microseconds, so this asks for the frame at one second.
        long time = 1000 * 1000;
        // Items whose duration is below 1,000,000 get duration - (duration - 2000), which works
        // out to 2000 whatever the duration; a duration of 500000 gives time 2000.
        if (time > item.getDuration()) {
            time = item.getDuration() - (item.getDuration() - 1000 * 2);
        }
        if (time < 0) {
            time = 1000;
        }
        // Skips the memory cache but keeps every variant on disk; centerCrop fits the frame to the
        // icon.
        options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).frame(time).centerCrop();
        // Thumbnail: the frame at time from the file path, center-cropped with 8-pixel rounded corners.
        Glide.with(mContext).load(item.getPath()).apply(options).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8))).into(ivIcon);
        holder.setText(R.id.tvName, item.getName());
        holder.setText(R.id.tvSize, CommonUtils.convertFileSize(item.getSize()));
    }
}
