/*
 * Shows a preview player and a download button for a video list that arrives over the event bus,
 * and starts downloads from it. The "set_son_video" event stores the list, keeps its first entry
 * in value and sets up the player only while its tag is "t", then marks it "f"; "video_destroy"
 * puts the tag back to "t", clears the list and releases the player. The download button checks
 * permissions and then takes one of two paths. An http URL is handed to the sniffer through
 * detectedTaskUrlQueue, and any other URL is parsed as a JSON VideoInfo and passed to
 * startDownload. The sniffer's success callback also ends in startDownload, and a GetImageTask
 * fills in the cover image off the main thread.
 */
package com.vallanex.vm.mvvm.fragment;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.vallanex.sniffing.DownloadInit;
import com.vallanex.sniffing.bean.DetectedVideoInfo;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.ui.dialog.LinkInfoDialog;
import com.vallanex.sniffing.ui.dialog.LoadDialog;
import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.vm.utils.PermissionTool;
import com.vallanex.sniffing.utils.ToastUtil;
import com.vallanex.sniffing.utils.UUIDUtil;
import com.vallanex.sniffing.utils.VideoSniffer;
import com.vallanex.sniffing.utils.XiGuaWebUrlHelper;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.ImageParm;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.FragmentSonVideoBinding;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.sniffing.utils.DataParseTools;
import com.vallanex.vm.utils.PayHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.VideoView;

@UserEvent
public class SonVideoFragment extends BaseFragment<FragmentSonVideoBinding> {
    VideoView videoView;
    Button btnDown;
    /**
     * Replaced by each "set_son_video" event, cleared by "video_destroy", and handed to
     * LinkInfoDialog by the list button.
     */
    List<VideoInfo> mData = new ArrayList<>();
    /**
     * First entry of the last non-empty list; it is null until such a list arrives, and the
     * download button stops early while it is.
     */
    VideoInfo value;
    private VideoSniffer mVideoSniffer;
    /**
     * Shared with mVideoSniffer, which receives it at construction; the download button adds
     * entries to it after starting the sniffer.
     */
    private LinkedBlockingQueue<DetectedVideoInfo> detectedTaskUrlQueue = new LinkedBlockingQueue<DetectedVideoInfo>();

    public SonVideoFragment() {

    }

    /**
     * Returns a new fragment on every call, not a shared one.
     */
    public static SonVideoFragment getInstance() {
        return new SonVideoFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_son_video;
    }

