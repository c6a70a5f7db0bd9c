/*
 * Shows courses as swipeable tabs, one tab per course type. initData wires the search and profile
 * buttons, then requests the course list; a 200 reply is parsed with Gson into CourseBean objects
 * and posted to the handler as message 24. The handler groups courses by type string in first-seen
 * order, builds one StudyItemFragment page per type and attaches them to the pager. It then calls
 * initMagicIndicator with the same indicatorList, so tab i and page i always carry the same type.
 */
package com.vallanex.vm.mvvm.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.CourseBean;
import com.vallanex.vm.bean.CourseType;
import com.vallanex.sniffing.bean.Result;
import com.vallanex.vm.databinding.FgCoursesBinding;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.SearchCoursesActivity;
import com.vallanex.vm.mvvm.adapter.CourseTypeAdapter;
import com.vallanex.vm.mvvm.adapter.MyFragmentPageAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.utils.NetHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.xutils.http.RequestParams;

public class CoursesFg extends BaseFragment<FgCoursesBinding> {
    MagicIndicator magicIndicator;
    List<CourseType> mList = new ArrayList<>();
    List<CourseBean> data = new ArrayList<>();
    RecyclerView typeList;
    RecyclerView courseList;
    CourseTypeAdapter typeAdapter;
    MyFragmentPageAdapter pageAdapter;
    QMUIViewPager viewPager;
    /**
     * One page per entry of indicatorList, at the same index; cleared and rebuilt on each reply.
     */
    List<Fragment> fragmentlist = new ArrayList<>();
    /**
     * Distinct course type strings in the order they first appear in the reply; used both as page
     * keys and as tab titles.
     */
    List<String> indicatorList = new ArrayList<>();

    /**
     * Returns a fresh instance on each call; no arguments are set on it.
     */
    public static CoursesFg getInstance() {
        return new CoursesFg();
    }

