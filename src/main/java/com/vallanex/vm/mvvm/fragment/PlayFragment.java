/*
 * Plays the video at the host intent's "videoPath" extra with a standard controller titled "视频播放",
 * starting as soon as the view is set up. Playback pauses in onPause and the player is released in
 * onDestroy. The back arrow finishes the host activity.
 */
package com.vallanex.vm.mvvm.fragment;

import com.blankj.utilcode.util.ObjectUtils;
import com.vallanex.vm.R;
import com.vallanex.vm.databinding.FragmentPlayBinding;
import com.vallanex.vm.mvvm.base.BaseFragment;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays the video file named by the intent extra "videoPath", e.g. the output of
 * RemoveWaterFragment.
 */
public class PlayFragment extends BaseFragment<FragmentPlayBinding> {
    VideoView videoView;

    public static PlayFragment getInstance() {
        return new PlayFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_play;
    }

    @Override
    public void initData() {
        videoView = mBinding.player;
        mBinding.titleLeftIv.setOnClickListener(v -> finish());
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.addDefaultControlComponent("视频播放", false);
        videoView.setVideoController(controller);
        videoView.setUrl(getIntent().getStringExtra("videoPath"));
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // videoView is set only in initData, so this check covers a pause or destroy that comes
        // before the view was created.
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoView.release();
        }
    }
}
