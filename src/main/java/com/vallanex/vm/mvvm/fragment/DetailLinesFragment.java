/*
 * Shows the details of one subtitle line passed in the intent under "pojo": a still image, the
 * work's title, the timestamp and text, a horizontal row of playback sources and a list of nearby
 * lines. initData fills the static parts at once and then calls requestLines. That callback parses
 * the reply with Gson and posts message 24 to the handler, which refills nearSentenceList, the
 * same list linesContextAdapter was built with, and calls setNewData. The handler therefore relies
 * on initData having created linesContextAdapter first.
 */
package com.vallanex.vm.mvvm.fragment;

import android.os.Handler;
import android.os.Message;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.HomeBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.bean.lines.Items;
import com.vallanex.vm.bean.lines.Json_sub_item;
import com.vallanex.vm.bean.linescxt.LinesContext;
import com.vallanex.vm.bean.linescxt.NearSentenceList;
import com.vallanex.vm.databinding.FragmentDetailLinesBinding;
import com.vallanex.vm.mvvm.adapter.DetailVideoAdapter;
import com.vallanex.vm.mvvm.adapter.LinesContextAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.NetHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

@UserEvent
public class DetailLinesFragment extends BaseFragment<FragmentDetailLinesBinding> {

    Toolbar mToolBar;
    RecyclerView ticketList;
    RecyclerView linesList;

    /**
     * Shared with linesContextAdapter; cleared and refilled on each reply, never replaced.
     */
    List<NearSentenceList> nearSentenceList = new ArrayList<>();
    LinesContextAdapter linesContextAdapter;

