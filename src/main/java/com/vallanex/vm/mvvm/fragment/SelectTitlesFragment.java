/*
 * Lets the user pick a head or tail clip for an existing video and returns it through EventBus.
 * initData reads the mode from the "key_url" extra and the reference size from the video at the
 * "SET_PATH" extra into width/height. The picker results come back in onActivityResult: a picked
 * video is measured into width2/height2 and kept only if both sizes match, and a picked audio file
 * is copied and its name shown. The start button posts the accepted clip path as a
 * "SET_TITLES_PATH" event and closes the activity, so the caller receives the clip only as that
 * event.
 */
package com.vallanex.vm.mvvm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.vallanex.sniffing.utils.StatusBarUtil;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.TitlesFragmentBinding;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.CommonUtils;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;

@UserEvent
public class SelectTitlesFragment extends BaseFragment<TitlesFragmentBinding> {

    Toolbar toolbar;
    VideoView videoView;
    ImageView ivaliadd;
    TextView tvAdd;
    ImageView ivBgmAdd;
    ImageView ivPreview;
    SelectTitlesFragment editFragment;
    FFmpegAsyncUtils fFmpegAsyncUtils;
    ImageView ivBgm;
    LottieAnimationView lottieAnimationView;
    TextView textView;
    /**
     * After a successful copy this holds the copy's path, not the picked file's path; if the copy
     * fails it keeps the picked path.
     */
    String bgmPath;
    /**
     * "tail" selects the tail title and event type 2; any other value, null included, means head
     * and type 1.
     */
    String type;
    String videoPath;
    long duration = 0L;
    /**
     * Size of the reference video; 0 means unknown, and onActivityResult then skips the size
     * check.
     */
    int width = 0;
    int height = 0;
    /**
     * Size of the most recent video pick, compared against width and height.
     */
    int width2 = 0;
    int height2 = 0;

    public static SelectTitlesFragment newInstance() {
        return new SelectTitlesFragment();
    }

