/*
 * Shows a two-column grid of results for one engine type and query, loaded a page at a time.
 * initData binds the views and adapter and starts the first search; startSearch fetches a page on
 * an io thread and passes it to the handler as message 24 (items) or 8 (nothing). For the pixabay
 * type the query is first translated from Chinese to English, and for xiaohongshu the xigua
 * results can be interleaved. The handler fills the shared datas list, or shows a verification
 * WebView whose later search request reruns the search.
 */
package com.vallanex.vm.mvvm.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallanex.sniffing.utils.XiGuaWebUrlHelper;
import com.vallanex.videoengine.EngineHelper;
import com.vallanex.videoengine.enums.EngineEnum;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.FragmentGeneralTaskBinding;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.adapter.MatterAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.sniffing.utils.DataParseTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.LanguageUtils;
import com.youdao.sdk.ydonlinetranslate.Translator;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GenTypeFragment extends BaseFragment<FragmentGeneralTaskBinding> {
    /**
     * Backing list handed to the adapter; only the handler changes it, on the main thread,
     * replacing its contents when isClear is true and appending otherwise.
     */
    List<MatterItem> datas = new ArrayList<>();
    MatterAdapter matterAdapter;

    LinearLayout emptyHint;
    LinearLayout acSearchLoadLin;
    SmartRefreshLayout refreshLayout;
    CoordinatorLayout centerLayout;
    RecyclerView rvTaskList;
    WebView webViewGo;

    /**
     * Starts true so the first page replaces the list and shows the loading panel; load-more sets
     * it false and nothing here sets it back.
     */
    boolean isClear = true;
    /**
     * One-based page number; load-more increments it before requesting, and the handler's empty
     * branch checks for 1 to decide whether to show the empty hint.
     */
    int page = 1;
    String type;
    String searchContent;

    public GenTypeFragment() {
    }

    public static GenTypeFragment newInstance(String type, String searchContent) {
        return new GenTypeFragment(type, searchContent);
    }

    /**
     * Stores the engine type and query that every later search uses; newInstance only delegates
     * here.
     */
    public GenTypeFragment(String type, String searchContent) {
        this.type = type;
        this.searchContent = searchContent;
    }

    @Override
    public void initData() {
        emptyHint = mBinding.emptyHint;
        acSearchLoadLin = mBinding.acSearchLoadLin;
        refreshLayout = mBinding.refreshLayout;
        centerLayout = mBinding.centerLayout;
        rvTaskList = mBinding.rvTaskList;
        webViewGo = mBinding.webViewGo;
        // With no type the fragment stops here: no adapter is created and no search runs.
        if (ObjectUtils.isEmpty(type))
            return;
        refreshLayout.setEnableRefresh(false);
        // For the dy type only the first page is ever requested, because load-more is turned off.
        if (type.equals(EngineEnum.dy.getName()))
            refreshLayout.setEnableLoadMore(false);
        matterAdapter = new MatterAdapter(datas);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvTaskList.setLayoutManager(gridLayoutManager);
        rvTaskList.setAdapter(this.matterAdapter);
        // Opens ContentActivity with the tapped item in the "pojo" extra and the fixed
        // key_fragment value.
        matterAdapter.setOnItemClickListener((adapter, view, position) -> {
            MatterItem matterItem = datas.get(position);
            Intent intent = new Intent(getActivity(), ContentActivity.class);
            intent.putExtra("pojo", matterItem);
            intent.putExtra("key_fragment", 16);
            ActivityUtils.startActivity(intent);
        });

        refreshLayout.setOnLoadMoreListener(layout -> {
            if (CommonUtils.isNetworkConnected(context)) {
                // With no query the footer is closed at once and no request is made.
                if (ObjectUtils.isEmpty(searchContent)) {
                    refreshLayout.finishLoadMore();
                } else {
                    // The page moves forward before the request, so the second load asks for page
                    // 2, and isClear false makes the handler append rather than replace.
                    page++;
                    isClear = false;
                    startSearch(searchContent, page);
                }
            } else {
                ToastUtils.showShort("网络异常，请检查网络");
            }
        });
        startSearch(searchContent, page);
    }

    private void startSearch(String searchContent, int page) {
        // The loading panel is shown only for searches that replace the list, not for load-more.
        if (isClear)
            acSearchLoadLin.setVisibility(View.VISIBLE);
        // The untrimmed query is checked against the hot list, while the trimmed query is what
        // goes into history.
        if (!CommonUtils.getHotData().contains(searchContent))
            CommonUtils.addHistory(searchContent.trim());
        KeyboardUtils.hideSoftInput(getActivity());
        // For pixabay the fetch runs inside the translator callback, so results arrive only after
        // the lookup answers.
        if (type.equals(EngineEnum.pixabay.getName())){
            final Language langFrom = LanguageUtils.getLangByName("中文");
            final Language langTo = LanguageUtils.getLangByName("英文");
            Translator.getInstance(new TranslateParameters.Builder()
                    .source("ydtranslate-demo")
                    .from(langFrom)
                    .to(langTo)
                    .build())
                    .lookup(searchContent, "requestId", new TranslateListener() {
                        @Override
                        public void onResult(Translate result, String input, String requestId) {
                            //可能出现没有list的情况
                            List<String> explains = result == null ? null : result.getExplains();
                            LogUtils.d("translate：" + explains);
                            String enCode = searchContent;
                            // The first explanation becomes the search text; with null or empty
                            // explanations the query is searched as typed.
                            if(ObjectUtils.isNotEmpty(explains))
                                enCode = explains.get(0);
                            String finalEnCode = enCode;
                            // An exception from the engine becomes an empty list, which the
                            // subscriber reports as message 8, the same as a search with no hits.
                            Observable.create(emitter -> {
                                List<MatterItem> data = null;
                                try {
                                    data = EngineHelper.getInstance().getListData(GenTypeFragment.this.getActivity(), type, finalEnCode, page);
                                }catch (Exception e){
                                    data = new ArrayList<>();
                                }
                                emitter.onNext(data);
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(items -> {
                                        // Empty results go out as message 8; otherwise message 24
                                        // carries the list in obj.
                                        if (ObjectUtils.isEmpty(items)) {
                                            Message obtain = Message.obtain();
                                            obtain.what = 8;
                                            handler.sendMessage(obtain);
                                        } else {
                                            Message obtain = Message.obtain();
                                            obtain.what = 24;
                                            obtain.arg1 = 2;
                                            obtain.obj = items;
                                            handler.sendMessage(obtain);
                                        }
                                    });
                        }

                        @Override
                        public void onError(TranslateErrorCode translateErrorCode, String requestId) {
                            // Nothing translated: the original text is searched, as with no explanations.
                            onResult(null, searchContent, requestId);
                        }

                        @Override
                        public void onResult(List<Translate> results, List<String> translateResults, List<TranslateErrorCode> translateErrors, String requestId) {

                        }
                    });
        }else {
            // The helper is initialised with the activity on the main thread before the background
            // fetch starts.
            XiGuaWebUrlHelper.getInstance().init(getActivity());
            Observable.create(emitter -> {
                List<MatterItem> data = null;
                try {
                    data = EngineHelper.getInstance().getListData(GenTypeFragment.this.getActivity(), type, searchContent, page);
                    // For xiaohongshu, when the engine data contains that entry, the same page is
                    // also fetched from xigua and the two lists are merged alternately; the early
                    // return keeps the unmerged list from being emitted too. An exception in
                    // either fetch sends an empty list.
                    if (type.equals(EngineEnum.xiaohongshu.getName())) {
                        if(CommonUtils.getEngineData().contains("引擎4")){
                            List<MatterItem> xgData = EngineHelper.getInstance().getListData(GenTypeFragment.this.getActivity(), EngineEnum.xigua.getName(), searchContent, page);
                            emitter.onNext(DataParseTools.mergeAlternate(data, xgData));
                            return;
                        }
                    }
                } catch (Exception e) {
                    data = new ArrayList<>();
                }
                emitter.onNext(data);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> {
                        if (ObjectUtils.isEmpty(items)) {
                            Message obtain = Message.obtain();
                            obtain.what = 8;
                            handler.sendMessage(obtain);
                        } else {
                            Message obtain = Message.obtain();
                            obtain.what = 24;
                            obtain.arg1 = 2;
                            obtain.obj = items;
                            handler.sendMessage(obtain);
                        }
                    });
        }
    }

    /**
     * Created with the constructing thread's looper; both search paths post to it from main-thread
     * subscribers, and it alone updates the list and the panels.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 24) {
                List<MatterItem> matterItems = (List<MatterItem>) msg.obj;
                if (ObjectUtils.isNotEmpty(matterItems)) {
                    try {
                        // If the first item's image URL contains the verification marker, the
                        // WebView replaces the loading panel and the method returns without
                        // touching the list or closing the load-more footer. A null URL throws, is
                        // caught, and the list is filled as usual.
                        String imgUrl = matterItems.get(0).getImgUrl();
                        if (imgUrl.contains("dy_验证")) {
                            acSearchLoadLin.setVisibility(View.GONE);
                            webViewGo.setVisibility(View.VISIBLE);
                            initVerify();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With isClear false the page is appended, e.g. 10 shown plus 10 new gives 20
                    // in the grid.
                    if (isClear)
                        datas.clear();
                    datas.addAll(matterItems);
                    matterAdapter.setNewData(datas);
                    centerLayout.setVisibility(View.VISIBLE);
                    acSearchLoadLin.setVisibility(View.GONE);
                }
                refreshLayout.finishLoadMore();
            } else if (msg.what == 8) {
                // An empty first page shows the empty hint; an empty later page only closes the
                // footer and keeps the items already shown.
                if (page == 1) {
                    emptyHint.setVisibility(View.VISIBLE);
                    centerLayout.setVisibility(View.GONE);
                    acSearchLoadLin.setVisibility(View.GONE);
                }
                refreshLayout.finishLoadMore();
            }
        }
    };

    /**
     * False until the verification page first finishes loading, so requests made during that load
     * do not trigger a new search.
     */
    boolean pageLoaded = false;
    private class MkWebChromeClient extends WebChromeClient {
        private static final int WEB_PROGRESS_MAX = 100;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    public class MkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL is consumed without navigating.
            if (url == null) {
                return true;
            }
            Log.e("dy_1_so", url);
            // http and https links stay in this WebView; any other scheme is handed to the system,
            // a failure there is ignored, and true is returned in every case.
            if (url.toLowerCase(Locale.ROOT).startsWith("http")) {
                view.loadUrl(url);
                return true;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this off the UI thread, hence runOnUiThread.
            String url = request.getUrl().toString();
            if(pageLoaded){
                // Once the page has loaded, each request whose URL contains the search path hides
                // the WebView, posts gen_swipe true and reruns the search with the current page
                // and isClear; each matching request schedules its own rerun.
                if(url.contains("www.douyin.com/search")){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webViewGo.setVisibility(View.GONE);
                            EventBus.getDefault().post(new VmMessageEvent("gen_swipe",true));
                            startSearch(searchContent, page);
                        }
                    });
                }
            }
            Log.e("dy_1_si",url);
            // Returning the default response lets every request, matched or not, load normally.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Set on each finished page, which arms the search-path check in
            // shouldInterceptRequest.
            pageLoaded = true;
            Log.e("dy_1_onpf",url);
            super.onPageFinished(view, url);
        }
    }

    /**
     * Returns this app's versionName, or "unKnow" if the package lookup fails.
     */
    public static String  getVerName(Context context) {
        String verName = "unKnow";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Called only from the handler when verification is needed.
     */
    private void initVerify() {
        WebViewClient webViewClient = new MkWebViewClient();
        webViewGo.setWebViewClient(webViewClient);
        WebChromeClient chromeClient = new MkWebChromeClient();
        webViewGo.setWebChromeClient(chromeClient);
        WebSettings webSettings = webViewGo.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // Keeps the WebView's default user agent and appends a suffix with the app version.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " mkBrowser/" + getVerName(getContext()));
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setSupportZoom(true);//是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
        webSettings.setDisplayZoomControls(true);//显示缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // 启用DOM存储能力
        webSettings.setDomStorageEnabled(true);
        // 启用插件
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Reset before loading so a page left from an earlier verification cannot arm the
        // interceptor before this load finishes.
        pageLoaded = false;
        webViewGo.loadUrl("https://www.douyin.com/search/1441?sort_type=0&source=normal_search&type=video");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_general_task;
    }

    /**
     * When the fragment becomes visible while a dy verification page is still on screen, posts
     * gen_swipe false, the counterpart of the true event posted after verification.
     */
    public void isShowFg(boolean visible){
        if(visible){
            if (type.equals(EngineEnum.dy.getName()) && webViewGo.getVisibility() == View.VISIBLE) {
                EventBus.getDefault().post(new VmMessageEvent("gen_swipe",false));
            }
        }
    }
}
