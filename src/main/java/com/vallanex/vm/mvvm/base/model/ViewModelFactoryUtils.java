/*
 * Obtains a BaseViewModel scoped to an activity or fragment and connects its common status
 * LiveData to the screen. Each overload fetches the instance from ViewModelProvider, hands it the
 * owner, and registers an observer. That observer maps STOP_REFRESH_LOAD and NO_MORE_DATA onto the
 * given SmartRefreshLayout, and FINISH_ACTIVITY onto closing the activity.
 */
package com.vallanex.vm.mvvm.base.model;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vallanex.vm.utils.refresh.RefreshUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ViewModelFactoryUtils {

    public static <ViewModel extends BaseViewModel> ViewModel getViewModel(FragmentActivity owner, Class<ViewModel> vmClass, SmartRefreshLayout refreshLayout) {
        // ViewModelProvider returns the existing instance for this owner and class if one was
        // already created, so repeated calls share one view model.
        ViewModel t = new ViewModelProvider(owner).get(vmClass);
        t.setOwner(owner);
        t.mCommonStatusLiveData.doObserver(owner, data -> {
            switch (data.getStatus()) {
                case BaseViewModel.ViewModelStatus.STOP_REFRESH_LOAD:
                    // A null refreshLayout is allowed, and refresh statuses are then ignored;
                    // codes outside the three constants fall through the switch with no effect.
                    if (refreshLayout != null) {
                        RefreshUtil.stopRefreshOrLoad(refreshLayout);
                    }
                    break;
                case BaseViewModel.ViewModelStatus.NO_MORE_DATA:
                    if (refreshLayout != null) {
                        RefreshUtil.noData(refreshLayout);
                    }
                    break;
                case BaseViewModel.ViewModelStatus.FINISH_ACTIVITY:
                    owner.finish();
                    break;
            }
        });
        return t;
    }


    public static <ViewModel extends BaseViewModel> ViewModel getViewModel(Fragment owner, Class<ViewModel> vmClass, SmartRefreshLayout refreshLayout) {
        ViewModel t = new ViewModelProvider(owner).get(vmClass);
        t.setOwner(owner);
        t.mCommonStatusLiveData.doObserver(owner, data -> {
            switch (data.getStatus()) {
                case BaseViewModel.ViewModelStatus.STOP_REFRESH_LOAD:
                    if (refreshLayout != null) {
                        RefreshUtil.stopRefreshOrLoad(refreshLayout);
                    }
                    break;
                case BaseViewModel.ViewModelStatus.NO_MORE_DATA:
                    if (refreshLayout != null) {
                        RefreshUtil.noData(refreshLayout);
                    }
                    break;
                case BaseViewModel.ViewModelStatus.FINISH_ACTIVITY:
                    // getActivity is null while the fragment is detached, and in that case the
                    // finish request is dropped.
                    FragmentActivity activity = owner.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
            }
        });
        return t;
    }

}
