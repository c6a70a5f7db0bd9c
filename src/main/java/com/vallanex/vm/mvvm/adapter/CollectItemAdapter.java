/*
 * Binds CollectBean records to task_item rows. Each row shows the remark as clarity text, a type
 * label, the name, and a cover image. The type label is hidden when the type is empty and
 * otherwise shows a short code for the four engine names. The image is loaded through Glide,
 * centre-cropped and given rounded corners.
 */
package com.vallanex.vm.mvvm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.CollectBean;

import java.util.List;

public class CollectItemAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {

    public CollectItemAdapter(@Nullable List<CollectBean> data) {
        super(R.layout.task_item, data);
        // Keeps its own reference to the list passed in, next to the one handed to the base
        // adapter.
        this.datas = data;
    }
    List<CollectBean> datas;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectBean item) {
        // Every branch below sets the clarity text and the type visibility. A recycled row
        // therefore never keeps the previous item's remark or label state.
        ImageView matterIv = helper.getView(R.id.matterIv);
        // An empty remark clears the clarity text.
        if (ObjectUtils.isNotEmpty(item.getRemark())) {
            helper.setText(R.id.tvClarity, item.getRemark());
        } else {
            helper.setText(R.id.tvClarity, "");
        }

        TextView tvType = helper.getView(R.id.tvType);

        // An empty type hides the label. "引擎1" to "引擎4" map to the short labels below, and any
        // other type is shown as it is.
        if (ObjectUtils.isEmpty(item.getType())) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            if(ObjectUtils.equals("引擎2",item.getType())){
                tvType.setText("ds");
            } else

            if(ObjectUtils.equals("引擎1",item.getType())){
                tvType.setText("wtj");
            } else

            if(ObjectUtils.equals("引擎3",item.getType())){
                tvType.setText("pax");
            } else
            if(ObjectUtils.equals("引擎4",item.getType())){
                tvType.setText("gpx");
            } else {
                tvType.setText(item.getType());
            }
        }
        helper.setText(R.id.tvTitle, item.getName());
        // Transforms run in order, so the image is cropped to fill the view first and the 8-pixel
        // corner rounding then applies to the cropped result.
        Glide.with(mContext).load(item.getImgUrl())
                .apply(new RequestOptions()
                        .transforms(new CenterCrop()
                                , new RoundedCorners(8)))
                .into(matterIv);
    }
}
