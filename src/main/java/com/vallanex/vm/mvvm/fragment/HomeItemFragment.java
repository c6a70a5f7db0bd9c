/*
 * Shows one home-screen tab of video material in a two-column staggered grid. It keeps the entries
 * of the given list whose type name equals the tab's type and shuffles them. The type number of
 * the first match then picks a mode. For types 3 to 7 it fetches pages from a remote source, using
 * the tab name as the keyword. For any other type it shows the local entries directly. Every
 * remote fetch, whatever thread it finishes on, reports through one Handler that merges results
 * into matterBeanList, switches between the list, empty and loading views, and ends load-more.
 */
package com.vallanex.vm.mvvm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vallanex.sniffing.bean.Result;
import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.sniffing.utils.XiGuaWebUrlHelper;
import com.vallanex.videoengine.EngineHelper;
import com.vallanex.videoengine.enums.EngineEnum;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.videoengine.model.custom.RedBookPojo;
import com.vallanex.videoengine.model.dou.Data;
import com.vallanex.videoengine.model.dou.DouBean;
import com.vallanex.videoengine.model.dou.DouUrlBean;
import com.vallanex.videoengine.model.pixabay.Hits;
import com.vallanex.videoengine.model.pixabay.PixabayBean;
import com.vallanex.videoengine.model.pixabay.Videos;
import com.vallanex.videoengine.model.redbook.Notes;
import com.vallanex.videoengine.model.redbook.RedBookBean;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.MatterBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.FragmentHomeItemBinding;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.HomePlayAct;
import com.vallanex.vm.mvvm.adapter.HomeMatterAdapter;
import com.vallanex.vm.mvvm.adapter.MatterAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.NetHelper;
import com.mingle.widget.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The fragment keeps two separate data sets: datas for the local adapter and matterBeanList for
 * the remote adapter. Only one of them is bound to the grid, depending on typeNum.
 */
@UserEvent
public class HomeItemFragment extends BaseFragment<FragmentHomeItemBinding> {

    private boolean isFirstLoad = true;
    /**
     * Entries from subList whose typename equals type, in shuffled order. HomeMatterAdapter shows
     * this list and its click handler indexes into it, so positions must stay aligned with the
     * adapter.
     */
    List<MatterBean> datas = new ArrayList<>();

    /**
     * Remote items gathered across pages. MatterAdapter is built on this same list object, and its
     * click handler looks items up here by position. It is cleared only when a result arrives
     * outside load-more.
     */
    List<MatterItem> matterBeanList = new ArrayList<>();
    /**
     * Holds the caller's list reference as given, so the in-place shuffle in initUI also reorders
     * the caller's list.
     */
    List<MatterBean> subList = new ArrayList<>();

    /**
     * Type number of the first matching entry, set in initUI. It picks both the adapter and the
     * branch of lazyLoad, and stays 0 if initUI returns early on an empty list.
     */
    int typeNum;
    /**
     * Page number sent with every remote request, starting at 1. It is only ever incremented, by
     * the load-more listener.
     */
    int page = 1;

    LoadingView fgLoadView;
    RecyclerView rvAuthList;
    RecyclerView rvTaskList;
    SmartRefreshLayout refreshLayout;

    HomeMatterAdapter adapter;
    MatterAdapter matterAdapter;

    LinearLayout llEmpty;

    /**
     * Becomes true on the first load-more and is never reset here. From then on, results are
     * appended, and empty or failed pages only stop the load-more spinner instead of showing the
     * empty view.
     */
    boolean isLoadMore = false;

    /**
     * Tab name. It filters subList by typename and is the search keyword placed in every remote
     * URL.
     */
    String type;

    /**
     * With this constructor subList stays an empty list and type stays null, so initUI shows the
     * empty view and no request is made.
     */
    public HomeItemFragment() {

    }

    public HomeItemFragment(List<MatterBean> subList, String type) {
        this.subList = subList;
        this.type = type;
    }