    @Override
    public void initData() {
        videoView = mBinding.player;
        btnDown = mBinding.btnDown;
        // Starting state: hint shown, player area and list button hidden until an event delivers
        // data.
        mBinding.videoContent.setVisibility(View.GONE);
        mBinding.fgDownloadHintLin.setVisibility(View.VISIBLE);
        mBinding.videoContent.setVisibility(View.GONE);
        mBinding.btnList.setVisibility(View.GONE);
        // Success hands the found VideoInfo straight to startDownload. Failure posts its toast
        // through runOnUiThread, so the toast is shown on the main thread whichever thread calls
        // the callback.
        mVideoSniffer = new VideoSniffer(detectedTaskUrlQueue, info -> {
            startDownload(info);
        }, () -> {
            requireActivity().runOnUiThread(() -> {
                ToastUtil.showToast(getContext(), "添加任务失败，您可切换网络重试一次");
            });
        });
        btnDown.setOnClickListener(view -> {

            //弹窗
            LoadDialog dialog = new LoadDialog(getContext());
            dialog.show();
            // The loading dialog closes 1500 ms later from the Timer's thread, whether or not the
            // permission check or the download has finished.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 1500);

            PermissionTool.checkMST(context, new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (ObjectUtils.isEmpty(value)) {
                        ToastUtils.showShort("下载地址为空");
                        return;
                    }
                    try {
                        String sourcePageTitle = value.getSourcePageTitle();
                        // A blank page title is replaced by a generated UUID, so every task
                        // carries some title.
                        if (StringUtils.isBlank(sourcePageTitle)) {
                            sourcePageTitle = UUIDUtil.genUUID();
                        }
                        String url = value.getUrl();
                        // An http URL is queued as a DetectedVideoInfo, using the URL for both its
                        // first two arguments. Any other value is read as a JSON VideoInfo and
                        // downloaded directly.
                        if (url.startsWith("http")) {
                            mVideoSniffer.startSniffer();
                            detectedTaskUrlQueue.add(
                                    new DetectedVideoInfo(
                                            url,
                                            url,
                                            sourcePageTitle
                                    )
                            );
                        } else {
                            VideoInfo videoInfo = DataParseTools.gson.fromJson(url, VideoInfo.class);
                            videoInfo.setSourcePageTitle(sourcePageTitle);
                            startDownload(videoInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        });
        mBinding.btnListB.setOnClickListener(v -> {
            new LinkInfoDialog(getContext(), mData, null).show();
        });
    }

    /**
     * Reached both from the sniffer callback and from the JSON branch of the button. The task is
     * added to DownloadInit.downloadManager, and the event recorded, only if PayHelper.isThrough
     * runs the callback for this source page URL.
     */
    public void startDownload(VideoInfo videoInfo) {
        PayHelper.getInstance().isThrough(videoInfo.getSourcePageUrl(), context, new Runnable() {
            @Override
            public void run() {
                BaiduMTJUtils.add(context,"qsy_tj","下载视频");
                DownloadInit.downloadManager.addTask(getActivity(), videoInfo);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        String message = event.getMessage();
        if (ObjectUtils.equals(message, "set_son_video")) {
            mData = (List<VideoInfo>) event.getObj();
            // An empty or null list shows the hint, hides loading and the download button, and
            // pauses playback. value keeps its previous entry.
            if (ObjectUtils.isEmpty(mData)) {
                mBinding.fgDownloadHintLin.setVisibility(View.VISIBLE);
                mBinding.acSearchLoadLin.setVisibility(View.GONE);
                mBinding.btnDown.setVisibility(View.GONE);
                videoView.pause();
                return;
            }
            // The list button appears only for more than one entry; 2 entries show it, 1 hides it.
            if (mData.size() > 1) {
                mBinding.btnList.setVisibility(View.VISIBLE);
            } else {
                mBinding.btnList.setVisibility(View.GONE);
            }
            value = mData.get(0);
            // A URL whose suffix contains "mp3" is treated as having no video and gets the same
            // panel state as an empty list.
            String suffix = CommonUtils.parseSuffix(value.getUrl());
            if (suffix.contains("mp3")) {
                ToastUtils.showShort("链接无视频");
                mBinding.fgDownloadHintLin.setVisibility(View.VISIBLE);
                mBinding.acSearchLoadLin.setVisibility(View.GONE);
                mBinding.btnDown.setVisibility(View.GONE);
                videoView.pause();
                return;
            }
            // getTag() is dereferenced, so a tag must already be set here. When the tag is "f",
            // the player keeps its earlier source and only the panels and value change.
            if (videoView.getTag().equals("t")) {
                StandardVideoController controller = new StandardVideoController(getContext());
                PrepareView prepareView = new PrepareView(getActivity());
                prepareView.setClickStart();
                controller.addDefaultControlComponent("视频播放", false);
                ImageView thumb = prepareView.findViewById(R.id.thumb); // 封面图
                // The frame is fetched in the background and placed on the PrepareView's thumb
                // image.
                new GetImageTask().execute(new ImageParm(value.getUrl(), thumb));
                // URLs matching these patterns are played without headers; every other URL gets
                // the header map XiGuaWebUrlHelper builds for it.
                if (value.getUrl().contains("qqaku.com") || (value.getUrl().contains("video_id") && value.getUrl().contains("play")) || value.getUrl().contains("snssdk.com")) {
                    videoView.setUrl(value.getUrl());
                } else {
                    Map<String, String> map = XiGuaWebUrlHelper.getInstance().getHeadMap(value.getUrl());
                    videoView.setUrl(value.getUrl(), map);
                }
                controller.addControlComponent(prepareView);
                videoView.setVideoController(controller);
            }
            // Marks the player as set up, so later lists do not rebuild the controller or change
            // the source until "video_destroy" resets the tag.
            videoView.setTag("f");
            mBinding.fgDownloadHintLin.setVisibility(View.GONE);
            mBinding.acSearchLoadLin.setVisibility(View.GONE);
            mBinding.btnDown.setVisibility(View.VISIBLE);
            mBinding.videoContent.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
        } else if (ObjectUtils.equals(message, "video_destroy")) {
            // Resets the tag so the next list sets up the player again, and swaps the video panel
            // for the loading panel.
            if (ObjectUtils.isNotEmpty(videoView)) {
                videoView.setTag("t");
                mData.clear();
                videoView.release();
                mBinding.videoContent.setVisibility(View.GONE);
                mBinding.fgDownloadHintLin.setVisibility(View.GONE);
                mBinding.acSearchLoadLin.setVisibility(View.VISIBLE);
            }
        } else if (ObjectUtils.equals(message, "video_NULL")) {
            mBinding.fgDownloadHintLin.setVisibility(View.VISIBLE);
            mBinding.acSearchLoadLin.setVisibility(View.GONE);
        }
    }

    /**
     * Tries the frame closest to 3 s, then to 30 s when that gives null, and returns null if both
     * fail. On SDK 14 and up the source is set with an empty header map.
     */
    public Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            //根据文件路径获取缩略图
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(path, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(path);

            // getFrameAtTime takes microseconds: 3 * 1000000 = 3,000,000 µs, which is 3 s.
            bitmap = mediaMetadataRetriever.getFrameAtTime(3 * 1000000, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fallback asks for 30 * 1000000 = 30,000,000 µs, which is 30 s.
        if (bitmap == null) {
            bitmap = mediaMetadataRetriever.getFrameAtTime(30 * 1000000, MediaMetadataRetriever.OPTION_CLOSEST);
        }
        try {
            // release has its own try, so a failure there still returns the bitmap already
            // fetched.
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Only params[0] is used. doInBackground keeps its ImageView and fetches the frame off the
     * main thread; onPostExecute then sets it on the main thread.
     */
    class GetImageTask extends AsyncTask<ImageParm, Integer, Bitmap> {

        ImageView thumbImageView;

        @Override
        protected Bitmap doInBackground(ImageParm... params) {
            thumbImageView = params[0].getImageView();
            return getVideoThumb(params[0].getUrl());
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // With no frame, a black background is shown instead.
            if (ObjectUtils.isEmpty(bitmap)) {
                thumbImageView.setBackgroundResource(R.color.black);
            } else {
                thumbImageView.setImageBitmap(bitmap);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When shown, only isPlaying() is called and its result is not used, so playback stays
        // paused; when hidden, playback pauses.
        if (isVisibleToUser) {
            if (ObjectUtils.isNotEmpty(videoView)) {
                videoView.isPlaying();
            }
        } else {
            if (ObjectUtils.isNotEmpty(videoView)) {
                videoView.pause();
            }
        }
    }


    /**
     * The player is released here too, since "video_destroy" may never arrive before the fragment
     * goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoView.release();
        }
    }

}
