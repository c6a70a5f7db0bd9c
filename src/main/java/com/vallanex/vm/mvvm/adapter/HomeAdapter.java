/*
 * Binds HomeBean records to home_item rows, showing each item's name and loading its drawable
 * resource into the icon view.
 */
package com.vallanex.vm.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.HomeBean;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public HomeAdapter(@Nullable List<HomeBean> data) {
        super(R.layout.home_item, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeBean item) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        helper.setText(R.id.tvName,item.getName());
        // Glide is given an integer resource id here, not a URL, so the icon comes from the app's
        // own drawables.
        Glide.with(mContext).load(item.getDrawableId()).into(ivIcon);
    }
}
