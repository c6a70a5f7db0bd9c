/*
 * Binds MatterItem entries into matter_item rows: a rounded thumbnail, a type label, an optional
 * clarity label inside llAttr, the title, and a two-letter source badge. When the item has a
 * clarity string, it is split on single spaces. Usually the first token becomes the type label and
 * the second becomes the clarity label. Items of type 引擎3 instead use the first token as clarity
 * and show 视频 as their type. Missing tokens fall back to keyword searches of the title and item
 * URL. The badge depends on the item URL and is hidden when the item's type is empty.
 */
package com.vallanex.vm.mvvm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.vm.R;

import java.util.List;

public class MatterAdapter extends BaseQuickAdapter<MatterItem, BaseViewHolder> {

    public MatterAdapter(List<MatterItem> DataList) {
        super(R.layout.matter_item, DataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatterItem item) {
        // Keeps this holder out of the recycle pool, so it is not rebound to another item.
        holder.setIsRecyclable(false);
        ImageView ivIcon = holder.getView(R.id.matterIv);
        RelativeLayout llAttr= holder.getView(R.id.llAttr);
        Glide.with(mContext).load(item.getImgUrl()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8))).into(ivIcon);
        holder.setText(R.id.tvType, item.getType());
        if (!ObjectUtils.isEmpty(item.getClarity())){
            // Java's split drops trailing empty tokens but keeps leading ones: "AE 4k" gives [AE,
            // 4k], " 4k" gives ["", 4k], and "AE " gives [AE] alone.
            String values[] = item.getClarity().split(" ");
            // Type 引擎3 reads the first token as the clarity label and ignores any later tokens.
            if(ObjectUtils.equals("引擎3",item.getType())){
                if(ObjectUtils.isNotEmpty(values[0])){
                    holder.setText(R.id.tvClarity, values[0]);
                    llAttr.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tvType,"视频");
            }else {
                // A non-empty first token becomes the type label; an empty one, as from a leading
                // space, falls back to the title scan below.
                if(ObjectUtils.isNotEmpty(values[0])){
                    holder.setText(R.id.tvType, values[0]);
                    llAttr.setVisibility(View.VISIBLE);
                }else {
                    // These are case-sensitive substring checks run in this order. A title holding
                    // both ae and pr shows ae, and the letters ae anywhere in a title count as a
                    // match.
                    if(item.getTitle().contains("ae")){
                        holder.setText(R.id.tvType, "ae");
                    }else if(item.getTitle().contains("pr")){
                        holder.setText(R.id.tvType, "pr");
                    }else if(item.getTitle().contains("EDIUS模板")) {
                        holder.setText(R.id.tvType, "EDIUS模板");
                    }else {
                        holder.setText(R.id.tvType, "视频");
                    }
                }
                // Only a second token sets clarity here; if it is empty, llAttr and tvClarity keep
                // whatever state they had.
                if (values.length>1){
                    if(ObjectUtils.isNotEmpty(values[1])) {
                        llAttr.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvClarity, values[1]);
                    }
                }else {
                    // With a single token, clarity comes from the first title keyword that
                    // matches, in this order, so a title with both 2k and 4k yields 2k. The
                    // item-URL check runs only when no title keyword matches.
                    if (item.getTitle().contains("2k")||item.getTitle().contains("2K")) {
                        holder.setText(R.id.tvClarity, "2k");
                        llAttr.setVisibility(View.VISIBLE);
                    }else if (item.getTitle().contains("4k")||item.getTitle().contains("4K")) {
                        holder.setText(R.id.tvClarity, "4k");
                        llAttr.setVisibility(View.VISIBLE);
                    }else if (item.getTitle().contains("高清")) {
                        holder.setText(R.id.tvClarity, "高清");
                        llAttr.setVisibility(View.VISIBLE);
                    }else if (item.getTitle().contains("超清")) {
                        holder.setText(R.id.tvClarity, "超清");
                        llAttr.setVisibility(View.VISIBLE);
                    }else if (item.getTitle().contains("720p")||item.getTitle().contains("720P")) {
                        holder.setText(R.id.tvClarity, "720p");
                        llAttr.setVisibility(View.VISIBLE);
                    }else if (item.getTitle().contains("1080p")||item.getTitle().contains("1080P")) {
                        holder.setText(R.id.tvClarity, "1080p");
                        llAttr.setVisibility(View.VISIBLE);
                    }else if(item.getItemUrl().contains("pexels")){
                        holder.setText(R.id.tvClarity,"4k");
                        llAttr.setVisibility(View.VISIBLE);
                    }else {
                        // No keyword matched, so both the attribute container and the clarity text
                        // are hidden.
                        llAttr.setVisibility(View.GONE);
                        holder.setVisible(R.id.tvClarity, false);
                    }
                }
            }
        }else {
            // Without a clarity string, both labels come from the title: first the same clarity
            // keyword order as above, then the same type keyword order.
            if (item.getTitle().contains("2k")||item.getTitle().contains("2K")) {
                holder.setText(R.id.tvClarity, "2k");
                llAttr.setVisibility(View.VISIBLE);
            }else if (item.getTitle().contains("4k")||item.getTitle().contains("4K")) {
                holder.setText(R.id.tvClarity, "4k");
                llAttr.setVisibility(View.VISIBLE);
            }else if (item.getTitle().contains("高清")) {
                holder.setText(R.id.tvClarity, "高清");
                llAttr.setVisibility(View.VISIBLE);
            }else if (item.getTitle().contains("超清")) {
                holder.setText(R.id.tvClarity, "超清");
                llAttr.setVisibility(View.VISIBLE);
            }else if (item.getTitle().contains("720p")||item.getTitle().contains("720P")) {
                holder.setText(R.id.tvClarity, "720p");
                llAttr.setVisibility(View.VISIBLE);
            }else if (item.getTitle().contains("1080p")||item.getTitle().contains("1080P")) {
                holder.setText(R.id.tvClarity, "1080p");
                llAttr.setVisibility(View.VISIBLE);
            }else if(item.getItemUrl().contains("pexels")){
                holder.setText(R.id.tvClarity,"4k");
                llAttr.setVisibility(View.VISIBLE);
            }else {
                llAttr.setVisibility(View.GONE);
                holder.setVisible(R.id.tvClarity, false);
            }
            if(item.getTitle().contains("ae")){
                holder.setText(R.id.tvType, "ae");
            }else if(item.getTitle().contains("pr")){
                holder.setText(R.id.tvType, "pr");
            }else if(item.getTitle().contains("EDIUS模板")){
                holder.setText(R.id.tvType, "EDIUS模板");
            }else {
                holder.setText(R.id.tvType, "视频");
            }
        }
        TextView source=holder.getView(R.id.tvSource);
        holder.setText(R.id.tvTitle, item.getTitle());
        // The badge appears only for items with a non-empty type. The first substring of the item
        // URL that matches picks its text, and a URL matching none shows OH.
        if(ObjectUtils.isEmpty(item.getType())){
            source.setVisibility(View.GONE);
        }else {
            source.setVisibility(View.VISIBLE);
            if (item.getItemUrl().contains("pexels")){
                source.setText("PH");
            }else if (item.getItemUrl().contains("yuedan")){
                source.setText("DH");
            }else if(item.getItemUrl().contains("xiaohongshu")){
                source.setText("HD");
            }else if(item.getItemUrl().contains("xigua")){
                source.setText("GH");
            }else {
                source.setText("OH");
            }
        }
    }
}