    /**
     * The list reaches the fragment only through the constructor; the Bundle carries just the type
     * under "GEN_TYPE".
     */
    public static HomeItemFragment newInstance(String type, List<MatterBean> datas) {
        //类似于activity的Intent
        Bundle args = new Bundle();
        HomeItemFragment fragment = new HomeItemFragment(datas, type);
        args.putSerializable("GEN_TYPE", type);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs view binding and setup, then initUI, which sets typeNum. Only after that can the first
     * remote load be chosen, so the order of these steps matters.
     */
    @Override
    public void initData() {
        fgLoadView = mBinding.fgLoadView;
        rvTaskList = mBinding.rvTaskList;
        llEmpty = mBinding.llEmpty;
        refreshLayout = mBinding.refreshLayout;
        // Pull-to-refresh is always off; new content comes only through load-more.
        refreshLayout.setEnableRefresh(false);
        // The tabs named "推荐" and "常用" get no load-more, so they only ever show their first page.
        if(ObjectUtils.equals("推荐",type) || ObjectUtils.equals("常用",type) ){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }
        // page is bumped before lazyLoad reads it, and every typeNum request asks for that page.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The network check comes before page++, so an offline attempt does not skip a page.
            if (CommonUtils.isNetworkConnected(context)) {
                isLoadMore = true;
                page++;
                lazyLoad();
            } else {
                ToastUtils.showShort("网络异常，请检查网络");
            }
        });
        initUI();
        // Only the remote types fetch here. Local types were already shown by initUI, and an empty
        // list left typeNum at 0, so nothing is fetched.
        if (typeNum == 3 || typeNum == 4 || typeNum == 5 || typeNum == 6 || typeNum == 7) {
            lazyLoad();
        }
    }

    /**
     * In-place Fisher-Yates shuffle. Walking from the last index down, each position i swaps with
     * a random index j in [0, i]. Math.random() is below 1, so (int)(r * (i + 1)) never exceeds i.
     * For a list of 3: i=2 picks j from 0..2, then i=1 picks j from 0..1. Empty and one-element
     * lists are left unchanged.
     */
    public static void shuffle(List<MatterBean> matterBeans) {
        for (int i = matterBeans.size() - 1; i > 0; i--) {
            int j = (int) (Math.random() * (i + 1));
            MatterBean temp = matterBeans.get(i);
            matterBeans.set(i, matterBeans.get(j));
            matterBeans.set(j, temp);
        }
    }

    /**
     * Same shuffle for remote items. The handler applies it to each fetched page before appending,
     * so order is random within a page but pages keep their arrival order.
     */
    public static void shuffleItem(List<MatterItem> matterBeans) {
        for (int i = matterBeans.size() - 1; i > 0; i--) {
            int j = (int) (Math.random() * (i + 1));
            MatterItem temp = matterBeans.get(i);
            matterBeans.set(i, matterBeans.get(j));
            matterBeans.set(j, temp);
        }
    }


    /**
     * Chooses the display mode and binds the adapter. Remote types leave the loading view visible
     * until the first handler message hides it.
     */
    public void initUI() {
        // Clearing first keeps repeated calls from duplicating entries.
        datas.clear();
        // Nothing to show: the empty view appears, loading is hidden and no adapter is attached.
        if (ObjectUtils.isEmpty(subList)) {
            LogUtils.d("为空");
            llEmpty.setVisibility(View.VISIBLE);
            fgLoadView.setVisibility(View.GONE);
            return;
        }
        // Shuffling before filtering gives datas a random order, and it also decides which
        // matching entry is first and therefore which typeNum is read.
        shuffle(subList);
        for (MatterBean data : subList) {
            if (ObjectUtils.equals(data.getTypename(), type)) {
                datas.add(data);
            }
        }
        // Reads datas.get(0), so it requires at least one entry whose typename equals type. Later
        // matches are not checked; the whole tab follows the first one.
        typeNum = datas.get(0).getType();
        // Remote mode. The adapter starts on the still-empty matterBeanList, and the handler fills
        // it.
        if ((typeNum == 3 || typeNum == 4 || typeNum == 5 || typeNum == 6 || typeNum == 7)) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvTaskList.setLayoutManager(layoutManager);
            matterAdapter = new MatterAdapter(matterBeanList);
            rvTaskList.setAdapter(matterAdapter);
            // Opens ContentActivity with the clicked remote item under "pojo" and a fixed fragment
            // key.
            matterAdapter.setOnItemClickListener((adapter, view, position) -> {
                MatterItem matterBean = matterBeanList.get(position);
                Intent intent = new Intent(getActivity(), ContentActivity.class);
                intent.putExtra("pojo", matterBean);
                intent.putExtra("key_fragment", 16);
                ActivityUtils.startActivity(intent);
            });
        } else {
            // Local mode. The data is already in datas, so the list is shown and the loading view
            // hidden right away.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvTaskList.setLayoutManager(layoutManager);
            adapter = new HomeMatterAdapter(datas);
            rvTaskList.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // Passes the title, remark and video URL of the entry at the clicked position to
                // the play screen.
                HomePlayAct.startActShowDownload(getContext(), datas.get(position).getTitle(), datas.get(position).getRemark(), datas.get(position).getVideourl());
            });
            refreshLayout.setVisibility(View.VISIBLE);
            fgLoadView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives VmMessageEvent on the main thread, reads its message and does nothing further with
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        String message = event.getMessage();
    }

    /**
     * Fetches page `page` for keyword `type` from the source chosen by typeNum. Each branch builds
     * a List<MatterItem> and posts it as HANDLER_REFRESH, or posts HANDLER_EMPTY on failure. The
     * branches run on different threads, and the handler moves all view work onto its own looper.
     */
    private void lazyLoad() {
        if (ObjectUtils.equals(4, typeNum)) {
            // Scrapes an HTML search page. Each .Worklist element becomes one item, and its
            // relative link and image path are made absolute by prefixing the site root.
            String url = "http://sp.jzsc.net/search?b=1&order=down&wtid=0&q=" + type + "&Page=" + page;
            RequestParams params = new RequestParams(url);
            NetHelper.getInstance().requestByXutilsNotCheckResult(context, params, false, new NetHelper.ICallBack() {
                @Override
                public void onCallBack(String result) throws Exception {

                    try {
                        org.jsoup.nodes.Document document = Jsoup.parse(result);
                        Elements profileListEs = document.select(".Worklist");
                        // No result blocks: report empty. During load-more the handler only ends
                        // the spinner.
                        if (ObjectUtils.isEmpty(profileListEs)) {//数据为空
                            Message message = Message.obtain();
                            message.what = HANDLER_EMPTY;
                            handler.sendMessage(message);
                            return;
                        }
                        List<MatterItem> datas = new ArrayList<>();
                        for (Element profileItemE : profileListEs) {
                            MatterItem matterBean = new MatterItem();
                            // Jsoup's first() returns null when a selector matches nothing, so an
                            // item missing any of these parts throws. The catch below then reports
                            // the whole page as empty.
                            String title = profileItemE.select(".Wtitle").first().attr("title");
                            String itemUrl = profileItemE.select(".Wimg > a").first().attr("href");
                            String imgUrl = profileItemE.select(".lazy").first().attr("data-url");
                            String clarity = profileItemE.select(".Wtop > span").first().text();
                            itemUrl = "http://sp.jzsc.net/" + itemUrl;
                            imgUrl = "http://sp.jzsc.net/" + imgUrl;
                            LogUtils.d("onCallBack: " + title + " " + itemUrl + "  " + imgUrl);
                            matterBean.setItemUrl(itemUrl);
                            matterBean.setClarity(clarity);
                            matterBean.setImgUrl(imgUrl);
                            matterBean.setTitle(title);
                            matterBean.setType("引擎2");
                            datas.add(matterBean);
                        }
                        Message message = Message.obtain();
                        message.what = HANDLER_REFRESH;
                        message.arg1 = 1;//代表4
                        message.obj = datas;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message message = Message.obtain();
                        message.what = HANDLER_EMPTY;
                        handler.sendMessage(message);
                    }

                }

                @Override
                public void onError() {
                    Message message = Message.obtain();
                    message.what = HANDLER_EMPTY;
                    handler.sendMessage(message);
                }
            });

        } else if (ObjectUtils.equals(3, typeNum)) {
            // Jsoup.connect(...).get() does blocking network I/O, so this branch runs on a new
            // background thread and sends its results back through the handler.
            String url = "https://www.wantuju.com/video/?key=" + type + "&dowtype=0&page=" + page;
            new Thread(() -> {
                try {
                    org.jsoup.nodes.Document document = Jsoup.connect(url).get();
                    Elements elements = document.select(".card-box");
                    if (ObjectUtils.isEmpty(elements)) {//数据为空
                        Message message2 = Message.obtain();
                        message2.what = HANDLER_EMPTY;
                        handler.sendMessage(message2);
                        return;
                    }
                    if (ObjectUtils.isNotEmpty(elements)) {
                        LogUtils.d(elements.size());
                        List<MatterItem> datas = new ArrayList<>();
                        for (Element element : elements) {
                            MatterItem matterItem = new MatterItem();
                            String itemUrl = element.select(".video-img-box > a").first().attr("href");
                            String imgurl = "";
                            //过滤空值报错
                            if (ObjectUtils.isNotEmpty(element.select(".video-img-box > a > img ").first())) {
                                imgurl = element.select(".video-img-box > a > img").first().attr("src");
                                String title = element.select(".video-img-box > a > img").first().attr("alt");
                                matterItem.setImgUrl(imgurl);
                                matterItem.setTitle(title);
                            }
                            matterItem.setItemUrl(itemUrl);
                            matterItem.setType("引擎1");
                            datas.add(matterItem);
                        }
                        Message message = Message.obtain();
                        message.what = HANDLER_REFRESH;
                        message.arg1 = 2;//代表3
                        message.obj = datas;

                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = HANDLER_EMPTY;
                    handler.sendMessage(message);
                }
            }).start();
        } else if (ObjectUtils.equals(5, typeNum)) {
            // The server returns a Result wrapper whose data field is an escaped JSON string. It
            // is unescaped with unescapeJson before being parsed into PixabayBean.
            String url = "http://203.0.113.10:8080/videoserver/pixabay/getData?searchContent=" + type + "&page=" + page;
            RequestParams params = NetHelper.getInstance().getXParams(url);
            List<MatterItem> datas = new ArrayList<>();
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        if (ObjectUtils.isNotEmpty(response)) {
                            Gson gson = new Gson();
                            Result requestResult = gson.fromJson(response, Result.class);
                            try {
                                if (requestResult.getCode() == 200) {
                                    PixabayBean pixabayBean = gson.fromJson(StringEscapeUtils.unescapeJson(requestResult.getData()), PixabayBean.class);
                                    if (ObjectUtils.isNotEmpty(pixabayBean.getHits())) {
                                        for (Hits hits : pixabayBean.getHits()) {
                                            MatterItem matterItem = new MatterItem();
                                            // Fallback size used in the thumbnail name when a hit
                                            // has none of the four renditions.
                                            int width = 640;
                                            int height = 360;
                                            Videos videos = hits.getVideos();
                                            // Takes the first rendition present, in the order
                                            // large, medium, small, tiny. Its URL becomes the item
                                            // link and its size goes into the thumbnail name.
                                            // Example: no large but a medium of 1280x720 gives the
                                            // medium URL and an image named
                                            // "<picture_id>_1280x720.jpg".
                                            if (ObjectUtils.isNotEmpty(videos.getLarge())) {
                                                width = videos.getLarge().getWidth();
                                                height = videos.getLarge().getHeight();
                                                matterItem.setItemUrl(videos.getLarge().getUrl());
                                            } else if (ObjectUtils.isNotEmpty(videos.getMedium())) {
                                                width = videos.getMedium().getWidth();
                                                height = videos.getMedium().getHeight();
                                                matterItem.setItemUrl(videos.getMedium().getUrl());
                                            } else if (ObjectUtils.isNotEmpty(videos.getSmall())) {
                                                matterItem.setItemUrl(videos.getSmall().getUrl());
                                                width = videos.getSmall().getWidth();
                                                height = videos.getSmall().getHeight();
                                            } else if (ObjectUtils.isNotEmpty(videos.getTiny())) {
                                                matterItem.setItemUrl(videos.getTiny().getUrl());
                                                width = videos.getTiny().getWidth();
                                                height = videos.getTiny().getHeight();
                                            }
                                            matterItem.setImgUrl("https://i.vimeocdn.com/video/" + hits.getPicture_id() + "_" + width + "x" + height + ".jpg");
                                            // PixabayParser previews and downloads from these renditions.
                                            matterItem.setRemark(gson.toJson(videos));
                                            matterItem.setTitle(hits.getTags());
                                            matterItem.setType("引擎3");
                                            datas.add(matterItem);
                                        }
                                    }
                                    // Posted even when there are no hits; the handler then shows
                                    // the empty view, or ends a load-more.
                                    Message message = Message.obtain();
                                    message.what = HANDLER_REFRESH;
                                    message.arg1 = 2;//代表5
                                    message.obj = datas;
                                    handler.sendMessage(message);
                                } else {
                                    Message message = Message.obtain();
                                    message.what = HANDLER_EMPTY;
                                    handler.sendMessage(message);
                                    LogUtils.d("请求失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Message message = Message.obtain();
                            message.what = HANDLER_EMPTY;
                            handler.sendMessage(message);
                            LogUtils.d("请求失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message message = Message.obtain();
                        message.what = HANDLER_EMPTY;
                        handler.sendMessage(message);
                        LogUtils.d("请求失败 Exception");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Message message = Message.obtain();
                    message.what = HANDLER_EMPTY;
                    handler.sendMessage(message);
                    LogUtils.d(ex.toString() + "请求失败 onError:" + ex.getMessage());
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

            });
        } else if (typeNum == 6) {
            // The helper is initialised with the activity before getListData runs on the io
            // scheduler. The single emitted list is observed on the main thread and still routed
            // through the handler, so view updates stay in one place.
            XiGuaWebUrlHelper.getInstance().init(getActivity());
            Observable.create(emitter ->
                    emitter.onNext(EngineHelper.getInstance().getListData(getActivity(), EngineEnum.xigua.getName(), type, page)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> {
                        // A null or empty list is reported as empty.
                        if (ObjectUtils.isEmpty(items)) {
                            Message message = Message.obtain();
                            message.what = HANDLER_EMPTY;
                            handler.sendMessage(message);
                            return;
                        }
                        Message message = Message.obtain();
                        message.what = HANDLER_REFRESH;
                        message.obj = items;
                        handler.sendMessage(message);
                    });
        } else if (typeNum == 7) {
            // The result code picks the payload format. Code 200 carries a DouBean with an escaped
            // URL per entry. Code 201 carries a RedBookBean whose video notes are kept. Code 202
            // carries a JSON array of RedBookPojo. All three fill this one list.
            List<MatterItem> datas = new ArrayList<>();
            String url = "http://203.0.113.10:8080/videoserver/redbook/getNewList?searchContent=" + type + "&page=" + page;
            RequestParams params = NetWorkHelper.getInstance().getXParams(url);
            NetWorkHelper.getInstance().requestByXutilString(params, result -> {
                try {
                    // One Message is obtained up front and sent by whichever branch below
                    // finishes.
                    Message message = Message.obtain();
                    if (result.getCode() == 200) {
                        Gson gson = new Gson();
                        DouBean douBean = gson.fromJson(result.getData(), DouBean.class);
                        if (ObjectUtils.isNotEmpty(douBean.getData())) {
                            for (Data resultData : douBean.getData()) {
                                MatterItem matterItem = new MatterItem();
                                String content = resultData.getContent();
                                if (ObjectUtils.isNotEmpty(content)) {
                                    // content is a Java-escaped JSON string. It is unescaped
                                    // before parsing into DouUrlBean to get the item URL; entries
                                    // without content get no item URL.
                                    DouUrlBean douUrlBean = gson.fromJson(StringEscapeUtils.unescapeJava(content), DouUrlBean.class);
                                    matterItem.setItemUrl(douUrlBean.getUrl());
                                }
                                matterItem.setImgUrl(resultData.getPic());
                                matterItem.setTitle(resultData.getTitle());
                                matterItem.setNumber(2);
                                matterItem.setType("引擎5");
                                datas.add(matterItem);
                            }
                            message.what = HANDLER_REFRESH;
                            message.arg1 = 2;
                            message.obj = datas;
                            handler.sendMessage(message);
                        } else {//没有更多
                            // No entries: on the first load this shows the empty view; during
                            // load-more it only stops the spinner.
                            if (!isLoadMore) {
                                message.what = HANDLER_EMPTY;
                                handler.sendMessage(message);
                            } else {
                                message.what = HANDLER_LOADMOREFINISHED;
                                handler.sendMessage(message);
                            }
                        }
                    } else if (result.getCode() == 201) {
                        RedBookBean redBookBean = new Gson().fromJson(result.getData(), RedBookBean.class);
                        if (ObjectUtils.isNotEmpty(redBookBean)) {
                            if (redBookBean.getSuccess()) {
                                List<Notes> notes = redBookBean.getData().getNotes();
                                if (ObjectUtils.isNotEmpty(notes)) {
                                    for (Notes normalNote : notes) {
                                        MatterItem matterItem = new MatterItem();
                                        // Notes of any type other than "video" are skipped. The
                                        // item URL is built from the note id.
                                        if (ObjectUtils.equals(normalNote.getType(), "video")) {
                                            matterItem.setItemUrl("https://www.xiaohongshu.com/explore/" + normalNote.getId());
                                            matterItem.setNumber(1);
                                            matterItem.setImgUrl(normalNote.getCover().getUrl());
                                            matterItem.setTitle(normalNote.getTitle());
                                            matterItem.setType("引擎5");
                                            datas.add(matterItem);
                                        }
                                    }
                                }
                                // Sent even when no note is a video; the handler then shows the empty view or ends a
                                // load-more, as for code 202 below.
                                message.what = HANDLER_REFRESH;
                                message.arg1 = 2;
                                message.obj = datas;
                                handler.sendMessage(message);
                            } else {
                                message.what = HANDLER_EMPTY;
                                handler.sendMessage(message);
                            }
                        } else {
                            message.what = HANDLER_EMPTY;
                            handler.sendMessage(message);
                        }
                    } else if (result.getCode() == 202) {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonArray jsonArray = parser.parse(result.getData()).getAsJsonArray();
                        Type type = new TypeToken<List<RedBookPojo>>() {
                        }.getType();
                        List<RedBookPojo> list = gson.fromJson(jsonArray, type);
                        if (ObjectUtils.isNotEmpty(list)) {
                            for (RedBookPojo redBookPojo : list) {
                                MatterItem matterItem = new MatterItem();
                                matterItem.setItemUrl(redBookPojo.getItemurl());
                                // rtype 1 becomes number 2 and rtype 2 becomes number 1; any other
                                // value passes through unchanged, so rtype 3 gives number 3.
                                if(redBookPojo.getRtype() == 1){
                                    matterItem.setNumber(2);
                                }else if(redBookPojo.getRtype() == 2){
                                    matterItem.setNumber(1);
                                }else{
                                    matterItem.setNumber(redBookPojo.getRtype());
                                }
                                matterItem.setImgUrl(redBookPojo.getImgurl());
                                matterItem.setTitle(redBookPojo.getTitle());
                                matterItem.setType("引擎5");
                                matterItem.setId(redBookPojo.getId());
                                // The entry's remark is stored as the item's red video URL.
                                matterItem.setRedVideoUrl(redBookPojo.getRemark());
                                datas.add(matterItem);
                            }
                        }
                        // Sent even when the list is empty. In that case the handler shows the
                        // empty view and the "暂无数据" toast, or only ends a load-more.
                        message.what = HANDLER_REFRESH;
                        message.arg1 = 2;
                        message.obj = datas;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // A parse failure in any branch is reported as an empty result.
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = HANDLER_EMPTY;
                    handler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Single place where fetch results change the UI. handleMessage reads and writes
     * matterBeanList, isLoadMore and the views, so every lazyLoad branch reports here instead of
     * touching views itself.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 强制类型转换
            if (msg.what == HANDLER_REFRESH) {
                // msg.obj must be a List<MatterItem>; every branch that sends HANDLER_REFRESH puts
                // one there.
                List<MatterItem> items = (List<MatterItem>) msg.obj;
                if (ObjectUtils.isNotEmpty(items)) {
                    // A first load replaces the shown items; a load-more appends after them.
                    if (!isLoadMore) {
                        matterBeanList.clear();
                    }
                    shuffleItem(items);
                    matterBeanList.addAll(items);
                    // Hands the adapter the same list object it was built with, now holding the
                    // merged items.
                    matterAdapter.setNewData(matterBeanList);
                    refreshLayout.finishLoadMore();
                    refreshLayout.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    fgLoadView.setVisibility(View.GONE);
                } else if (isLoadMore) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    fgLoadView.setVisibility(View.GONE);
                    ToastUtils.showShort("暂无数据");
                }
            }else if(msg.what == HANDLER_EMPTY && isLoadMore){// a failed load-more keeps the items shown
                refreshLayout.finishLoadMore();
            }else if(msg.what == HANDLER_EMPTY){//数据为空
                // First load failed or empty: show the empty view instead of the list.
                llEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                fgLoadView.setVisibility(View.GONE);
            }else if(msg.what == HANDLER_LOADMOREFINISHED){//没有加载更多
                refreshLayout.finishLoadMore();
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home_item;
    }


    /**
     * Message codes for the handler. Only their equality matters, and they are used only inside
     * this fragment.
     */
    private static final int HANDLER_REFRESH = 0x18;
    private static final int HANDLER_EMPTY = 0x28;
    private static final int HANDLER_LOADMOREFINISHED = 0x38;

    @Override
    public void onResume() {
        super.onResume();
    }

}
