/*
 * Binds CourseBean records to course_item rows: name, a star rating from the score, a learner
 * count, a price label, and a cover image. A zero price shows the free label and hides the
 * newMoneyTv0 view. Any other price shows the number followed by 元 with that view visible.
 */
package com.vallanex.vm.mvvm.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.CourseBean;
import com.vallanex.vm.constantsview.StarRatingView;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public CourseAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.course_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseBean item) {
        holder.setText(R.id.tvName, item.getName());
        ImageView ivIcon = holder.getView(R.id.ivIcon);
        ImageView newMoneyTv0View = holder.getView(R.id.newMoneyTv0);
        StarRatingView starRatingView = holder.getView(R.id.srv_ratable);
        // intValue drops the fraction, so a score of 4.7 shows 4 stars.
        starRatingView.setRate(item.getScore().intValue());
        // The learner count is followed by a fixed suffix; a studynum of 120 reads "120人学习过".
        holder.setText(R.id.tvStudyNum, item.getStudynum() + "人学习过");

        String newMoneyStr = "" + item.getPrice();
        // Only a price whose float value is exactly 0 counts as free. Any other value, such as
        // 19.9, becomes "19.9元".
        if (item.getPrice().floatValue() == 0.0F) {
            newMoneyStr = "免费";
            newMoneyTv0View.setVisibility(View.GONE);
        } else {
            newMoneyStr += "元";
            newMoneyTv0View.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.newMoneyTv, newMoneyStr);


        Glide.with(mContext).load(item.getImgurl())
                .apply(new RequestOptions()
                        .transforms(new CenterCrop()
                                , new RoundedCorners(8)))
                .into(ivIcon);

    }
}
