// Stand-in for IndicatorSeekBar's SeekParams (com.warkiz.widget, not on Maven Central): what onSeeking
// reports.
package com.warkiz.widget;

public class SeekParams {
    /** The progress on the bar's own scale (android:max in the layout, 100 if not given). */
    public float progressFloat;
    public boolean fromUser;
    /** The index of the tick the thumb is on, when tick texts are set. */
    public int thumbPosition;
    /** The text of that tick, or null without tick texts. */
    public String tickText;
}
