// Stand-in for IndicatorSeekBar's SeekParams (com.warkiz.widget, not on Maven Central): what onSeeking
// reports.
package com.warkiz.widget;

public class SeekParams {
    /** The progress on the bar's own scale (android:max in the layout, 100 if not given). */
    public float progressFloat;
    /** The text of that tick, or null without tick texts. */
    public String tickText;
}
