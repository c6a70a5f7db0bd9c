/*
 * Binds subtitle search results (Items) to lines_item rows. Each row gets a poster image, a
 * time-stamped subtitle line, the movie and subtitle titles, and a horizontal list of playback
 * sources. The sources come from parsing the subtitle info's play_list string into HomeBean
 * entries, which are shown through a nested VideoWebAdapter. All binding sits in one try block, so
 * an exception partway through leaves the row only partly filled.
 */
package com.vallanex.vm.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.HomeBean;
import com.vallanex.vm.bean.lines.Items;
import com.vallanex.vm.bean.lines.Json_sub_item;
import com.vallanex.vm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LinesAdapter extends BaseQuickAdapter<Items, BaseViewHolder> {

    /**
     * Keeps its own reference to the list passed to the constructor, alongside the base adapter's.
     */
    List<Items> data;

    public LinesAdapter(@Nullable List<Items> data) {
        super(R.layout.lines_item, data);
        this.data = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Items item) {
        // A null returned by any getter below throws inside this block. The catch logs it, and the
        // row keeps whatever was set before the failure.
        try {

            ImageView goodIv = helper.getView(R.id.goodIv);
            // The poster loads only when local_img is non-empty. Its URL is a fixed base, then the
            // local_img value, then ".jpg".
            if (ObjectUtils.isNotEmpty(item.getSubTableItem().getLocal_img())) {
                String local_img = "http://www.zhaotaici.cn/img/douban_pic/" + item.getSubTableItem().getLocal_img() + ".jpg";
                Glide.with(mContext).load(local_img)
                        .apply(new RequestOptions()
                                .transforms(new CenterCrop()
                                        , new RoundedCorners(8)))
                        .into(goodIv);
            }

            Json_sub_item json_sub_item = item.getSentence().getJson_sub_item();

            if (ObjectUtils.isNotEmpty(json_sub_item)) {

                // start is divided by 1000 before formatting, so a start of 83000 goes to
                // convertTime as 83.
                String convertTime = CommonUtils.convertTime(json_sub_item.getStart() / 1000);
                // The English text is appended after a slash only when present, giving "time
                // zh/en". Otherwise the line reads "time zh".
                if (ObjectUtils.isNotEmpty(json_sub_item.getEn())) {
                    helper.setText(R.id.nameTv, convertTime + " " + json_sub_item.getZh()
                            + "/" + json_sub_item.getEn());
                } else {
                    helper.setText(R.id.nameTv, convertTime + " " + json_sub_item.getZh());
                }

            } else {
                helper.setText(R.id.nameTv, "");
            }

            helper.setText(R.id.movieName, item.getSubTableItem().getTitle());

            helper.setText(R.id.tvSubtitles, item.getSubTableInfo().getTitle());


            // play_list holds entries separated by "`0", and the source name is the part of an
            // entry before "`1". For example, "A`1x`0B`1y" yields the names A and B.
            String play_list = item.getSubTableInfo().getPlay_list();
            List<HomeBean> platforms = new ArrayList<>();
            if (ObjectUtils.isNotEmpty(play_list)) {
                String[] play_list_array = play_list.split("`0");
                for (int j = 0; j < play_list_array.length; j++) {
                    String play_list_entry = play_list_array[j];
                    // Entries containing this substring are skipped and never reach the switch.
                    if (play_list_entry.contains("咪咕")) {
                        continue;
                    }

                    HomeBean homeBean = new HomeBean();
                    String resourceName = play_list_entry.split("`1")[0];
                    // A recognised name sets its icon. Any other name still adds a HomeBean, but
                    // with no drawable set by this code.
                    switch (resourceName) {
                        case "优酷视频":
                            homeBean.setDrawableId(R.drawable.icon_youku);
                            break;
                        case "爱奇艺视频":
                            homeBean.setDrawableId(R.drawable.icon_iqiy);
                            break;
                        case "腾讯视频":
                            homeBean.setDrawableId(R.drawable.icon_tencent);
                            break;
                        case "哔哩哔哩":
                            homeBean.setDrawableId(R.drawable.icon_bili);
                            break;
                        case "咪咕视频":
                            homeBean.setDrawableId(R.drawable.icon_migu);
                            break;
                        case "西瓜视频":
                            homeBean.setDrawableId(R.drawable.icon_xigua);
                            break;
                        case "乐视视频":
                            homeBean.setDrawableId(R.drawable.icon_letv);
                            break;
                        case "1905电影网":
                            homeBean.setDrawableId(R.drawable.icon_movie);
                            break;
                    }
                    platforms.add(homeBean);

                }

            }


            // A new horizontal layout manager and a new VideoWebAdapter are built on every bind,
            // so a recycled row always shows this item's sources.
            RecyclerView rvResource = helper.getView(R.id.resourceRv);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

            rvResource.setLayoutManager(linearLayoutManager);

            rvResource.setAdapter(new VideoWebAdapter(platforms));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
