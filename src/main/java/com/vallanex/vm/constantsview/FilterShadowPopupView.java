package com.vallanex.vm.constantsview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.HomeBean;
import com.vallanex.vm.mvvm.adapter.FilterItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of one filter (area, year or tag) under its tab. A tap selects that value alone
 * (a tap on the selected one clears it) and hands back a marked copy of the list and the chosen value
 * ("" for none); the list it was given stays as it was, for the caller to keep or drop.
 */
public class FilterShadowPopupView extends PartShadowPopupView {

    public interface OnSelectListener {
        void onSelect(List<HomeBean> list, String value);
    }

    private final List<HomeBean> list;
    private final OnSelectListener listener;

    public FilterShadowPopupView(@NonNull Context context, List<HomeBean> list, OnSelectListener listener, int type) {
        super(context);
        this.list = list;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_filter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.filterRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FilterItemAdapter adapter = new FilterItemAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            HomeBean chosen = list.get(position);
            boolean select = !chosen.isSelected();
            List<HomeBean> marked = new ArrayList<>();
            for (HomeBean bean : list) {
                HomeBean copy = new HomeBean(bean.getName());
                copy.setSelected(select && bean == chosen);
                marked.add(copy);
            }
            dismiss();
            listener.onSelect(marked, select ? chosen.getName() : "");
        });
    }
}
