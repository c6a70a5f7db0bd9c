/*
 * Lets the user pick a playback speed from five preset ticks and reports the chosen text to a
 * callback. Dragging the seek bar stores the tick text in content and shows it in the label.
 * Confirming reports once and closes, while any path through dismiss, including the cancel button,
 * also reports the current value.
 */
package com.vallanex.vm.mvvm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.vallanex.vm.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class VideoSpeedDialog extends Dialog {
    public VideoSpeedDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
        this.context = context;

    }

    Context context;
    /**
     * This value is reported when no tick has been chosen yet, and it matches one of the five tick
     * texts.
     */
    String content = "1.2";

    ClickDialogCallBack mClickDialogCallBack;
    public void setOnClickListener(ClickDialogCallBack mClickDialogCallBack) {
        this.mClickDialogCallBack = mClickDialogCallBack;
    }

    @Override
    public void dismiss() {
        // With no registered callback, the dialog just closes.
        if (mClickDialogCallBack!=null){
            mClickDialogCallBack.callBack(content);
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_speed_dialog);
        TextView cancel = findViewById(R.id.cancel);
        TextView tvNames = findViewById(R.id.tvNames);
        cancel.setOnClickListener(view -> {
           dismiss();
        });
        TextView confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(view -> {
            if (mClickDialogCallBack!=null){
                mClickDialogCallBack.callBack(content);
            }
            // dismiss() would report the choice a second time
            super.dismiss();
        });

        IndicatorSeekBar speedBar=findViewById(R.id.indicatorSeekBar);
        speedBar.customTickTexts(new String[]{"0.5","0.7","1.0","1.2","1.5"});
        speedBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                 // content holds the tick label, such as "1.5", not progressFloat.
                 String text = seekParams.tickText;
                LogUtils.d("text:" + text+"value:"+seekParams.progressFloat);
                content=text;
                // The label is rebuilt from the select_speed format string, with the tick text as
                // its argument.
                tvNames.setText(String.format(context.getString(R.string.select_speed),content));
            }
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}
        });
    }


    public interface ClickDialogCallBack {
        void callBack(String content);
    }
}
