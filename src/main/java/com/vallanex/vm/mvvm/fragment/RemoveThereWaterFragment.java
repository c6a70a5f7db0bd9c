/*
 * Lets the user pick a rectangle and a time span on a playing video, then turns them into
 * video-pixel coordinates and whole seconds. A background timer posts progress messages to a
 * handler, which moves the range bar's left thumb and the elapsed-time label while the user is not
 * dragging. A second handler message waits until the player has a duration, then sizes the crop
 * overlay to the player view and fills in the end time. Dragging or pressing play changes the
 * shared isTouch, position and duration state those updates read. The remove button scales the
 * crop rectangle by the ratio of video size to view size and clamps it to the frame. It copies the
 * source file, posts the parameters as an event, and finishes the activity.
 */
package com.vallanex.vm.mvvm.fragment;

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
import com.vallanex.vm.bean.MosicParm;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.constantsview.CutVideoView;
import com.vallanex.vm.databinding.FragmentWaterRemovesBinding;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.DateUtil;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

@UserEvent
public class RemoveThereWaterFragment extends BaseFragment<FragmentWaterRemovesBinding> {
    /**
     * Default source path, replaced in initData by the intent's videoPath extra before the player
     * is given a URL.
     */
    String path = "/storage/emulated/0/.aaas/test.mp4";
    /**
     * 时间 秒计数器-位置
     **/
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Message code sent by the timer task for each progress refresh.
     */
    public static final int MSG_UPDATE_PROGRESS = 0x229;
    /**
     * Message code for the measurement that repeats until the player reports a duration.
     */
    public static final int MSG_INIT_SIZE = 0x118;
    /**
     * 视频浏览组件
     */
    VideoView videoView;
    CutVideoView cropVideoView;
    CropImageView imageView;
    RangeSeekBar rangeSeekBar;
    ImageButton imageButton;
    FFmpegAsyncUtils fFmpegAsyncUtils;
    TextView tvEnd;
    TextView tvStart;
    /**
     * Set when the user starts dragging either thumb, and cleared only by the play button, so
     * timer refreshes cannot move a thumb the user just placed.
     */
    boolean isTouch = false;
    /**
     * Video length in whole seconds, 0 until the first successful MSG_INIT_SIZE; every conversion
     * between seek-bar units and time multiplies by it.
     */
    long duration = 0;
    public static RemoveThereWaterFragment getInstance() {
        return new RemoveThereWaterFragment();
    }

