// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator, not on Maven Central):
// a title View that the navigator tells about selection and about the pager's scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs from 0 (this title is the current page) to 1 (the pager has left it). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs from 0 (away) to 1 (the pager has arrived at this title). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
