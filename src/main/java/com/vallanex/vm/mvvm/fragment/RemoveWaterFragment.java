/*
 * Lets the user mark a rectangle over a playing video and pick a time span, then runs an FFmpeg
 * job on that area and span and opens the result in another screen. initData binds the views,
 * starts playback and schedules the first measuring message. The main-thread handler then waits
 * until the player is prepared, records the view size and duration, and shows the crop overlay at
 * the view's size. A Timer posts a progress message every 50 ms so the handler can move the left
 * thumb and start label while the user isn't dragging. The remove button maps the overlay
 * rectangle and thumb positions into video pixels and seconds, copies the source, builds the
 * command and runs it asynchronously with a progress dialog.
 */
package com.vallanex.vm.mvvm.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.isseiaoki.simplecropview.CropImageView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.constantsview.CutVideoView;
import com.vallanex.vm.databinding.FragmentWaterRemoveBinding;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.mvvm.dialog.MdPlanDialog;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.DateUtil;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * View fields are bound in initData; the remaining fields hold playback state that the handler,
 * the timer thread and the listeners all read or write.
 */
@UserEvent
public class RemoveWaterFragment extends BaseFragment<FragmentWaterRemoveBinding> {
    /**
     * Overwritten in initData by the videoPath intent extra before playback starts; the handler
     * and the remove button both read it.
     */
    String path = "/storage/emulated/0/.aaas/test.mp4";

    CutVideoView box;

    CropImageView cropImageView;

    VideoView videoView;

    /**
     * Both thumbs use a 0–1000 scale, where a progress p stands for p / 1000 × duration seconds.
     */
    RangeSeekBar sbRange;

    ImageButton btnPlay;
    TextView tvEnd;
    TextView tvStart;

    /**
     * Fires on a background thread and is cancelled in onDestroy.
     */
    private Timer timer = null;
    private TimerTask task = null;
    /**
     * Kept in a field so onDestroy can cancel a job that is still running.
     */
    FFmpegAsyncUtils asyncTask;

    MdPlanDialog dialog;
    /**
     * Creates a fragment with no arguments; the video path comes from the videoPath intent extra
     * instead.
     */
    public static RemoveWaterFragment getInstance() {
        return new RemoveWaterFragment();
    }
    /**
     * Set when the user starts dragging a thumb and cleared only by the play button; while it is
     * set, timer ticks leave the seek bar and start label alone.
     */
    boolean isTouch = false;
    /**
     * Video length in whole seconds, 0 until the handler has seen a prepared player; every time
     * and progress conversion multiplies or divides by it.
     */
    long duration = 0;
    @Override
    public int getRootViewId() {
        return R.layout.fragment_water_remove;
    }

    /**
     * What codes for the handler: the first waits for the player and measures the view, the second
     * refreshes the playback position.
     */
    public static final int MSG_INIT_VIEW = 2184;
    public static final int MSG_UPDATE_PROGRESS = 2185;

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the fragment,
     * normally the main thread; the timer thread posts to it so view updates run on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            if (msg.what == MSG_INIT_VIEW) {
                // Until the player is prepared it has no duration and no picture size, so the
                // view is measured again 500 ms later. A file that is gone never prepares.
                if (videoView.getDuration() <= 0 && new File(path).exists()) {
                    sendEmptyMessageDelayed(MSG_INIT_VIEW, 500);
                    return;
                }
                // Read only after the player reports a duration, so the view has been laid out;
                // these sizes later serve as the divisors that map the crop rectangle into video
                // pixels.
                int view_width = videoView.getWidth();
                int view_height = videoView.getHeight();
                SPUtils.getInstance().put("view_width",view_width);
                SPUtils.getInstance().put("view_height",view_height);
                cropImageView.setVisibility(View.VISIBLE);
                updateState();

                try {
                    // Milliseconds to whole seconds, truncating: 125900 ms gives 125.
                    duration = videoView.getDuration()/1000;

                    tvEnd.setText(CommonUtils.calculateTime(new Long(duration).intValue()));
                    // The empty_img drawable is loaded at exactly the view's size, so the crop
                    // overlay's frame spans the same area as the video view.
                    RequestOptions requestOptions = new RequestOptions().override(view_width, view_height);
                    Bitmap bitmap1 = CommonUtils.setBitmapAlpha(ConvertUtils.drawable2Bitmap(getActivity().getDrawable(R.drawable.empty_img)), 1);
                    Glide.with(getActivity()).load(bitmap1).centerCrop().apply(requestOptions).into(cropImageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == MSG_UPDATE_PROGRESS) {
                // Skipped while a thumb is being dragged, so timer ticks don't pull it away from
                // the user's finger.
                if (!isTouch) {
                    long currentPosition = videoView.getCurrentPosition()/1000;
                    int position_format = new Long(currentPosition).intValue();
                    tvStart.setText(CommonUtils.calculateTime(position_format));
                    //需要进行计算
                    Double aDouble = new Double(currentPosition);
                    // Position as a share of duration on the 0–1000 scale: 30 s of 120 s gives
                    // 250. The right thumb keeps its current value.
                    float progress = new Double(aDouble / duration).floatValue() * 1000;
                    sbRange.setProgress(progress, sbRange.getRightSeekBar().getProgress());
                }
            }
        }
    };

