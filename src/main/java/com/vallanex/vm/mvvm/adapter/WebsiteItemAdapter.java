/*
 * Shows each WebSite's name on the btnSiteName view of a website_item row; WebsiteTypeAdapter
 * attaches the row click handling.
 */
package com.vallanex.vm.mvvm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.WebSite;

import java.util.List;

public class WebsiteItemAdapter extends BaseQuickAdapter<WebSite, BaseViewHolder> {

    public WebsiteItemAdapter(List<WebSite> DataList){
        super(R.layout.website_item, DataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, WebSite item) {
        holder.setText(R.id.btnSiteName,item.getName());
    }
}
