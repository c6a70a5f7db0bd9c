/*
 * Builds the home screen: four feature tiles that record a statistics event and open other
 * screens, a tab pager of material pages grouped by type name, and a background pass over picked
 * files. lazyLoad requests the material list, caches it and posts message 41 to the handler. The
 * handler then derives the distinct type names and calls initViewPager, which builds one
 * HomeItemFragment per type and then the indicator bound to the pager. For request 1098,
 * onActivityResult runs a worker thread that sends progress (24) and completion (40) messages to
 * the same handler, which updates and then dismisses the shared dialog.
 */
package com.vallanex.vm.mvvm.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.vm.MainActivity;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.MatterBean;
import com.vallanex.vm.bean.Result;
import com.vallanex.vm.constantsview.ScaleTransitionPagerTitleView;
import com.vallanex.vm.databinding.FragmentHomeBinding;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.QSYAct;
import com.vallanex.vm.mvvm.activity.SearchLinesActivity;
import com.vallanex.vm.mvvm.activity.SearchMatterActivity;
import com.vallanex.vm.mvvm.adapter.MyFragmentPageAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.dialog.MdPlanDialog;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.NetHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.zhihu.matisse.Matisse;

import java.io.File;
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

import org.xutils.http.RequestParams;

/**
 * Fields are set in initData rather than in the constructor, and the handler and listeners read
 * them, so they assume initData has already run.
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    /**
     * Shared between the worker's progress messages and the completion message; it is created in
     * initData before any file pass can start.
     */
    MdPlanDialog dialog;
    MagicIndicator magicIndicator;
    QMUIViewPager viewPager;
    /**
     * Written by the worker thread at each progress message and read on the handler side when
     * message 40 arrives; endTime only records that arrival.
     */
    long startTime = 0;
    long endTime = 0;

    /**
     * Returns a new instance with no arguments each call; all state is built later in initData.
     */
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }
    HomeFragment homeFragment;
    @Override
    public void initData() {
        mBinding.setFragment(this);
        magicIndicator = mBinding.magicIndicator;
        viewPager = mBinding.viewPager;
        homeFragment = this;
        dialog = new MdPlanDialog(getActivity());

        // The header gets top padding equal to the status bar height, so its content sits below
        // the status bar.
        int statusBarHeight =  getStatusBarHeight();

        mBinding.tLRe.setPadding(0,statusBarHeight,0,0);

        mBinding.lineSearch.setOnClickListener(v->{ActivityUtils.startActivity(new Intent(getActivity(), SearchMatterActivity.class));

        });


       // Each tile records a "use_md" event with its own label and then opens its feature; this
       // one starts ContentActivity with key_fragment 21.
       mBinding.layoutLocalMov0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaiduMTJUtils.add(context,"use_md","视频检测");
                Intent intentM = new Intent(context, ContentActivity.class);
                intentM.putExtra("key_fragment", 21);
                startActivity(intentM);
            }
        });

        mBinding.layoutLocalMov1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(QSYAct.class);
                BaiduMTJUtils.add(context,"use_md","去水印");
            }
        });

        mBinding.layoutLocalMov2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaiduMTJUtils.add(context,"use_md","找台词");
                ActivityUtils.startActivity(SearchLinesActivity.class);
            }
        });

        mBinding.layoutLocalMov3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requireActivity throws if the fragment is detached, and the cast assumes the
                // host is MainActivity; tile 3 switches a fragment inside the host instead of
                // starting an activity.
                BaiduMTJUtils.add(context,"use_md","去重");
                ((MainActivity) requireActivity()).showVqcFragment();

            }
        });


        // Starts in the normal state, with the error header hidden and the content shown; only the
        // handler's catch in message 41 reverses this.
        mBinding.fgExceptionTopRe.setVisibility(View.GONE);
        mBinding.homeBotLin.setVisibility(View.VISIBLE);
        lazyLoad();

    }
  private void lazyLoad(){
      // Request parameters for the material query come from NetHelper; the view work is left to
      // the handler through messages.
      RequestParams params = NetHelper.getInstance().getXParams("http://203.0.113.1:8080/videoserver//matter/query");
      // Every outcome sends message 41, so the tabs are built from fresh data or from the cache.
      // A reply that can't be parsed is taken as a request error.
      NetHelper.getInstance().requestByXutilsNotCheckResultVip(context, params, false, new NetHelper.ICallBackByResult() {

          @Override
          public void onCallBack(Result result) throws Exception {
              try {

                  Gson gson = new Gson();
                  String text = (String) result.getData();
                  JsonParser parser = new JsonParser();  //创建json解析器
                  // A null reply makes parse throw, and so does a reply that is not a JSON array;
                  // both land in the catch below.
                  JsonArray array = parser.parse(text).getAsJsonArray();
                 final List<MatterBean> list=gson.fromJson(array, new TypeToken<List<MatterBean>>() {
                      }.getType());
                  LogUtils.d("onCallBack:" + list);
                  // The cached JSON is the re-serialized list, so the handler's fallback parses
                  // the same shape it would get from the server.
                  SPUtils.putData("home_item_data",new Gson().toJson(list));
                  final Message msg = Message.obtain();
                  msg.obj = list;
                  // An empty server array arrives here as an empty list, which the handler treats
                  // like an error and answers from the cache.
                  msg.what = 41;
                  handler.sendMessage(msg);
              } catch (Exception e) {
                  e.printStackTrace();
                  onErrors();
              }
          }

          @Override
          public void onErrors() {
              // No obj is set, so the handler sees a null list and takes the cache path.
              final Message msg = Message.obtain();
              msg.what = 41;
              handler.sendMessage(msg);
          }
      });
  }

    /**
     * Created on the first call only; later calls reload new pages into the same adapter, so the
     * ViewPager keeps one adapter.
     */
    MyFragmentPageAdapter pageAdapter;

    /**
     * Every page gets the same full list along with its own type. With one type, for example just
     * "推荐", the indicator is hidden and the hot image is shown. With an empty type list the else
     * branch runs, so the indicator shows with no tabs and the pager has no pages.
     */
    private void initViewPager(List<String> types,  List<MatterBean> list) {
        mBinding.fgLv.setVisibility(View.GONE);
        if(types.size()==1){
            magicIndicator.setVisibility(View.GONE);
            mBinding.hotImg.setVisibility(View.VISIBLE);
        }else{
            magicIndicator.setVisibility(View.VISIBLE);
            mBinding.hotImg.setVisibility(View.GONE);
        }
        List<Fragment> pages = new ArrayList<>();
        for (String type : types) {
            pages.add(HomeItemFragment.newInstance(type,list));
        }

        if (ObjectUtils.isEmpty(pageAdapter)) {
            pageAdapter = new MyFragmentPageAdapter(getFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages);
            viewPager.setAdapter(pageAdapter);
        } else {
            pageAdapter.reload(pages);
        }
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        // The listener only logs selections; tab syncing comes from ViewPagerHelper.bind in
        // initMagicIndicator.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                LogUtils.d("切换：" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The indicator is rebuilt on every call, so its titles always match the types just paged.
        initMagicIndicator(types);

    }


    /**
     * 初始化指示器
     */
    private void initMagicIndicator(List<String> typeList) {
        // Any exception here is only printed, so the pager can still be used without working tabs.
        try {
            magicIndicator.setBackgroundResource(R.color.transparent);
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setScrollPivotX(0.65f);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {

                    // A null list gives zero tabs instead of failing.
                    return typeList == null ? 0 : typeList.size();

                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                    String title = typeList.get(index);
                    // Only the shown title is renamed; the page was still created with the type
                    // "推荐".
                    if (title.equals("推荐")) {
                        title = "常用";
                    }
                    simplePagerTitleView.setText(title+"");
                    simplePagerTitleView.setNormalColor(Color.RED);
                    simplePagerTitleView.setSelectedColor(Color.RED);
                    // Tapping a title selects its page; the bind call below keeps the indicator in
                    // step when the pager is swiped.
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed 10 dp width set below rather than
                    // at the title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 6));
                    indicator.setLineWidth(UIUtil.dip2px(context, 10));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    // Normal and selected titles both use red, so color alone does not mark the
                    // selected tab.
                    indicator.setColors(Color.RED
                    );
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(magicIndicator, viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1098 with RESULT_OK is handled; the result is read through Matisse.
        if (requestCode == 1098) {
            if (resultCode == Activity.RESULT_OK) {

                List<String> paths = Matisse.obtainPathResult(data);
                if (paths.isEmpty()) {
                    return;
                }
                if (paths.size() == 0) {
                    return;
                }
                // The dialog is shown at 0% on the calling thread before the worker starts, so the
                // worker only sends messages and never touches the dialog.
                dialog.setCancelable(true);
                dialog.show();
                dialog.changeText("MD5转化进度：" + "0%", 0);
                new Thread(() -> {
                    int failed = 0;

                    // i runs from 1 to size, so the last file gives percent(size, size); each file
                    // uses paths.get(i - 1).
                    for (int i = 1; i <= paths.size(); i++) {
                        String path = paths.get(i - 1);
                        File inputFile = new File(path);
                        long fileStart = System.currentTimeMillis();
                        try {
                            String process = String.valueOf(CommonUtils.percent(i, paths.size()));
                            // The MD5 before and after the write and the time per file are printed
                            // to standard output only.
                            System.out.println(FileUtils.getFileMD5ToString(inputFile));
                            // A false return counts as a failure but still sends a progress
                            // message; an exception counts too but skips that file's progress
                            // message.
                            if (!CommonUtils.writeToFile(inputFile, "123456" + i, true)) failed++;
                            System.out.println(FileUtils.getFileMD5ToString(inputFile));
                            System.out.println(System.currentTimeMillis() - fileStart);
                            final Message msg = Message.obtain();
                            msg.what = 24;
                            msg.obj = process;
                            // Set just before each progress message, so the elapsed time at
                            // completion is measured from the last file that reported progress.
                            startTime = System.currentTimeMillis();
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            failed++;
                        }
                    }

                    final Message msg = Message.obtain();
                    msg.what = 40;
                    // The number of files that could not be changed.
                    msg.arg1 = failed;
                    handler.sendMessage(msg);
                }).start();

            }
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // Messages are told apart by what: 24 is progress, 40 is completion and 41 is material
            // data.
            if (msg.what == 24) {
                String process = (String) msg.obj;
                // process is the String form of the worker's percent value and is parsed back to a
                // float for the dialog's progress.
                dialog.changeText("MD5转化进度：" + process + "%", Float.valueOf(process));
            } else if (msg.what == 40) {
                endTime = System.currentTimeMillis();
                long elapsed = (endTime - startTime);
                // A single failed file is enough to report failure for the whole pass.
                String done = msg.arg1 == 0 ? "转化完成" : "转化失败";
                // Keeps the dialog up until at least 2000 ms after the last progress message. For
                // example, elapsed = 500 dismisses it 1500 ms later.
                if (elapsed > 2000) {
                    dialog.dismiss();
                    ToastUtils.showShort(done);
                } else {
                    handler.postDelayed(() -> {
                        dialog.dismiss();
                        ToastUtils.showShort(done);
                    }, 2000 - elapsed);
                }

            } else if (msg.what == 41) {
                // The cast is unchecked, and the error path leaves obj null.
                List<MatterBean> list = (List<MatterBean>) msg.obj;
                List<String> typeList = new ArrayList<>();
                try {
                    // An empty or null list (the request error path) rebuilds the tab types and
                    // the pages' list from the JSON cached by the last successful request.
                    if(ObjectUtils.isEmpty(list)){
                        // fall back to the cached list from the last successful request
                        String data=SPUtils.getData("home_item_data",null);
                        JsonParser parser = new JsonParser();  //创建json解析器
                        // With nothing cached, data is null and parse throws, which leads to the
                        // catch below.
                        JsonArray array = parser.parse(data).getAsJsonArray();
                        List<MatterBean> json=new Gson().fromJson(array, new TypeToken<List<MatterBean>>() {
                        }.getType());
                        // list is replaced by the cached one so that the pages get the same data
                        // the tabs were derived from.
                        list = json;
                        // Type names are kept distinct in first-seen order; for example A, B, A
                        // gives [A, B].
                        for (MatterBean bean:json) {
                            if(!typeList.contains(bean.getTypename())){
                                typeList.add(bean.getTypename());
                            }
                        }

                    }else{
                        for (MatterBean bean:list) {
                            if(!typeList.contains(bean.getTypename())){
                                typeList.add(bean.getTypename());
                            }
                        }

                    }
                    // Runs for both fresh and cached data, and it is the only place in the handler
                    // that builds the pager.
                    initViewPager(typeList,list);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing fresh and nothing cached: the error header shows instead of the list.
                    mBinding.fgExceptionTopRe.setVisibility(View.VISIBLE);
                    mBinding.homeBotLin.setVisibility(View.GONE);
                }

            }
        }
    };

    /**
     * Does nothing; clicks routed to this method are ignored.
     */
    public void onViewClicked(View view) {
    }

}
