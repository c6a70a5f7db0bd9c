/*
 * Shows each hint string in an item_search_hint row and passes the tapped hint to the callback
 * given at construction.
 */
package com.vallanex.vm.mvvm.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.utils.NetHelper;

import java.util.List;

public class SearchHintAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Same list reference that the base adapter holds.
     */
    List<String> data;
    NetHelper.ICallBack callBack;

    public SearchHintAdapter(List<String> data, NetHelper.ICallBack callBack) {
        super(R.layout.item_search_hint, data);
        this.data = data;
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.item_search_tv);
        tv.setText(item);
        tv.setOnClickListener(view -> {
            // Anything the callback throws is caught and printed, so a failing callback does not
            // escape the click handler.
            try {
                callBack.onCallBack(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
