package com.vallanex.vm.mvvm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vallanex.vm.R;
import com.vallanex.vm.widget.CircleProgressView;

import java.util.Timer;
import java.util.TimerTask;

public class MdPlanDialog extends Dialog {
    /**
     * This dialog's own text, which its MyHandler sets. onCreate must run before changeText or the
     * timer's messages use it.
     */
    private TextView tvdetail;
    CircleProgressView progress;
    SeekBar seekBar;
    private String text = "";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so
     * messages sent from the Timer thread run there.
     */
    private Handler handler = new MyHandler();
    boolean flag= false;
    private Timer mTimer;

    public MdPlanDialog(Context context) {
        super(context);
    }

    public MdPlanDialog(Context context, String message) {
        super(context, R.style.DialogStyle);
        this.text = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_dialog_progress);
        tvdetail = findViewById(R.id.tvDetail);
        progress=findViewById(R.id.progress);
        seekBar=findViewById(R.id.seekBar);
    }

    public void changeText() {
        // After 2 s, and then every 1 s, the TimerTask switches between the two-dot and three-dot
        // texts. It posts through the handler because it runs on the Timer's own thread. A new
        // call replaces the running timer, and dismiss stops it.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                if (flag){
                    msg.obj="正在加载中..";
                    flag=!flag;
                }else {
                    msg.obj="正在加载中...";
                    flag=!flag;
                }
                handler.sendMessage(msg);
            }
        };
        mTimer.schedule(task, 2000, 1000);
    }

    public void changeText(String s,float value) {
        tvdetail.setText(s);
        // Casting the float cuts off the decimals, e.g. 42.7 becomes 42.
        progress.setProgress(new Float(value).intValue());
        // setProgress(int, boolean) exists only from API 24; on older versions the SeekBar is not
        // updated at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekBar.setProgress(new Float(value).intValue(),true);
        }
    }
    @Override
    public void dismiss() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.dismiss();
    }

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                tvdetail.setText(msg.obj.toString());
            }
        }
    }

}
