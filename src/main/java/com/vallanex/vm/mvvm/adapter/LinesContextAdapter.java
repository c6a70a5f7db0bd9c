/*
 * Binds NearSentenceList records to lines_context_item rows, which show the lines around a search
 * hit. Each row shows the start time and the Chinese and English text on two lines. The text is
 * coloured with the accent colour when it contains any of the search terms and grey otherwise.
 */
package com.vallanex.vm.mvvm.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.linescxt.Json_sub_item;
import com.vallanex.vm.bean.linescxt.NearSentenceList;
import com.vallanex.vm.utils.CommonUtils;

import java.util.List;

public class LinesContextAdapter extends BaseQuickAdapter<NearSentenceList, BaseViewHolder> {

    /**
     * Search terms joined by "%%%", split again on every bind.
     */
    String searchStr;
    Context context;

    public LinesContextAdapter(Context context, String searchStr, @Nullable List<NearSentenceList> data) {
        super(R.layout.lines_context_item, data);
        this.searchStr = searchStr;
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NearSentenceList item) {
        Json_sub_item json_sub_item = item.getJson_sub_item();
        // start is divided by 1000 before formatting, as in LinesAdapter; a start of 5000 is
        // passed as 5.
        helper.setText(R.id.tvTime, CommonUtils.convertTime(json_sub_item.getStart() / 1000));

        String content = json_sub_item.getZh() + "\n" + json_sub_item.getEn();
        // searchStr holds the terms joined by "%%%". The first term the content contains makes it
        // accent; with none, it is grey.
        String[] split = searchStr.split("%%%");
        TextView tvContent = helper.getView(R.id.tvContent);
        for (String str : split) {
            if (content.contains(str)) {
                tvContent.setTextColor(context.getResources().getColor(R.color.colorAccent));
                break;
            } else {
                // Grey is set for each term that misses before a hit, and a later hit then
                // overrides it. With terms "a%%%b" and content "xb", the first pass sets grey and
                // the second sets accent. An empty searchStr splits to one empty term, which every
                // content contains, so the text is accent.
                helper.setTextColor(R.id.tvContent, context.getResources().getColor(R.color.text777));
            }
        }
        helper.setText(R.id.tvContent, content);
    }
}
