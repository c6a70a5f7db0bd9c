/*
 * Lists VipType plans in pay_item rows on a plain RecyclerView adapter. The adapter itself is the
 * click listener for every row view. Binding stores the row's position in the view's tag, and
 * onClick reads that tag back and hands it to the registered OnItemClickListener. The inner
 * ViewHolder reads mData directly when it binds.
 */
package com.vallanex.vm.mvvm.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.VipType;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<VipType> mData;
    private OnItemClickListener mOnItemClickListener = null;
    private Activity activity;

    public PayTypeAdapter(List<VipType> mData, Activity activity) {
        this.mData = mData;
        this.activity = activity;
    }

    /**
     * Clears and refills the list given to the constructor rather than replacing it, then redraws
     * every row. Passing that same list in leaves it empty, because clear runs first.
     */
    public void reload(List<VipType> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Each inflated row gets the adapter as its click listener; the position it reports comes from
     * the tag set in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_item, parent, false);
        //实例化viewholder
        v.setOnClickListener(this);
        return new PayTypeAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //绑定数据
        ((PayTypeAdapter.ViewHolder) holder).setData(position);
        // Set on every bind, so a reused view reports its current position; onClick casts this tag
        // to int.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        //返回总数
        return mData.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is registered are ignored.
        if (ObjectUtils.isNotEmpty(mOnItemClickListener)) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Not static, so setData reads the enclosing adapter's mData at bind time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_money;
        TextView tv_vip_name;
        TextView ac_vip_old_tv;
        TextView item_vip_hint;

        public ViewHolder(View view) {
            super(view);
            tv_money = view.findViewById(R.id.tv_money);
            tv_vip_name = view.findViewById(R.id.tv_vip_name);
            ac_vip_old_tv = view.findViewById(R.id.ac_vip_old_tv3);
            item_vip_hint = view.findViewById(R.id.item_vip_hint);
        }

        @SuppressLint("SetTextI18n")
        public void setData(int position) {
            // Strikes through the original price, keeping the paint's other flags.
            ac_vip_old_tv.getPaint().setFlags(ac_vip_old_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            VipType vipType = mData.get(position);
            String name = vipType.getName();
            tv_vip_name.setText(name);
            String money = vipType.getMoney();
            String remark1 = vipType.getRemark1();
            tv_money.setText(money);
            ac_vip_old_tv.setText("原价" + remark1 + "元");
            String text = "新用户专享";
            // Checks run in this order: 终, then 年, then 月. A name with none of them keeps 新用户专享,
            // and a name with both 年 and 月 gets 限时特价.
            if (vipType.getName().contains("终")) {
                text = "新用户专享";
            } else if (vipType.getName().contains("年")) {
                text = "限时特价";
            } else if (vipType.getName().contains("月")) {
                text = "单月体验";
            }
            item_vip_hint.setText(text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
