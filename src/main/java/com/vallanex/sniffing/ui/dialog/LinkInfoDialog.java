/*
 * Builds one text row per VideoInfo in onCreate, in list order, so a clicked row's position
 * indexes straight back into the list. A click either hands the item to onPick or copies its URL
 * with a toast, then closes the dialog either way.
 */
package com.vallanex.sniffing.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.blankj.utilcode.util.ConvertUtils;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.utils.ToastUtil;
import com.vallanex.vm.R;
import com.vallanex.vm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the links of the found videos with their sizes. A tap hands the video to onPick, or, with
 * no onPick, copies its link.
 */
public class LinkInfoDialog extends Dialog {
    public interface OnPick {
        void onPick(VideoInfo videoInfo);
    }

    private final List<VideoInfo> list;
    private final OnPick onPick;

    public LinkInfoDialog(Context context, List<VideoInfo> list, OnPick onPick) {
        super(context, R.style.TransparentDialog);
        // A null list becomes an empty one, so onCreate always has a list to iterate.
        this.list = list == null ? new ArrayList<>() : list;
        this.onPick = onPick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_link_info);
        List<String> rows = new ArrayList<>();
        for (VideoInfo info : list) {
            // A size above 0 adds a second line of human-readable size; 0 or less shows the URL
            // alone.
            rows.add(info.getSize() > 0 ? info.getUrl() + "\n" + ConvertUtils.byte2FitMemorySize(info.getSize()) : info.getUrl());
        }
        ListView listView = findViewById(R.id.lvLinks);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Rows were added in list order, so position is a valid index into list.
            VideoInfo info = list.get(position);
            if (onPick != null) {
                onPick.onPick(info);
            } else {
                CommonUtils.copy(getContext(), info.getUrl());
                ToastUtil.showToast(getContext(), getContext().getString(R.string.link_copied));
            }
            // Dismissed after either branch, so each pick closes the dialog.
            dismiss();
        });
    }
}
