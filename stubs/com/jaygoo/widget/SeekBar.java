// Stand-in for RangeSeekBar's SeekBar (com.jaygoo.widget, not on Maven Central): one thumb of a RangeSeekBar.
package com.jaygoo.widget;

public class SeekBar {
    float progress;

    /** The thumb's value on the bar's range. */
    public float getProgress() {
        return progress;
    }
}
