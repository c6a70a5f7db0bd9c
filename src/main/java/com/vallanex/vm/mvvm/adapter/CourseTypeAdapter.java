/*
 * Binds CourseType records to c_type_item rows, putting each type's name into the typeName text
 * view.
 */
package com.vallanex.vm.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.CourseType;

import java.util.List;

public class CourseTypeAdapter extends BaseQuickAdapter<CourseType, BaseViewHolder> {

    public CourseTypeAdapter(@Nullable List<CourseType> data) {
        // The row layout is fixed to c_type_item, and the list may be null when the adapter is
        // created.
        super(R.layout.c_type_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseType item) {
        holder.setText(R.id.typeName,item.getName());
    }
}
