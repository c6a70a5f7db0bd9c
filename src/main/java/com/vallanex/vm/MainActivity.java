/*
 * Runs the app's main screen: a bottom navigation bar whose set of tabs depends on two stored
 * flags, and one container that shows one of five fragments at a time while the others stay
 * hidden. initEvent runs the startup sequence. It restores fragment references after recreation,
 * pauses stored downloads, builds the tabs and shows the home fragment. It also fires background
 * requests whose results are written to SPUtils storage. On first launch only, a WebView is set up
 * and loaded twice, two seconds apart, through the handler. EventBus events from other screens
 * start a download or open the task list, and onDestroy releases what initEvent registered.
 */
package com.vallanex.vm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.vallanex.sniffing.DownloadInit;
import com.vallanex.sniffing.bean.DownloadInfo;
import com.vallanex.sniffing.bean.MessageEvent;
import com.vallanex.sniffing.bean.Result;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.db.table.DBDownloadHelper;
import com.vallanex.sniffing.ui.DownloadFg;
import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.sniffing.utils.BrowUtils;
import com.vallanex.sniffing.utils.FileUtil;
import com.vallanex.sniffing.utils.M3U8Util;
import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.sniffing.utils.StatusBarUtil;
import com.vallanex.sniffing.utils.WebHelper;
import com.vallanex.vm.bean.Configs;
import com.vallanex.vm.databinding.ActivityMainBinding;
import com.vallanex.vm.mvvm.activity.TaskListAct;
import com.vallanex.vm.mvvm.base.BaseActivity;
import com.vallanex.vm.mvvm.fragment.CoursesFg;
import com.vallanex.vm.mvvm.fragment.HomeFragment;
import com.vallanex.vm.mvvm.fragment.MyFragment;
import com.vallanex.vm.mvvm.fragment.VqcFragment;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.NetHelper;
import com.vallanex.vm.utils.PayHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePalApplication;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseActivity<ActivityMainBinding>
        implements BottomNavigationBar.OnTabSelectedListener{

    /**
     * One field per tab. Each stays null until its fragment is first shown or restored, and
     * hideAllFragment and onSaveInstanceState both treat null as never added.
     */
    HomeFragment mHomeFragment;
    VqcFragment mVqcFragment;
    CoursesFg mCoursesFg;
    DownloadFg mDownloadFragment;
    MyFragment mMyFragment;

    private BottomNavigationBar mBottomNavigationView;
    /**
     * Set by the first back press while home is visible and cleared 2000 ms later; a second press
     * inside that window ends the process.
     */
    private boolean mIsExit;
    WebView webView;
    /**
     * Read once in initEvent with default "0"; only the exact value "1" turns on the courses or
     * goods tab. addItem and onTabSelected must see the same values so that each tab position maps
     * to the same screen.
     */
    String showCourses,goodsShow;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity. Only
     * what == 24 is handled, which reloads the same page initEvent loaded; onDestroy clears
     * pending messages so this cannot run after webView.destroy().
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            //延迟后再次加载页面
            if(msg.what == 24){
                webView.loadUrl("https://www.xiaohongshu.com/explore/632af47d000000000801e576");
            }
        }
    };

    /**
     * Startup order matters: mBinding must already be inflated, because the views are taken from
     * it before the navigation bar is built and the first fragment is shown.
     */
    @Override
    public void initEvent() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        WebHelper.getInstance().init(this);
        // Registered here and unregistered in onDestroy; onEventDownload receives events only in
        // between.
        EventBus.getDefault().register(this);

        showCourses = SPUtils.getInstance().getString("show_courses","0");
        goodsShow = SPUtils.getInstance().getString("goods_charge","0");

        // After recreation the FragmentManager already holds the fragments. Looking them up by the
        // keys written in onSaveInstanceState stops the show methods from adding a second copy.
        // Any failure here is only logged and leaves that field null, so the fragment is created
        // again on first show.
        try {
            if (savedInstanceState != null) {
                mHomeFragment = ((HomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "mHomeFragment"));
                mCoursesFg = ((CoursesFg) getSupportFragmentManager().getFragment(savedInstanceState, "mCoursesFg"));
                mDownloadFragment = ((DownloadFg) getSupportFragmentManager().getFragment(savedInstanceState, "mDownloadFragment"));
                mMyFragment = ((MyFragment) getSupportFragmentManager().getFragment(savedInstanceState, "mMineFragment"));
                mVqcFragment = ((VqcFragment) getSupportFragmentManager().getFragment(savedInstanceState, "mVqcFragment"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs before the UI is built; deleteTask catches its own exceptions, so a storage failure
        // does not stop startup.
        deleteTask();


        // Both views must be assigned before initBottomNavigation and showHomeFragment, which use
        // mBottomNavigationView directly.
        mBottomNavigationView = mBinding.mBottomNavigationView;
        webView = mBinding.webView;
        initBottomNavigation();
        showHomeFragment();

        requestElement();

        testGetPix();

        // Stores the result data under vip_info when the check passes, and otherwise stores an
        // empty string, so later readers see either the data or "".
        PayHelper.getInstance().isVIP(null, this, new NetWorkHelper.ICallBackByVIP() {
            @Override
            public void onCallBack(boolean isTrue, Result result) {
                if(isTrue){
                    //如果用户存在且有效期内，保存用户信息
                    SPUtils.getInstance().put("vip_info",result.getData());
                }else{
                    //否则设置为空
                    SPUtils.getInstance().put("vip_info","");
                }
            }
        });

        getPriceModel();

        // The flag defaults to true, so this block runs on the first launch and then sets it to
        // false. The page loads at once and again after 2*1000 = 2000 ms through message 24.
        if(SPUtils.getInstance().getBoolean("webViewInit",true)){
            setWeb();
            webView.setWebViewClient(new MainXWalkResourceClient(webView));
            webView.loadUrl("https://www.xiaohongshu.com/explore/632af47d000000000801e576");
            Message message = Message.obtain();
            message.what = 24;
            handler.sendMessageDelayed(message,2*1000);

            SPUtils.getInstance().put("webViewInit",false);
        }
    }

    /**
     * Must run before the client is set and the first URL is loaded. JavaScript, DOM storage and
     * databases are on. App cache is off, though its size limit is set to 8*1024*1024 = 8,388,608
     * bytes. The database path is the app's private "cache" directory.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWeb() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(true);
        //设置UA
        settings.setUserAgentString(PC_UA);

        //默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setDatabasePath(LitePalApplication.getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON);
    }

    /**
     * Only the String-URL shouldOverrideUrlLoading adds behavior; every other callback defers to
     * the WebViewClient defaults.
     */
    class MainXWalkResourceClient extends WebViewClient{


        public MainXWalkResourceClient(WebView view){
            super();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Logs every non-null URL. When BrowUtils.isInterceptUrl accepts it, returning true
            // keeps the WebView from navigating there; null URLs and all others get default
            // handling.
            if (url != null) {
                Log.e("open_url_1", url);
                if (BrowUtils.isInterceptUrl(url)) {
                    return true;
                }
            }

            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {


            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            return super.shouldInterceptRequest(view, url);

        }
    }

    /**
     * Fixed user-agent that setWeb installs in place of the WebView's own.
     */
    private static final String PC_UA = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.9999.999 Safari/537.36";

    /**
     * Posts key=price_model to the config query and parses the returned data as Configs JSON. The
     * remark holds tokens of the form channel%%%versionName, and cValue is stored under
     * price_model when one token equals this build's token. For example, channel "a" and version
     * "1.2" give "a%%%1.2", and the remark "b%%%1.0,a%%%1.2" splits into two tokens, the second of
     * which matches. Empty data or an empty remark stores ""; no match leaves the earlier value
     * unchanged.
     */
    public void getPriceModel(){
        RequestParams params = NetHelper.getInstance()
                .getXParams("http://203.0.113.10:8080/videoserver//config/query");
        params.addBodyParameter("key","price_model");

        //获取价格策略配置
        NetHelper.getInstance().requestByXutils(this, params, new NetHelper.Callback() {
            @Override
            public void success(Result result) {

                if(ObjectUtils.isEmpty(result.getData())){
                    SPUtils.getInstance().put("price_model","");
                }else{
                    String json = result.getData();
                    Gson gson = new Gson();
                    Configs configs = gson.fromJson(json,Configs.class);

                    String remark = configs.getRemark();

                    if(ObjectUtils.isEmpty(remark)){
                        SPUtils.getInstance().put("price_model","");
                    }else{
                        String channel = CommonUtils.getChannel();

                        String highToken = channel+"%%%"+ AppUtils.getAppVersionName();

                        // A remark with no comma is compared whole; splitting it would give the
                        // same single token, so both branches agree.
                        if(!remark.contains(",")){
                            if(ObjectUtils.equals(remark,highToken)){
                                SPUtils.getInstance().put("price_model",configs.getcValue());
                            }
                        }else{
                            // Every matching token writes the same cValue, so a token repeated in
                            // the remark changes nothing.
                            String radioArr[] = remark.split(",");
                            for(String radioToken:radioArr){
                                if(ObjectUtils.equals(radioToken,highToken)){
                                    SPUtils.getInstance().put("price_model",configs.getcValue());
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Builds a search URL from a fixed word, URL-encoded with the platform default charset, asking
     * for page 1. It sends a GET through xUtils and ignores the body; errors and cancellation are
     * only logged.
     */
    public void testGetPix(){
        String word = "新年";
        String pixUrl = "https://pixabay.com/zh/videos/search/"+ URLEncoder.encode(word)+"/?cat=None&manual_search=1&pagi=1";

        RequestParams requestParams = NetHelper.getInstance().getXParams(pixUrl);
        x.http().get(requestParams, new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.d(throwable);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                LogUtils.d(e);
            }

            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * 获取元素配置
     */
    public void requestElement(){
        // Stores the data under ELEMENT_STR only when the code is 200; any other code keeps the
        // last stored value.
        RequestParams params = NetHelper.getInstance()
                .getXParams("http://203.0.113.10:8080/videoserver//element/query");

        NetHelper.getInstance().requestByXutils(this, params, new NetHelper.Callback() {
            @Override
            public void success(Result result) {
                if(result.getCode() == 200){
                    SPUtils.getInstance().put("ELEMENT_STR",result.getData());
                }
            }
        });
    }



    /**
     * Saves only fragments that exist and are added. The keys match the lookups in initEvent,
     * including "mMineFragment" for mMyFragment, so renaming one side breaks restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if ((this.mHomeFragment != null) && (this.mHomeFragment.isAdded())) {
            getSupportFragmentManager().putFragment(outState, "mHomeFragment", this.mHomeFragment);
        }
        if ((this.mCoursesFg != null) && (this.mCoursesFg.isAdded())) {
            getSupportFragmentManager().putFragment(outState, "mCoursesFg", this.mCoursesFg);
        }
        if ((this.mDownloadFragment != null) && (this.mDownloadFragment.isAdded())) {
            getSupportFragmentManager().putFragment(outState, "mDownloadFragment", this.mDownloadFragment);
        }
        if ((this.mMyFragment != null) && (this.mMyFragment.isAdded())) {
            getSupportFragmentManager().putFragment(outState, "mMineFragment", this.mMyFragment);
        }
        if ((this.mVqcFragment != null) && (this.mVqcFragment.isAdded())) {
            getSupportFragmentManager().putFragment(outState, "mVqcFragment", this.mVqcFragment);
        }
    }

    /**
     * The listener is set before items are added; addItem ends by calling initialise, which
     * applies mode, style and items together.
     */
    private void initBottomNavigation() {
        mBottomNavigationView.setTabSelectedListener(this);
        mBottomNavigationView.setMode(BottomNavigationBar.MODE_FIXED);
        mBottomNavigationView.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        addItem();
    }

    /**
     * The base tabs are home, dedupe, download and mine. showCourses "1" inserts courses at index
     * 2, and goodsShow "1" inserts goods just before mine, giving four to six tabs. The order must
     * match onTabSelected: with showCourses "0" and goodsShow "1", the tabs are home 0, dedupe 1,
     * download 2, goods 3 and mine 4.
     */
    private void addItem() {
        int appDef = getResColor(R.color.app_def);
        // Clearing first means that calling this again rebuilds the tabs instead of appending to
        // them.
        mBottomNavigationView.clearAll();
        if(ObjectUtils.equals("1",showCourses)){
            if(ObjectUtils.equals("1",goodsShow)){
                mBottomNavigationView
                        .addItem(new BottomNavigationItem(R.drawable.m1_t, "首页").setActiveColor(appDef).setInactiveIconResource(R.drawable.m1))
                        .addItem(new BottomNavigationItem(R.drawable.ic_m6_t, "去重").setActiveColor(appDef).setInactiveIconResource(R.drawable.ic_m6_f))
                        .addItem(new BottomNavigationItem(R.drawable.m4_t, "网课").setActiveColor(appDef).setInactiveIconResource(R.drawable.m4))
                        .addItem(new BottomNavigationItem(R.drawable.m2_t, "下载").setActiveColor(appDef).setInactiveIconResource(R.drawable.m2))
                        .addItem(new BottomNavigationItem(R.drawable.m2_t, "商品").setActiveColor(appDef).setInactiveIconResource(R.drawable.m2))
                        .addItem(new BottomNavigationItem(R.drawable.m3_t, "我的").setActiveColor(appDef).setInactiveIconResource(R.drawable.m3));
            }else{
                mBottomNavigationView
                        .addItem(new BottomNavigationItem(R.drawable.m1_t, "首页").setActiveColor(appDef).setInactiveIconResource(R.drawable.m1))
                        .addItem(new BottomNavigationItem(R.drawable.ic_m6_t, "去重").setActiveColor(appDef).setInactiveIconResource(R.drawable.ic_m6_f))
                        .addItem(new BottomNavigationItem(R.drawable.m4_t, "网课").setActiveColor(appDef).setInactiveIconResource(R.drawable.m4))
                        .addItem(new BottomNavigationItem(R.drawable.m2_t, "下载").setActiveColor(appDef).setInactiveIconResource(R.drawable.m2))
                        .addItem(new BottomNavigationItem(R.drawable.m3_t, "我的").setActiveColor(appDef).setInactiveIconResource(R.drawable.m3));
            }
        }else {
            if(ObjectUtils.equals("1",goodsShow)){
                mBottomNavigationView
                        .addItem(new BottomNavigationItem(R.drawable.m1_t, "首页").setActiveColor(appDef).setInactiveIconResource(R.drawable.m1))
                        .addItem(new BottomNavigationItem(R.drawable.ic_m6_t, "去重").setActiveColor(appDef).setInactiveIconResource(R.drawable.ic_m6_f))
                        .addItem(new BottomNavigationItem(R.drawable.m2_t, "下载").setActiveColor(appDef).setInactiveIconResource(R.drawable.m2))
                        .addItem(new BottomNavigationItem(R.drawable.m2_t, "商品").setActiveColor(appDef).setInactiveIconResource(R.drawable.m2))
                        .addItem(new BottomNavigationItem(R.drawable.m3_t, "我的").setActiveColor(appDef).setInactiveIconResource(R.drawable.m3));
            }else{
                mBottomNavigationView
                        .addItem(new BottomNavigationItem(R.drawable.m1_t, "首页").setActiveColor(appDef).setInactiveIconResource(R.drawable.m1))
                        .addItem(new BottomNavigationItem(R.drawable.ic_m6_t, "去重").setActiveColor(appDef).setInactiveIconResource(R.drawable.ic_m6_f))
                        .addItem(new BottomNavigationItem(R.drawable.m2_t, "下载").setActiveColor(appDef).setInactiveIconResource(R.drawable.m2))
                        .addItem(new BottomNavigationItem(R.drawable.m3_t, "我的").setActiveColor(appDef).setInactiveIconResource(R.drawable.m3));
            }
        }

        mBottomNavigationView.setFirstSelectedPosition(0);
        mBottomNavigationView.initialise();
    }

    /**
     * 显示首页fragment
     */
    public void showHomeFragment() {
        // Resets the bar to position 0 so the highlight follows when this is reached from
        // onBackPressed rather than from a tab tap. It then records a usage event and sets dark
        // status bar icons.
        mBottomNavigationView.setFirstSelectedPosition(0)
                .initialise();//重置状态
        BaiduMTJUtils.add(context,"bottom_use","home");

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);//将状态栏的文字颜色和图标颜色设置为深色
        
        // Shared pattern in every show method: hide every existing fragment, add the target with
        // its tag on first use, then show and commit in one transaction, so one fragment is
        // visible at a time.
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        hideAllFragment(ft);
        if (mHomeFragment == null) {
            mHomeFragment =  HomeFragment.getInstance();
            ft.add(R.id.fragmentContent, mHomeFragment,
                    "mHomeFragment");
        }
        commitShowFragment(ft, mHomeFragment);
    }

    /**
     * 显示去重
     */
    public void showVqcFragment() {
        // Resets the bar to position 1 and uses light status bar icons; unlike the other tabs, it
        // records no usage event.
        mBottomNavigationView.setFirstSelectedPosition(1)
                .initialise();//重置状态

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);//将状态栏的文字颜色和图标颜色设置为浅色
        
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        hideAllFragment(ft);
        if (mVqcFragment == null) {
            mVqcFragment =  VqcFragment.getInstance();
            ft.add(R.id.fragmentContent, mVqcFragment,
                    "mVqcFragment");
        }
        commitShowFragment(ft, mVqcFragment);
    }

    /**
     * 网课
     */
    public void showCoursesFg() {
        // Unlike home and dedupe, it leaves the bar's selected position as it is.
        BaiduMTJUtils.add(context,"bottom_use","course");

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);//将状态栏的文字颜色和图标颜色设置为深色
        
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        hideAllFragment(ft);
        if (mCoursesFg == null) {
            mCoursesFg = CoursesFg.getInstance();
            ft.add(R.id.fragmentContent, mCoursesFg,
                    "mCoursesFg");
        }
        commitShowFragment(ft, mCoursesFg);
    }

    /**
     * 商品页，暂为空实现
     */
    public void showGoodsFragment(){
    }

    /**
     * 下载列表
     */
    public void showDownloadFragment() {
        BaiduMTJUtils.add(context,"bottom_use","download");

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);//将状态栏的文字颜色和图标颜色设置为深色
        
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        hideAllFragment(ft);
        if (mDownloadFragment == null) {
            // Created with its constructor, while the other tabs use their static factory methods.
            mDownloadFragment = new DownloadFg();
            ft.add(R.id.fragmentContent, mDownloadFragment,
                    "mDownloadFragment");
        }
        commitShowFragment(ft, mDownloadFragment);
    }

    /**
     * 我的
     */
    public void showMoreFragment() {
        BaiduMTJUtils.add(context,"bottom_use","my");

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);//将状态栏的文字颜色和图标颜色设置为深色
        
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        hideAllFragment(ft);
        if (mMyFragment == null) {
            mMyFragment = MyFragment.newInstance();
            // The tag "mMineFragment" is the same key that onSaveInstanceState and initEvent use.
            ft.add(R.id.fragmentContent, mMyFragment,
                    "mMineFragment");
        }
        commitShowFragment(ft, mMyFragment);
    }

    /**
     * Null fields are skipped by hideFragment, so this can run before any fragment has been
     * created.
     */
    public void hideAllFragment(FragmentTransaction ft) {
        hideFragment(ft, mHomeFragment);
        hideFragment(ft, mCoursesFg);
        hideFragment(ft, mDownloadFragment);
        hideFragment(ft, mMyFragment);
        hideFragment(ft, mVqcFragment);
    }

    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        if (fragment != null) {
            ft.hide(fragment);
        }
    }
    
    /**
     * commit() schedules the transaction on the main thread instead of applying it at once.
     */
    public void commitShowFragment(FragmentTransaction ft, Fragment fragment) {
        ft.show(fragment);
        ft.commit();
    }

    /**
     * Maps positions with the same flags addItem used. With showCourses "1" and goodsShow "0"
     * there are five tabs and position 4 is mine; the goodsShow check picks goods only when that
     * tab exists. Case 5 exists only in the six-tab layout.
     */
    @Override
    public void onTabSelected(int position) {
        if(ObjectUtils.equals("1",showCourses)){
            switch (position) {
                case 0:
                    showHomeFragment();
                    break;
                case 1:
                    showVqcFragment();
                    break;
                case 2:
                    showCoursesFg();
                    break;
                case 3:
                    showDownloadFragment();
                    break;
                case 4:
                    if(ObjectUtils.equals("1",goodsShow)){
                        showGoodsFragment();
                    }else{
                        showMoreFragment();
                    }
                    break;
                case 5:
                    showMoreFragment();
                    break;
            }
        }else{
            switch (position) {
                case 0:
                    showHomeFragment();
                    break;
                case 1:
                    showVqcFragment();
                    break;
                case 2:
                    showDownloadFragment();
                    break;
                case 3:
                    if(ObjectUtils.equals("1",goodsShow)){
                        showGoodsFragment();
                    }else{
                        showMoreFragment();
                    }
                    break;
                case 4:
                    showMoreFragment();
                    break;
            }
        }
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * 暂停未完成的下载任务，清理已完成M3U8任务的ts文件
     */
    public void deleteTask() {
        try {
            List<DownloadInfo> list = DBDownloadHelper.getInstance().getDownloadData();
            for (DownloadInfo downloadInfo : list) {
                //将原来未完成的任务暂停掉
                downloadInfo.setStatus("pause");
                DBDownloadHelper.getInstance().addOrUpdate(downloadInfo);
            }
            List<DownloadInfo> completeList = DBDownloadHelper.getInstance().getCompleteData();
            for (DownloadInfo downloadInfo : completeList) {
                String name = TextUtils.isEmpty(downloadInfo.getSourcePageTitle()) ? downloadInfo.getFileName() : downloadInfo.getSourcePageTitle();
                File file = new File(downloadInfo.getFileSavePath());
                if (downloadInfo.isM3U8()) {
                    if (file.exists()) {
                        FileUtil.deleteTsFile(downloadInfo.getFileSavePath(), name, new Runnable() {
                            @Override
                            public void run() {
                                M3U8Util.refMedia();
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Second press within the window: finish the activity and end the process.
            if (mIsExit) {
                try {
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // If home is visible, the first press arms the exit for 2000 ms; on any other tab,
                // back returns to home instead of leaving.
                if (!mHomeFragment.isHidden()) {
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    mIsExit = true;
                    new Handler().postDelayed(() -> {
                        mIsExit = false;
                    }, 2000);
                } else {
                    showHomeFragment();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. For "on_event_download", the object must be a VideoInfo;
     * PayHelper.isThrough checks the source page URL and runs the Runnable, which records a usage
     * event and queues the task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownload(MessageEvent messageEvent) {

        if (messageEvent.getMessage().equals("on_event_download")) {
            final VideoInfo videoInfo = (VideoInfo) messageEvent.getObj();

            PayHelper.getInstance().isThrough(videoInfo.getSourcePageUrl(),context,new Runnable() {
                @Override
                public void run() {
                    BaiduMTJUtils.add(context,"use_md","网页下载");
                    DownloadInit.downloadManager.addTask(context, videoInfo);
                }
            });
        }

        // For "web_qc", the object's string is the key. An empty key returns; otherwise
        // TaskListAct opens with key_fragment 21 and the key.
        if(ObjectUtils.equals(messageEvent.getMessage(),"web_qc")){
            String key = messageEvent.getObj().toString();
            if(ObjectUtils.isEmpty(key)){
                return;
            }

            Intent intent = new Intent(context, TaskListAct.class);
            intent.putExtra("key_fragment",21);
            intent.putExtra("key",key);
            startActivity(intent);
        }
    }

    /**
     * Unregisters from EventBus and drops pending handler messages before destroying the WebView,
     * so a delayed message 24 cannot load into a destroyed view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
    }

    /**
     * Layout that BaseActivity inflates into ActivityMainBinding.
     */
    @Override
    public int getRootViewId() {
        return R.layout.activity_main;
    }
}
