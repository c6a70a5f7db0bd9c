/*
 * Plays a preview video and, when started through startActShowDownload, lets the user download it.
 * With the "download" extra set to true, initData shows the download button and starts a
 * VideoSniffer fed by detectedTaskUrlQueue. A tap checks permissions, shows a LoadDialog, and
 * passes PayHelper.isThrough a Runnable that puts the download URL on the queue. The sniffer's
 * callback adds the detected VideoInfo to DownloadInit.downloadManager and closes the dialog.
 * Lifecycle methods pause, resume and release the player and stop the sniffer.
 */
package com.vallanex.vm.mvvm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.vallanex.sniffing.DownloadInit;
import com.vallanex.sniffing.bean.DetectedVideoInfo;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.ui.BaseActivity;
import com.vallanex.sniffing.ui.dialog.LoadDialog;
import com.vallanex.vm.utils.PermissionTool;
import com.vallanex.sniffing.utils.VideoSniffer;
import com.vallanex.vm.R;
import com.vallanex.vm.utils.PayHelper;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class HomePlayAct extends BaseActivity {

    VideoView videoView;
    TextView mDownloadBtn;
    private VideoSniffer mVideoSniffer;
    /**
     * True only on the startActShowDownload path; startAct leaves the extra out, so it defaults to
     * false and no sniffer is created.
     */
    private boolean bShowDownload;
    String mTitle;
    String mPreviewUrl;
    String mDownloadUrl;

    /**
     * Replaced on each granted download tap. It is closed by the sniffer callback, by onResume or
     * by onDestroy, whichever comes first while it is showing.
     */
    LoadDialog loadDialog;

    /**
     * Unbounded, so add() never blocks or fails for lack of capacity; the queue is handed to the
     * VideoSniffer built in initData.
     */
    private LinkedBlockingQueue<DetectedVideoInfo> detectedTaskUrlQueue = new LinkedBlockingQueue<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        mDownloadBtn = findViewById(R.id.btnDown);
        videoView = findViewById(R.id.player);
        mTitle = getIntent().getStringExtra("title");
        mPreviewUrl = getIntent().getStringExtra("preview_url");
        mDownloadUrl = getIntent().getStringExtra("download_url");

        bShowDownload = getIntent().getBooleanExtra("download", false);

        if (bShowDownload) {
            mDownloadBtn.setVisibility(View.VISIBLE);

            mVideoSniffer = new VideoSniffer(detectedTaskUrlQueue, new VideoSniffer.IDetectedDataCallBack() {
                @Override
                public void detectedResult(VideoInfo videoInfo) {
                    // Each detected result becomes a download task; the isShowing check lets later
                    // callbacks skip the dismissal.
                    DownloadInit.downloadManager.addTask(HomePlayAct.this, videoInfo);
                    if (loadDialog != null && loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                }
            });
            // Started once here and stopped only in onDestroy.
            mVideoSniffer.startSniffer();
        }

    }

    @Override
    protected int getContentId() {
        return R.layout.ac_test;
    }

    @Override
    public void initView() {
        // Relies on initData having already looked up videoView and read mPreviewUrl; a null URL
        // from a missing extra is passed on as it is.
        videoView.setUrl(mPreviewUrl);
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("视频播放", false);
        videoView.setVideoController(controller);
        videoView.start();
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void initListen() {

        findViewById(R.id.tv_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(FLAct.class);
            }
        });

        mDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                PermissionTool.checkMST(HomePlayAct.this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A new dialog is made on each granted tap, and only the latest one stays
                        // reachable through the field for later dismissal.
                        loadDialog = new LoadDialog(HomePlayAct.this);
                        loadDialog.show();
                        // Only the Runnable given to isThrough enqueues the task, so if it never
                        // runs, the dialog stays up until onResume or onDestroy closes it.
                        PayHelper.getInstance().isThrough(mDownloadUrl, HomePlayAct.this, new Runnable() {
                            @Override
                            public void run() {
                                // The download URL fills both of the first two constructor
                                // arguments, and the title is the third.
                                DetectedVideoInfo detectedVideoInfo = new DetectedVideoInfo(mDownloadUrl, mDownloadUrl, mTitle);
                                detectedTaskUrlQueue.add(detectedVideoInfo);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any dialog still showing is closed whenever the activity resumes, even if no sniffer
        // result has arrived.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }

        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and stops the sniffer; mVideoSniffer is null when the download extra
        // was false.
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }

        if (null != mVideoSniffer)
            mVideoSniffer.stopSniffer();
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        // The player gets the press first; a true return means it consumed the press and the
        // activity stays open.
        if (videoView != null && videoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sends only the preview URL, so the screen plays without a download option.
     */
    public static void startAct(Context context, String videoUrl) {
        Intent intent = new Intent(context, HomePlayAct.class);
        intent.putExtra("preview_url", videoUrl);
        context.startActivity(intent);
    }

    /**
     * Sets the "download" flag that makes initData show the button and start the sniffer.
     */
    public static void startActShowDownload(Context context, String title, String previewUrl, String downloadUrl) {
        Intent intent = new Intent(context, HomePlayAct.class);
        intent.putExtra("title", title);
        intent.putExtra("preview_url", previewUrl);
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("download", true);
        context.startActivity(intent);
    }
}
