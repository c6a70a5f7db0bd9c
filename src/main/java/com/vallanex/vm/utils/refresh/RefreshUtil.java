/*
 * Ends both the pull-to-refresh and load-more animations of a SmartRefreshLayout, either leaving
 * loading open or marking the list as complete.
 */
package com.vallanex.vm.utils.refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshUtil {

    public static void stopRefreshOrLoad(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public static void noData(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        // Puts the layout in its no-more-data state, so it stops offering to load more.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
}
