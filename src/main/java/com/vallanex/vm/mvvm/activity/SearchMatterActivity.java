/*
 * Search screen for materials: it shows hot hints and saved history, runs a keyword search across
 * several engine tabs, and can show a paged grid of results. initEvent binds the views, fills the
 * hint and history grids, and wires the listeners. The keyboard search action, or a tap on a hint
 * or history entry, calls startSearch, which swaps the hint and history panels for the results
 * panel and rebuilds one GenTypeFragment tab per engine name. State shared across calls is hotData
 * (checked by startSearch), pageAdapter (reused after the first search), and datas, page and
 * isClear, which the load-more listener and the handler read to either replace or append results.
 */
package com.vallanex.vm.mvvm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.sniffing.utils.StatusBarUtil;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.SearchHistoryBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.constantsview.ScaleTransitionPagerTitleView;
import com.vallanex.vm.databinding.SearchMatterActivityBinding;
import com.vallanex.vm.mvvm.adapter.MatterAdapter;
import com.vallanex.vm.mvvm.adapter.MyFragmentPageAdapter;
import com.vallanex.vm.mvvm.adapter.SearchHintAdapter;
import com.vallanex.vm.mvvm.base.BaseActivity;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.mvvm.fragment.GenTypeFragment;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.NetHelper;
import com.vallanex.sniffing.utils.OSUtils;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 素材搜索
 */
@UserEvent
public class SearchMatterActivity extends BaseActivity<SearchMatterActivityBinding> {
    /**
     * The view fields below are copied from mBinding in initEvent, so they stay null until it has
     * run; the listeners and the handler all rely on that.
     */
    TextView tvClear;
    EditText edit_search;
    ImageView deleteIV;
    QMUIViewPager viewPager;
    MagicIndicator magicIndicator;
    TextView tvEmptys;
    RecyclerView rvTaskList;
    LinearLayout acSearchDataLin;
    LinearLayout acHistLin;
    LinearLayout acSearchHintLin;
    LinearLayout acSearchLoadLin;
    LinearLayout llEmpty;
    LinearLayout ll_container;
    TextView tvAll;
    TextView tvPrice;
    TextView tvSales;
    TextView tvFilter;
    RecyclerView historyRv;
    SmartRefreshLayout refreshLayout;
    CardView headCardView;
    RelativeLayout line_search;
    /**
     * Wraps datas, the same list the handler refills and the item click indexes into, so adapter
     * positions match datas positions.
     */
    MatterAdapter matterAdapter;
    List<MatterItem> datas = new ArrayList<>();
    /**
     * Load-more searches with this keyword; when it is empty, the load-more spinner is finished
     * and no request is made.
     */
    String searchContent = "海洋";
    /**
     * Null until the first initTab call creates it; later searches reload its fragments instead of
     * replacing the adapter.
     */
    MyFragmentPageAdapter pageAdapter;//引擎的
    /**
     * Starts at 1 and is incremented before each load-more request, so the first load-more asks
     * for page 2 and the next for page 3.
     */
    int page = 1;
    /**
     * Tells the handler whether a successful result replaces datas (true, set by a keyboard
     * search) or is appended to it (false, set by load-more).
     */
    boolean isClear = true;


    @Override
    public int getRootViewId() {
        return R.layout.search_matter_activity;
    }

