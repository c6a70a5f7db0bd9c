/*
 * Shows one material item passed in the intent as "pojo": it fetches a preview address off the
 * main thread, plays it in ExoPlayer or a web view depending on the item type, and lets the user
 * download or favourite it. Background results come back through RxJava onto the main thread and
 * are forwarded as PLAY_WHAT or DOWNLOAD_WHAT messages to handler, which applies them to the UI.
 * Downloads either go straight to DownloadInit's manager or, for http links, into a queue that a
 * VideoSniffer consumes before calling startDownload. Favourite state lives in LitePal CollectBean
 * rows: resource 2 rows are written or refreshed each time an item opens, resource 1 rows are the
 * user's favourites.
 */
package com.vallanex.vm.mvvm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.hjq.permissions.OnPermissionCallback;
import com.vallanex.sniffing.DownloadInit;
import com.vallanex.sniffing.bean.DetectedVideoInfo;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.ui.dialog.LoadDialog;
import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.vm.utils.PermissionTool;
import com.vallanex.sniffing.utils.StatusBarUtil;
import com.vallanex.sniffing.utils.ToastUtil;
import com.vallanex.sniffing.utils.UUIDUtil;
import com.vallanex.sniffing.utils.VideoSniffer;
import com.vallanex.sniffing.utils.XiGuaWebUrlHelper;
import com.vallanex.videoengine.EngineHelper;
import com.vallanex.videoengine.enums.EngineEnum;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.videoengine.utils.XHSHelper;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.CollectBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.FragmentDetailMatterBinding;
import com.vallanex.vm.mvvm.activity.FLAct;
import com.vallanex.vm.mvvm.activity.ReportBackAct;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.sniffing.utils.DataParseTools;
import com.vallanex.vm.utils.NetHelper;
import com.vallanex.vm.utils.PayHelper;
import com.mingle.widget.LoadingView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.xutils.http.RequestParams;

import xyz.doikki.videoplayer.player.VideoView;

@UserEvent
public class DetailMatterFragment extends BaseFragment<FragmentDetailMatterBinding> {
    /**
     * Set from the "pojo" extra in initData and read by the click handlers, playVideo, the handler
     * and the reload event.
     */
    MatterItem matterItem;
    VideoView videoView;
    /**
     * Only assigned when a DOWNLOAD_WHAT message arrives, so the resource 2 row written in
     * initData stores null here, and the collect button stores whatever the last download request
     * returned.
     */
    String videoUrl ;
    LoadingView fgDetailLoadView;
    /**
     * What codes that tell download results from preview results in handler; the switch ignores
     * any other value.
     */
    public static final int DOWNLOAD_WHAT = 40;
    public static final int PLAY_WHAT = 104;
    public static final String TAG = "DetailMatterFragment";
    /**
     * Address that is currently playing; set from PLAY_WHAT, replaced by a backup address when a
     * retry starts, and handed to the downloader on the "引擎5" button path.
     */
    String previewUrl = null;

    /**
     * Links waiting for mVideoSniffer; the DOWNLOAD_WHAT path adds http results here and the
     * sniffer reports each resolved VideoInfo back through startDownload.
     */
    private LinkedBlockingQueue<DetectedVideoInfo> detectedTaskUrlQueue = new LinkedBlockingQueue<>();
    private VideoSniffer mVideoSniffer;


    /**
     * Built anew on each non-web playVideo call; onPause stops it and onDestroy releases it.
     */
    ExoPlayer player;
    /**
     * Shown while a download URL is requested; closed by startDownload, the sniffer failure
     * callback, an empty download result or onResume.
     */
    LoadDialog loadDialog;

    /**
     * Kept so the reload_proxy event can repeat the download request.
     */
    String itemUrls;
    /**
     * Icon shows selected only while a resource 1 row exists for the item URL.
     */
    ImageView collectIv;

    /**
     * Reports an item whose preview came back as the missing-note marker; the callback only logs
     * the reply message when the code is 200.
     */
    public void deleteData(int id) {
        // For id 7 the text is report_7_视频不存在-- followed by the app name.
        String problem = "report_" + id + "_视频不存在" + "--" + AppUtils.getAppName();
        final String url_report_url = "http://203.0.113.10:8080/videoserver/feedback/report";

        RequestParams params=NetHelper.getInstance().getXParams(url_report_url);
        params.addBodyParameter("problem",problem);
        params.addBodyParameter("id",id+"");
        NetHelper.getInstance().requestByXutils(context, params, data -> {
            if (data.getCode() == 200) {
                LogUtils.d(data.getMsg());
            }
        });
    }

