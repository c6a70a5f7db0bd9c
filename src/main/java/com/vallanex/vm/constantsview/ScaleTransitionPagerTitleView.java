/*
 * Pager title that MagicIndicator drives through onEnter and onLeave; both funnel into show, which
 * maps a 0 to 1 selection amount to size and colour.
 */
package com.vallanex.vm.constantsview;

import android.animation.ArgbEvaluator;
import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/** A tab title that grows and takes the selected colour as its page comes in. */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private static final float MIN_SCALE = 0.85f;
    private final ArgbEvaluator argb = new ArgbEvaluator();

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        show(enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // A leaving title's selection falls as leavePercent rises, so the same show handles both
        // directions.
        show(1 - leavePercent);
    }

    /** selected: 0 = not selected at all, 1 = fully selected. */
    private void show(float selected) {
        // Linear from 0.85 to 1: selected 0.5 gives 0.85 + 0.15 * 0.5 = 0.925.
        float scale = MIN_SCALE + (1 - MIN_SCALE) * selected;
        setScaleX(scale);
        setScaleY(scale);
        // ArgbEvaluator blends each channel, so midway colours fall between the normal and
        // selected ones.
        setTextColor((Integer) argb.evaluate(selected, getNormalColor(), getSelectedColor()));
    }
}
