/*
 * Screen with two tabs titled "收藏" and "浏览历史", each a CollectFragment made with 1 and 2 in that
 * order, and a magic indicator strip bound to the pager. initEvent fills titleList before it
 * builds the strip, because the navigator adapter reads that list for its count and its labels.
 */
package com.vallanex.vm.mvvm.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.vallanex.vm.R;
import com.vallanex.vm.constantsview.ScaleTransitionPagerTitleView;
import com.vallanex.vm.databinding.ActivityStarBinding;
import com.vallanex.vm.mvvm.adapter.MyFragmentPageAdapter;
import com.vallanex.vm.mvvm.base.BaseActivity;
import com.vallanex.vm.mvvm.fragment.CollectFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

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

public class StarActivity extends BaseActivity<ActivityStarBinding> {
    /**
     * Titles in the same order as the fragments, so index i labels page i.
     */
    List<String> titleList = new ArrayList<>();
    MagicIndicator magicIndicator;
    QMUIViewPager viewPager;
    /**
     * Returns a new object each time it is called.
     */
    public static StarActivity getInstance() {
        return new StarActivity();
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_star;
    }

    @Override
    public void initEvent() {
        // Passes this activity to the layout's binding variable.
        mBinding.setFragment(this);
        magicIndicator = mBinding.magicIndicator;
        viewPager = mBinding.viewPager;

        titleList.add("收藏");
        titleList.add("浏览历史");
        List<Fragment> frcFragments = new ArrayList<>();
        frcFragments.add(CollectFragment.getInstance(1));
        frcFragments.add(CollectFragment.getInstance(2));
        // Made without a behavior argument, unlike the search screen's adapter.
        MyFragmentPageAdapter frcAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), frcFragments);
        // Built before the pager adapter is set; ViewPagerHelper.bind links the strip and the
        // pager either way.
        initMagicIndicator();
        viewPager.setAdapter(frcAdapter);
        // A limit of 1 keeps both pages of this two-page pager alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the full width of the strip, not letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(20);
                // The same white is used for both states, so a selected title keeps its color.
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 12 dp width below.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
