/*
 * Lets the user search subtitle lines by keyword, optionally narrowed by area, year and type
 * filters, and shows the paged results in a list. A search starts from the keyboard search action,
 * a lineBack click, a filter choice or clearing the filters, and each path calls startSearch,
 * which builds the request URL and sends it through NetHelper. The network callback parses the
 * JSON into a LinesBean and posts it to the handler as message 24, or posts message 40 on any
 * failure. The handler then updates the list and switches between the loading, empty and result
 * views. The isclear and isLoad flags are set before each call and tell the handler whether to
 * replace the list and how to treat a failure.
 */
package com.vallanex.vm.mvvm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.sniffing.utils.OSUtils;
import com.vallanex.sniffing.utils.StatusBarUtil;
import com.vallanex.videoengine.model.Constants;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.HomeBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.bean.lines.Items;
import com.vallanex.vm.bean.lines.LinesBean;
import com.vallanex.vm.constantsview.FilterShadowPopupView;
import com.vallanex.vm.databinding.SearchActivityBinding;
import com.vallanex.vm.mvvm.adapter.LinesAdapter;
import com.vallanex.vm.mvvm.base.BaseActivity;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.NetHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

@UserEvent
public class SearchLinesActivity extends BaseActivity<SearchActivityBinding> {
    LinearLayout acHistLin,acSearchLoadLin,llEmpty;
    EditText editSearch;
    RecyclerView historyRv;
    ImageView deleteIV;
    LinesAdapter adapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter; the handler clears and refills this same instance and
     * then passes it to the adapter again.
     */
    List<Items> itemsList = new ArrayList<>();
    /**
     * Last page number asked for by load-more; startSearch resets it to 1 on a fresh search, and
     * the handler lowers it by one when a load-more request fails.
     */
    int page = 1;
    /**
     * True while the pending request is a load-more, so that a failure keeps the results already
     * shown instead of switching to the empty view.
     */
    private boolean isLoad = false;
    TextView tvLocal,tvYear,tvType;
    /**
     * Option lists handed to the filter popups; a popup selection replaces the matching list, so
     * the next popup of that kind opens with the new list.
     */
    List<HomeBean> areaList = CommonUtils.getLocalData();
    List<HomeBean> yearList = CommonUtils.getYears();
    List<HomeBean> tagList = CommonUtils.getTypeData();
    private FilterShadowPopupView popupView;
    /**
     * Filter values as returned by the popups and appended to the URL by startSearch; a null or
     * empty value leaves that filter out.
     */
    String tag_filter,area_filter,year_filter;

    @Override
    public int getRootViewId() {
        return R.layout.search_activity;
    }