    public static DetailMatterFragment newInstance() {
        return new DetailMatterFragment();
    }

    /**
     * Wires the views, loads the item, starts the preview fetch and the sniffer, and registers the
     * click handlers; the sniffer and handlers are set up even when no item was passed.
     */
    @Override
    public void initData() {
        mBinding.setFragment(this);
        videoView = mBinding.player;
        fgDetailLoadView = mBinding.fgDetailLoadView;
        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#000000"));
        collectIv = mBinding.collectIv;
        mBinding.titleNameTv.setText("素材详情");
        mBinding.titleLeftIv.setOnClickListener(view -> {
            this.finish();
        });
        mBinding.reportTv.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ReportBackAct.class);
            // Passes the item id to the report screen under "key".
            intent.putExtra("key",matterItem.getId());
            ActivityUtils.startActivity(intent);

        });


        // Without a MatterItem under "pojo" the preview fetch, the resource 2 record and the
        // favourite lookup are skipped and the icon shows not collected.
        matterItem = (MatterItem) getIntent().getSerializableExtra("pojo");
        if (ObjectUtils.isNotEmpty(matterItem)) {
            itemUrls = matterItem.getItemUrl();

            Log.e(TAG, "加载url：" + itemUrls);
            // Resets the shared helper before initialising it with this activity; onDestroy resets
            // it again.
            XHSHelper.getInstance().Destroy();
            XHSHelper.getInstance().init(getActivity());
            XiGuaWebUrlHelper.getInstance().init(getContext());

            // Runs the engine's preview lookup on an io thread and posts the string to handler as
            // PLAY_WHAT on the main thread; no error consumer is given, so an exception goes to
            // RxJava's global error handler.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Throwable {
                    emitter.onNext(EngineHelper.getInstance().getPreviewData(getActivity(), matterItem));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(@NonNull String result) throws Throwable {
                    Message msg = Message.obtain();
                    msg.what = PLAY_WHAT;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            });

            // Writes a resource 2 row the first time a URL is seen; when rows already exist only
            // the first one is overwritten with these fields and a new timestamp.
            CollectBean collectBean = new CollectBean();
            collectBean.setName(matterItem.getTitle());
            collectBean.setUrl(matterItem.getItemUrl());
            collectBean.setImgUrl(matterItem.getImgUrl());
            collectBean.setVideoUrl(videoUrl);
            collectBean.setRemark(matterItem.getClarity());
            collectBean.setTimestamp(System.currentTimeMillis());
            collectBean.setType(matterItem.getType());
            collectBean.setResource(2);
            List<CollectBean> scList = LitePal.where("url = ? and resource = 2", matterItem.getItemUrl()).find(CollectBean.class);
            if (ObjectUtils.isEmpty(scList)) {
                collectBean.save();
            } else {
                collectBean.update(scList.get(0).getId());
            }

            // Icon state comes from resource 1 rows, which the collect button adds and removes.
            List<CollectBean> scList1 = LitePal.where("url = ? and resource = 1", matterItem.getItemUrl()).find(CollectBean.class);
            if (ObjectUtils.isEmpty(scList1)) {
                collectIv.setImageResource(R.drawable.collect_normal);
            } else {
                collectIv.setImageResource(R.drawable.collect_select);
            }


        } else {
            collectIv.setImageResource(R.drawable.collect_normal);
        }


        // Success hands the resolved VideoInfo straight to startDownload; failure shows a retry
        // hint and closes the load dialog.
        mVideoSniffer = new VideoSniffer(detectedTaskUrlQueue, new VideoSniffer.IDetectedDataCallBack() {
            @Override
            public void detectedResult(VideoInfo info) {
                startDownload(info);
            }
        }, new VideoSniffer.IFailCallBack() {
            @Override
            public void onFail() {
                // The failure callback hops to the UI thread before touching the toast and dialog.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getContext(), "添加任务失败，您可切换网络重试一次");
                        if (null != loadDialog && loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                    }
                });
            }
        });
        // Started here and stopped in onDestroy, so it lives as long as the fragment.
        mVideoSniffer.startSniffer();

        mBinding.tvFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(FLAct.class);
            }
        });


        // Type "引擎5" downloads the already fetched previewUrl after the permission and PayHelper
        // checks; every other type asks the engine for a download URL and shows loadDialog until
        // the result is handled.
        mBinding.btnDown.setOnClickListener(view -> {
            try {
                Log.e("download_test", "点击按钮");
                // Analytics events recording the action, the item URL and the engine type.
                BaiduMTJUtils.add(context, "use_md", "下载素材");
                BaiduMTJUtils.add(context, "download_wite", "sc-" + itemUrls);
                BaiduMTJUtils.add(context, "download_engine", matterItem.getType());
                if (ObjectUtils.equals(matterItem.getType(), "引擎5")) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setUrl(previewUrl);
                    videoInfo.setSourcePageUrl(matterItem.getItemUrl());
                    videoInfo.setFileName(matterItem.getTitle());
                    videoInfo.setSourcePageTitle(matterItem.getTitle());
                    PermissionTool.checkMST(context, new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            PayHelper.getInstance().isThrough(matterItem.getItemUrl(), context, () -> {
                                Log.e("download_test", "获取url 成功");
                                startDownload(videoInfo);
                            });
                        }
                    });
                } else {
                    requestDownloadUrl(itemUrls);
                    // The request result is delivered on the main thread, which is busy running
                    // this click, so the dialog is always showing before the handler can dismiss
                    // it.
                    loadDialog = new LoadDialog(getContext());
                    loadDialog.show();
                }
            } catch (Exception e) {
                // Any exception, such as a missing matterItem, is printed and the click does
                // nothing further.
                e.printStackTrace();
            }


        });


        // Single-element array so the lambdas can share a flag: tapping the title arms it, and the
        // next collect tap copies the item URL once and disarms it.
        final boolean[] copyUrlOnCollect = {false};
        mBinding.titleNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyUrlOnCollect[0] = true;
            }
        });

        // Toggles the favourite: with no resource 1 row it saves one and shows selected, otherwise
        // it deletes every matching row and shows normal; both cases post load_data_collect on
        // EventBus for listeners to reload.
        mBinding.collectLin.setOnClickListener(view -> {
            if (copyUrlOnCollect[0] == true) {
                CommonUtils.copy(getContext(), matterItem.getItemUrl());
            }
            copyUrlOnCollect[0] = false;
            if (ObjectUtils.isEmpty(matterItem)) return;
            List<CollectBean> scList = LitePal.where("url = ? and resource = 1", matterItem.getItemUrl()).find(CollectBean.class);
            if (ObjectUtils.isEmpty(scList)) {
                CollectBean collectBean = new CollectBean();
                collectBean.setName(matterItem.getTitle());
                collectBean.setUrl(matterItem.getItemUrl());
                collectBean.setImgUrl(matterItem.getImgUrl());
                collectBean.setVideoUrl(videoUrl);
                collectBean.setTimestamp(System.currentTimeMillis());
                collectBean.setType(matterItem.getType());
                collectBean.setRemark(matterItem.getClarity());
                collectBean.setResource(1);
                collectBean.save();
                ToastUtils.showShort("收藏成功");
                collectIv.setImageResource(R.drawable.collect_select);
            } else {
                for (CollectBean collectBean : scList) {
                    collectBean.delete();
                }
                ToastUtils.showShort("取消收藏");

                collectIv.setImageResource(R.drawable.collect_normal);
            }
            EventBus.getDefault().post(new VmMessageEvent("load_data_collect", null));
        });
    }




    /**
     * Chooses a renderer by item type: the ds type loads the URL into the web view, any other type
     * plays through a new ExoPlayer bound to player1 while the player VideoView is hidden.
     */
    public void playVideo( String url) {
        Log.e("detail_preview_url", url);
        if (matterItem.getType().equals(EngineEnum.ds.getName())) {
            mBinding.playWb.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            mBinding.playWb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    // The loading view for the web path disappears only once the page finishes.
                    fgDetailLoadView.setVisibility(View.GONE);
                }
            });
            mBinding.playWb.loadUrl(url);
        } else {
            mBinding.playWb.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            fgDetailLoadView.setVisibility(View.GONE);
            // The loading view is already hidden, so a blank address only leaves a toast.
            if (StringUtils.isBlank(url)) {
                ToastUtil.showToast(getContext(), "视频加载失败，建议重试一次");
                return;
            }
            if (!url.contains("%%%")) {
                Log.e("yd_test", "1:" + url);
                // Backup addresses for the same video, consumed one by one by the error listener
                // below.
                List<String> xhsUrl = XHSHelper.getInstance().getXhsUrl(url);
                // Request headers for this address, applied by the source factory unless the type
                // is excluded below.
                Map<String, String> headMap = XiGuaWebUrlHelper.getInstance().getHeadMap(url);
                mBinding.player.setVisibility(View.GONE);
                player = new ExoPlayer.Builder(getContext().getApplicationContext()).build();
                mBinding.player1.setPlayer(player);
                DefaultHttpDataSource.Factory sourceFactory = new DefaultHttpDataSource.Factory();
                if (!matterItem.getType().equals(EngineEnum.dy.getName()) &&//抖音和西瓜不设置请求头
                        !matterItem.getType().equals(EngineEnum.xigua.getName())) {
                    sourceFactory.setDefaultRequestProperties(headMap);
                }

                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(sourceFactory).createMediaSource(MediaItem.fromUri(url));
                MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSource);

                // Only the xiaohongshu type retries: each error takes the first remaining backup,
                // removes it from the list and restarts with it, so every backup is tried at most
                // once and retries end when the list is empty. previewUrl follows the backup so a
                // later download uses the address that is playing.
                player.addListener(new Player.Listener() {
                    @Override
                    public void onPlayerError(PlaybackException error) {
                        if (!matterItem.getType().equals(EngineEnum.xiaohongshu.getName())) return;//不是小红书
                        if (xhsUrl.size() > 0) {
                            String fallbackUrl = xhsUrl.get(0);
                            previewUrl = fallbackUrl;
                            xhsUrl.remove(fallbackUrl);
                            Log.e("yd_test", "播放失败，开始重试:" + fallbackUrl);
                            MediaItem mediaItem = MediaItem.fromUri(fallbackUrl);
                            // After an error the player is idle, so it is stopped, given the new
                            // item and prepared again before playback can resume.
                            player.stop();
                            player.setMediaItem(mediaItem);
                            player.prepare();
                            player.setPlayWhenReady(true);
                        }
                    }
                });

                player.setMediaSource(mergingMediaSource);
                player.prepare();
                player.play();
                // play() already sets playWhenReady, so this line repeats that request.
                player.setPlayWhenReady(true);
            } else {
                Log.e("yd_test", "2");
                // A %%% separated value holds two addresses played as one merged source, e.g.
                // "a.mp4%%%b.m4a" gives urlItem {a.mp4, b.m4a}; headers come from the first
                // address and apply to both, with no type exclusion.
                String[] urlItem = url.split("%%%");
                Map<String, String> headMap = XiGuaWebUrlHelper.getInstance().getHeadMap(urlItem[0]);
                mBinding.player.setVisibility(View.GONE);
                player = new ExoPlayer.Builder(getContext().getApplicationContext()).build();
                mBinding.player1.setPlayer(player);
                DefaultHttpDataSource.Factory sourceFactory = new DefaultHttpDataSource.Factory();
                sourceFactory.setDefaultRequestProperties(headMap);
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(sourceFactory).createMediaSource(MediaItem.fromUri(urlItem[0]));
                ProgressiveMediaSource mediaSource1 = new ProgressiveMediaSource.Factory(sourceFactory).createMediaSource(MediaItem.fromUri(urlItem[1]));
                MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSource, mediaSource1);
                player.setMediaSource(mergingMediaSource);
                player.prepare();
                player.play();
                player.setPlayWhenReady(true);

            }
        }
    }

    /**
     * 请求下载路径
     */
    public void requestDownloadUrl(String url) {
        // Asks the engine for matterItem's download data on an io thread and posts the string to
        // handler as DOWNLOAD_WHAT on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Throwable {
                emitter.onNext(EngineHelper.getInstance().getDownloadData(matterItem));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String result) throws Throwable {
                Message msg = Message.obtain();
                msg.what = DOWNLOAD_WHAT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Reached from the "引擎5" button path, the JSON branch of DOWNLOAD_WHAT and the sniffer's
     * success callback; each adds one task and closes the waiting dialog.
     */
    public void startDownload(VideoInfo videoInfo) {
        Log.e("download_test", "开始下载");
        DownloadInit.downloadManager.addTask(getActivity(), videoInfo);
        if (null != loadDialog && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment; both background results are applied to the UI here.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch(msg.what){
                case DOWNLOAD_WHAT:
                    // Stored before the permission check, so the collect button sees it even if
                    // permission is refused.
                    videoUrl = (String)msg.obj;
                    PermissionTool.checkMST(context, new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // An empty result only closes the dialog.
                            if (ObjectUtils.isEmpty(videoUrl)) {
                                if (null != loadDialog && loadDialog.isShowing()) {
                                    loadDialog.dismiss();
                                }
                                return;
                            }
                            // Proceeds only for the xigua and pixabay types or when parseSuffix
                            // finds a suffix in the result; otherwise nothing happens and the
                            // dialog stays up until onResume or another path closes it.
                            if (matterItem.getType().equals(EngineEnum.xigua.getName()) ||
                                    matterItem.getType().equals(EngineEnum.pixabay.getName()) ||
                                    !ObjectUtils.isEmpty(CommonUtils.parseSuffix(videoUrl))) {
                                PayHelper.getInstance().isThrough(matterItem.getItemUrl(), context, () -> {
                                    Log.e("download_test","获取url 成功");
                                    String fileName = matterItem.getTitle();
                                    // Items without a title get a generated UUID as file name.
                                    if (StringUtils.isBlank(fileName)) fileName = UUIDUtil.genUUID();
                                    // A result starting with http, which also covers https, is
                                    // queued for the sniffer to resolve; anything else is parsed
                                    // as a VideoInfo JSON object and downloaded at once.
                                    if (videoUrl.startsWith("http")) {
                                        final DetectedVideoInfo mvInfo = new DetectedVideoInfo(videoUrl, videoUrl, fileName);
                                        detectedTaskUrlQueue.add(mvInfo);
                                    } else {
                                        VideoInfo videoInfo = DataParseTools.gson.fromJson(videoUrl, VideoInfo.class);
                                        videoInfo.setSourcePageTitle(fileName);
                                        startDownload(videoInfo);
                                    }
                                });

                            }

                        }
                    });

                    break;
                case PLAY_WHAT:
                    // A result can arrive after the fragment has detached; with no context it is
                    // dropped.
                    if (getContext() == null) {
                        return;
                    }
                    // The engine returns "笔记不存在" when the item is gone: the player area is reset,
                    // the item is reported through deleteData and the user gets a toast instead of
                    // playback.
                    if (ObjectUtils.equals("笔记不存在", msg.obj)) {
                        mBinding.playWb.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        fgDetailLoadView.setVisibility(View.GONE);
                        if (ObjectUtils.isNotEmpty(matterItem)) {
                            deleteData(matterItem.getId());
                        }

                        ToastUtil.showToast(getContext(), "视频加载失败，看看别的吧");
                        return;
                    }
                    previewUrl = (String) msg.obj;
                    playVideo(previewUrl);

                    // The preview address is sent back only for items whose number is 1 and that
                    // have no red video URL yet.
                    if(ObjectUtils.isNotEmpty(previewUrl) && ObjectUtils.isNotEmpty(matterItem)) {
                        if (1 == matterItem.getNumber() && ObjectUtils.isEmpty(matterItem.getRedVideoUrl())) {
                            LogUtils.d(matterItem);
                            updateData(matterItem.getId(),previewUrl);
                        }
                    }

                    break;
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragment_detail_matter;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(videoView != null) videoView.pause();
        if (player != null) {
            player.stop();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(videoView != null) {
            videoView.resume();
        }
        // Closes any load dialog still showing when the fragment comes back.
        if (null != loadDialog && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }

    }

    @Override
    public void onDestroy() {
        if(videoView != null) videoView.release();
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
        }
        mVideoSniffer.stopSniffer();
        XHSHelper.getInstance().Destroy();
        try {
            handler.removeMessages(DOWNLOAD_WHAT);
            handler.removeMessages(PLAY_WHAT);
            // A null token removes every remaining callback and message, which also covers the two
            // removals above.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent vmMessageEvent) {
        if (ObjectUtils.equals(vmMessageEvent.getMessage(), "reload_proxy")) {
            requestDownloadUrl(itemUrls);
        }
    }


    /**
     * 上报小红书视频地址
     */
    public void updateData(int id,String redVideoUrl) {

        // This id is never reported.
        if (id == 222351) {
            return;
        }

        final String url_redbook_update = "http://203.0.113.10:8080/videoserver/redbook/update";
        // Sends the id and preview address; the callback only logs the reply message when the code
        // is 200.
        RequestParams params=NetHelper.getInstance().getXParams(url_redbook_update);
        params.addBodyParameter("url",redVideoUrl);
        params.addBodyParameter("id",id+"");
        NetHelper.getInstance().requestByXutils(context, params, data -> {
            if (data.getCode() == 200) {
                LogUtils.d(data.getMsg());
            }
        });

    }

}
