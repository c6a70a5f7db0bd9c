/*
 * Runs a course search screen: the user types a term, or taps a hint, and the matching courses are
 * fetched from a server and listed. A search from the keyboard's search key, the search button or
 * a tapped hint all go through startSearch. It shows the loading panel, records the term in
 * history, rebuilds the hint grid and posts the request. The response callback turns the JSON into
 * a CourseBean list and passes it to the handler as a message, and the handler then picks the
 * result, loading or empty panel. The datas field is shared between the handler and the item click
 * listener.
 */
package com.vallanex.vm.mvvm.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.sniffing.utils.StatusBarUtil;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.CourseBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.SearchCoursesActivityBinding;
import com.vallanex.vm.mvvm.adapter.CourseAdapter;
import com.vallanex.vm.mvvm.adapter.SearchHintAdapter;
import com.vallanex.vm.mvvm.base.BaseActivity;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.NetHelper;
import com.vallanex.sniffing.utils.OSUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

@UserEvent
public class SearchCoursesActivity extends BaseActivity<SearchCoursesActivityBinding> {
    EditText edit_search;

    ImageView mBackIv;
    ImageView deleteIV;
    RelativeLayout line_search;
    RecyclerView rvTaskList;

    CourseAdapter courseAdapter;
    /**
     * Swapped for each new result list by the handler, and read by the item click listener by
     * position, so it must stay the same list the adapter shows.
     */
    List<CourseBean> datas = new ArrayList<>();



    LinearLayout acSearchDataLin;
    LinearLayout acSearchHintLin;
    //加载布局
    LinearLayout acSearchLoadLin;

    SmartRefreshLayout refreshLayout;

    LinearLayout llEmpty;

    String searchContent = "";
    /**
     * Page counter for the load-more listener, which increments it before calling startSearch.
     */
    int page = 1;
    boolean isClear = true;

    //搜索结果的回调