    /**
     * Binds the layout's views to fields, sets up the result list and attaches the listeners from
     * which every search is started.
     */
    @Override
    public void initEvent() {
        mBinding.setFragment(this);
        tvLocal = mBinding.tvLocal;
        tvType = mBinding.tvType;
        tvYear = mBinding.tvYear;
        editSearch = mBinding.editSearch;
        deleteIV = mBinding.deleteIV;
        historyRv = mBinding.historyRv;
        refreshLayout = mBinding.refreshLayout;
        acHistLin = mBinding.acHistLin;
        llEmpty = mBinding.acNullLin;
        acSearchLoadLin = mBinding.acSearchLoadLin;
        adapter = new LinesAdapter(itemsList);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRv.setLayoutManager(manager);
        historyRv.setAdapter(adapter);
        // Pull-to-refresh is off, so the only way to fetch further pages is load-more at the
        // bottom of the list.
        refreshLayout.setEnableRefresh(false);
        mBinding.waterBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The position indexes itemsList; the chosen item is sent to ContentActivity as "pojo"
        // with key_fragment 9, and any exception, such as an out-of-range position, is printed and
        // the click ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                Items items = itemsList.get(position);
                Intent intent = new Intent(SearchLinesActivity.this, ContentActivity.class);
                intent.putExtra("pojo", items);
                intent.putExtra("key_fragment", 9);
                ActivityUtils.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // With an empty box or no network, finishLoadMore is still called so the footer stops
        // spinning, and page stays unchanged.
        refreshLayout.setOnLoadMoreListener(refreshLayout->{
            if(CommonUtils.isNetworkConnected(context)){
                String input = editSearch.getText().toString();
                if (ObjectUtils.isEmpty(input)){
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The flags are set before the request so the handler appends this page. For
                // example, after a fresh search page is 1, so the first load-more sends pageNum=2
                // and the next one sends pageNum=3.
                isLoad = true;
                page++;
                isclear=false;
                startSearch(input,page);
            }else {
                ToastUtils.showShort("网络异常，请检查网络");
                refreshLayout.finishLoadMore();
            }
        });
        deleteIV.setOnClickListener(view -> {
            editSearch.setText("");
        });
        // Same steps as the keyboard search action: show the loading view, hide the results, mark
        // a fresh search and request with pager 0. Here an empty box is still sent, unlike on the
        // load-more and filter paths.
        mBinding.lineBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaiduMTJUtils.add(context,"use_md","搜索台词");
                acSearchLoadLin.setVisibility(View.VISIBLE);
                acHistLin.setVisibility(View.GONE);
                String input = editSearch.getText().toString();
                isclear = true;
                isLoad = false;
                startSearch(input,0);
                KeyboardUtils.hideSoftInput(SearchLinesActivity.this);
            }
        });
        // Only onTextChanged does any work: the clear icon is visible only while the box holds
        // text.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()){
                    deleteIV.setVisibility(View.GONE);
                }else {
                    deleteIV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returning true consumes the search key; any other editor action returns false and gets
        // the default handling.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId== EditorInfo.IME_ACTION_SEARCH){
                BaiduMTJUtils.add(context,"use_md","搜索台词");
                acSearchLoadLin.setVisibility(View.VISIBLE);
                acHistLin.setVisibility(View.GONE);
                String input = editSearch.getText().toString();
                isclear = true;
                isLoad = false;
                startSearch(input,0);
                KeyboardUtils.hideSoftInput(SearchLinesActivity.this);
                return true;
            }
            return false;
        });
        OSUtils.showInput(editSearch);
    }
    /**
     * True for a fresh search, so the handler empties itemsList before adding the reply and the
     * results replace the old ones instead of being appended.
     */
    private boolean isclear = false;
    /**
     * Built as a field with no explicit Looper while the activity is constructed, so it runs on
     * the main thread's looper. The view changes in handleMessage therefore happen there, whatever
     * thread the network callback posts from.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 24 carries a parsed LinesBean; message 40 has no payload and marks either a
            // network error or a parse failure.
            if (msg.what == 24) {
                LinesBean linesBean = (LinesBean) msg.obj;
                // A null bean changes no views; only the load-more footer is finished below.
                if (ObjectUtils.isNotEmpty(linesBean)){
                    String status = linesBean.getMsg();
                    // The status must equal "Ok" exactly; any other value, including null, takes
                    // the else branch.
                    if (ObjectUtils.equals(status,"Ok")){
                        if (isclear) {
                            itemsList.clear();
                        }
                        llEmpty.setVisibility(View.GONE);
                        acSearchLoadLin.setVisibility(View.GONE);
                        acHistLin.setVisibility(View.VISIBLE);
                        // An "Ok" reply with no items adds nothing. The adapter is told of a
                        // cleared list too, and a list left empty shows the empty view.
                        if (ObjectUtils.isNotEmpty(linesBean.getItems())){
                            itemsList.addAll(linesBean.getItems());
                        }
                        adapter.setNewData(itemsList);
                        if (itemsList.isEmpty()) {
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // A non-Ok reply to a load-more leaves the list and page as they are. On a
                        // fresh search it hides the loading view and shows the empty view, while
                        // the result area stays hidden from the click.
                        if (!isLoad) {
                            acSearchLoadLin.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Called for every message 24, whether or not the bean was null, so the footer
                // never stays in the loading state.
                refreshLayout.finishLoadMore();
            }else if (msg.what == 40){
                if (!isLoad) {
                    acSearchLoadLin.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    // the failed page is asked for again by the next load-more
                    page--;
                }
                refreshLayout.finishLoadMore();
            }

        }
    };


    public void onViewClicked(View view) {
        // Dispatches clicks from the filter bar by view id; the type code 1, 2 or 3 decides which
        // filter the popup's selection sets.
        switch (view.getId()) {
            case R.id.tvLocal:
                showPartShadow(view, areaList, 1);
                break;
            case R.id.tvYear:
                showPartShadow(view, yearList, 2);
                break;
            case R.id.tvType:
                showPartShadow(view, tagList, 3);
                break;
            // Clears all three filters and searches again only if the box holds text; otherwise
            // the next search simply runs without filters.
            case R.id.tvClear:
                tag_filter = null;
                area_filter = null;
                year_filter = null;
                ToastUtils.showShort("已清除筛选");
                String input = editSearch.getText().toString();
                if (ObjectUtils.isEmpty(input))
                    return;
                isclear = true;
                isLoad = false;
                startSearch(input,0);
        }
    }

    /**
     * Opens a FilterShadowPopupView anchored to the clicked bar item; its selection callback
     * stores the choice and starts a fresh search.
     */
    private void showPartShadow(View view, List<HomeBean> list, int type) {
        popupView = (FilterShadowPopupView) new XPopup.Builder(this)
                .atView(view)
                .isViewMode(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                    }
                }).asCustom(new FilterShadowPopupView(this, list, (selectedList, filter) -> {
                    // With an empty box the callback returns before storing anything, so that
                    // selection is dropped and the earlier filters stay in place.
                    String input = editSearch.getText().toString();
                    if (ObjectUtils.isEmpty(input))
                        return;
                    // Type 1 sets the area, type 2 the year, and any other value the tag.
                    if (type == 1) {
                        this.areaList = selectedList;
                        area_filter = filter;
                    } else if (type == 2) {
                        this.yearList = selectedList;
                        year_filter = filter;
                    } else {
                        this.tagList = selectedList;
                        tag_filter = filter;
                    }
                    isclear = true;
                    isLoad = false;
                    startSearch(input,0);
                }, type))
                .show();
    }


    /**
     * Builds the URL from the encoded query, pager and current filters, then sends it; the reply
     * reaches the handler as message 24 or 40. A pager of 0 marks a fresh search.
     */
    private void startSearch(String input,int pager) {
        // a fresh search (pager 0) starts paging over, so load-more asks for its page 2 again
        if (pager == 0) page = 1;
        // the query goes into the URL, so it must be encoded
        String query;
        try {
            query = URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // encode declares a checked exception that must be caught; on it the raw input is sent
            // instead.
            query = input;
        }
        // Starts from the URL with no filters; each if below overwrites it, and later checks cover
        // more filters, so the URL with the most set filters wins. For example, with year and tag
        // set and area empty, the year-only URL is replaced by the year-and-tag one, and the
        // area-and-tag and all-three checks do not match.
        String url = "http://www.subtitle-search.example/php/api/subtitle_seek_api.php?action=seek_all&query=" + query + "&pageNum=" + pager +
                "&title_filter=&actor_filter=&director_filter=&is_en=0";
        // Filter values go into the URL as they are, without URL encoding.
        if (ObjectUtils.isNotEmpty(tag_filter)){
            url = "http://www.subtitle-search.example/php/api/subtitle_seek_api.php?action=seek_all&query=" + query + "&pageNum=" + pager +
                    "&tag_filter="+tag_filter+"&title_filter=&actor_filter=&director_filter=&is_en=0";
        }
        if (ObjectUtils.isNotEmpty(area_filter)){
            url = "http://www.subtitle-search.example/php/api/subtitle_seek_api.php?action=seek_all&query=" + query + "&pageNum=" + pager +
                    "&area_filter="+area_filter+"&title_filter=&actor_filter=&director_filter=&is_en=0";
        }

        if (ObjectUtils.isNotEmpty(year_filter)){
            url = "http://www.subtitle-search.example/php/api/subtitle_seek_api.php?action=seek_all&query=" + query + "&pageNum=" + pager +
                    "&year_filter="+year_filter+"&title_filter=&actor_filter=&director_filter=&is_en=0";
        }

        if (ObjectUtils.isNotEmpty(year_filter) && ObjectUtils.isNotEmpty(area_filter)){
            url = "http://www.subtitle-search.example/php/api/subtitle_seek_api.php?action=seek_all&query=" + query + "&pageNum=" + pager +
                    "&year_filter="+year_filter+"&area_filter="+area_filter+"&title_filter=&actor_filter=&director_filter=&is_en=0";
        }

        if (ObjectUtils.isNotEmpty(year_filter) && ObjectUtils.isNotEmpty(tag_filter)){
            url = "http://www.subtitle-search.example/php/api/subtitle_seek_api.php?action=seek_all&query=" + query + "&pageNum=" + pager +
                    "&year_filter="+year_filter+"&tag_filter="+tag_filter+"&title_filter=&actor_filter=&director_filter=&is_en=0";
        }

        if (ObjectUtils.isNotEmpty(area_filter) && ObjectUtils.isNotEmpty(tag_filter)){
            url = "http://www.subtitle-search.example/php/api/subtitle_seek_api.php?action=seek_all&query=" + query + "&pageNum=" + pager +
                    "&area_filter="+area_filter+"&tag_filter="+tag_filter+"&title_filter=&actor_filter=&director_filter=&is_en=0";
        }

        if (ObjectUtils.isNotEmpty(year_filter) && ObjectUtils.isNotEmpty(area_filter) && ObjectUtils.isNotEmpty(tag_filter)){
            url = "http://www.subtitle-search.example/php/api/subtitle_seek_api.php?action=seek_all&query=" + query + "&pageNum=" + pager +
                    "&year_filter="+year_filter+"&area_filter="+area_filter+"&tag_filter="+tag_filter+"&title_filter=&actor_filter=&director_filter=&is_en=0";
        }
        RequestParams requestParams = new RequestParams(url);
        NetHelper.getInstance().requestByXutilsNotCheckResult(context, requestParams, false, new NetHelper.ICallBack() {
            @Override
            public void onCallBack(String result) throws Exception {
                // Any parse error is caught here and posted as message 40, the same as onError, so
                // the handler treats both failures alike. The date format only affects Date fields
                // in LinesBean.
                try {
                    GsonBuilder builder = new GsonBuilder();
                    //指定日期格式
                    builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                    Gson gson = builder.create();
                    LinesBean linesBean = gson.fromJson(result, LinesBean.class);
                    // Message.obtain takes a message from the shared pool instead of allocating a
                    // new one.
                    Message message = Message.obtain();
                    message.what = 24;
                    message.obj = linesBean;
                    handler.sendMessage(message);
                }catch (Exception e){
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 40;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError() {
                Message message = Message.obtain();
                message.what = 40;
                handler.sendMessage(message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (ObjectUtils.equals(Constants.CONFIG_INFO, message)) {
        }
    }

}
