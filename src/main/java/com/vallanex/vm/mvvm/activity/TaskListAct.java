/*
 * Takes one local video, lets the user switch processing steps on or off, shows an estimated
 * deduplication rate, and then runs the chosen steps as a chain of FFmpeg jobs. Each step switch's
 * listener keeps taskCount equal to the number of checked steps. Each finished stage calls
 * disDialog, which saves the current output once the number of finished stages reaches taskCount.
 * Stages pass file paths forward: a stage either writes a new file and hands it on, or hands its
 * input on unchanged when its switch is off. The field duration carries the working clip's length
 * between stages. After the save, the record is stored, two working folders are emptied, this
 * screen closes and the player opens the result.
 */
package com.vallanex.vm.mvvm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.vallanex.sniffing.bean.MessageEvent;
import com.vallanex.vm.utils.PermissionTool;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.MosicParm;
import com.vallanex.vm.bean.RepeatBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.ActivityTaskListBinding;
import com.vallanex.vm.mvvm.base.BaseActivity;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.mvvm.dialog.TaskPlanDialog;
import com.vallanex.vm.mvvm.dialog.VideoSpeedDialog;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.DateUtil;
import com.vallanex.vm.utils.FFCmdTool;
import com.vallanex.vm.utils.PayHelper;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@UserEvent
public class TaskListAct extends BaseActivity<ActivityTaskListBinding> {
    /**
     * Set to this in initEvent; skipPlayAct and onResume reach the activity through it.
     */
    Activity activity;
    /**
     * Source video path from the "key" extra. The chain starts from it, and failed() reads its
     * length again to reset duration.
     */
    String path;
    /**
     * Progress dialog for a run. Every stage updates its text and percent; the save in disDialog
     * closes it, as do failed() and the cancel callbacks.
     */
    TaskPlanDialog planDialog;
    /**
     * Holds only the most recent FFmpeg job, because each stage replaces it with a new instance;
     * clear() can therefore cancel only the job started last.
     */
    FFmpegAsyncUtils fmpegAsyncUtils;
    /**
     * Length of the current working clip as returned by CommonUtils.getLocalVideoDuration. It is
     * read from the source in initEvent, refreshed after the speed, titles and tail stages, and
     * reset from the source by failed(). Progress callbacks return early while it is 0.
     */
    long duration = 0;
    String bgmPath;//背景音乐路径
    /**
     * Mosaic region delivered by the SET_MOSIC_PARM event; its set flag decides in onResume
     * whether the mosaic switch stays on.
     */
    MosicParm mosicParm = new MosicParm();
    String titlesPath;//片头路径
    String tailPath;//片尾路径
    /**
     * Number of checked step switches. The switch listeners add 1 on check and take 1 on uncheck,
     * and disDialog compares taskProgress against it.
     */
    int taskCount = 0;
    /**
     * Finished stages in the current run; set back to 0 each time a run starts.
     */
    int taskProgress = 0;
    /**
     * Chosen in onResume from the stored preferences: either null or the VIP drawable.
     */
    Drawable drawableRight = null;
    /**
     * Feature labels parsed from the stored "charger_pro" JSON in onResume; startDeduplication
     * looks each checked step's label up in this list.
     */
    List<String> stringList = new ArrayList<>();
    String speed = "1.2";//视频加速 默认1.2
    String speedTmpName;//速度名称暂存
    /**
     * Total length that the two concat stages measure progress against: the current length plus
     * the added clip, computed in their start callbacks. This initializer runs while duration is
     * still 0.
     */
    long concatDuration = duration;
    /**
     * Speed mode from rb31–rb34, 0 to 3. With 0, TaskList skips speedVideos; 1, 2 and 3 select the
     * slow, medium and fast command there.
     */
    private int typeSpeed = 0;
    private RadioButton rb1; // 第一个按钮
    private RadioButton rb2; // 第二个按钮
    private RadioButton rb3; // 第三个按钮
    private RadioButton rb4; // 第四个按钮

    /**
     * Plan buttons; tapping rb22–rb24 turns on a preset set of step switches.
     */
    private RadioButton rb21;
    private RadioButton rb22;
    private RadioButton rb23;
    private RadioButton rb24;

    /**
     * Speed-mode buttons; they set typeSpeed, and titles, tail and mosaic can only be used while
     * rb31 is checked.
     */
    private RadioButton rb31;
    private RadioButton rb32;
    private RadioButton rb33;
    private RadioButton rb34;

    /**
     * Labels next to the step switches. startDeduplication reads their text, and tv4 also shows
     * the chosen speed.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv10;
    private TextView tv11;
    private TextView tv12;
    private TextView tv13;
    private TextView tv14;
    private TextView tv15;


    /**
     * Cancels the job held in fmpegAsyncUtils and resets the run state; onDestroy calls it.
     * mosicParm is left null here, so nothing may read it after this runs.
     */
    public void clear() {
        if (ObjectUtils.isNotEmpty(fmpegAsyncUtils)) {
            fmpegAsyncUtils.onCancel();
        }
        path = "";
        planDialog = null;
        fmpegAsyncUtils = null;
        duration = 0;
        bgmPath = "";
        mosicParm = null;
        titlesPath = "";
        tailPath = "";
        taskCount = 0;
        taskProgress = 0;
        stringList.clear();
    }

    /**
     * Layout that mBinding is bound to.
     */
    @Override
    public int getRootViewId() {
        return R.layout.activity_task_list;
    }


    @Override
    public void initEvent() {
        // 设置状态栏透明并将布局显示到状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            // The top container is padded by the status bar's height so its content starts below
            // the bar instead of under it.
            int statusBarHeight = getStatusBarHeight();
            mBinding.tLRe.setPadding(0, statusBarHeight, 0, 0);
        }
        activity = this;
        // initRb fills the button and label fields, so it must run before any listener below reads
        // rb31 or the tv fields.
        initRb();
        mBinding.setFragment(this);
        //队列建立
        planDialog = new TaskPlanDialog(this);
        planDialog.setCanceledOnTouchOutside(false);
        planDialog.setCancelable(false);
        ((TextView) findViewById(R.id.title_name_tv)).setText(getString(R.string.video_deduplication));
        findViewById(R.id.title_left_iv).setOnClickListener(view -> {
            finish();
        });
        // The source path and its length are read once here; every stage's progress is measured
        // against duration, which starts as this value.
        path = getIntent().getStringExtra("key");
        duration = CommonUtils.getLocalVideoDuration(path);
        // The switch listeners are what keep taskCount in step with the checked switches; see
        // initSwitchListeners.
        initSwitchListeners();
        initHelpListeners();