    private Handler handler = new Handler(){
        // Handles only what == 24; obj holds either the parsed list or null.
        // ObjectUtils.isNotEmpty is false for both null and an empty list, so both cases show the
        // empty panel instead of the results.
        public void handleMessage(Message msg) {
            if(msg.what == 24){
                List<CourseBean> list = (List<CourseBean>) msg.obj;
                if(ObjectUtils.isNotEmpty(list)){
                    courseAdapter.setNewData(list);
                    // Assigned after setNewData so that a click at position n reads the same entry
                    // the adapter is showing at n.
                    datas = list;
                    mBinding.acSearchDataLin.setVisibility(View.VISIBLE);
                    acSearchLoadLin.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);
                }else{
                    mBinding.acSearchDataLin.setVisibility(View.GONE);
                    acSearchLoadLin.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void initEvent() {
        edit_search = mBinding.editSearch;
        mBackIv = mBinding.ivLeft;
        deleteIV = mBinding.deleteIV;

        line_search = mBinding.lineSearch;
        rvTaskList = mBinding.rvTaskList;

        acSearchDataLin = mBinding.acSearchDataLin;
        acSearchHintLin = mBinding.acSearchHintLin;
        acSearchLoadLin = mBinding.acSearchLoadLin;

        refreshLayout = mBinding.refreshLayout;

        llEmpty = mBinding.llEmpty;


        refreshLayout.setEnableRefresh(false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Opens the soft keyboard on the search box as soon as the screen starts.
        OSUtils.showInput(mBinding.editSearch);
        // Fills hotData before any search, because startSearch checks new terms against it.
        initHintRv();

        courseAdapter =  new CourseAdapter(datas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTaskList.setLayoutManager(manager);
        rvTaskList.setAdapter(courseAdapter);
        // Logs a statistics event and opens ContentActivity with fragment key 3 and the clicked
        // course's url and price. The try/catch absorbs an index or bean failure, so a bad
        // position only prints a stack trace.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                BaiduMTJUtils.add(context, "course_use","网课-搜索");
                CourseBean bean = datas.get(position);
                Intent intent = new Intent(SearchCoursesActivity.this, ContentActivity.class);
                intent.putExtra("key_fragment", 3);
                intent.putExtra("key_url", bean.getUrl());
                intent.putExtra("key_price", bean.getPrice());
                ActivityUtils.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();


            }
        });


        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Runs only while the network is connected, otherwise it shows a toast. An empty
        // searchContent just ends the load-more animation without making a request.
        refreshLayout.setOnLoadMoreListener( refreshlayout -> {
            if (CommonUtils.isNetworkConnected(context)) {
                //检验有没有被清空
                if(ObjectUtils.isEmpty(searchContent)){
                    refreshLayout.finishLoadMore();
                }else{
                    page++;
                    isClear = false;
                    startSearch(searchContent,page);
                }
            }else{
                ToastUtils.showShort("网络异常，请检查网络");
            }

        } );

        // Clearing the text fires onTextChanged with an empty string, which also hides this clear
        // icon.
        deleteIV.setOnClickListener( view -> {
            llEmpty.setVisibility(View.GONE);
            edit_search.setText("");
        });

        // Searches the box's current text as page 1, and shows a toast if it is empty. The text is
        // not trimmed here, so a query of only spaces still goes through.
        mBinding.lineBack.setOnClickListener( view -> {
            String content = edit_search.getText().toString();
            if(ObjectUtils.isEmpty(content)){
                ToastUtils.showShort("请您输入搜索内容");
            }else{
                startSearch(content,1);
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides both the empty panel and the clear icon; any character brings
                // the icon back.
                if (s.toString().isEmpty()) {
                    llEmpty.setVisibility(View.GONE);
                    deleteIV.setVisibility(View.GONE);
                } else {
                    deleteIV.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Returning true consumes the keyboard's search action, and any other action returns false
        // so the default handling runs.
        edit_search.setOnEditorActionListener((view, keyCode, event) -> {
            if(keyCode == EditorInfo.IME_ACTION_SEARCH){
                isClear = true;
                startSearch(edit_search.getText().toString(),1);
                return true;
            }else {
                return false;
            }
        });
    }


    @Override
    public int getRootViewId() {
        return R.layout.search_courses_activity;
    }

    /**
     * EventBus delivers VmMessageEvent here on the main thread; the body takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
    }


    /**
     * Hides the result and hint panels and shows the loading panel before the request goes out.
     * The handler later replaces the loading panel with results or the empty view.
     */
    public void startSearch(String content, int page ){
        mBinding.acSearchDataLin.setVisibility(View.GONE);
        acSearchLoadLin.setVisibility(View.VISIBLE);
        acSearchHintLin.setVisibility(View.GONE);

        // The check uses the untrimmed content but the history stores it trimmed. For example,
        // "java" already in hotData is skipped, while " java" is not found and is saved as "java".
        // The hint grid is then reloaded to include the new entry.
        if( !hotData.contains(content)){
            CommonUtils.addHistory(content.trim());
            initHintRv();
        }

        KeyboardUtils.hideSoftInput(SearchCoursesActivity.this);
        String url = "http://203.0.113.10:8080/videoserver/course/search";
        RequestParams params = NetHelper.getInstance().getXParams(url);
        params.addBodyParameter("content", content);
        // On code 200 the data string must be a JSON array, which Gson maps into CourseBean
        // objects. Any other code posts null, so every response reaches the handler as message 24,
        // and the panel switch happens on the handler's thread.
        NetHelper.getInstance().requestByXutils(SearchCoursesActivity.this,params,
                result -> {
                    if(result.getCode() == 200){
                        JsonElement element =new JsonParser().parse(result.getData());
                        JsonArray jsonArray = element.getAsJsonArray();
                        Gson gson=new Gson();
                        List<CourseBean> list= gson.fromJson(jsonArray,new TypeToken<List<CourseBean>>(){}.getType());
                        Message msg = Message.obtain();
                        msg.what = 24;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    }else{
                        Message msg = Message.obtain();
                        msg.what = 24;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });

    }
    List<String> hotData = new ArrayList<>();
    /**
     * Reloads hotData from CommonUtils.getCourHot and attaches a new adapter each time it is
     * called. Tapping a hint fills the box with it, puts the cursor at the end and searches that
     * hint as page 1.
     */
    public void initHintRv(){
        // Rebuilt on every new search term, so drop the previous entries first
        hotData.clear();
        hotData.addAll(CommonUtils.getCourHot());
        SearchHintAdapter searchHintAdapter = new SearchHintAdapter(hotData, new NetHelper.ICallBack() {
            @Override
            public void onCallBack(String msg) {
                edit_search.setText(msg);
                edit_search.setSelection(msg.length());

                startSearch(msg,1);
            }

            @Override
            public void onError() {

            }
        });
        // Two-column staggered grid whose vertical scrolling is turned off, so the grid itself
        // never scrolls.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.acSearchHintRv.setLayoutManager(layoutManager);
        mBinding.acSearchHintRv.setAdapter(searchHintAdapter);

    }




}
