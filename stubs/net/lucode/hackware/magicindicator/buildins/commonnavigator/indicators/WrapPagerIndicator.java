// Stand-in for MagicIndicator's WrapPagerIndicator (net.lucode.hackware.magicindicator, not on Maven
// Central): a filled pill behind the current title's text that slides to the next title as the pager
// scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final int horizontalPadding;
    private final int verticalPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pill = new RectF();
    private List<PositionData> positions;

    public WrapPagerIndicator(Context context) {
        super(context);
        horizontalPadding = UIUtil.dip2px(context, 10);
        verticalPadding = UIUtil.dip2px(context, 6);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(pill, pill.height() / 2, pill.height() / 2, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) return;
        int last = positions.size() - 1;
        // Indexes past either end are clamped to the end title in this stub, while the library
        // makes up a position beyond the end for them.
        PositionData from = positions.get(Math.max(0, Math.min(position, last)));
        PositionData to = positions.get(Math.max(0, Math.min(position + 1, last)));
        pill.left = from.mContentLeft - horizontalPadding + (to.mContentLeft - from.mContentLeft) * positionOffset;
        pill.right = from.mContentRight + horizontalPadding + (to.mContentRight - from.mContentRight) * positionOffset;
        pill.top = from.mContentTop - verticalPadding;
        pill.bottom = from.mContentBottom + verticalPadding;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }
}
