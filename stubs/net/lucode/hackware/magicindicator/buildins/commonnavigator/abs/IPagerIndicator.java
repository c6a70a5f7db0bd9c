// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not on Maven Central):
// a View drawn behind the titles that follows the pager, given where the titles lie.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPositionDataProvide(List<PositionData> dataList);
}