    /**
     * The no-argument Handler runs its messages on the thread that created this fragment, so the
     * timer thread reaches the views only through messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INIT_SIZE) {
                // Until the player is prepared it has no duration and no picture size, so the
                // view is measured again 500 ms later.
                if (videoView.getDuration() <= 0) {
                    sendEmptyMessageDelayed(MSG_INIT_SIZE, 500);
                    return;
                }
                int width = videoView.getWidth();
                int height = videoView.getHeight();
                SPUtils.getInstance().put("view_width", width);
                SPUtils.getInstance().put("view_height", height);
                imageView.setVisibility(View.VISIBLE);
                updateState();
                try {
                    // Milliseconds truncated to seconds, so 80,900 ms gives 80.
                    duration = videoView.getDuration() / 1000;
                    tvEnd.setText(CommonUtils.calculateTime(new Long(duration).intValue()));
                    // The placeholder is loaded at the player view's measured size, so the crop
                    // rectangle read later is in the player view's pixels.
                    RequestOptions options = new RequestOptions().override(width, height);
                    Bitmap bitmap = ConvertUtils.drawable2Bitmap(getActivity().getDrawable(R.drawable.empty_img));
                    Bitmap bitmap1 = CommonUtils.setBitmapAlpha(bitmap, 1);
                    Glide.with(getActivity()).load(bitmap1).centerCrop().apply(options).into(imageView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == MSG_UPDATE_PROGRESS) {
                if (isTouch) {
                    return;
                }
                long position = videoView.getCurrentPosition() / 1000;
                tvStart.setText(CommonUtils.calculateTime(new Long(position).intValue()));
                // Playback position as thousandths of the duration, which is the scale the seek
                // bar uses here. For example, 20 s of 80 s gives 0.25, so the bar is set to 250.
                // The right thumb keeps the end the user chose.
                float v = new Double(new Double(position).doubleValue() / duration).floatValue();
                // The timer refreshes this every 50 ms, so the thumb follows playback unless
                // isTouch is set.
                float sleft = v * 1000;
                rangeSeekBar.setProgress(sleft, rangeSeekBar.getRightSeekBar().getProgress());
            }
        }
    };

    @Override
    public void initData() {
        // Until MSG_INIT_SIZE stores the measured size, the saved view size reads as 0.
        SPUtils.getInstance().put("view_width", 0);
        SPUtils.getInstance().put("view_height", 0);
        videoView = mBinding.player;
        cropVideoView = mBinding.box;
        imageView = mBinding.cropImageView;
        rangeSeekBar = mBinding.sbRange;
        imageButton = mBinding.btnPlay;
        tvEnd = mBinding.tvEnd;
        tvStart = mBinding.tvStart;
        videoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
        imageView.setInitialFrameScale(0.5f);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Thumbs start at both ends of the 0 to 1000 scale, selecting the whole video.
        rangeSeekBar.setProgress(0, 1000);
        path = getIntent().getStringExtra("videoPath");
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                // Only user drags seek the player; progress set by code, such as the timer's
                // updates, passes this check and does nothing.
                if (isFromUser) {
                    LogUtils.d(leftValue + " -onRangeChanged- " + rightValue);
                    float v = leftValue / 1000;
                    float start = v * duration;
                    // Seconds are truncated before converting to milliseconds: left 333 with an 80
                    // s video gives 26.64 s, so the seek goes to 26,000 ms.
                    videoView.seekTo(new Float(start).longValue() * 1000);
                    v = rightValue / 1000;
                    float end = v * duration;
                    tvStart.setText(CommonUtils.calculateTime(new Float(start).intValue()));
                    tvEnd.setText(CommonUtils.calculateTime(new Float(end).intValue()));

                }

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Playback pauses so the frame stays at the chosen point while the user adjusts
                // the range.
                isTouch = true;
                videoView.pause();
                updateState();
                // Only the left thumb seeks the player; the right thumb only updates the end
                // label.
                if (isLeft) {
                    float v = view.getLeftSeekBar().getProgress();
                    LogUtils.d("isLeft:" + v);
                    v = v / 1000;
                    float start = v * duration;
                    videoView.seekTo(new Float(start).longValue() * 1000);
                    tvStart.setText(CommonUtils.calculateTime(new Float(start).intValue()));
                } else {
                    float v = view.getRightSeekBar().getProgress();
                    v = v / 1000;
                    float end = v * duration;
                    tvEnd.setText(CommonUtils.calculateTime(new Float(end).intValue()));
                }
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });

        mBinding.titleLeftIv.setOnClickListener(view -> finish());
        videoView.setUrl(path);
        videoView.setVideoController(null);
        videoView.start();
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        // Clearing isTouch lets the timer drive the left thumb again. resume continues from the
        // current position after a pause or a drag.
        imageButton.setOnClickListener(view -> {
            boolean playing = videoView.isPlaying();
            isTouch = false;
            if (!playing) {
                imageButton.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
                videoView.resume();
            } else {
                imageButton.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
                videoView.pause();
            }
        });
        // Builds the removal parameters from the thumbs, the crop rectangle and the video size.
        // Any exception is printed and the fragment stays open.
        mBinding.btnRemove.setOnClickListener(view -> {
            try {
                // 滑块进度
                float leftProgress = rangeSeekBar.getLeftSeekBar().getProgress();
                float rightProgress = rangeSeekBar.getRightSeekBar().getProgress();
                leftProgress = leftProgress / 1000;
                rightProgress = rightProgress / 1000;
                // Thumbs at 250 and 750 on an 80 s video give start 20 and end 60 seconds.
                int start = Math.round(leftProgress * duration);
                int end = Math.round(rightProgress * duration);
                if (end >= duration) {
                    end = new Long(duration).intValue();
                }
                if (start <= 0) {
                    start = 0;
                }
                RectF actualCropRect = imageView.getActualCropRect();
                LogUtils.d(actualCropRect);
                int[] videoSize = videoView.getVideoSize();
                int width = videoView.getWidth();
                int height = videoView.getHeight();
                // Converts view pixels to video pixels. A 1920-pixel-wide video in a
                // 960-pixel-wide view gives 2.0, so a crop from 100 to 400 becomes x 200 and width
                // 600.
                float widthRatio = new Float(videoSize[0]) / width;
                float heightRatio = new Float(videoSize[1]) / height;

                int cropWidth = new Float((actualCropRect.right - actualCropRect.left) * widthRatio).intValue();
                int cropHeight = new Float((actualCropRect.bottom - actualCropRect.top) * heightRatio).intValue();
                // The check runs before pausing or copying, so a missing file leaves playback as
                // it was.
                File file = new File(path);
                if (!file.exists()) {
                    ToastUtils.showShort(getString(R.string.file_not_exists));
                    return;
                }
                if (ObjectUtils.isNotEmpty(videoView)) {
                    videoView.pause();
                }

                /**
                 * 原始文件输出
                 */
                String outputVideoPath = CommonUtils.getNewFilePath(getActivity(), String.format(getString(R.string.video_watermark_output_format), System.currentTimeMillis() + "." + CommonUtils.getFileFormat(file.getName())));
                // The original file is copied unchanged to a new path built from the output name
                // format, the current time and the source extension.
                FileUtils.copy(path, outputVideoPath);
                /**
                 * 新文件输出
                 */
                String now = DateUtil.getDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss");
                String outputVideoPathForTime = CommonUtils.getNewFilePath(getActivity(), String.format(getString(R.string.video_watermark_output_format_with_time), now, CommonUtils.getFileFormat(file.getName())));
                int actualRectLeft = new Float(actualCropRect.left * widthRatio).intValue();
                int actualRectTop = new Float(actualCropRect.top * heightRatio).intValue();
                // Truncating the scaled values can overshoot the frame by a pixel. Left 1300 with
                // width 621 in a 1920-wide video moves to 1299 and 620.
                if (actualRectLeft + cropWidth > videoSize[0]) {
                    actualRectLeft--;
                    cropWidth--;
                }
                if (actualRectTop + cropHeight > videoSize[1]) {
                    actualRectTop--;
                    cropHeight--;
                }
                // A left or top edge of 0 is raised to 1, and the width or height is kept within
                // the frame.
                if (actualRectLeft == 0) {
                    actualRectLeft = 1;
                    cropWidth = Math.min(cropWidth, videoSize[0] - 1);
                }
                if (actualRectTop == 0) {
                    actualRectTop = 1;
                    cropHeight = Math.min(cropHeight, videoSize[1] - 1);
                }
               // The event carries x, y, w and h in video pixels and start and end in seconds
               // under the message SET_MOSIC_PARM. It is posted before the activity finishes.
               VmMessageEvent msgEvent = new  VmMessageEvent();
               MosicParm mosicParm = new MosicParm();
               mosicParm.setX(actualRectLeft);
               mosicParm.setY(actualRectTop);
               mosicParm.setW(cropWidth);
               mosicParm.setH(cropHeight);
                mosicParm.setStart(start);
                mosicParm.setEnd(end);
               msgEvent.setObj(mosicParm);
                msgEvent.setMessage("SET_MOSIC_PARM");
                EventBus.getDefault().post(msgEvent);
                getActivity().finish();

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // The first measurement is delayed 500 ms so the player has been laid out, and repeated
        // until the player is prepared and has a duration. It stores the view size, shows the crop
        // overlay and fills in the end time.
        handler.sendEmptyMessageDelayed(MSG_INIT_SIZE, 500);
        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {

            }
        });
        //启动定时器
        startTimer();
    }

    /**
     * Creates a new Timer whose task only posts MSG_UPDATE_PROGRESS, so all view updates run in
     * the handler.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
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
        // First refresh after 200 ms, then every 50 ms, about 20 a second, until onDestroy cancels
        // the timer.
        timer.schedule(timerTask, 200, 50);

    }

    /**
     * Matches the play button's icon to the player: a pause icon while playing and a play icon
     * otherwise.
     */
    private void updateState() {
        if (videoView.isPlaying()) {
            imageButton.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
        } else {
            imageButton.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
        }
    }

    /**
     * Pausing here stops playback when the screen goes to the background; onDestroy releases the
     * player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoView.pause();
        }
    }

    /**
     * Releases the player, stops the timer so no further progress messages are posted, and drops
     * any pending size measurement. It also cancels fFmpegAsyncUtils if it is set.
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
        handler.removeMessages(MSG_INIT_SIZE);
        if (ObjectUtils.isNotEmpty(fFmpegAsyncUtils)) {
            fFmpegAsyncUtils.onCancel();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        ObjectUtils.equals(event.getMessage(), "load_data_url");
    }

    /**
     * Layout that BaseFragment inflates into mBinding, whose views initData reads.
     */
    @Override
    public int getRootViewId() {
        return R.layout.fragment_water_removes;
    }
}
