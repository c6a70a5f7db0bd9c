// Stand-in for IndicatorSeekBar (com.warkiz.widget, not on Maven Central): an android SeekBar that, once
// given tick texts, stops only on the ticks (evenly spread over its range) and writes the texts under them.
// The layout gives the range and start with android:max / android:progress (the real library's app:isb_*
// attributes aren't read); customTickTexts keeps the thumb on the tick nearest that start.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float scaleMax;
    private String[] tickTexts;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleMax = getMax();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener == null) return;
                SeekParams params = new SeekParams();
                params.progressFloat = progress * scaleMax / getMax();
                params.tickText = tickTexts != null && progress < tickTexts.length ? tickTexts[progress] : null;
                listener.onSeeking(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void customTickTexts(String[] tickTexts) {
        if (tickTexts == null || tickTexts.length < 2) return;
        int tick = Math.round(getProgress() * (tickTexts.length - 1) / (float) getMax());
        boolean first = this.tickTexts == null;
        this.tickTexts = tickTexts;
        // Here the number of ticks follows the number of texts and the bar's max becomes length -
        // 1, while in the library the tick count is set on its own and the texts only relabel
        // those ticks.
        setMax(tickTexts.length - 1);
        setProgress(tick);
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        ShapeDrawable mark = new ShapeDrawable(new OvalShape());
        mark.setIntrinsicWidth(dot);
        mark.setIntrinsicHeight(dot);
        mark.getPaint().setColor(Color.GRAY);
        setTickMark(mark);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        if (first) setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) (fm.bottom - fm.top));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tickTexts == null) return;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() - textPaint.getFontMetrics().bottom;
        for (int i = 0; i < tickTexts.length; i++) {
            textPaint.setColor(i == getProgress() ? Color.DKGRAY : Color.GRAY);
            canvas.drawText(tickTexts[i], getPaddingLeft() + width * i / (tickTexts.length - 1), y, textPaint);
        }
    }
}
