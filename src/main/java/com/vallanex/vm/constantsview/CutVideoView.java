package com.vallanex.vm.constantsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Layer over the video of the watermark screens, under the crop frame. The screens only hold it.
 */
public class CutVideoView extends View {

    public CutVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
