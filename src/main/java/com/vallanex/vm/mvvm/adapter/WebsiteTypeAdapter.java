/*
 * Renders each WebSiteType as a titled row holding a nested three-column grid of its sites;
 * tapping a site opens its web URL through BrowAct.startBrow.
 */
package com.vallanex.vm.mvvm.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.sniffing.ui.BrowAct;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.WebSite;
import com.vallanex.vm.bean.WebSiteType;

import java.util.List;

public class WebsiteTypeAdapter extends BaseQuickAdapter<WebSiteType, BaseViewHolder> {

    /**
     * Replaced on every bind, so it refers to the adapter of the most recently bound row.
     */
    WebsiteItemAdapter itemAdapter;

    public WebsiteTypeAdapter(List<WebSiteType> DataList) {
        super(R.layout.website_type, DataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, WebSiteType item) {
        RecyclerView recyclerView = holder.getView(R.id.tmpList);
        holder.setText(R.id.tvType, item.getName());
        // Vertical scrolling is turned off so the nested grid does not scroll on its own inside
        // the outer list; a new manager is made on every bind.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        itemAdapter = new WebsiteItemAdapter(item.getList());
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            WebSite site = item.getList().get(position);
            BrowAct.startBrow(mContext,site.getWeburl());
        });
    }
}
