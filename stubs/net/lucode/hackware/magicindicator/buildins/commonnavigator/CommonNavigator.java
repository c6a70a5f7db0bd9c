// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator, not on Maven Central):
// a horizontal strip of the adapter's title views over its indicator. It marks the selected title,
// moves the indicator with the pager and, unless in adjust mode (titles share the width), scrolls the
// strip so the current title sits at the scroll pivot. Taps on titles go to the caller's listeners.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = LayoutParams.MATCH_PARENT;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private LinearLayout titleStrip;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positions = new ArrayList<>();
    private int current;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        build();
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        positions.clear();
        indicator = null;
        scrollView = null;
        if (adapter == null) return;
        FrameLayout box = new FrameLayout(getContext());
        if (adjustMode) {
            addView(box, new LayoutParams(MATCH, MATCH));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, MATCH));
            addView(scrollView, new LayoutParams(MATCH, MATCH));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) box.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        titleStrip = new LinearLayout(getContext());
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            titleStrip.addView((View) title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MATCH));
        }
        box.addView(titleStrip, new LayoutParams(MATCH, MATCH));
        if (current >= count) current = Math.max(0, count - 1);
        markSelected();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleStrip == null) return;
        positions.clear();
        for (int i = 0; i < titleStrip.getChildCount(); i++) positions.add(positionOf(titleStrip.getChildAt(i)));
        if (indicator != null) indicator.onPositionDataProvide(positions);
        onPageScrolled(current, 0, 0);
    }

    private static PositionData positionOf(View v) {
        PositionData p = new PositionData();
        p.mLeft = v.getLeft();
        p.mTop = v.getTop();
        p.mRight = v.getRight();
        p.mBottom = v.getBottom();
        p.mContentLeft = p.mLeft;
        p.mContentTop = p.mTop;
        p.mContentRight = p.mRight;
        p.mContentBottom = p.mBottom;
        // This stub measures the text of any TextView itself; the library instead asks titles that
        // implement IMeasurablePagerTitleView for their content bounds and otherwise uses the view
        // bounds.
        if (v instanceof TextView) {
            Paint paint = ((TextView) v).getPaint();
            Paint.FontMetrics fm = paint.getFontMetrics();
            int w = (int) paint.measureText(String.valueOf(((TextView) v).getText()));
            int h = (int) (fm.bottom - fm.top);
            p.mContentLeft = p.horizontalCenter() - w / 2;
            p.mContentRight = p.mContentLeft + w;
            p.mContentTop = p.mTop + (v.getHeight() - h) / 2;
            p.mContentBottom = p.mContentTop + h;
        }
        return p;
    }

    private void markSelected() {
        int n = titles.size();
        for (int i = 0; i < n; i++) {
            if (i == current) titles.get(i).onSelected(i, n);
            else titles.get(i).onDeselected(i, n);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int n = titles.size();
        for (int i = 0; i < n; i++) {
            // leftToRight is always true in this stub, while the library works the direction out
            // from how the scroll offset changes between calls.
            if (i == position) titles.get(i).onLeave(i, n, positionOffset, true);
            else if (i == position + 1) titles.get(i).onEnter(i, n, positionOffset, true);
            else titles.get(i).onLeave(i, n, 1f, true);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (scrollView != null && position >= 0 && position < positions.size()) {
            float from = positions.get(position).horizontalCenter();
            float to = positions.get(Math.min(position + 1, positions.size() - 1)).horizontalCenter();
            float center = from + (to - from) * positionOffset;
            scrollView.scrollTo((int) (center - scrollView.getWidth() * scrollPivotX), 0);
        }
    }

    public void onPageSelected(int position) {
        current = position;
        markSelected();
    }
}