    @Override
    public void initData() {
        // Reset to 0 so a size measured on an earlier screen isn't kept; the handler writes the
        // real size once the player is ready.
        SPUtils.getInstance().put("view_width",0);
        SPUtils.getInstance().put("view_height",0);
        videoView = mBinding.player;
        box = mBinding.box;
        cropImageView = mBinding.cropImageView;
        sbRange = mBinding.sbRange;
        btnPlay = mBinding.btnPlay;
        tvEnd =mBinding.tvEnd;
        tvStart =mBinding.tvStart;
        // The crop frame starts at half the image size.
        cropImageView.setInitialFrameScale(0.5f);
        cropImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Whole range selected at first: left at 0, right at 1000.
        sbRange.setProgress(0, 1000);
        path = getIntent().getStringExtra("videoPath");
        dialog = new MdPlanDialog(getActivity());

        sbRange.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Programmatic updates from the timer also reach this listener; only drags seek
                // the player.
                if (isFromUser) {
                    LogUtils.d(leftValue + " -onRangeChanged- " + rightValue);
                    //通过进度条的变化来变化videoview的播放进度
                    float startRate = leftValue/1000;
                    float start = startRate * duration;
                    // The start in seconds is truncated before the conversion to milliseconds:
                    // left 500 over 90 s seeks to 45000.
                    videoView.seekTo(new Float(start).longValue()*1000);
                    float endRate = rightValue / 1000;
                    float end = endRate * duration;
                    //0 - 1000
                    tvStart.setText(CommonUtils.calculateTime(new Float(start).intValue()));
                    tvEnd.setText(CommonUtils.calculateTime(new Float(end).intValue()));
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Stops timer-driven updates until the play button is pressed again.
                isTouch = true;
                //  触摸时停止播放
                videoView.pause();
                updateState();
                // Only the left thumb seeks; dragging the right one just updates the end label.
                if (isLeft) {
                    float progress = view.getLeftSeekBar().getProgress();
                    LogUtils.d("isLeft:" + progress);
                    float ratio = progress / 1000;
                    float start = ratio * duration;
                    videoView.seekTo(new Float(start).longValue()*1000);
                    tvStart.setText(CommonUtils.calculateTime(new Float(start).intValue()));
                } else {
                    //right value
                    float ratio = view.getRightSeekBar().getProgress() / 1000;
                    float end = ratio * duration;
                    tvEnd.setText(CommonUtils.calculateTime(new Float(end).intValue()));
                }
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        mBinding.titleLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Playback starts at once with no controller UI; the crop view stays hidden until the
        // handler shows it.
        videoView.setUrl(path);
        videoView.setVideoController(null);
        videoView.start();
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        btnPlay.setOnClickListener(view -> {
            boolean playing = videoView.isPlaying();
            // Turns timer updates of the left thumb back on, since they stay off after any drag.
            isTouch = false;
            //播放状态
            if (playing) {
                btnPlay.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
                videoView.pause();
            } else {
                btnPlay.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
                videoView.resume();
            }
        });
        mBinding.btnRemove.setOnClickListener(view -> {
            //获取去水印区域

            float leftValue = sbRange.getLeftSeekBar().getProgress();
            float rightValue = sbRange.getRightSeekBar().getProgress();
            float startRate = leftValue / 1000;
            float endRate = rightValue / 1000;
            // Rounded to whole seconds: left 250 and right 1000 over 120 s give 30 and 120. The
            // end is then clamped to duration and the start to 0.
            int startTime = Math.round(startRate * duration);
            int endTime = Math.round(endRate * duration);
            if (endTime >= duration) {
                endTime = new Long(duration).intValue();
            }

            if (startTime <= 0) {
                startTime = 0;
            }
            RectF rectF = cropImageView.getActualCropRect();
            LogUtils.d(rectF);
            //有效宽度和高度
            int[] videoSize = videoView.getVideoSize();
            int width = videoView.getWidth();
            int height = videoView.getHeight();
            try {
                // Ratios of decoded frame size to on-screen view size convert the crop rectangle:
                // a 1920-wide video in a 960-wide view gives 2, so a left edge at 100 becomes 200.
                float width_rate = new Float(videoSize[0]) / width;
                float height_rate = new Float(videoSize[1]) / height;

                int cropWidth = new Float((rectF.right-rectF.left)*width_rate).intValue();
                int cropHeight = new Float((rectF.bottom-rectF.top)*height_rate).intValue();

                File file = new File(path);
                // A missing source only shows a toast and runs nothing.
                if (file.exists()) {
                    // FFmpeg reads a copy of the source named with the current time in
                    // milliseconds, and writes to a separate output named with the formatted date
                    // and time.
                    String newPath = CommonUtils.getNewFilePath(getActivity(), System.currentTimeMillis() + "视频去水印." + CommonUtils.getFileFormat(file.getName()));
                    //复制文件
                    FileUtils.copy(path, newPath);
                    //输出路径文件
                    String date8 = DateUtil.getDate(System.currentTimeMillis(),"yyyy_MM_dd_HH_mm_ss");
                    String outPutFile = CommonUtils.getNewFilePath(getActivity(), "视频去水印" + date8 + "." + CommonUtils.getFileFormat(file.getName()));
                    asyncTask = new FFmpegAsyncUtils();
                    // The callback is set before execute is called, so the start event can open
                    // the dialog.
                    asyncTask.setCallback(new FFmpegExecuteCallback() {
                        @Override
                        public void onFFmpegStart() {
                            dialog.show();
                            dialog.changeText("去水印进度：0%", 0);
                        }

                        @Override
                        public void onFFmpegSucceed(String msg) {
                            // On success the output is saved to the album, then opened in
                            // ContentActivity with fragment key 34, and the current activity is
                            // finished.
                            try {
                                LogUtils.d("onFFmpegSucceed:" + msg);
                                ToastUtils.showShort("执行成功");
                                dialog.dismiss();
                                CommonUtils.saveVideoToAlbum(getActivity(), outPutFile);
                                Intent intent = new Intent(context, ContentActivity.class);
                                intent.putExtra("key_fragment", 34);
                                intent.putExtra("videoPath",outPutFile);
                                startActivity(intent);
                                getActivity().finish();


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFFmpegFailed(String errorMsg) {
                            LogUtils.d("onFFmpegFailed:" + errorMsg);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFFmpegProgress(Integer value) {
                            LogUtils.d(value);
                            if (duration==0){
                                return;
                            }
                            // value / duration is a whole-number division done before the float
                            // conversion, then divided by 10 and capped at 100: value 60000 over
                            // 120 s gives 500, shown as 50.0%.
                            Float floatValue = new Float(value / duration)/10;
                            LogUtils.d("进度："+floatValue);
                            if (floatValue>=100.0f){
                                floatValue = 100.0f;
                            }
                            dialog.changeText("去水印进度："+floatValue+"%",floatValue);

                        }

                        @Override
                        public void onFFmpegCancel() {
                            dialog.dismiss();
                        }
                    });
                    // Origin in video pixels, truncated toward zero.
                    int left = new Float(rectF.left*width_rate).intValue();
                    int top = new Float(rectF.top*height_rate).intValue();
                    //不能超过视频区域
                    // x位置+width > 视频区域
                    if (left+cropWidth>videoSize[0]){
                        left = left-1;
                        cropWidth = cropWidth-1;
                    }

                    if (top+cropHeight>videoSize[1]){
                        top = top-1;
                        cropHeight = cropHeight-1;
                    }
                    // An edge of 0 is passed on as 1, so the size is kept within the frame.
                    if (left == 0) {
                        cropWidth = Math.min(cropWidth, videoSize[0] - 1);
                    }
                    if (top == 0) {
                        cropHeight = Math.min(cropHeight, videoSize[1] - 1);
                    }
                    String[] cmds = CommonUtils.removeWaterMark(newPath, left==0?1:left, top==0?1:top, cropWidth, cropHeight, startTime, endTime, outPutFile);
                    String pickName = DateUtil.getDate(System.currentTimeMillis(),"yyyy_MM_dd_HH_mm_ss") + ".mp3";
                    CommonUtils.getAudioFilePath(getActivity(), pickName);
                    // Runs asynchronously; progress and results arrive through the callback above.
                    asyncTask.execute(cmds);
                } else {
                    ToastUtils.showShort("文件不存在");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Waits 500 ms before reading the view's size and the player's duration, and again until
        // the player is prepared. Before layout, getWidth and getHeight return 0.
        handler.sendEmptyMessageDelayed(MSG_INIT_VIEW, 500);
        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
            }
        });
        startTimer();
    }

    /**
     * First tick after 200 ms, then every 50 ms; each tick only posts a message and leaves view
     * work to the handler.
     */
    private void startTimer(){
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                try {
                    Message message = new Message();
                    message.what = MSG_UPDATE_PROGRESS;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(task, 200, 50);
    }

    /**
     * The button shows a pause icon while the player is playing and a play icon otherwise.
     */
    private void updateState() {
        if (videoView.isPlaying()) {
            btnPlay.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
        } else {
            btnPlay.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        if (ObjectUtils.equals(event.getMessage(), "load_data_url")) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //离开页面暂停
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoView.pause();
        }
    }

    /**
     * Releases the player and cancels the timer so no more progress messages are posted, drops
     * pending measuring messages, closes the dialog and cancels any FFmpeg job.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoView.pause();
            videoView.release();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(MSG_INIT_VIEW);

        if (ObjectUtils.isNotEmpty(dialog)){
            dialog.dismiss();
        }

        if (ObjectUtils.isNotEmpty(asyncTask)){
            asyncTask.onCancel();
        }
    }
}