    /**
     * Bound to the Looper of the thread that constructs the fragment; the network callback posts
     * here so that the pager and indicator are changed on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A reply arriving after the fragment has detached is dropped.
            if (getContext() == null) {
                return;
            }
            // Code 24 is the only message sent to this handler, from the course request in
            // initData.
            if (msg.what==24){
                // A view made again (initData runs again) builds its tabs and pages anew.
                indicatorList.clear();
                fragmentlist.clear();
                // This local list shadows the mList field and holds the parsed reply; isNotEmpty
                // below covers null as well as an empty list.
                List<CourseBean> mList = (List<CourseBean>) msg.obj;
                Map<String,List<CourseBean>> courseTypeMap = new HashMap<>();
                if (ObjectUtils.isNotEmpty(mList)){
                    for (CourseBean courseBean:mList) {
                        String type = courseBean.getType();
                        // contains scans the list, so each type is kept once and in first-seen
                        // order; types A, B, A give tabs [A, B].
                        if (!indicatorList.contains(type)){
                            indicatorList.add(type);
                        }
                        // Groups courses under their type, creating the bucket on first sight;
                        // with A, B, A the map ends as A with 2 courses and B with 1.
                        List<CourseBean> beanList = courseTypeMap.get(type);
                        if (beanList==null){
                            beanList = new ArrayList<>();
                            courseTypeMap.put(type,beanList);
                        }
                        beanList.add(courseBean);
                    }
                    LogUtils.d(courseTypeMap);
                }
                // With an empty reply no pages are built and the adapter is not replaced, but the
                // indicator below is still rebuilt from the now-empty indicatorList, so it shows
                // no tabs.
                if (ObjectUtils.isNotEmpty(indicatorList)){
                    for (String str:indicatorList) {
                        // Each page receives its type and exactly that type's courses, which keeps
                        // page i in step with tab i.
                        StudyItemFragment studyItemFragment = StudyItemFragment.newInstance(str, courseTypeMap.get(str));
                        fragmentlist.add(studyItemFragment);
                    }
                    // The child fragment manager ties the pages to this fragment; with
                    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, the
                    // others stop at started.
                    pageAdapter = new MyFragmentPageAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentlist);
                    viewPager.setAdapter(pageAdapter);
                    viewPager.setOffscreenPageLimit(2);//ViewPager的缓存为2帧
                    // Every reply resets the pager to the first type.
                    viewPager.setCurrentItem(0);
                    // Only page selection is logged here; the tab highlight is kept in step
                    // separately by ViewPagerHelper.bind.
                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            LogUtils.d("切换："+position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }

                // Built after the pages, so the tab count read from indicatorList matches the
                // pages just added.
                initMagicIndicator(indicatorList);

            }
        }
    };


    @Override
    public void initData() {
        // Views are cached in fields because the handler and initMagicIndicator use them after
        // this method returns.
        mBinding.setFragment(this);
        typeList = mBinding.typeList;
        courseList = mBinding.courseList;
        magicIndicator = mBinding.magicIndicator;
        viewPager = mBinding.viewPager;

        // Each tap first logs a statistics event under "course_use", then opens the search screen.
        mBinding.ivSearh.setOnClickListener(v->{
            BaiduMTJUtils.add(context,"course_use","搜索");
            ActivityUtils.startActivity(SearchCoursesActivity.class);
        });

        // Opens ContentActivity with fragment key 3 and a fixed web address for the user's profile
        // page.
        mBinding.sourseMe.setOnClickListener(v->{
            BaiduMTJUtils.add(context,"course_use","个人中心");

            Intent intent = new Intent(getActivity(), ContentActivity.class);
            intent.putExtra("key_fragment", 3);
            intent.putExtra("key_url", "https://m.study.163.com/user/setting.htm#/home");
            getActivity().startActivity(intent);

        });

        initPlayer();

        // Only a reply with code 200 is used; any other code is ignored and the tabs stay empty.
        RequestParams xParams = NetHelper.getInstance().getXParams("http://203.0.113.10:8080/videoserver/course/query");
        NetHelper.getInstance().requestByXutils(getActivity(), xParams, (Result result) -> {
            if (result.getCode() == 200) {
                String data = result.getData();
                // The data field holds a JSON array as a string; it is parsed to a JsonArray and
                // mapped with a TypeToken, since a generic List type cannot be given as a class
                // literal.
                JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
                Gson gson = new Gson();
                List<CourseBean> mList = gson.fromJson(jsonArray, new TypeToken<List<CourseBean>>() {}.getType());
                // The list goes to the handler, which applies it to the views on the handler's
                // thread.
                Message msg = Message.obtain();
                msg.what = 24;
                msg.obj = mList;
                handler.sendMessage(msg);
            }
        });


    }

    /**
     * The adapter reads mDataList live, by index, so titles follow the page order built by the
     * handler.
     */
    private void initMagicIndicator(final List<String> mDataList) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Pivot 0.35 places the selected title at about 35% of the strip width when the strip
        // scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#e94220"));
                // Tapping tab index moves the pager to that same index, relying on page i matching
                // tab i.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a filled shape, in the fill colour set here, that wraps the selected
                // title.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#ebe4e3"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scrolling and selection to the indicator, so the highlight follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Layout resource for this fragment, matching the FgCoursesBinding type argument.
     */
    @Override
    public int getRootViewId() {
        return R.layout.fg_courses;
    }

    private void initPlayer() {
        List<String> imgList = new ArrayList<>();
        imgList.add("https://edu-image.nosdn.127.net/2da28ecdb0b74f2886ddd2294eaba69d.jpg?imageView&quality=100&crop=0_2_1920_1075&thumbnail=450y250");
        imgList.add("https://edu-image.nosdn.127.net/b7ffb7b68723485a8551af34684f0425.jpg?imageView&quality=100&crop=0_0_1920_1077&thumbnail=450y250");
        imgList.add("https://edu-image.nosdn.127.net/094706dcebbf43a9bcb1b42a036c8623.jpg?imageView&quality=100&crop=1_2_1598_897&thumbnail=440y248");

        List<String> titles = new ArrayList<>();
        titles.add("从零到一的短视频制作课");
        titles.add("剪映win版视频剪辑教程");
        titles.add("短视频剪辑教程剪映自媒体课程");

        List<String> urls = new ArrayList<>();
        urls.add("https://study.163.com/course/introduction/1005457032.htm");
        urls.add("https://study.163.com/course/introduction/1211360821.htm");
        urls.add("https://study.163.com/course/introduction/1212037805.htm");

    }




}
