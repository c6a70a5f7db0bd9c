package com.vallanex.vm.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vallanex.vm.constantsview.RingProgressView;

/**
 * The progress ring of the MD5 progress dialog: the same view as RingProgressView.
 */
public class CircleProgressView extends RingProgressView {

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