    @Override
    public void initData() {
        editFragment = this;
        mBinding.setFragment(this);
        ivaliadd = mBinding.ivAliAdd;
        toolbar = mBinding.toolbar;
        videoView = mBinding.player;
        ivBgmAdd = mBinding.ivBgmAdd;
        ivPreview = mBinding.ivPreview;
        tvAdd = mBinding.tvAdd;
        textView = mBinding.tvBgm;
        ivBgm = mBinding.ivBgm;
        lottieAnimationView = mBinding.animationView;
        type = getIntent().getStringExtra("key_url");
        if ("tail".equals(type)) {
            toolbar.setTitle(getString(R.string.title_tail_video_selection));
        } else {
            toolbar.setTitle(getString(R.string.title_head_video_selection));
        }
        // Must run before any pick so onActivityResult has the reference size to compare against;
        // an unreadable or missing path leaves both values at 0.
        getVideoResolution(getIntent().getStringExtra("SET_PATH"));
        StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.app_def));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
        mBinding.ivAliAdd.setOnClickListener(view -> selectVideo());
        mBinding.tvAdd.setOnClickListener(view -> selectVideo());
        mBinding.btnStart.setOnClickListener(view -> {
            // Without an accepted pick nothing is posted and the screen stays open.
            if (ObjectUtils.isEmpty(videoPath)) {
                ToastUtils.showShort(getString(R.string.please_select_video));
                return;
            }
            VmMessageEvent event = new VmMessageEvent();
            event.setObj(videoPath);
            if ("tail".equals(type)) {
                event.setType(2);
            } else {
                event.setType(1);
            }
            event.setMessage("SET_TITLES_PATH");
            EventBus.getDefault().post(event);
            // The activity closes right after posting, so the caller gets the clip path only
            // through the event.
            getActivity().finish();
        });
        mBinding.ivPreview.setOnClickListener(view -> selectVideo());
        ivBgmAdd.setOnClickListener(view -> selectMusic());
        textView.setOnClickListener(view -> selectMusic());
        lottieAnimationView.setOnClickListener(view -> selectMusic());
    }

    /**
     * Any failure keeps the earlier values: extractMetadata can return null, and parseInt then
     * throws. If only the height fails, width is set but height stays 0, so the size check is
     * still skipped.
     */
    public void getVideoResolution(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            LogUtils.d("VideoResolution", "Width: " + width + ", Height: " + height);
        } catch (Exception e) {
            // resolution stays unknown
        } finally {
            // Release sits in finally so the retriever is freed whether or not reading succeeded.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same read as getVideoResolution but into width2 and height2; on failure those keep the
     * values from the previous pick.
     */
    public void getVideoResolution2(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            width2 = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height2 = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            LogUtils.d("VideoResolution", "Width: " + width2 + ", Height: " + height2);
        } catch (Exception e) {
            // resolution stays unknown
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The audio picker opens only after the permission is granted; on denial only a toast appears.
     * Request code 2440 routes the result to the audio branch of onActivityResult.
     */
    public void selectMusic() {
        XXPermissions.with(getActivity())
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("audio/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, 2440);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showShort(getString(R.string.permission_not_granted));
                    }
                });
    }

    /**
     * Unlike selectMusic, no permission is requested first; request code 10868 routes the result
     * to the video branch.
     */
    public void selectVideo() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 10868);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10868 && resultCode == Activity.RESULT_OK) {
            Uri selectedVideoUri;
            // With no returned URI, videoPath keeps its earlier value, so the checks below then
            // run on the previous pick.
            if (data != null && data.getData() != null) {
                selectedVideoUri = data.getData();
                videoPath = CommonUtils.copyVideoToPrivateDirectory(requireContext(), selectedVideoUri);
            }
            // An empty copy result stops here and leaves the preview as it was.
            if (ObjectUtils.isEmpty(videoPath)) return;
            duration = CommonUtils.getLocalVideoDuration(videoPath);
            getVideoResolution2(videoPath);
            // Example: reference 1920x1080 and pick 1280x720 gives a toast and clears videoPath,
            // so the start button then refuses. A 1920x1080 pick passes. With an unknown
            // reference, any size passes.
            if (width != 0 && height != 0)
                if (!(width == width2 && height == height2)) {
                    ToastUtils.showShort(getString(R.string.video_resolution_inconsistent));
                    videoPath = null;
                    return;
                }
            tvAdd.setVisibility(View.GONE);
            ivaliadd.setVisibility(View.GONE);
            ivPreview.setVisibility(View.VISIBLE);
            // frame(0) previews the clip's first frame, cropped to fill the view.
            RequestOptions requestOptions = new RequestOptions().frame(0).centerCrop();
            Glide.with(getActivity())
                    .setDefaultRequestOptions(requestOptions)
                    .load(videoPath)
                    .into(ivPreview);
        } else if (requestCode == 2440) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                // The picked audio's file path: its own where the URI names a readable one, else a
                // copy of its content, as document providers often give no path.
                bgmPath = CommonUtils.getPath(requireContext(), uri);
                if (ObjectUtils.isEmpty(bgmPath)) return;
                // For "/m/song.mp3" the suffix is "mp3"; with no dot, lastIndexOf gives -1 and the
                // whole path becomes the suffix.
                String suffix = bgmPath.substring(bgmPath.lastIndexOf(".") + 1);
                String newPath = CommonUtils.getNewFilePath(getActivity(), "." + suffix);
                // The label, the animation and the bgmPath switch happen only when the copy
                // succeeds.
                if (FileUtils.copy(bgmPath, newPath)) {
                    String trimmedPath = bgmPath.trim();
                    int lastSlash = trimmedPath.lastIndexOf("/");//获取某个字串最后出现的位置
                    // "/m/song.mp3" gives the label "song.mp3", taken from the original path
                    // before bgmPath is replaced.
                    String title = trimmedPath.substring(lastSlash + 1);
                    textView.setText(title);
                    ivBgmAdd.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    lottieAnimationView.playAnimation();
                    bgmPath = newPath;
                    LogUtils.d(newPath);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        String msg = event.getMessage();
    }

    @Override
    public int getRootViewId() {
        return R.layout.titles_fragment;
    }

}
