/*
 * Draws five ten-point star paths side by side from a single reused Path and Paint; setRate stores
 * the count of filled stars and invalidates, and onDraw rebuilds every star on each pass.
 */
package com.vallanex.vm.constantsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vallanex.vm.R;

/**
 * Five stars in a row; the first {@code rate} are filled, the rest grey.
 */
public class StarRatingView extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int rate;

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRate(int rate) {
        // Not clamped: 5 or more fills every star, 0 or less fills none.
        this.rate = rate;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a square cell no taller than the view: 500 by 80 gives min(80, 100) = 80,
        // so r = 40.
        float size = Math.min(getHeight(), getWidth() / (float) COUNT);
        float r = size / 2;
        for (int i = 0; i < COUNT; i++) {
            star.reset();
            for (int p = 0; p < 10; p++) {
                double a = Math.PI / 5 * p - Math.PI / 2;
                // Even points lie on the outer radius, odd ones at 45 percent of it, 36 degrees
                // apart starting straight up.
                float len = p % 2 == 0 ? r : r * 0.45f;
                float x = (float) (size * i + r + len * Math.cos(a)), y = (float) (r + len * Math.sin(a));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(ContextCompat.getColor(getContext(), i < rate ? R.color.star_on : R.color.star_off));
            canvas.drawPath(star, paint);
        }
    }
}
