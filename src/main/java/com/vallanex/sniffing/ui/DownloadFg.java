/*
 * Reloads the task list through refresh(), which a self-reposting ticker on the main-looper
 * handler calls between onResume and onPause, the EventBus subscriber calls, and each tap or
 * delete calls. binding is set in onCreateView and cleared in onDestroyView, and refresh checks
 * it, so a late tick or event after the view is gone does nothing. EventBus registration is
 * likewise paired per view: register in onCreateView, unregister in onDestroyView.
 */
package com.vallanex.sniffing.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallanex.sniffing.DownloadInit;
import com.vallanex.sniffing.bean.DownloadInfo;
import com.vallanex.sniffing.bean.EventBusMessage;
import com.vallanex.sniffing.bean.MessageEvent;
import com.vallanex.sniffing.db.table.DBDownloadHelper;
import com.vallanex.sniffing.utils.DialogUtils;
import com.vallanex.sniffing.utils.ToastUtil;
import com.vallanex.vm.R;
import com.vallanex.vm.databinding.FragmentDownloadBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloads tab: the stored tasks with their state and progress, read again every second while
 * the tab is shown and when a task completes (EventBusMessage). A tap pauses a running task,
 * resumes a paused or failed one and opens a finished file; "去重" hands a finished video to the
 * de-duplication screen (MessageEvent "web_qc"); "删除" deletes a task with its file.
 */
public class DownloadFg extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView; refresh treats null as "no view to
     * update".
     */
    private FragmentDownloadBinding binding;
    private BaseQuickAdapter<DownloadInfo, BaseViewHolder> adapter;
    /**
     * Bound to the main looper so every tick's refresh touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            refresh();
            // Reposting itself is what keeps the ticker going; a single post in onResume runs it
            // until onPause removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDownloadBinding.inflate(inflater, container, false);
        // Starts empty; the first tick posted in onResume fills it.
        adapter = new BaseQuickAdapter<DownloadInfo, BaseViewHolder>(R.layout.item_download, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, DownloadInfo item) {
                // The label falls back from the page title to the file name, then to the task id
                // when both are empty.
                String name = TextUtils.isEmpty(item.getSourcePageTitle()) ? item.getFileName() : item.getSourcePageTitle();
                holder.setText(R.id.tvName, TextUtils.isEmpty(name) ? item.getTaskId() : name);
                holder.setText(R.id.tvState, state(item));
                ((ProgressBar) holder.getView(R.id.pbProgress)).setProgress(percent(item));
                holder.setVisible(R.id.btnQc, "complete".equals(item.getStatus()) && !"img".equals(item.getVideoType()));
                // Child ids must be registered here for the adapter's child click listener to
                // receive their clicks.
                holder.addOnClickListener(R.id.btnQc);
                holder.addOnClickListener(R.id.btnDel);
            }
        };
        binding.downloadList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.downloadList.setAdapter(adapter);
        // position indexes the list last passed to setNewData, so it always matches the row that
        // was drawn.
        adapter.setOnItemClickListener((a, view, position) -> onTap(adapter.getData().get(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            DownloadInfo info = adapter.getData().get(position);
            if (view.getId() == R.id.btnQc) {
                EventBus.getDefault().post(new MessageEvent("web_qc", info.getFileSavePath()));
            } else {
                // Cancelable by back but not by an outside touch; the left button does nothing and
                // the right one deletes.
                DialogUtils.getCommonDialog(getContext(), "#999999", true, false, "删除该任务和已下载的文件？", "取消", "删除", () -> {
                }, () -> {
                    // The task is removed before its file; with no save path only the task goes.
                    DownloadInit.downloadManager.deleteTask(info.getTaskId());
                    if (info.getFileSavePath() != null) {
                        FileUtils.delete(info.getFileSavePath());
                    }
                    refresh();
                }).show();
            }
        });
        // EventBus refuses a second registration of the same subscriber, so this must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    private static String state(DownloadInfo info) {
        // String.valueOf turns a null status into "null", which falls to the waiting label instead
        // of throwing.
        switch (String.valueOf(info.getStatus())) {
            case "complete":
                return "已完成";
            case "loading":
                return "下载中 " + percent(info) + "%";
            case "pause":
                return "已暂停，点击继续";
            case "fail":
                return "下载失败，点击重试";
            default:
                return "等待中";
        }
    }

    private static int percent(DownloadInfo info) {
        // A task with no known size shows 0; otherwise, for example, 512 of 2048 gives 100 * 512 /
        // 2048 = 25.
        return info.getSize() > 0 ? (int) (100 * info.getCurrentSize() / info.getSize()) : 0;
    }

    private void onTap(DownloadInfo info) {
        // A null or unknown status reaches default and returns with no action and no refresh.
        switch (String.valueOf(info.getStatus())) {
            case "complete":
                File file = new File(info.getFileSavePath());
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file),
                                "img".equals(info.getVideoType()) ? "image/*" : "video/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast(getContext(), "没有可以打开该文件的应用");
                }
                // Opening a file changes no task state, so there is no refresh.
                return;
            case "loading":
                // After cancelling, the pause status is written to the database here so the next
                // refresh shows the task as paused and a later tap resumes it.
                DownloadInit.downloadManager.cancelTask(info.getTaskId());
                info.setStatus("pause");
                DBDownloadHelper.getInstance().addOrUpdate(info);
                break;
            case "pause":
            case "fail":
                // Paused and failed tasks are restarted by adding the stored info again.
                DownloadInit.downloadManager.addTask(info);
                break;
            default:
                return;
        }
        // Shows the new state at once instead of waiting for the next tick.
        refresh();
    }

    /** Reads the tasks again: unfinished ones first, then the finished. */
    private void refresh() {
        // While hidden the ticker may keep firing, but each tick is a no-op until the tab is shown
        // again.
        if (binding == null || isHidden()) {
            return;
        }
        // A new list is built so that appending the finished tasks leaves the helper's own list
        // untouched.
        List<DownloadInfo> list = new ArrayList<>(DBDownloadHelper.getInstance().getDownloadData());
        list.addAll(DBDownloadHelper.getInstance().getCompleteData());
        adapter.setNewData(list);
        binding.tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * MAIN delivery lets refresh touch the views whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(EventBusMessage message) {
        // Any other code is ignored.
        if (message.getCode() == 1101) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // post without a delay gives an immediate refresh on resume, then one every second.
        handler.post(ticker);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(ticker);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before binding is cleared stops events from reaching a fragment without a
        // view.
        EventBus.getDefault().unregister(this);
        binding = null;
    }
}
