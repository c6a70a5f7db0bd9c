/*
 * Binds MatterBean records to matter_item rows: detail text as clarity, the title, and a cover
 * image loaded by Glide. The image is centre-cropped and given 8-pixel rounded corners.
 */
package com.vallanex.vm.mvvm.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.vallanex.vm.bean.MatterBean;

import java.util.List;

public class HomeMatterAdapter extends BaseQuickAdapter<MatterBean, BaseViewHolder> {

    public HomeMatterAdapter(@Nullable List<MatterBean> data) {
        super(R.layout.matter_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MatterBean item) {
        ImageView matterIv = helper.getView(R.id.matterIv);
        RelativeLayout llAttrLayout = helper.getView(R.id.llAttr);

        // The clarity text is set only when detail is non-empty; there is no branch for an empty
        // detail.
        if (ObjectUtils.isNotEmpty(item.getDetail())) {
            helper.setText(R.id.tvClarity, item.getDetail());
        }

        helper.setText(R.id.tvTitle, item.getTitle());

        // disallowHardwareConfig keeps Glide from decoding into a hardware bitmap, which software
        // drawing and direct pixel access cannot use. The crop-then-round transforms are then
        // applied to that software bitmap.
        Glide.with(mContext).load(item.getImgurl())
                .disallowHardwareConfig()
                .apply(new RequestOptions()
                        .transforms(new CenterCrop()
                                , new RoundedCorners(8)))
                .into(matterIv);


    }
}
