/*
 * Binds ImageBean entries into picture_item rows: a rounded thumbnail from the item URL and a
 * checkbox that mirrors and updates the item's checked flag.
 */
package com.vallanex.vm.mvvm.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.ImageBean;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public PictureAdapter(List<ImageBean> DataList) {
        super(R.layout.picture_item, DataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageBean item) {
        // Keeps the holder out of the recycle pool, so it is not rebound to another item's data.
        holder.setIsRecyclable(false);
        ImageView ivIcon = holder.getView(R.id.matterIv);
        CheckBox login_chk=holder.getView(R.id.login_chk);
        // The checked state is set before this bind's listener is attached, so restoring it does
        // not call the new listener.
        login_chk.setChecked(item.isChecked());
        login_chk.setOnCheckedChangeListener((buttonView, isChecked) -> item.setChecked(isChecked));
        // disallowHardwareConfig keeps Glide from decoding into hardware bitmaps.
        Glide.with(mContext).load(item.getUrl()).disallowHardwareConfig().apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8))).into(ivIcon);
    }
}
