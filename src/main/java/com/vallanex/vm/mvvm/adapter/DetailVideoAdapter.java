/*
 * Binds HomeBean records to detail_video_web_item rows. Each row is a button with the item's icon
 * on the left and its name as text. A tap on the button opens BrowDetailAct with the item's URL.
 */
package com.vallanex.vm.mvvm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.HomeBean;
import com.vallanex.vm.mvvm.activity.BrowDetailAct;

import java.util.List;

public class DetailVideoAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    /**
     * Holds the context passed to the constructor; the click listener starts BrowDetailAct through
     * it.
     */
    private Context mContext;

    public DetailVideoAdapter(Context mContext, @Nullable List<HomeBean> data) {
        super(R.layout.detail_video_web_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeBean item) {
        // 左边drawable
        Button button = helper.getView(R.id.ivBtn);

        // Only the left drawable is set; the zeros leave the top, right and bottom empty. The two
        // leading spaces in the text keep the name apart from the icon.
        button.setCompoundDrawablesWithIntrinsicBounds(item.getDrawableId(), 0, 0, 0);
        button.setText("  "+item.getName());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's item, so each button opens its own URL.
                BrowDetailAct.startBrow(mContext, item.getUrl(), false);
            }
        });
    }
}
