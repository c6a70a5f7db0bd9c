/*
 * Progress dialog for a running job that shows the current step with a percentage and collects a
 * list of finished steps. changeText and completeTask wrap their data in a ParmsMessage and post
 * it to the dialog's handler, which updates the views. The context must be an Activity, since the
 * entry points cast it to check isFinishing and isDestroyed and drop the call once the activity is
 * ending. show stamps the start time, and dismiss logs how many seconds the dialog was shown.
 */
package com.vallanex.vm.mvvm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.TaskBean;
import com.vallanex.vm.constantsview.RingProgressView;
import com.vallanex.vm.mvvm.adapter.TaskStateAdapter;
import com.vallanex.vm.mvvm.viewmodel.DldService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskPlanDialog extends Dialog {
    private TextView tvName;
    RingProgressView progress;
    SeekBar seekBar;
    RecyclerView rvTaskList;
    long time;
    TaskStateAdapter taskStateAdapter;
    /**
     * Shared with taskStateAdapter: completeTask appends each finished step here, and clear
     * empties it.
     */
    List<TaskBean> mData = new ArrayList<>();


   public void clear(){
        mData.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_plan_progress);
     progress = findViewById(R.id.progress);
      seekBar = findViewById(R.id.seekBar);
      tvName = findViewById(R.id.tvName);
      rvTaskList = findViewById(R.id.rvTaskList);
      // The close icon finishes the whole host activity, not just the dialog.
      findViewById(R.id.dialog_can_iv).setOnClickListener(v -> {
          ((Activity)context).finish();
      });
        findViewById(R.id.tvBackRun).setOnClickListener(v -> {
            // Starts DldService with its notification and, through the callback, opens the
            // launcher home screen in a new task.
            DldService.startNofAndService(context, () -> {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            });
        });
        taskStateAdapter = new TaskStateAdapter(mData);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(manager);
        rvTaskList.setAdapter(taskStateAdapter);
        // For the first 2 s the loading layout is shown, and then this delayed task swaps it for
        // the content layout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.load_lin).setVisibility(View.GONE);
                findViewById(R.id.content_lin).setVisibility(View.VISIBLE);
            }
        }, 2 * 1000);

    }
    public TaskPlanDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
         this.context = context;
    }

    Context context;

    /**
     * Example: s = "Copy" and value = 42.7 produce the text "Copy:42.7%" and a progress of 42,
     * because the handler truncates with intValue.
     */
    public void changeText(String s,float value) {
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            Log.e("changeText", s);
            ParmsMessage parmsMessage = new ParmsMessage();
            parmsMessage.setText(s + ":" + value + "%");
            parmsMessage.setValue(value);
            Message msg = Message.obtain();
            msg.what = 24;
            msg.obj = parmsMessage;
            handler.sendMessage(msg);
        }
    }
    public void completeTask(String s) {
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            ParmsMessage parmsMessage = new ParmsMessage();
            parmsMessage.setText(s);
            Message msg = Message.obtain();
            msg.what = 40;
            msg.obj = parmsMessage;
            handler.sendMessage(msg);
        }
    }

    /**
     * Created when the dialog is constructed, so it runs on that thread's looper. Code 24 updates
     * the current step and progress, and code 40 adds a finished step.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Rechecks the activity because a message may be handled after it started finishing;
            // such messages are discarded.
            if (((Activity)context).isFinishing() || ((Activity)context).isDestroyed()){
                return;
            }
            switch (msg.what) {
                case 24: {
                    ParmsMessage parmsMessage = null;
                    if (msg.obj instanceof ParmsMessage) {
                        parmsMessage = (ParmsMessage) msg.obj;
                    }
                    if (ObjectUtils.isNotEmpty(parmsMessage)) {
                        tvName.setText(parmsMessage.getText());
                        progress.setProgress(new Float(parmsMessage.getValue()).intValue());
                        // The animated setProgress overload exists only from API 24, so older
                        // devices update the ring but not the seek bar.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            seekBar.setProgress(new Float(parmsMessage.getValue()).intValue(), true);
                        }
                    }
                }
                break;
                case 40: {
                    ParmsMessage parmsMessage = null;
                    if (msg.obj instanceof ParmsMessage) {
                        parmsMessage = (ParmsMessage) msg.obj;
                    }
                    TaskBean taskBean = new TaskBean();
                    taskBean.setComplete(true);
                    taskBean.setTaskName(parmsMessage.getText());
                    mData.add(taskBean);
                    // The same mData list is passed each time, so the adapter receives every step
                    // completed since the last clear.
                    taskStateAdapter.setNewData(mData);
                    if (ObjectUtils.isNotEmpty(mData)) {
                        rvTaskList.setVisibility(View.VISIBLE);
                    } else {
                        rvTaskList.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    };


    @Override
    public void dismiss() {
        // If the activity is finishing or destroyed, the dialog is not dismissed at all and
        // nothing is logged.
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            // Integer division by 1000 truncates: a dialog shown for 3,900 ms logs 3s.
            long hsTime = (new Date().getTime() - time) / 1000;
            Log.e("hsTime", hsTime + "s");
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // show is skipped once the activity is ending, and time is left unchanged.
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            time = new Date().getTime();
            super.show();
        }
    }
}
