// Stand-in for RangeSeekBar (com.jaygoo.widget, not on Maven Central): a bar with two thumbs that mark a
// range, the left thumb never past the right one. A touch takes the nearer thumb and drags it. The range
// comes from android:min / android:max in the layout (0..100 if not given; the real library's app:rsb_*
// attributes aren't read).
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final SeekBar left = new SeekBar();
    private final SeekBar right = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float min = 0;
    private float max = 100;
    private OnRangeChangedListener listener;
    private SeekBar touched;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max, android.R.attr.min});
            max = a.getFloat(0, max);
            min = a.getFloat(1, min);
            a.recycle();
        }
        left.progress = min;
        right.progress = max;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float leftValue, float rightValue) {
        right.progress = clamp(rightValue, min, max);
        left.progress = clamp(leftValue, min, right.progress);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left.progress, right.progress, false);
    }

    public SeekBar getLeftSeekBar() {
        return left;
    }

    public SeekBar getRightSeekBar() {
        return right;
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private float trackStart() {
        return getPaddingLeft() + radius;
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingRight() - radius - trackStart());
    }

    private float xOf(float value) {
        return trackStart() + (max > min ? (value - min) / (max - min) : 0) * trackWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = clamp(min + (event.getX() - trackStart()) / trackWidth() * (max - min), min, max);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(value - left.progress), toRight = Math.abs(value - right.progress);
                touched = toLeft < toRight || (toLeft == toRight && value < left.progress) ? left : right;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, touched == left);
                drag(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched != null && listener != null) listener.onStopTrackingTouch(this, touched == left);
                touched = null;
                return true;
        }
        return false;
    }

    private void drag(float value) {
        if (touched == null) return;
        touched.progress = touched == left ? Math.min(value, right.progress) : Math.max(value, left.progress);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left.progress, right.progress, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float l = xOf(left.progress), r = xOf(right.progress);
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, paint);
        paint.setColor(0xFF4AA6E7);
        canvas.drawLine(l, y, r, y, paint);
        for (float x : new float[]{l, r}) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(0xFF4AA6E7);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x, y, radius - paint.getStrokeWidth() / 2, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