    public static DetailLinesFragment newInstance() {
        return new DetailLinesFragment();
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Code 24 is the only message sent here, from requestLines.
            if (msg.what==24){
                LinesContext linesContext = (LinesContext) msg.obj;
                // A null parse result leaves the current list and adapter as they were.
                if (ObjectUtils.isNotEmpty(linesContext)){
                    nearSentenceList.clear();
                    nearSentenceList.addAll(linesContext.getNearSentenceList());
                    linesContextAdapter.setNewData(nearSentenceList);
                }
            }
        }
    };


    @Override
    public int getRootViewId() {
        return R.layout.fragment_detail_lines;
    }

    @Override
    public void initData() {
        mBinding.setFragment(this);
        mToolBar = mBinding.toolbar;
        ticketList = mBinding.ticketList;
        linesList = mBinding.linesList;
        // The toolbar becomes the action bar, so the title and the up arrow can be set on it.
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("台词详情");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without the "pojo" extra the method returns here: the toolbar is set, but no adapters
        // are attached and no request is made.
        Items items = (Items) getIntent().getSerializableExtra("pojo");
        if (ObjectUtils.isEmpty(items)) {
            return;
        }

        // json_sub_item may be empty; image, time and text are filled only when it is present,
        // while the title below is set regardless.
        Json_sub_item json_sub_item = items.getSentence().getJson_sub_item();
        if (ObjectUtils.isNotEmpty(json_sub_item)) {
            // The start value and the subtitle table id pick the still; if that load fails, Glide
            // falls back to the poster named by getLocal_img.
            String start = json_sub_item.getStart()+"";
            String sub_id = items.getSubTableItem().getId()+"";
            String sentence_img_link = "http://www.zhaotaici.cn/php/api/cos.php?action=get_img" + "&subid=" + sub_id + "&start=" + start;
            String douban_img_link = "http://www.zhaotaici.cn/img/douban_pic/" + items.getSubTableItem().getLocal_img() + ".jpg";
            // CenterCrop runs first, so the image fills the view before its corners are rounded by
            // 8 px.
            Glide.with(getActivity())
                    .load(sentence_img_link)
                    .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(8)))
                    .error(douban_img_link)
                    .into(mBinding.goodIv);
        }


        mBinding.goodsName.setText("《" + items.getSubTableItem().getTitle() + "》");
        if (ObjectUtils.isNotEmpty(json_sub_item)) {
            // getStart is divided by 1000L, so it is taken as milliseconds and formatted as
            // seconds; 83000 becomes 83.
            String start = CommonUtils.convertTime(json_sub_item.getStart() / 1000L);
            mBinding.goodsPrice.setText(start);
            // Shows "zh/en" when an English text exists, otherwise the Chinese text alone.
            if (ObjectUtils.isNotEmpty(json_sub_item.getEn())) {
                mBinding.goodsLines.setText(json_sub_item.getZh() + "/" + json_sub_item.getEn());
            } else {
                mBinding.goodsLines.setText(json_sub_item.getZh());
            }
        }

        // Entries are separated by "`0", and within an entry the name and an optional address by
        // "`1"; "NameA`1addrA`0NameB" gives two entries, the second without an address.
        String playString = items.getSubTableInfo().getPlay_list();
        List<HomeBean> mVideoList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(playString)) {
            String[] playStringList = playString.split("`0");
            for (String entry : playStringList) {
                // Entries containing this label are skipped and add no item.
                if (!entry.contains("咪咕")) {
                    HomeBean homeBean = new HomeBean();
                    String[] parts = entry.split("`1");
                    // The url is set only when an address part exists and is not blank; otherwise
                    // the HomeBean has no url.
                    if (parts.length > 1) {
                        if (StringUtils.isNotBlank(parts[1])) {
                            homeBean.setUrl(parts[1]);
                        }
                    }

                    // The name part chooses the icon and display name; an unmatched name still
                    // adds a HomeBean, with neither set.
                    switch (parts[0]) {
                        case "爱奇艺视频":
                            homeBean.setDrawableId(R.drawable.icon_iqiy);
                            homeBean.setName("爱奇艺");
                            break;
                        case "哔哩哔哩":
                            homeBean.setDrawableId(R.drawable.icon_bili);
                            homeBean.setName("哔哩哔哩");
                            break;
                        case "优酷视频":
                            homeBean.setDrawableId(R.drawable.icon_youku);
                            homeBean.setName("优酷视频");
                            break;
                        case "腾讯视频":
                            homeBean.setDrawableId(R.drawable.icon_tencent);
                            homeBean.setName("腾讯视频");
                            break;
                        case "乐视视频":
                            homeBean.setDrawableId(R.drawable.icon_letv);
                            homeBean.setName("乐视视频");
                            break;
                        case "1905电影网":
                            homeBean.setDrawableId(R.drawable.icon_movie);
                            homeBean.setName("1905电影");
                            break;
                        case "西瓜视频":
                            homeBean.setDrawableId(R.drawable.icon_xigua);
                            homeBean.setName("西瓜视频");
                            break;
                        case "咪咕视频":
                            homeBean.setDrawableId(R.drawable.icon_migu);
                            homeBean.setName("咪咕视频");
                            break;
                    }
                    mVideoList.add(homeBean);
                }

            }
        }


        // Horizontal row of sources, one item per HomeBean, in parse order.
        LinearLayoutManager ticketLayoutManager = new LinearLayoutManager(getActivity());
        ticketLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ticketList.setLayoutManager(ticketLayoutManager);
        DetailVideoAdapter detailVideoAdapter = new DetailVideoAdapter(getContext(), mVideoList);
        ticketList.setAdapter(detailVideoAdapter);


        // The adapter receives the current line as zh + "%%%" + en, or an empty string when there
        // is no sub item.
        linesContextAdapter = new LinesContextAdapter(getContext(), ObjectUtils.isNotEmpty(json_sub_item) ? json_sub_item.getZh() + "%%%" + json_sub_item.getEn() : "", nearSentenceList);
        // Vertical scrolling is turned off, so this list never scrolls by itself.
        LinearLayoutManager linesLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linesLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linesList.setLayoutManager(linesLayoutManager);
        linesList.setAdapter(linesContextAdapter);

        //请求上下句
        requestLines(items.getSentence().getSentence_id());
    }

    /**
     * Requests the sentences around sentenceID; the raw reply body is passed to the callback
     * unchecked and parsed here.
     */
    public void requestLines(long sentenceID) {
        String path = "http://www.zhaotaici.cn/php/api/subtitle_seek_api.php?action=seek_near_sentenceid&sentenceid=" + sentenceID;
        RequestParams xParams = new RequestParams(path);
        NetHelper.getInstance().requestByXutilsNotCheckResult(context, xParams, false, new NetHelper.ICallBack() {
            @Override
            public void onCallBack(String result) throws Exception {

                try {
                    // The date format lets Gson read date fields written as year-month-day
                    // hour:minute:second; a parse error is caught and printed, so nothing is
                    // posted and the list stays as it was.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    LinesContext linesContext = gson.fromJson(result, LinesContext.class);
                    Message msg = Message.obtain();
                    msg.what = 24;
                    msg.obj = linesContext;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Request errors are ignored; the list of nearby lines keeps its current content.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * ThreadMode.MAIN delivers each VmMessageEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent vmMessageEvent) {
        String message = vmMessageEvent.getMessage();

    }
}
