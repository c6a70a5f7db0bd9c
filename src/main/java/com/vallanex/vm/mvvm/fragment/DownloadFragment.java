/*
 * An empty fragment: it inflates R.layout.fragment_download and sets up nothing in initData, and
 * getInstance returns a new instance on each call.
 */
package com.vallanex.vm.mvvm.fragment;

import com.vallanex.vm.R;
import com.vallanex.vm.databinding.FragmentHomeBinding;
import com.vallanex.vm.mvvm.base.BaseFragment;

public class DownloadFragment extends BaseFragment<FragmentHomeBinding> {

    public static DownloadFragment getInstance(){
        return new DownloadFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_download;
    }

    @Override
    public void initData() {

    }
}
