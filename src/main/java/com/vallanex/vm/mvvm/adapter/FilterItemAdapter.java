/*
 * Binds HomeBean records to filter_item rows, showing each name and a check icon that is visible
 * only for selected items.
 */
package com.vallanex.vm.mvvm.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.HomeBean;

import java.util.List;

public class FilterItemAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public FilterItemAdapter(@Nullable List<HomeBean> data) {
        super(R.layout.filter_item, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeBean item) {
        ImageView imageView = helper.getView(R.id.ivIcon);
        // GONE rather than INVISIBLE, so an unselected row takes no space for the icon and the
        // view is reset on recycled rows.
        if (item.isSelected()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        helper.setText(R.id.text, item.getName());
    }
}
