/*
 * Fetches the site list from the website query API, parses its data JSON as a list of WebSiteType,
 * and shows it grouped by type. The adapter is set only when the reply arrives, so the list stays
 * empty until then.
 */
package com.vallanex.vm.mvvm.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallanex.sniffing.bean.APICommon;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.WebSiteType;
import com.vallanex.vm.databinding.FragmentWebsiteBinding;
import com.vallanex.vm.mvvm.adapter.WebsiteTypeAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.utils.NetHelper;

import java.util.List;

/**
 * The site directory ("视频检测"): the sites of website/query, grouped by type; a site opens in
 * BrowAct, which finds the videos on its pages.
 */
public class WebSiteFragment extends BaseFragment<FragmentWebsiteBinding> {

    public static WebSiteFragment newInstance() {
        return new WebSiteFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_website;
    }

    @Override
    public void initData() {
        mBinding.websiteList.setLayoutManager(new LinearLayoutManager(context));
        NetHelper.getInstance().requestByXutils(context, NetHelper.getInstance().getXParams(APICommon.WEBSITE_QUERY), result -> {
            // TypeToken keeps the generic type List<WebSiteType>, which a plain class literal
            // would lose to erasure.
            List<WebSiteType> types = new Gson().fromJson(result.getData(), new TypeToken<List<WebSiteType>>() {
            }.getType());
            mBinding.websiteList.setAdapter(new WebsiteTypeAdapter(types));
        });
    }
}
