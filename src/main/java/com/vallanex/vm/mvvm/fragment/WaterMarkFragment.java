/*
 * A screen that pulls the first link out of pasted text, resolves it with the shared
 * WaterMarkHelper singleton on a worker thread, and fans the results out to three child tabs
 * (video, picture, text) through EventBus. The search key and the start button both reset the
 * helper and call parser, which first probes a direct video URL with a blocking Glide load and
 * otherwise falls back to getVideoUrl. Results come back as messages to handler, which posts tab
 * events and rebuilds the tab titles with counts through initMagicIndicator. mainUrl, mImgList and
 * taskList are shared between parser, handler and initMagicIndicator.
 */
package com.vallanex.vm.mvvm.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vallanex.dewatermark.analysis.WaterMarkHelper;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.ui.BrowAct;
import com.vallanex.sniffing.ui.dialog.CommonDialog;
import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.sniffing.utils.DialogUtils;
import com.vallanex.sniffing.utils.LogcatHelper;
import com.vallanex.sniffing.utils.OSUtils;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.constantsview.ScaleTransitionPagerTitleView;
import com.vallanex.vm.databinding.FragmentWaterMarkBinding;
import com.vallanex.vm.mvvm.activity.BrowDetailAct;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.adapter.MyFragmentPageAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.CommonUtils;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@UserEvent
public class WaterMarkFragment extends BaseFragment<FragmentWaterMarkBinding> {

