/*
 * Binds AssetsUrl records to assets_item rows, showing each URL with a "URL: " prefix and its
 * creation time as a formatted date.
 */
package com.vallanex.vm.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.AssetsUrl;
import com.vallanex.vm.utils.DateUtil;

import java.util.List;

public class AssetsItemAdapter extends BaseQuickAdapter<AssetsUrl, BaseViewHolder> {

    public AssetsItemAdapter(@Nullable List<AssetsUrl> data) {
        super(R.layout.assets_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AssetsUrl item) {
        helper.setText(R.id.tvOldName,"URL: "+item.getUrl());
        // createtime is formatted with the pattern yyyy/MM/dd HH:mm:ss, for example 2020/01/05
        // 09:03:07.
        helper.setText(R.id.tvCreateTime, DateUtil.getString(item.getCreatetime(),"yyyy/MM/dd HH:mm:ss"));

    }
}