        // These help icons, like those in initHelpListeners, only show a message and change no run
        // state.
        mBinding.ivModelHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.model_help_title), getString(R.string.model_help_message));
        });

        mBinding.ivGravityHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.gravity_help_title), getString(R.string.gravity_help_message));
        });
        mBinding.ivProjectHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.project_help_title), getString(R.string.project_help_message));
        });

        mBinding.ivSpeedHuaHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.project_speed), getString(R.string.project_speed_message));
        });
        // Titles row: only while rb31 is checked does it open the editor (fragment 37, "titles")
        // for the source video. The rate is refreshed at once, before any clip comes back; the
        // switch listener refreshes it again when the result checks the switch.
        mBinding.addTitlesLin.setOnClickListener(v -> {
            if (rb31.isChecked()) {
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra("key_fragment", 37);
                intent.putExtra("key_url", "titles");
                intent.putExtra("SET_PATH", path);
                startActivity(intent);
                updateDeduplicationRate();
            } else {
                MessageDialog.show(this, "提示", "片头片尾功能只能在“去重速度=推荐原画”时使用");
            }

        });
        // Same as the titles row, with "tail" as the key_url.
        mBinding.tailLin.setOnClickListener(v -> {
            if (rb31.isChecked()) {
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra("key_fragment", 37);
                intent.putExtra("key_url", "tail");
                intent.putExtra("SET_PATH", path);
                startActivity(intent);
                updateDeduplicationRate();
            } else {
                MessageDialog.show(this, "提示", "片头片尾功能只能在“去重速度=推荐原画”时使用");
            }

        });
        // Music row opens fragment 153 in every speed mode, unlike titles, tail and mosaic.
        mBinding.llBgm.setOnClickListener(v -> {
            Intent intent1 = new Intent(this, ContentActivity.class);
            intent1.putExtra("key_fragment", 153);
            ActivityUtils.startActivity(intent1);
            updateDeduplicationRate();
        });
        // Mosaic row opens the region editor (fragment 50) with the source path, again only while
        // rb31 is checked.
        mBinding.llMosica.setOnClickListener(v -> {
            if (rb31.isChecked()) {
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra("videoPath", path);
                intent.putExtra("key_fragment", 50);
                startActivity(intent);
                updateDeduplicationRate();
            } else {
                MessageDialog.show(this, "提示", "马赛克功能只能在“去重速度=推荐原画”时使用");
            }

        });
        // Start button. A run needs at least one counted step switch, then permission, then a rate
        // check.
        mBinding.btnStart.setOnClickListener(v -> {
            // At least one step switch must be on; switchfps does not count, since no stage
            // performs it and a run of no stage would never close its dialog.
            if (mBinding.switchTwoScreen.isChecked() || mBinding.switchThreeScreen.isChecked() || mBinding.reductSw.isChecked() || mBinding.sharpenSpeed.isChecked() || mBinding.heiB.isChecked() || mBinding.BlankSpeed.isChecked() || mBinding.switchMd5.isChecked() || mBinding.switchSpeed.isChecked() || mBinding.switchdraw.isChecked() || mBinding.switchMosica.isChecked() || mBinding.bgm.isChecked() || mBinding.titles.isChecked() || mBinding.tail.isChecked() || mBinding.turn.isChecked()) {
                // On grant, the rate shown in tvQCL decides whether to ask first: below 60 the
                // user must confirm in a dialog, and 60 or more starts at once.
                PermissionTool.checkMST(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Relies on the text format written by updateDeduplicationRate: the rate
                        // label, a number and "%". If that format changes, Integer.valueOf throws
                        // NumberFormatException here.
                        int rate = Integer.valueOf(mBinding.tvQCL.getText().toString().replaceAll("%", "").replaceAll(getString(R.string.deduplication_rate), ""));
                        // Example: rb1 with MD5 and black-and-white shows 20 + 5 + 10 = 35, so the
                        // confirmation dialog appears before startDeduplication.
                        if (rate < 60) {
                            MessageDialog.show(TaskListAct.this, "提示", "您的去重率低于60%，去重效果欠佳，确定开始吗？", "确认", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    startDeduplication();
                                    return false;
                                }
                            });
                        } else {
                            startDeduplication();
                        }
                    }
                });
            } else {
                // With no step switch on, nothing starts and only a toast is shown.
                ToastUtils.showShort(getString(R.string.please_select_option));
            }

        });
    }

    public void startDeduplication() {
        if (mBinding.switchTwoScreen.isChecked()) {
            String text = tv14.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        if (mBinding.switchThreeScreen.isChecked()) {
            String text = tv15.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        if (mBinding.switchMd5.isChecked()) {
            //修改md5
            String text = tv1.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        if (mBinding.bgm.isChecked()) {
            //添加背景音乐
            String text = tv11.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        if (mBinding.heiB.isChecked()) {
            //加黑边
            String text = tv13.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        if (mBinding.titles.isChecked()) {
            //片头
            String text = tv9.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        if (mBinding.tail.isChecked()) {
            //片尾
            String text = tv10.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        if (mBinding.switchMosica.isChecked()) {
            //马赛克
            String text = tv12.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        if (mBinding.turn.isChecked()) {
            //视频翻转
            String text = tv2.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        if (mBinding.switchdraw.isChecked()) {
            //视频画中画
            String text = tv8.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        if (mBinding.switchSpeed.isChecked()) {
            //视频加速
            String text = tv4.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(getResources().getString(R.string.video_speed))) {

            }
        }
        if (mBinding.sharpenSpeed.isChecked()) {
            //视频锐化
            String text = tv6.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        if (mBinding.BlankSpeed.isChecked()) {
            //黑白视频
            String text = tv5.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        if (mBinding.reductSw.isChecked()) {
            //缩小变形
            String text = tv7.getText().toString().trim(); // 获取该按钮旁边的文本
            if (stringList.contains(text)) {

            }
        }
        // The run starts inside the callback passed to PayHelper.isThrough. An exception thrown by
        // the call is only printed.
        try {
            PayHelper.getInstance().isThrough(null, context, () -> {
                // taskProgress goes back to 0, so a second run on this screen counts its stages
                // from zero against the same taskCount.
                taskProgress = 0;
                if (ObjectUtils.isNotEmpty(planDialog) && !isFinishing() && !isDestroyed()) {
                    planDialog.show();
                    // The dialog is cleared before its first label is set, so a repeated run
                    // starts from a blank list; the first label is the MD5 step at 0.
                    planDialog.clear();
                    planDialog.changeText(getString(R.string.md5_conversion_progress), 0);
                }
                new TaskList().execute();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only delegates to setEmpty.
     */
    private void setIsCharge() {
        setEmpty();
    }

    /**
     * Removes the compound drawables from all twelve radio buttons and fifteen labels and enables
     * all twelve buttons. Every branch of onResume ends here, so after a resume the buttons are
     * enabled and carry no drawable.
     */
    public void setEmpty() {
        rb1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rb2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rb3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rb4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        rb21.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rb22.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rb23.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rb24.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        rb31.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rb32.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rb33.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rb34.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        rb1.setEnabled(true);
        rb2.setEnabled(true);
        rb3.setEnabled(true);
        rb4.setEnabled(true);

        rb21.setEnabled(true);
        rb22.setEnabled(true);
        rb23.setEnabled(true);
        rb24.setEnabled(true);

        rb31.setEnabled(true);
        rb32.setEnabled(true);
        rb33.setEnabled(true);
        rb34.setEnabled(true);

        tv1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv5.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv6.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv7.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv8.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv9.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv10.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv11.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv12.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv13.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv14.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv15.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void updateDeduplicationRate() {
        // The base is 20 when rb1 is checked and 30 for any other mode.
        int deduplicationRate = 0;
        if (!rb1.isChecked()) {
            deduplicationRate = 30;
        } else {
            deduplicationRate = 20;
        }
        // With every step off (switchfps included in this test) only the base is shown, always
        // with the red icon. switchfps adds no weight below, so with only switchfps on the base is
        // shown too, coloured by the thresholds.
        if (!mBinding.reductSw.isChecked() && !mBinding.switchTwoScreen.isChecked() && !mBinding.switchThreeScreen.isChecked() && !mBinding.heiB.isChecked() && !mBinding.sharpenSpeed.isChecked() && !mBinding.BlankSpeed.isChecked() && !mBinding.switchMd5.isChecked() && !mBinding.switchfps.isChecked() && !mBinding.switchSpeed.isChecked() && !mBinding.switchdraw.isChecked() && !mBinding.switchMosica.isChecked() && !mBinding.bgm.isChecked() && !mBinding.titles.isChecked() && !mBinding.tail.isChecked() && !mBinding.turn.isChecked()) {
            mBinding.tvQCL.setText(getString(R.string.deduplication_rate) + deduplicationRate + "%");
            mBinding.ivRed.setImageResource(R.drawable.ic_red);
            return;
        }
        // Each checked step adds its weight: MD5, music, sharpen and shrink 5; mosaic and flip 15;
        // titles, tail, picture-in-picture, speed, black-and-white, border and both splits 10.
        // Example: rb1 with MD5, flip and picture-in-picture gives 20 + 5 + 15 + 10 = 50.
        if (mBinding.switchMd5.isChecked()) {
            deduplicationRate += 5;
        }
        if (mBinding.bgm.isChecked()) {
            deduplicationRate += 5;
        }
        if (mBinding.titles.isChecked()) {
            deduplicationRate += 10;
        }
        if (mBinding.tail.isChecked()) {
            deduplicationRate += 10;
        }
        if (mBinding.switchMosica.isChecked()) {
            deduplicationRate += 15;
        }
        if (mBinding.turn.isChecked()) {
            deduplicationRate += 15;
        }
        if (mBinding.switchdraw.isChecked()) {
            deduplicationRate += 10;
        }
        if (mBinding.switchSpeed.isChecked()) {
            deduplicationRate += 10;
        }
        if (mBinding.sharpenSpeed.isChecked()) {
            deduplicationRate += 5;
        }
        if (mBinding.BlankSpeed.isChecked()) {
            deduplicationRate += 10;
        }
        if (mBinding.reductSw.isChecked()) {
            deduplicationRate += 5;
        }
        if (mBinding.heiB.isChecked()) {
            deduplicationRate += 10;
        }
        if (mBinding.switchTwoScreen.isChecked()) {
            deduplicationRate += 10;
        }
        if (mBinding.switchThreeScreen.isChecked()) {
            deduplicationRate += 10;
        }
        // The weights add up to 130, so with base 30 every step on gives 160, which is shown as
        // 100.
        if (deduplicationRate > 100) {
            deduplicationRate = 100;
        }
        // The text is the rate label, the number and "%"; the start button parses the number back
        // out of this exact form.
        mBinding.tvQCL.setText(getString(R.string.deduplication_rate) + deduplicationRate + "%");

        // Icon: red below 40, yellow from 40 to 69, green at 70 and above. Example: 50 is yellow
        // and 70 is green.
        if (deduplicationRate < 40) {
            mBinding.ivRed.setImageResource(R.drawable.ic_red);
        } else if (deduplicationRate < 70) {
            mBinding.ivRed.setImageResource(R.drawable.ic_yellow);
        } else {
            mBinding.ivRed.setImageResource(R.drawable.ic_green);
        }
    }

    /**
     * Help icons for each step; each opens a message dialog with its own help string.
     */
    private void initHelpListeners() {
        mBinding.ivMd5Help.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_md5));
        });
        mBinding.ivSpeedHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_speed));
        });
        mBinding.ivDrawHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_draw));
        });
        mBinding.ivMosicaHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_mosica));
        });
        mBinding.ivtitlesHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_titles));
        });
        mBinding.ivtailHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_tail));
        });
        mBinding.ivturnHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_turn));
        });
        mBinding.ivbgmHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_bgm));
        });
        mBinding.ivBlankHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_blank));
        });
        mBinding.ivSharpenHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_sharpen));
        });

        mBinding.ivreductHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_reduct));
        });
        mBinding.ivhbHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_hb));
        });
        mBinding.ivScreenHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_tp));
        });
        mBinding.ivThreeHelp.setOnClickListener(v -> {
            MessageDialog.show(this, getString(R.string.help_title), getString(R.string.help_sp));
        });
    }

    /**
     * Each step switch recomputes the rate and adds or removes one task, because disDialog depends
     * on taskCount matching the checked switches. Android calls a checked-change listener only
     * when the state actually changes, so setChecked with the current state neither counts nor
     * recounts.
     */
    private void initSwitchListeners() {
        mBinding.reductSw.setOnCheckedChangeListener((compoundButton, b) -> {

            updateDeduplicationRate();
            //任务个数
            if (compoundButton.isChecked()) {
                taskCount++;
            } else {
                taskCount--;
            }
        });
        mBinding.sharpenSpeed.setOnCheckedChangeListener((compoundButton, b) -> {
            updateDeduplicationRate();
            //任务个数
            if (compoundButton.isChecked()) {
                taskCount++;
            } else {
                taskCount--;
            }
        });
        mBinding.BlankSpeed.setOnCheckedChangeListener((compoundButton, b) -> {
            updateDeduplicationRate();
            //任务个数
            if (compoundButton.isChecked()) {
                taskCount++;
            } else {
                taskCount--;
            }
        });
        mBinding.switchMd5.setOnCheckedChangeListener((compoundButton, b) -> {
            updateDeduplicationRate();
            //任务个数
            if (compoundButton.isChecked()) {
                taskCount++;
            } else {
                taskCount--;
            }
        });
        mBinding.switchfps.setOnCheckedChangeListener((compoundButton, b) -> {
            updateDeduplicationRate();
            // No stage of the chain changes the frame rate, so this switch counts no task; a
            // counted task that no stage finishes would keep disDialog from ever saving.
        });
        mBinding.switchSpeed.setOnCheckedChangeListener((compoundButton, b) -> {
            updateDeduplicationRate();
            // The label's first text is kept once, so later speed choices rebuild the label
            // instead of appending. Example: a label "X" with 1.5 chosen reads "X (1.5)" plus the
            // bei_lv string, and a later choice of 2 reads "X (2)" plus that string.
            if (ObjectUtils.isEmpty(speedTmpName)) {
                speedTmpName = tv4.getText().toString().trim();
            }
            //任务个数
            if (compoundButton.isChecked()) {
                taskCount++;
                // Each check opens a new speed dialog. speed changes only when its listener fires;
                // otherwise it keeps its last value, "1.2" at first, which setVideoSpeed passes to
                // FFCmdTool.setSpeed.
                VideoSpeedDialog videoSpeedDialog = new VideoSpeedDialog(context);
                videoSpeedDialog.setOnClickListener(v -> {
                    speed = v;
                    tv4.setText(speedTmpName + " (" + speed + ")" + getString(R.string.bei_lv));
                });
                videoSpeedDialog.show();
            } else {
                taskCount--;
            }

        });
        mBinding.switchdraw.setOnCheckedChangeListener((compoundButton, b) -> {
            updateDeduplicationRate();
            //任务个数
            if (compoundButton.isChecked()) {
                taskCount++;
            } else {
                taskCount--;
            }

        });
        // Mosaic, like titles and tail, counts only while rb31 is checked. Otherwise the switch is
        // set back off and taskCount is not touched, so a refused check leaves the count as it
        // was.
        mBinding.switchMosica.setOnCheckedChangeListener((compoundButton, b) -> {
            //马赛克只在推荐原画模式下可用
            if (rb31.isChecked()) {
                updateDeduplicationRate();
                //任务个数
                if (compoundButton.isChecked()) {
                    taskCount++;
                    // A check made in code, as from Event or onResume, does not come with the
                    // switch pressed, so the editor opens only on the user's own tap. The task is
                    // counted either way.
                    if (!compoundButton.isPressed()) {
                        return;
                    }
                    //新建马赛克
                    Intent intent = new Intent(context, ContentActivity.class);
                    intent.putExtra("videoPath", path);
                    intent.putExtra("key_fragment", 50);
                    startActivity(intent);

                } else {
                    taskCount--;
                }
            } else {
                mBinding.switchMosica.setChecked(false);
                MessageDialog.show(this, "提示", "马赛克功能只能在“去重速度=推荐原画”时使用");
            }

        });

        mBinding.titles.setOnCheckedChangeListener((compoundButton, b) -> {
            //片头片尾 推荐原画
            if (rb31.isChecked()) {
                updateDeduplicationRate();
                //任务个数
                if (compoundButton.isChecked()) {
                    taskCount++;
                    if (!compoundButton.isPressed()) {
                        return;
                    }
                    // titlesPath is cleared before the editor opens. If no clip comes back,
                    // onResume finds it empty and turns the switch off, which also takes the task
                    // back out of taskCount.
                    titlesPath = null;
                    Intent intent = new Intent(context, ContentActivity.class);
                    intent.putExtra("key_fragment", 37);
                    intent.putExtra("key_url", "titles");
                    intent.putExtra("SET_PATH", path);
                    startActivity(intent);
                } else {
                    taskCount--;
                }

            } else {
                mBinding.titles.setChecked(false);
                MessageDialog.show(this, "提示", "片头片尾功能只能在“去重速度=推荐原画”时使用");
            }

        });
        mBinding.tail.setOnCheckedChangeListener((compoundButton, b) -> {
            //片头片尾 推荐原画 模式
            if (rb31.isChecked()) {
                updateDeduplicationRate();
                //任务个数
                if (compoundButton.isChecked()) {
                    taskCount++;
                    if (!compoundButton.isPressed()) {
                        return;
                    }
                    // Same as titles: with no tail clip returned, onResume turns the switch back
                    // off.
                    tailPath = null;
                    Intent intent = new Intent(context, ContentActivity.class);
                    intent.putExtra("key_fragment", 37);
                    intent.putExtra("key_url", "tail");
                    intent.putExtra("SET_PATH", path);
                    startActivity(intent);
                } else {
                    taskCount--;
                }

            } else {
                mBinding.tail.setChecked(false);
                MessageDialog.show(this, "提示", "片头片尾功能只能在“去重速度=推荐原画”时使用");
            }

        });

        mBinding.turn.setOnCheckedChangeListener((compoundButton, b) -> {
            updateDeduplicationRate();
            //任务个数
            if (compoundButton.isChecked()) {
                taskCount++;
            } else {
                taskCount--;
            }
        });

        mBinding.bgm.setOnCheckedChangeListener((compoundButton, b) -> {
            updateDeduplicationRate();
            //任务个数
            if (compoundButton.isChecked()) {
                taskCount++;
                if (!compoundButton.isPressed()) {
                    return;
                }
                // bgmPath is cleared before the system audio picker opens with request code 10901,
                // which onActivityResult handles. If the user backs out, onResume sees the empty
                // path and turns the switch off.
                bgmPath = null;
                //选择音频文件
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("audio/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 10901);

            } else {
                taskCount--;
            }
        });
        mBinding.heiB.setOnCheckedChangeListener((compoundButton, b) -> {
            updateDeduplicationRate();
            //任务个数
            if (compoundButton.isChecked()) {
                taskCount++;
            } else {
                taskCount--;
            }

        });
        mBinding.switchTwoScreen.setOnCheckedChangeListener((compoundButton, b) -> {
            updateDeduplicationRate();
            //任务个数
            if (compoundButton.isChecked()) {
                taskCount++;
            } else {
                taskCount--;
            }

        });
        mBinding.switchThreeScreen.setOnCheckedChangeListener((compoundButton, b) -> {
            updateDeduplicationRate();
            //任务个数
            if (compoundButton.isChecked()) {
                taskCount++;
            } else {
                taskCount--;
            }

        });
    }

    /**
     * First stage when typeSpeed is 1 to 3. The initial videoFast command also covers any other
     * value; slow, medium and fast replace it for 1, 2 and 3. Its success callback then does the
     * MD5 step itself and joins the main chain at setVideoSpeed.
     */
    private void speedVideos(String path) {
        // Every stage names its output this way: a new path from CommonUtils.getNewFilePath with
        // the input file's extension, so each stage writes to a separate file.
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(path).getName()));
        String[] cmd = FFCmdTool.videoFast(path, outPutFile);
        if (typeSpeed == 1) {
            cmd = FFCmdTool.videoSlow(path, outPutFile);
        } else if (typeSpeed == 2) {
            cmd = FFCmdTool.videoMedium(path, outPutFile);
        } else if (typeSpeed == 3) {
            cmd = FFCmdTool.videoFast(path, outPutFile);
        }
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (!isFinishing() && !isDestroyed()) {
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.changeText(getString(R.string.text_deduplication_speed), 0);
                    }
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        // The speed-mode conversion is marked done in the dialog but calls no
                        // disDialog, since no switch counts it as a task.
                        planDialog.completeTask(getString(R.string.text_deduplication_speed));
                    }
                    String nextPath = outPutFile;
                    if (mBinding.switchMd5.isChecked()) {
                        if (ObjectUtils.isNotEmpty(planDialog)) {
                            planDialog.changeText(getString(R.string.modify_md5), 0);
                        }
                        nextPath = changeMd5(outPutFile);
                        if (nextPath == null) {
                            failed(getString(R.string.modify_md5));
                            return;
                        }
                        if (ObjectUtils.isNotEmpty(planDialog)) {
                            planDialog.completeTask(getString(R.string.modify_md5));
                        }
                        // The MD5 step is counted here, because in this mode doInBackground
                        // skipped it.
                        disDialog(nextPath);
                    }
                    // nextPath is the MD5 copy when MD5 ran and the speed-mode output otherwise.
                    setVideoSpeed(nextPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                // Progress is CommonUtils.percent of the reported time against duration, capped at
                // 100, and is skipped while the length is 0.
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration);
                progress = progress >= 100 ? 100 : progress;
                LogUtils.d("plan--->" + progress);
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.text_deduplication_speed), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (!isFinishing()) {
                    isDestroyed();
                }
            }
        });
        fmpegAsyncUtils.execute(cmd);
    }


    //添加片头
    private void concatVideo(String path) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(path).getName()));
        // The titles clip is passed before the current file, so it plays first in the joined
        // output.
        String[] cmd = FFCmdTool.concatVideo2(titlesPath, path, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (!isFinishing() && !isDestroyed()) {
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.changeText(getString(R.string.add_titles), 0);
                    }
                    // The titles clip's length is added to the current length so progress is
                    // measured against the joined total. Example: 30000 plus 5000 gives
                    // concatDuration 35000.
                    long duration = CommonUtils.getLocalVideoDuration(titlesPath);
                    concatDuration = TaskListAct.this.duration + duration;
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.add_titles));
                    }
                    // If titles is the last checked step, this call saves the file; the chain
                    // still moves on into the tail stage, whose unchecked stages only pass the
                    // path along.
                    disDialog(outPutFile);
                    // The joined file is longer than the input, and the tail, mosaic and music
                    // stages use this new length.
                    duration = CommonUtils.getLocalVideoDuration(outPutFile);
                    concatVideoTail(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                if (concatDuration == 0) {
                    return;
                }
                Float progress = CommonUtils.percent(duration, concatDuration);
                progress = progress >= 100 ? 100 : progress;
                if (!isFinishing() && !isDestroyed()) {
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.changeText(getString(R.string.add_titles), progress);
                    }
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (!isFinishing() && !isDestroyed()) {
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.dismiss();
                    }
                }
            }
        });
        // With titles off, the input goes on to the tail stage unchanged and nothing is counted.
        if (mBinding.titles.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        } else {
            concatVideoTail(path);
        }
    }

    /**
     * Counts one finished stage per call. When taskProgress equals taskCount exactly, the current
     * file is saved and the progress dialog is closed. The step switches' listeners in
     * initSwitchListeners keep taskCount (+1 on check, -1 on uncheck). So the save fires when the
     * last checked stage finishes, and the unchecked stages after it need no call of their own. If
     * a stage calls this twice, or the count passes taskCount, the equality is never met and the
     * save never runs.
     */
    private void disDialog(String savePath) {
        taskProgress++;
        if (ObjectUtils.isNotEmpty(planDialog) && taskCount == taskProgress && !isFinishing()) {
            // Posted to the UI thread because disDialog is also reached from TaskList's background
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveRepeatBean(savePath, new Runnable() {
                        @Override
                        public void run() {
                            // The dialog closes only after the record is saved.
                            if (!isFinishing() && !isDestroyed()) {
                                if (ObjectUtils.isNotEmpty(planDialog)) {
                                    planDialog.dismiss();
                                }
                            }
                        }
                    });
                }
            });
        }

    }

    //添加片尾
    private void concatVideoTail(String path) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(path).getName()));

        // The current file comes first and the tail clip after it.
        String[] cmd = FFCmdTool.concatVideo2(path, tailPath, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                // duration already includes the titles when that stage ran, since concatVideo set
                // it before calling here. Example: 35000 plus a 4000 tail gives concatDuration
                // 39000.
                long duration2 = CommonUtils.getLocalVideoDuration(tailPath);
                concatDuration = duration + duration2;
                if (!isFinishing() && !isDestroyed()) {
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.changeText(getString(R.string.add_tail), 0);
                    }
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.add_tail));
                    }
                    duration = CommonUtils.getLocalVideoDuration(outPutFile);
                    disDialog(outPutFile);

                    mosic(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                Float progress = CommonUtils.percent(duration, concatDuration);
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.add_tail), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });
        // With tail off, the input goes straight to the mosaic stage.
        if (mBinding.tail.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        } else {
            mosic(path);
        }
    }

    /**
     * Shared end of every failed stage: logs the message, closes the dialog and resets duration to
     * the source's length, since the speed and concat stages may have changed it during the run.
     * The chain stops here because nothing further is called.
     */
    private void failed(String s) {
        LogUtils.d("onFFmpegFailed:" + s);
        if (ObjectUtils.isNotEmpty(planDialog)) {
            planDialog.dismiss();
        }
        // taskProgress is left as it is; startDeduplication sets it back to 0 for the next run.
        duration = CommonUtils.getLocalVideoDuration(path);
    }

    //马赛克
    private void mosic(String path) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(path).getName()));

        // The mosaic covers the region stored in mosicParm from time 0 to the current length;
        // duration is narrowed to int for the command.
        int duration2 = (int) duration;
        String[] cmd = FFCmdTool.removeWaterMark(path, mosicParm.getX(), mosicParm.getY(), mosicParm.getW(), mosicParm.getH(), 0, duration2, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {

                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.mosaic), 0);
                }

            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.mosaic));
                    }
                    disDialog(outPutFile);

                    overTurnVideo(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration);
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.mosaic), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }

            }
        });

        // With mosaic off, the input goes on to the flip stage unchanged.
        if (mBinding.switchMosica.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        } else {
            overTurnVideo(path);
        }
    }

    //背景音乐融合
    private void editBgm(String path) {
        File f = new File(path);
        // The music is fitted to the current length, formatted by CommonUtils.formatDuration.
        String duration2 = CommonUtils.formatDuration(duration);
        DateUtil.getDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss");
        if (mBinding.bgm.isChecked()) {
            String outPutFile = CommonUtils.getNewFilePath(context, "." + CommonUtils.getFileFormat(f.getName()));
            String[] cmd = FFCmdTool.videoAddBgm(path, bgmPath, duration2, outPutFile);
            // This stage runs through FFmpegCmd instead of FFmpegAsyncUtils, so it is not held in
            // fmpegAsyncUtils and clear() does not reach it.
            FFmpegCmd.execute(cmd, new OnHandleListener() {
                @Override
                public void onBegin() {

                }

                @Override
                public void onProgress(int progress, int duration) {
                    // Progress here comes from the callback's own two values, not from the
                    // duration field.
                    Float progress1 = CommonUtils.percent(progress, duration);
                    progress1 = progress1 >= 100 ? 100 : progress1;
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.changeText(getString(R.string.modify_bgm), progress1);
                    }
                }

                @Override
                public void onMsg(String message) {
                }

                @Override
                public void onEnd(int result, String message) {
                    // When it ends, the private copy of the audio is deleted, the stage is counted
                    // and the output goes on to vague.
                    FileUtils.delete(bgmPath);
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.modify_bgm));
                    }
                    disDialog(outPutFile);
                    vague(outPutFile);
                }
            });
        } else {
            vague(path);
        }

    }

    //翻转视频
    private void overTurnVideo(String path) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(path).getName()));
        // Next stage is editBgm, with this output or with the input when turn is off.
        String[] cmd = FFCmdTool.flipVideo(path, outPutFile, true);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.video_flip), 0);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.video_flip));
                    }
                    disDialog(outPutFile);

                    editBgm(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration);
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.video_flip), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });
        // With flip off, the input goes on to the music stage unchanged.
        if (mBinding.turn.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        } else {
            editBgm(path);
        }
    }

    //视频黑白
    private void blackWhite(String path) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(path).getName()));

        // Next stage is sharpenVideo, with this output or with the input when BlankSpeed is off.
        String[] cmd = FFCmdTool.blackWhiteVideo(path, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {

                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.black_and_white_video), 0);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.black_and_white_video));
                    }
                    disDialog(outPutFile);

                    sharpenVideo(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration);
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.black_and_white_video), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });


        // With black-and-white off, the input goes on to the sharpen stage unchanged.
        if (mBinding.BlankSpeed.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        } else {
            sharpenVideo(path);
        }

    }

    //增强锐化
    private void sharpenVideo(String path) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(path).getName()));

        // Next stage is reductVideo, with this output or with the input when sharpenSpeed is off.
        String[] cmd = FFCmdTool.sharpenVideo(path, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {

                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.sharpen_video), 0);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.sharpen_video));
                    }
                    disDialog(outPutFile);

                    reductVideo(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration);
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.sharpen_video), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });

        if (mBinding.sharpenSpeed.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        } else {
            reductVideo(path);
        }
    }

    //缩小变形
    private void reductVideo(String path) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(path).getName()));
        // Next stage is concatVideo, with this output or with the input when reductSw is off.
        String[] cmd = FFCmdTool.reductVideo(path, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {

                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.reduct_video), 0);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.reduct_video));
                    }
                    disDialog(outPutFile);

                    concatVideo(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration);
                LogUtils.d(getString(R.string.progress_prefix) + progress);
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.reduct_video), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });
        if (mBinding.reductSw.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        } else {
            concatVideo(path);
        }
    }

    //施加虚化
    private void vague(String mPath) {
        // First half of the picture-in-picture step: writes a blurred copy, and pipToPip then
        // combines it with the input. Only pipToPip calls disDialog, so the one task of switchdraw
        // is finished once.
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(mPath).getName()));

        String[] cmd = FFCmdTool.vagueVideo(mPath, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {

                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.pip_to_pip), 0);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    pipToPip(outPutFile, mPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                LogUtils.d(duration);
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                // The first pass fills 0 to 50 by halving the percent. Example: 60 percent of the
                // length elapsed shows 30.
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration) / 2;
                LogUtils.d(getString(R.string.progress_prefix) + progress);
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.pip_to_pip), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });
        // With picture-in-picture off, both passes are skipped and the input goes on to the border
        // stage.
        if (mBinding.switchdraw.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        } else {
            addBorder(mPath);
        }
    }

    //画中画
    private void pipToPip(String vaguePath, String mPath) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(vaguePath).getName()));

        // Inputs are the blurred copy and the unblurred file that vague started from.
        String[] cmd = FFCmdTool.pipToPic(vaguePath, mPath, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    // Starts at 50 because vague filled the first half of the bar.
                    planDialog.changeText(getString(R.string.pip_to_pip), 50);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.pip_to_pip));
                    }
                    disDialog(outPutFile);

                    addBorder(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                LogUtils.d(duration);
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                // The second pass fills 50 to 100. Example: 60 percent elapsed shows 30 + 50 = 80.
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration) / 2 + 50;
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.pip_to_pip), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });

        if (mBinding.switchdraw.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        } else {
            addBorder(mPath);
        }


    }

    //添加黑边
    public void addBorder(String mPath) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(mPath).getName()));

        // Next stage is twoScreen1, with this output or with the input when heiB is off.
        String[] cmd = FFCmdTool.addBlackBorder(mPath, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {

                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.add_black_border), 50);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.add_black_border));
                    }
                    disDialog(outPutFile);

                    twoScreen1(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                LogUtils.d("onFFmpegProgress" + duration);
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                // Example: 40 percent elapsed shows 20 + 50 = 70.
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration) / 2 + 50;
                LogUtils.d(getString(R.string.progress_prefix) + progress);
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.add_black_border), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });

        if (mBinding.heiB.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        } else {
            twoScreen1(mPath);
        }
    }

    //视频前2分割
    public void twoScreen1(String mPath) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(mPath).getName()));

        // First of two passes for the two-way split; its progress fills 0 to 50.
        String[] cmd = FFCmdTool.splitScreen(mPath, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.double_screen), 0);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    // Not counted here; the split step is counted once, when twoScreen2 finishes.
                    twoScreen2(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                LogUtils.d(duration);
                if (TaskListAct.this.duration == 0) {
                    return;
                }

                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration) / 2;
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.double_screen), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });
        if (mBinding.switchTwoScreen.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        } else {
            threeScreen1(mPath);
        }
    }

    //视频后两分割
    public void twoScreen2(String mPath) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(mPath).getName()));
        // The first pass's output is given as both inputs of the second pass.
        String[] cmd = FFCmdTool.splitScreenBusy(mPath, mPath, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.double_screen), 50);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("twoScreen2_onFFmpegSucceed:" + s);
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.double_screen));
                    }
                    // Counts the two-way split, then goes on to the three-way split.
                    disDialog(outPutFile);
                    threeScreen1(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                LogUtils.d(duration);
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration) / 2 + 50;
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.double_screen), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });
        if (mBinding.switchTwoScreen.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        } else {
            threeScreen1(mPath);
        }
    }

    //视频三分割一
    public void threeScreen1(String mPath) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(mPath).getName()));
        // First of three passes for the three-way split; only threeScreen3 calls disDialog, so
        // switchThreeScreen counts once.
        String[] cmd = FFCmdTool.splitScreen(mPath, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.three_screen), 0);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    threeScreen2(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                LogUtils.d(duration);
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration) / 2;
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.three_screen), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });
        // Last branch point of the chain: with the switch off nothing runs after this, so the save
        // must already have fired from the last checked stage's disDialog.
        if (mBinding.switchThreeScreen.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        }
    }

    //视频三分割二
    public void threeScreen2(String mPath) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(mPath).getName()));
        // The first pass's output is given as both inputs.
        String[] cmd = FFCmdTool.splitScreenBusy(mPath, mPath, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    // 100 / 3 is integer division, 33, marking the start of the second third.
                    planDialog.changeText(getString(R.string.three_screen), 100 / 3);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    threeScreen3(outPutFile, mPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                LogUtils.d(duration);
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                // Example: 60 percent elapsed gives 30 + 33 = 63.
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration) / 2 + 100 / 3;
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.three_screen), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });
        if (mBinding.switchThreeScreen.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        }
    }

    //视频三分割三
    public void threeScreen3(String mPath, String mPath2) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(mPath).getName()));
        // Inputs are the second pass's output and that pass's input, which is the first pass's
        // output.
        String[] cmd = FFCmdTool.splitScreenBusy(mPath, mPath2, outPutFile);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    // 100 * 2 / 3 is 66 in integer arithmetic.
                    planDialog.changeText(getString(R.string.three_screen), 100 * 2 / 3);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.three_screen));
                    }
                    // Final stage of the chain; nothing is called after this count.
                    disDialog(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                LogUtils.d(duration);
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                // Example: 60 percent elapsed gives 30 + 66 = 96; from 68 percent on the sum
                // reaches 100.
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration) / 2 + 100 * 2 / 3;
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.three_screen), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });
        if (mBinding.switchThreeScreen.isChecked()) {
            fmpegAsyncUtils.execute(cmd);
        }
    }

    //修改md5
    public String changeMd5(String videoPath) {
        // Writes a marker into the given file, built from a fixed prefix and
        // CommonUtils.getMyUUID(). It then copies the file to a fresh path and returns that path.
        // Each run changes the file's bytes, so its digest differs from the input's. When the
        // write or the copy fails, or on any exception, it returns null, and callers then stop
        // the run as a failed stage does.
        File f = new File(videoPath);
        try {
            // The marker text comes from a fixed prefix and a fresh value from
            // CommonUtils.getMyUUID, so two runs write different markers.
            String mark = "230601" + CommonUtils.getMyUUID();
            if (!CommonUtils.writeToFile(f, mark, true)) {
                return null;
            }
            String outPutFile = CommonUtils.getNewFilePath(context, "." + CommonUtils.getFileFormat(f.getName()));
            return FileUtils.copy(videoPath, outPutFile) ? outPutFile : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setVideoSpeed(String mPath) {
        String outPutFile = CommonUtils.getNewFilePath(this, "." + CommonUtils.getFileFormat(new File(mPath).getName()));
        // Uses the value held in speed, "1.2" unless the speed dialog changed it.
        String[] cmd = FFCmdTool.setSpeed(mPath, outPutFile, speed);
        fmpegAsyncUtils = new FFmpegAsyncUtils();
        fmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.video_speed_change), 0);
                }
            }

            @Override
            public void onFFmpegSucceed(String s) {
                try {
                    LogUtils.d("onFFmpegSucceed:" + s);
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.video_speed_change));
                    }
                    // The speed change makes the clip longer or shorter; later stages use its length.
                    duration = CommonUtils.getLocalVideoDuration(outPutFile);
                    disDialog(outPutFile);

                    blackWhite(outPutFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                failed(s);

            }

            @Override
            public void onFFmpegProgress(Integer duration) {
                if (TaskListAct.this.duration == 0) {
                    return;
                }
                Float progress = CommonUtils.percent(duration, TaskListAct.this.duration);
                LogUtils.d(getString(R.string.progress_prefix) + progress);
                progress = progress >= 100 ? 100 : progress;
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.changeText(getString(R.string.video_speed_change), progress);
                }
            }

            @Override
            public void onFFmpegCancel() {
                if (ObjectUtils.isNotEmpty(planDialog)) {
                    planDialog.dismiss();
                }
            }
        });
        // With speed off, the input goes on to the black-and-white stage unchanged.
        if (mBinding.switchSpeed.isChecked()) {
            //去执行变速
            fmpegAsyncUtils.execute(cmd);
        } else {
            blackWhite(mPath);
        }
    }

    /**
     * Results from the editors and the music picker arrive here on the main thread. Each case
     * stores the value and checks its switch; that check goes through the switch's listener, which
     * counts the task but does not reopen the editor, as the switch is not pressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        String message = event.getMessage();
        if (ObjectUtils.equals(message, "SET_BGM_PATH")) {
            bgmPath = event.getObj().toString();
            // An empty path leaves the switch as it is, and onResume later turns it off.
            if (ObjectUtils.isNotEmpty(bgmPath)) {
                mBinding.bgm.setChecked(true);
            }
        } else if (ObjectUtils.equals(message, "SET_MOSIC_PARM")) {
            mosicParm = (MosicParm) event.getObj();
            // Marks the region as set so that onResume keeps the mosaic switch on.
            mosicParm.setSet(true);
            mBinding.switchMosica.setChecked(true);
        } else if (ObjectUtils.equals(message, "SET_TITLES_PATH")) {
            //片头片尾
            if (event.getType() == 1) {
                //片头
                titlesPath = event.getObj().toString();
                if (ObjectUtils.isNotEmpty(titlesPath)) {
                    mBinding.titles.setChecked(true);
                }
            } else {
                // Any type other than 1 is taken as the tail clip.
                tailPath = event.getObj().toString();
                if (ObjectUtils.isNotEmpty(tailPath)) {
                    mBinding.tail.setChecked(true);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume each of these four switches is set from its stored value. The listeners
        // fire only on a change, so an editor closed without a result turns its switch off and
        // takes its task out of taskCount.
        if (ObjectUtils.isNotEmpty(titlesPath)) {
            mBinding.titles.setChecked(true);
        } else {
            mBinding.titles.setChecked(false);
        }
        if (ObjectUtils.isNotEmpty(tailPath)) {
            mBinding.tail.setChecked(true);
        } else {
            mBinding.tail.setChecked(false);
        }
        if (ObjectUtils.isNotEmpty(bgmPath)) {
            mBinding.bgm.setChecked(true);
        } else {
            mBinding.bgm.setChecked(false);
        }

        // mosicParm is only null after clear(), which runs in onDestroy.
        if (mosicParm.isSet()) {
            mBinding.switchMosica.setChecked(true);
        } else {
            mBinding.switchMosica.setChecked(false);
        }
        // The stored feature list decides stringList: when charger_pro holds the MD5 label, its
        // cValue field is parsed as a JSON list of strings, and in audit mode
        // (CommonUtils.isAudit) the list is emptied. A parse failure is printed and stringList
        // keeps its previous contents.
        String charger_pro = SPUtils.getInstance().getString("charger_pro", "");
        String vip_info = SPUtils.getInstance().getString("vip_info", null);
        if (charger_pro.contains("修改MD5")) {
            drawableRight = null;
            //拿到具体功能
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(charger_pro);
                String cValue = (String) jsonObject.get("cValue");
                Gson gson = new Gson();
                stringList = gson.fromJson(cValue, new TypeToken<List<String>>() {
                }.getType());
                if (CommonUtils.isAudit()) {
                    stringList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setEmpty();
        } else if (ObjectUtils.isNotEmpty(charger_pro) && ObjectUtils.isEmpty(vip_info)) {
            // With a stored feature value but no vip_info, the VIP drawable is loaded before
            // setIsCharge.
            drawableRight = activity.getResources().getDrawable(R.drawable.user_vip);
            setIsCharge();
        } else {
            // With no stored feature value, stringList is emptied.
            drawableRight = null;
            stringList.clear();
            setEmpty();
        }
    }

    /**
     * Opens the player with the saved file's path in the "url" extra.
     */
    public void skipPlayAct(String path) {
        Intent intent = new Intent(activity, MainPlayAct.class);
        intent.putExtra("url", path);
        activity.startActivity(intent);
    }

    /**
     * The album copy runs on a worker thread. The record and UI work go back to the main thread.
     * If the album copy returns blank, the working file is moved to the app's own Movies folder,
     * which the cleanup below leaves alone, and that path is stored instead. A one-element array is
     * used because a lambda can only capture effectively final locals, and the path may be
     * replaced inside it.
     */
    public void saveRepeatBean(String path, Runnable runnable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] finalPath = new String[1];
                finalPath[0] = CommonUtils.saveVideoToAlbum(TaskListAct.this, path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (StringUtils.isBlank(finalPath[0])) {
                            File kept = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), FileUtils.getFileName(path));
                            finalPath[0] = new File(path).renameTo(kept) ? kept.getPath() : path;
                        }
                        RepeatBean bean = new RepeatBean();
                        bean.setPath(finalPath[0]);
                        bean.setName(FileUtils.getFileName(finalPath[0]));
                        bean.setSize(FileUtils.getFileLength(finalPath[0]));
                        // Name, size and duration are all read from the final path, so the record
                        // describes the file actually kept.
                        long duration = CommonUtils.getLocalVideoDuration(finalPath[0]);
                        bean.setDuration(duration);
                        // The record is type 1 and stamped with the current time.
                        bean.setType(1);
                        bean.setTimestamp(System.currentTimeMillis());
                        bean.clearSavedState();
                        bean.saveAsync().listen(success -> {
                            // The runnable, which closes the dialog, runs first.
                            // REFRESH_REPEAT_LIST then tells other screens to reload, this screen
                            // finishes, the two working folders are emptied, and the player opens
                            // the stored path; finishing before the player starts keeps back
                            // navigation from returning here.
                            runnable.run();
                            LogUtils.d("RepeatBean ：" + success);
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setMessage("REFRESH_REPEAT_LIST");
                            //关联去重列表的刷新
                            EventBus.getDefault().post(messageEvent);
                            finish();
                            //清除缓存
                            FileUtils.deleteAllInDir(context.getExternalFilesDir("Videos"));
                            //清除基础目录文件
                            FileUtils.deleteAllInDir(CommonUtils.getNewBasePath(TaskListAct.this));
                            skipPlayAct(finalPath[0]);
                        });
                    }
                });
            }

        }).start();
    }

    /**
     * uncheckModes runs before checking the tapped button, keeping exactly one of rb1–rb4 on. The
     * choice changes the base of the rate estimate.
     */
    private void setModeClickListener(RadioButton button) {
        button.setOnClickListener(v -> {
            uncheckModes();
            button.setChecked(true);
            updateDeduplicationRate();
        });
    }

    /**
     * Plan buttons act as presets. After checking the tapped one, rb22–rb24 first clear six
     * switches with closeSimple and then turn on their own set, while rb21 has no case and leaves
     * the switches as they are. Every setChecked goes through the switch listeners, so taskCount
     * follows. With rb1 on, rb22 gives 35, rb23 gives 45 and rb24 gives 70.
     */
    private void setPlanClickListener(RadioButton button) {
        button.setOnClickListener(v -> {
            uncheckPlans();
            button.setChecked(true);

            switch (v.getId()) {
                case R.id.rb22:
                    closeSimple();
                    mBinding.switchMd5.setChecked(true);
                    mBinding.BlankSpeed.setChecked(true);
                    break;
                case R.id.rb23:
                    closeSimple();
                    mBinding.switchMd5.setChecked(true);
                    mBinding.sharpenSpeed.setChecked(true);
                    mBinding.BlankSpeed.setChecked(true);
                    mBinding.reductSw.setChecked(true);
                    break;
                case R.id.rb24:
                    closeSimple();
                    //核心
                    mBinding.switchMd5.setChecked(true);
                    mBinding.turn.setChecked(true);
                    mBinding.sharpenSpeed.setChecked(true);
                    mBinding.switchdraw.setChecked(true);
                    mBinding.BlankSpeed.setChecked(true);
                    mBinding.reductSw.setChecked(true);
                    break;
            }
            // The rate is recomputed once more after the preset switches have all changed.
            updateDeduplicationRate();

        });
    }

    /**
     * The speed mode can change only while titles, tail and mosaic are all off, because those
     * steps need rb31. Otherwise a dialog explains this and rb31 is checked again, with typeSpeed
     * left as it was.
     */
    private void setSpeedClickListener(RadioButton button) {
        button.setOnClickListener(v -> {
            if (!mBinding.tail.isChecked() && !mBinding.titles.isChecked() && !mBinding.switchMosica.isChecked()) {
                uncheckSpeeds();
                button.setChecked(true);
                // rb31 gives 0, rb32 1, rb33 2 and rb34 3; TaskList reads typeSpeed when the run
                // starts.
                switch (v.getId()) {
                    case R.id.rb31:
                        typeSpeed = 0;
                        break;
                    case R.id.rb32:
                        typeSpeed = 1;
                        break;
                    case R.id.rb33:
                        typeSpeed = 2;
                        break;
                    case R.id.rb34:
                        typeSpeed = 3;
                        break;
                }
            } else {
                MessageDialog.show(this, "提示", "开启了：片头、片尾、马赛克任务时，无法使用该功能");
                uncheckSpeeds();
                rb31.setChecked(true);
            }

        });
    }

    /**
     * Turns off the six switches the plans set: MD5, flip, picture-in-picture, black-and-white,
     * sharpen and shrink. Music, titles, tail, mosaic, border, both splits and speed keep their
     * state.
     */
    void  closeSimple() {
        mBinding.switchMd5.setChecked(false);
        mBinding.turn.setChecked(false);
        mBinding.switchdraw.setChecked(false);

        mBinding.BlankSpeed.setChecked(false);
        mBinding.sharpenSpeed.setChecked(false);
        mBinding.reductSw.setChecked(false);
    }

    /**
     * Each group of four is kept to one checked button by clearing all four before the tapped one
     * is checked.
     */
    private void uncheckPlans() {
        rb21.setChecked(false);
        rb22.setChecked(false);
        rb23.setChecked(false);
        rb24.setChecked(false);
    }

    private void uncheckSpeeds() {
        rb31.setChecked(false);
        rb32.setChecked(false);
        rb33.setChecked(false);
        rb34.setChecked(false);
    }

    private void uncheckModes() {
        rb1.setChecked(false);
        rb2.setChecked(false);
        rb3.setChecked(false);
        rb4.setChecked(false);
    }

    /**
     * Copies the binding's buttons and labels into fields and attaches the group click listeners.
     * It must run before anything reads rb31 or the tv fields.
     */
    private void initRb() {
        // Initialize buttons
        rb1 = mBinding.rb1;
        rb2 = mBinding.rb2;
        rb3 = mBinding.rb3;
        rb4 = mBinding.rb4;

        rb21 = mBinding.rb21;
        rb22 = mBinding.rb22;
        rb23 = mBinding.rb23;
        rb24 = mBinding.rb24;

        rb31 = mBinding.rb31;
        rb32 = mBinding.rb32;
        rb33 = mBinding.rb33;
        rb34 = mBinding.rb34;

        tv1 = mBinding.tv1;
        tv2 = mBinding.tv2;
        tv3 = mBinding.tv3;
        tv4 = mBinding.tv4;
        tv5 = mBinding.tv5;
        tv6 = mBinding.tv6;
        tv7 = mBinding.tv7;
        tv8 = mBinding.tv8;
        tv9 = mBinding.tv9;
        tv10 = mBinding.tv10;
        tv11 = mBinding.tv11;
        tv12 = mBinding.tv12;
        tv13 = mBinding.tv13;
        tv14 = mBinding.tv14;
        tv15 = mBinding.tv15;


        setModeClickListener(rb1);
        setModeClickListener(rb2);
        setModeClickListener(rb3);
        setModeClickListener(rb4);

        setPlanClickListener(rb21);
        setPlanClickListener(rb22);
        setPlanClickListener(rb23);
        setPlanClickListener(rb24);

        setSpeedClickListener(rb31);
        setSpeedClickListener(rb32);
        setSpeedClickListener(rb33);
        setSpeedClickListener(rb34);
    }

    @Override
    protected void onDestroy() {
        // clear() runs before super so the job held in fmpegAsyncUtils is cancelled while the
        // screen is torn down.
        clear();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // 10901 is the audio picker opened by the bgm switch. The chosen file is copied into
        // private storage and sent as a SET_BGM_PATH event, so Event sets bgmPath in the same way
        // as for the other music source.
        if (requestCode == 10901 && resultCode == Activity.RESULT_OK) {
            if (resultData != null && resultData.getData() != null) {
                Uri uri = resultData.getData();
                // The copy, not the picked file, is what editBgm uses and what it deletes when the
                // stage ends.
                String s = CommonUtils.copyVideoToPrivateDirectory(this, uri);
                VmMessageEvent vmMessageEvent = new VmMessageEvent();
                vmMessageEvent.setObj(s);
                vmMessageEvent.setMessage("SET_BGM_PATH");
                EventBus.getDefault().post(vmMessageEvent);
            }
        }
    }

    /**
     * Starts the stage chain. Each stage hands its output path to the next, and a stage whose
     * switch is off passes its input path straight on. After the speed/MD5 step the order is
     * always setVideoSpeed, blackWhite, sharpenVideo, reductVideo, concatVideo, concatVideoTail,
     * mosic, overTurnVideo, editBgm, vague, pipToPip, addBorder, twoScreen1, twoScreen2,
     * threeScreen1, threeScreen2, threeScreen3.
     */
    private class TaskList extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... url) {
            LogUtils.d("JieCaoVideoPlayer", "任务1 is running");
            // The chain starts from the source file chosen for this screen.
            String mPath = path;
            // With typeSpeed 0 the MD5 step runs here. Otherwise speedVideos runs first and does
            // the MD5 step in its own success callback. Both paths then join at setVideoSpeed.
            if (typeSpeed == 0) {
                // With typeSpeed 0 there is no speed-mode pass, so the MD5 step runs here on the
                // background thread.
                if (mBinding.switchMd5.isChecked()) {
                    //md5
                    if (isFinishing() || isDestroyed()) {
                        return null;
                    }
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.changeText(getString(R.string.modify_md5), 0);
                    }
                    // changeMd5 returns null when writing or copying fails, and the run then ends
                    // through failed().
                    mPath = changeMd5(path);
                    if (mPath == null) {
                        failed(getString(R.string.modify_md5));
                        return null;
                    }
                    if (ObjectUtils.isNotEmpty(planDialog)) {
                        planDialog.completeTask(getString(R.string.modify_md5));
                    }
                    // Counts the MD5 step; if it is the only checked step, this call already saves
                    // the copy.
                    disDialog(mPath);
                }
                // setVideoSpeed is the entry to the main chain, given the MD5 copy or the source
                // file.
                setVideoSpeed(mPath);
            } else {
                speedVideos(mPath);
            }
            return null;
        }
    }
}