    /**
     * These three views are copied from the binding in initData and stay null until it runs;
     * initMagicIndicator reads magicIndicator and viewPager.
     */
    LinearLayout contentLayout;
    MagicIndicator magicIndicator;
    QMUIViewPager viewPager;
    /**
     * Tab titles in page order video, picture, text; initMagicIndicator reads the old entry at
     * index 1 before rebuilding the list, so the picture title can survive a rebuild.
     */
    List<String> taskList = new ArrayList<>();
    /**
     * The URL of the latest parse, set in parser and read later by handler and by the re-parse
     * event; it is null until the first parse.
     */
    private String mainUrl;
    /**
     * Image URLs gathered from IMAGE_WHAT messages during one parse; parser clears it, and the
     * same list object is sent in every "set_son_IMG" event.
     */
    private List<String> mImgList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is a process-wide singleton, so it is released here; each parse entry point
        // calls init again before using it.
        WaterMarkHelper.getInstance().Destroy();
    }

    /**
     * Returns a new fragment on every call, not a shared instance.
     */
    public static WaterMarkFragment getInstance() {
        return new WaterMarkFragment();
    }

    int number = 2;

    @Override
    public void initData() {
        // These must be assigned before the initMagicIndicator call below, which uses
        // magicIndicator and viewPager.
        contentLayout = mBinding.contentLayout;
        magicIndicator = mBinding.magicIndicator;
        viewPager = mBinding.viewPager;

        if (SPUtils.isAudit()) {
            mBinding.histLin.setVisibility(View.GONE);
        }

        // The page order here must match the title order built in initMagicIndicator, so title
        // index i selects page i.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(SonVideoFragment.getInstance());
        mFragments.add(SonPhotoFragment.getInstance());
        mFragments.add(SonTextFragment.getInstance());

        MyFragmentPageAdapter adapter = new MyFragmentPageAdapter(getChildFragmentManager(), mFragments);
        // All counts are zero, so the titles start as the plain names "视频", "图片", "文案".
        initMagicIndicator(0, 0, 0);
        viewPager.setAdapter(adapter);
        try {
            // A limit of 3 with three pages keeps every child page created while the user switches
            // tabs.
            viewPager.setOffscreenPageLimit(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.setCurrentItem(0);
        OSUtils.showInput(mBinding.edName);
        mBinding.waterBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mBinding.edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The right-hand label shows "清空" only while the field has text, and its click
                // handler acts only on that label.
                String linkUrl = s.toString();
                if (linkUrl.isEmpty()) {
                    mBinding.waterPAndCTv.setText("");
                } else {
                    mBinding.waterPAndCTv.setText("清空");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.waterPAndCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.waterPAndCTv.getText().equals("清空")) {
                    mBinding.edName.setText("");
                }
            }
        });
        // Returning true consumes the search action even when no link is found, so the keyboard
        // does not run its default action.
        mBinding.edName.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                List<String> url = CommonUtils.extractUrls(mBinding.edName.getText().toString().trim());
                if (ObjectUtils.isEmpty(url)) {
                    ToastUtils.showShort("搜索内容不包含链接，请重新输入");
                    return true;
                }
                // Only the first extracted link is parsed; text holding two links parses the first
                // one.
                String tmpUrl = url.get(0);

                // Destroy then init gives each parse a freshly set up helper bound to the current
                // activity.
                WaterMarkHelper.getInstance().Destroy();
                WaterMarkHelper.getInstance().init(getActivity());
                parser(tmpUrl);
                return true;

            }

            return false;
        });
        mBinding.btnStart.setOnClickListener(v -> {
            List<String> url = CommonUtils.extractUrls(mBinding.edName.getText().toString().trim());
            if (ObjectUtils.isEmpty(url)) {
                ToastUtils.showShort("搜索内容不包含链接，请重新输入");
                return;
            }
            String tmpUrl = url.get(0);
            WaterMarkHelper.getInstance().Destroy();
            WaterMarkHelper.getInstance().init(getActivity());
            parser(tmpUrl);
        });
    }


    /**
     * 静音
     *
     * @param act
     */
    public void mute(Context act) {
        // Sets the music stream to volume 0 with no flags, so no volume UI is shown.
        AudioManager audioManager = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment; the
     * worker thread in parser sends results here so views are touched on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // VIDEO_WHAT carries a List of VideoInfo in obj and may carry page text under
            // "textData" in its data bundle.
            if (msg.what == WaterMarkHelper.VIDEO_WHAT) {
                mBinding.contentLayout.setVisibility(View.VISIBLE);
                mBinding.histLin.setVisibility(View.GONE);
                List<VideoInfo> needDoVideo = (List<VideoInfo>) msg.obj;
                VmMessageEvent vmMessageEvent = new VmMessageEvent();
                vmMessageEvent.setMessage("set_son_video");
                // An empty or null list is replaced with an empty one so the size() call at the
                // end works; for a kuaishou.com link the browser detail page is opened instead.
                if (ObjectUtils.isEmpty(needDoVideo)) {
                    needDoVideo = new ArrayList<>();
                    //未解析到视频，快手链接跳转到浏览器解析
                    EventBus.getDefault().post(new VmMessageEvent("video_NULL", null));
                    if (mainUrl.contains("kuaishou.com")) {
                        BrowDetailAct.startBrow(getActivity(), mainUrl, true);
                    }
                }
                // Messages built in parser have no data bundle, so getData() returns an empty one
                // and content is null, which skips the xiaohongshu check below.
                String content = msg.getData().getString("textData");

                vmMessageEvent.setObj(needDoVideo);
                vmMessageEvent.setAttrs(content);
                // For a xiaohongshu.com link whose text contains "滑块验证", ContentActivity is opened
                // with fragment key 3 and the link so the page can be handled there.
                if (ObjectUtils.isNotEmpty(mainUrl) && ObjectUtils.isNotEmpty(content) && mainUrl.contains("xiaohongshu.com")) {
                    if (content.contains("滑块验证")) {
                        Intent intent = new Intent(getActivity(), ContentActivity.class);
                        intent.putExtra("key_fragment", 3);
                        intent.putExtra("key_url", mainUrl);
                        ActivityUtils.startActivity(intent);
                    }
                }
                EventBus.getDefault().post(vmMessageEvent);
                // "video_photo_NULL" is posted after every video result, whether or not videos
                // were found.
                EventBus.getDefault().post(new VmMessageEvent("video_photo_NULL", null));
                WaterMarkHelper.getInstance().Destroy();
                LogcatHelper.getInstance().log("已经加载到内容");
                restore(getActivity());
                // The picture count is passed as 0, so initMagicIndicator keeps the previous
                // picture title; with one video after two images the titles become "视频(1)",
                // "图片(2)", "文案(1)".
                initMagicIndicator(needDoVideo.size(), 0, 1);
            } else if (msg.what == WaterMarkHelper.NULL_WHAT) {
                // NULL_WHAT carries a Boolean in obj, which is unboxed here; only a false value
                // with a kuaishou.com link shows a toast and opens the browser.
                restore(getActivity());
                EventBus.getDefault().post(new VmMessageEvent("video_NULL", null));
                if (!(Boolean) msg.obj && mainUrl.contains("kuaishou.com")) {
                    ToastUtils.showShort("解析失败");
                    BrowDetailAct.startBrow(getActivity(), mainUrl, true);
                }
            } else if (msg.what == WaterMarkHelper.IMAGE_WHAT) {
                //加载文字内容拿到图片则视频为0
                restore(getActivity());
                LogcatHelper.getInstance().log((String) msg.obj);
                mImgList.add((String) msg.obj);
                VmMessageEvent vmMessageEvent = new VmMessageEvent("set_son_IMG", mImgList);
                EventBus.getDefault().post(vmMessageEvent);
                initMagicIndicator(0, mImgList.size(), 0);
            }
        }
    };

    public void restore(Context act) {
    }

    public void parser(String tmpUrl) {
        //重置指示器和已拿到的图片
        initMagicIndicator(0, 0, 0);
        mImgList.clear();
        mBinding.edName.clearFocus();
        mBinding.histLin.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(getActivity());
        BaiduMTJUtils.add(context, "qsy_tj", "去水印解析");
        mainUrl = tmpUrl;
        WaterMarkHelper.getInstance().setTmpUrl(mainUrl);
        // Child tabs are told to drop old results before the new parse starts.
        EventBus.getDefault().post(new VmMessageEvent("video_destroy", null));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // First attempt: a single URL taken from the page HTML, accepted only if Glide can
                // actually load it; then one VIDEO_WHAT message is sent and the thread ends.
                VideoInfo videoInfo = WaterMarkHelper.getInstance().getUrlByHtml(tmpUrl);
                if (videoInfo != null) {
                    if (isUrlLoadable(videoInfo.getUrl())) {
                        Message message = Message.obtain();
                        message.what = WaterMarkHelper.VIDEO_WHAT;
                        List<VideoInfo> videoInfoList = new ArrayList<>();
                        videoInfoList.add(videoInfo);
                        message.obj = videoInfoList;
                        handler.sendMessage(message);
                        return;
                    }
                }
                // Fallback path; the helper also receives handler. A non-null list, even an empty
                // one, is sent as VIDEO_WHAT, and null leads to the dialog below.
                List<VideoInfo> videoUrl = WaterMarkHelper.getInstance().getVideoUrl(tmpUrl, getActivity(), handler);
                if (videoUrl != null) {
                    Message message = Message.obtain();
                    message.what = WaterMarkHelper.VIDEO_WHAT;
                    message.obj = videoUrl;
                    handler.sendMessage(message);
                } else {
                    // This runs on the worker thread, so the dialog has to be built and shown on
                    // the UI thread, and only while the screen is still there.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            // All three tabs get their empty event so each one leaves its loading
                            // state.
                            for (String none : new String[]{"video_NULL", "video_photo_NULL", "video_text_NULL"}) {
                                EventBus.getDefault().post(new VmMessageEvent(none, null));
                            }
                            // The cancel action does nothing; the continue action opens the
                            // browser page with the link.
                            CommonDialog dialog = DialogUtils.getCommonDialog(getActivity(), "#999999", true, false, "该视频需要跳转到网站解析，是否前往", "放弃", "继续", () -> {
                            }, () -> BrowAct.startBrow(getActivity(), tmpUrl, true));
                            dialog.show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 在主线程用Glide加载地址，阻塞等待结果，判断地址是否可用
     */
    public boolean isUrlLoadable(String url) {
        // The one-element array lets the listener write a result that this thread reads after the
        // wait; the latch is released exactly once, by a Glide callback or by the no-activity
        // branch.
        boolean[] loaded = {false};
        CountDownLatch latch = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The screen has gone: there is nothing to load into, so the URL counts as not
                // loading.
                if (getActivity() == null) {
                    latch.countDown();
                    return;
                }
                // frame(1L) asks Glide for the frame at 1 microsecond, so a video URL counts as
                // loadable when a frame decodes, and an image URL loads as usual into the hidden
                // check view.
                Glide.with(getActivity()).load(url)
                        .frame(1L)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                loaded[0] = false;
                                latch.countDown();
                                // Returning false lets Glide go on with its normal handling, so
                                // the error drawable is shown.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                loaded[0] = true;
                                latch.countDown();
                                return false;
                            }
                        })
                        .error(R.drawable.def)
                        .into(mBinding.checkIv);
            }
        });
        try {
            // The calling thread blocks here until the main thread reports; if interrupted, the
            // method returns whatever loaded[0] holds, false unless a success was already
            // recorded.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return loaded[0];
    }


    /**
     * 初始化title，指示器,并且关联ViewPager
     *
     * @param video
     * @param picture
     * @param text
     */
    private void initMagicIndicator(int video, int picture, int text) {
        // Any exception is printed and the previous navigator stays in place.
        try {
            //图片数量大于0，显示数量，否则显示默认的名字
            //（先取出原始名字，然后判断是第几个，图片在第二个所以判断在第二个的名字是什么，但是如果没有值则取默认）
            String picName = picture != 0 ? "图片" + "(" + picture + ")" : taskList.size() > 1 ? taskList.get(1) : "图片";
            //判断是否全部为0，全部为0则取默认名字
            picName = picture + video + text != 0 ? picName : "图片";


            // Cleared only after index 1 was read above; clearing first would always fall back to
            // "图片".
            taskList.clear();
            String videoName = video == 0 ? "视频" : "视频" + "(" + video + ")";
            taskList.add(videoName);
            taskList.add(picName);
            String textName = text == 0 ? "文案" : "文案" + "(" + text + ")";
            taskList.add(textName);

            // A new navigator is built on each call and replaces the old one on the indicator.
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return taskList == null ? 0 : taskList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(taskList.get(index));
                    simplePagerTitleView.setTextSize(20f);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#4AA6E7"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#4AA6E7"));
                    // Clicking a title switches the pager to the page with the same index.
                    simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 6));
                    indicator.setLineWidth(UIUtil.dip2px(context, 12));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#4AA6E7"));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);

            // The new navigator starts unselected, so it is moved to the pager's current page
            // before being bound to follow later swipes.
            magicIndicator.onPageSelected(viewPager.getCurrentItem());
            ViewPagerHelper.bind(magicIndicator, viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // restore runs every time the screen pauses.
        restore(getActivity());

    }

    /**
     * On "load_data_url" the last link is parsed again on the main thread; the helper is not
     * destroyed and re-initialised first, as the two search paths do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent msg) {
        if (ObjectUtils.equals(msg.getMessage(), "load_data_url")) {
            parser(mainUrl);
        }
    }

    @Override
    public int getRootViewId() {
        // The layout whose binding supplies every view used above.
        return R.layout.fragment_water_mark;
    }
}