    @Override
    public void initEvent() {
        tvClear = mBinding.tvClear;
        edit_search = mBinding.editSearch;
        deleteIV = mBinding.deleteIV;
        historyRv = mBinding.historyRv;
        line_search = mBinding.lineSearch;
        tvEmptys = mBinding.tvEmptys;
        rvTaskList = mBinding.rvTaskList;
        acSearchDataLin = mBinding.acSearchDataLin;
        acHistLin = mBinding.acHistLin;
        acSearchHintLin = mBinding.acSearchHintLin;
        acSearchLoadLin = mBinding.acSearchLoadLin;
        refreshLayout = mBinding.refreshLayout;
        llEmpty = mBinding.llEmpty;
        viewPager = mBinding.viewPager;
        magicIndicator = mBinding.magicIndicator;
        // Pull-down refresh is off, so this layout only triggers load-more at the bottom.
        refreshLayout.setEnableRefresh(false);

        StatusBarUtil.setTranslucentStatus(this);//设置状态栏透明
        StatusBarUtil.setStatusBarDarkTheme(this, true);//true是黑色  false 是白色

        // Opens the keyboard on entry so the user can type at once.
        OSUtils.showInput(mBinding.editSearch);
        // Hot hints and history are filled before any search, so they are what the screen shows
        // first.
        initHintRv();
        initHistRv();
        matterAdapter = new MatterAdapter(datas);
        // Results are laid out as a two-column vertical staggered grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvTaskList.setLayoutManager(layoutManager);
        rvTaskList.setAdapter(matterAdapter);
        matterAdapter.setOnItemClickListener((adapter, view, position) -> {
            MatterItem pojo = datas.get(position);
            Intent intent = new Intent(SearchMatterActivity.this, ContentActivity.class);
            intent.putExtra("pojo", pojo);
            intent.putExtra("key_fragment", 16);
            ActivityUtils.startActivity(intent);
        });
        // Offline, it shows a toast and ends the spinner without changing page. Online, it bumps
        // page and clears isClear so the next success appends to datas.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (CommonUtils.isNetworkConnected(context)) {
                if (ObjectUtils.isEmpty(searchContent)) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                page++;
                isClear = false;
                startSearch(searchContent, page);
            } else {
                ToastUtils.showShort("网络异常，请检查网络");
                refreshLayout.finishLoadMore();
            }

        });
        // Emptying the text also fires onTextChanged, which then hides this delete icon.
        deleteIV.setOnClickListener(view -> {
            llEmpty.setVisibility(View.GONE);
            edit_search.setText("");
        });
        mBinding.lineBack.setOnClickListener(view -> finish());
        // Deletes every stored history row, then rebuilds the list; with no rows left, initHistRv
        // hides the clear button and the history grid.
        tvClear.setOnClickListener(view -> {
            LitePal.deleteAll(SearchHistoryBean.class);
            initHistRv();
            ToastUtils.showShort("已清除");
        });
        //监听输入框文字改变
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String s = charSequence.toString();
                // An empty box hides both the empty-state view and the delete icon; any text shows
                // the icon again.
                if (s.isEmpty()) {
                    llEmpty.setVisibility(View.GONE);
                    deleteIV.setVisibility(View.GONE);
                } else {
                    deleteIV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //搜索按钮
        edit_search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled here; returning false leaves other editor actions
            // to their default handling. isClear is set first so results from this search replace
            // earlier ones.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isClear = true;
                String searchKey = edit_search.getText().toString();
                startSearch(searchKey, 1);
                BaiduMTJUtils.add(context, "use_md", "搜索素材");//保存标签
                BaiduMTJUtils.add(context, "search_data", searchKey);//保存搜索内容
                return true;
            }
            return false;
        });
    }

    /**
     * Runs on the main thread via EventBus. A "gen_swipe" message carries a Boolean that turns
     * pager swiping on or off; a wrong payload type throws inside the try and is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent vmMessageEvent) {
        try {
            if (vmMessageEvent.getMessage().equals("gen_swipe")) {
                boolean obj = (Boolean) vmMessageEvent.getObj();
                Log.e("dyTEst", "" + obj);
                viewPager.setSwipeable(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the results panel in place of the hint and history panels before building the tabs for
     * keyword.
     */
    public void startSearch(final String keyword, int pages) {
        mBinding.acSearchDataLin.setVisibility(View.VISIBLE);
        mBinding.acSearchHintLin.setVisibility(View.GONE);
        mBinding.acHistLin.setVisibility(View.GONE);
        // Keywords already among the hot hints are not stored in history. Only the stored entry is
        // trimmed, and the tabs get keyword as passed.
        if (!hotData.contains(keyword)) {
            CommonUtils.addHistory(keyword.trim());
            initHintRv();
        }
        // Hides the keyboard so the tabs are not covered once the search starts.
        KeyboardUtils.hideSoftInput(SearchMatterActivity.this);

        // initMagicIndicator later overwrites this list in place with tab labels.
        List<String> engineData = CommonUtils.getEngineData();
        initTab(keyword, engineData);
        CommonUtils.addRedData(keyword, this);


    }

    /**
     * Builds one GenTypeFragment per name in siteData for the keyword, then rebuilds the tabs.
     * After this call siteData holds labels instead of the names.
     */
    public void initTab(final String keyword, List<String> siteData) {
        // Each search makes fresh fragments, each created with one engine name and the keyword.
        List<Fragment> fragmentList = new ArrayList<>();
        for (String title : siteData) {
            GenTypeFragment genTypeFragment = GenTypeFragment.newInstance(title, keyword);
            fragmentList.add(genTypeFragment);
        }

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible fragment reach the resumed
        // state; later calls hand the new fragments to the existing adapter through reload.
        if (pageAdapter == null) {
            pageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
            viewPager.setAdapter(pageAdapter);
        } else {
            pageAdapter.reload(fragmentList);
        }
        // Must come after the fragment loop, since it clears siteData and refills it with labels.
        initMagicIndicator(siteData);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        // Replaced on every call, so the listener always works on this call's fragmentList.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Finds the fragment for the selected position and calls isShowFg(true) on it and
                // false on every other one, matched by reference. Any exception, such as a bad
                // cast or index, is caught and printed.
                try {
                    LogUtils.d("切换：" + position);
                    GenTypeFragment genTypeFragment = (GenTypeFragment) fragmentList.get(position);
                    for (Fragment f : fragmentList) {
                        GenTypeFragment pageFragment = (GenTypeFragment) f;
                        if (pageFragment == genTypeFragment) {
                            pageFragment.isShowFg(true);
                        } else {
                            pageFragment.isShowFg(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Keeps only the count of siteData, then fills the same list with numbered labels. For
     * example, three engine names become "引擎1", "引擎2", "引擎3". The list is refilled in place
     * because the navigator adapter below reads siteData.
     */
    private void initMagicIndicator(List<String> siteData) {
        int size = siteData.size();
        siteData.clear();
        List<String> labels = new ArrayList<>();
        for (int i = 1; i <= size; i++) {
            labels.add("引擎" + i);
        }
        siteData.addAll(labels);
        magicIndicator.setBackgroundResource(R.color.transparent);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Sets the pivot at 0.65 of the navigator width, used when the strip scrolls to the
        // selected title.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return siteData == null ? 0 : siteData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(siteData.get(index));
                // Normal and selected colors are both red, so selection does not change title
                // color.
                simplePagerTitleView.setNormalColor(Color.RED);
                simplePagerTitleView.setSelectedColor(Color.RED);
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10 dp width set below, not the width of
                // the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so both move together on swipe and on title tap.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    /**
     * Shared by the hint adapter and startSearch, which skips saving to history any keyword found
     * here.
     */
    List<String> hotData = new ArrayList<>();

    public void initHintRv() {
        // Refilled, not appended to, since startSearch calls this again.
        hotData.clear();
        hotData.addAll(CommonUtils.getHotData());
        // Tapping a hint puts it in the box, moves the cursor to its end and searches from page 1.
        SearchHintAdapter searchHintAdapter = new SearchHintAdapter(hotData, new NetHelper.ICallBack() {
            @Override
            public void onCallBack(String data) throws Exception {
                edit_search.setText(data);
                edit_search.setSelection(data.length());
                startSearch(data, 1);
            }

            @Override
            public void onError() {

            }
        });
        // canScrollVertically returns false so the grid does not scroll on its own and shows all
        // rows.
        StaggeredGridLayoutManager mLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        mBinding.acSearchHintRv.setLayoutManager(mLayoutManager);
        mBinding.acSearchHintRv.setAdapter(searchHintAdapter);
    }

    /**
     * 搜索历史，最多显示10条
     */
    private void initHistRv() {
        // Loads every history row, newest first by timestamp.
        List<SearchHistoryBean> dataBeanList = LitePal.order("timestamp desc").find(SearchHistoryBean.class);
        // With no rows, hides the clear button and the grid and returns; tvEmptys is left as it
        // is.
        if (ObjectUtils.isEmpty(dataBeanList)) {
            tvClear.setVisibility(View.GONE);
            historyRv.setVisibility(View.GONE);
            return;
        }
        // Shows at most the first 10 rows of the sorted list; for example, 15 rows become the 10
        // newest, taken as a subList view.
        List<SearchHistoryBean> searchHistoryBeans = dataBeanList.size() > 10 ? dataBeanList.subList(0, 10) : dataBeanList;
        // Any history at all hides the empty hint and shows the clear button and the grid.
        tvEmptys.setVisibility(View.GONE);
        tvClear.setVisibility(View.VISIBLE);
        historyRv.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<>();
        for (SearchHistoryBean searchHistoryBean : searchHistoryBeans) {
            list.add(searchHistoryBean.getName());
        }
        // Same tap behavior as the hot hints: fills the box, puts the cursor at the end and
        // searches from page 1.
        SearchHintAdapter historyAdapter = new SearchHintAdapter(list, new NetHelper.ICallBack() {
            @Override
            public void onCallBack(String data) throws Exception {
                edit_search.setText(data);
                edit_search.setSelection(data.length());
                startSearch(data, 1);
            }

            @Override
            public void onError() {

            }
        });
        StaggeredGridLayoutManager mLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        historyRv.setLayoutManager(mLayoutManager);
        historyRv.setAdapter(historyAdapter);
    }


    /**
     * Message 24 carries a result list in obj and a total in arg1; message 8 marks a failure. On
     * success with a non-empty list, datas is cleared first only when isClear is set, then
     * appended, and the results panel is shown. Load-more is ended in both success cases. On
     * failure, a new search shows the empty view, while a failed load-more only ends the spinner.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 24) {//成功
                int pageTotal = msg.arg1;
                List<MatterItem> pojoList = (List<MatterItem>) msg.obj;
                if (ObjectUtils.isNotEmpty(pojoList)) {
                    if (isClear) {
                        datas.clear();
                    }
                    datas.addAll(pojoList);
                    matterAdapter.setNewData(datas);
                    acSearchDataLin.setVisibility(View.VISIBLE);
                    acSearchHintLin.setVisibility(View.GONE);
                    acHistLin.setVisibility(View.GONE);
                    acSearchLoadLin.setVisibility(View.GONE);
                }
                refreshLayout.finishLoadMore();
            } else if (msg.what == 8) {//失败
                if (isClear) {
                    llEmpty.setVisibility(View.VISIBLE);
                    acSearchLoadLin.setVisibility(View.GONE);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        }
    };

}
