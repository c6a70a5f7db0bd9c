/*
 * Binds AudioBean entries into local_audio_item rows: name, formatted duration, file size,
 * creation day and a 1-based row number. The play button hides while the item is playing, and its
 * clicks go to the adapter's child-click listener.
 */
package com.vallanex.vm.mvvm.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.AudioBean;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.DateUtil;

import java.util.List;

public class LocalAudioAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LocalAudioAdapter(List<AudioBean> DataList) {
        super(R.layout.local_audio_item, DataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioBean item) {
        // Keeps this holder out of the recycle pool, so it is not rebound to another item.
        holder.setIsRecyclable(false);
        ImageView btnPlay = holder.getView(R.id.btnPlay);
        holder.addOnClickListener(R.id.btnPlay);
        if(item.isPlay()){
            btnPlay.setVisibility(View.GONE);
        }else {
            btnPlay.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tvName, item.getName());
        // The duration is divided by 1000 before formatting, so 65000 passes 65.
        holder.setText(R.id.tvLongTime, CommonUtils.convertLongTime(item.getDuration() / 1000L));
        holder.setText(R.id.tvSize, CommonUtils.convertFileSize(item.getSize()));
        holder.setText(R.id.tvCreateTime, DateUtil.getString(item.getDate(), "yyyy-MM-dd"));
        // Adapter position plus one, so the first row reads 1.
        holder.setText(R.id.tvNumber, (holder.getPosition() + 1) + "");
    }
}
