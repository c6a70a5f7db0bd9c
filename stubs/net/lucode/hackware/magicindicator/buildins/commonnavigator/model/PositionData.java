// Stand-in for MagicIndicator's PositionData (net.lucode.hackware.magicindicator, not on Maven Central):
// where one title lies in the navigator, and where its text lies.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft, mTop, mRight, mBottom;
    public int mContentLeft, mContentTop, mContentRight, mContentBottom;

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }
}
