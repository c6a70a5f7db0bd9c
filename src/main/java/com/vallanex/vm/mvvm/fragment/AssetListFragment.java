/*
 * Fetches the current user's asset list from a server and shows it in a vertical list, or shows an
 * empty hint instead. initData binds the toolbar, views and adapter, then starts querySubCardInfo.
 * The request callback parses the returned JSON array with Gson and hands the outcome to handler
 * as a Message: code 24 carries the list and code 25 means there is nothing to show. handler reads
 * rvTaskList, emptyHint and itemAdapter, so initData must have set them before the callback
 * arrives.
 */
package com.vallanex.vm.mvvm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.AssetsUrl;
import com.vallanex.vm.databinding.FragmentAssetListBinding;
import com.vallanex.vm.mvvm.adapter.AssetsItemAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class AssetListFragment extends BaseFragment<FragmentAssetListBinding> {
    RecyclerView rvTaskList;
    LinearLayout emptyHint;
    /**
     * Backing list given to the adapter at creation; later results replace the adapter's data
     * through setNewData.
     */
    List<AssetsUrl> data = new ArrayList<>();

    AssetsItemAdapter itemAdapter;


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the view changes below run on that thread and not on the network callback's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 24) {
                List<AssetsUrl> list = (List<AssetsUrl>) msg.obj;
                // A null or empty list under code 24 leaves the adapter's current rows in place.
                if (ObjectUtils.isNotEmpty(list)) {
                    itemAdapter.setNewData(list);
                }
            } else if (msg.what == 25) {
                emptyHint.setVisibility(View.VISIBLE);
                rvTaskList.setVisibility(View.GONE);
            }
        }
    };


    public static AssetListFragment newInstance() {
        Bundle args = new Bundle();
        AssetListFragment fragment = new AssetListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_asset_list;
    }

    @Override
    public void initData() {
        mBinding.setMFragment(this);
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setTitle("次卡免费资源");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rvTaskList = mBinding.rvTaskList;
        emptyHint = mBinding.emptyHint;

        itemAdapter = new AssetsItemAdapter(data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), layoutManager.getOrientation());
        rvTaskList.addItemDecoration(decoration);
        rvTaskList.setLayoutManager(layoutManager);
        rvTaskList.setAdapter(itemAdapter);

        querySubCardInfo();

    }



    public void querySubCardInfo() {
        RequestParams params = NetWorkHelper.getInstance().getXParams("http://203.0.113.10:8080/videoserver/assetsurl/query");
        // Appending an empty string turns whatever getUserId returns into text for the form body.
        params.addBodyParameter("id", CommonUtils.getUserId() + "");
        NetWorkHelper.getInstance().requestByXutilsNotCheckResultVip(getActivity(), params, false, result -> {
            Message msg = Message.obtain();
            if (result.isSuccess()) {
                String dt = result.getData();
                // JsonParser turns the text null into a JsonNull, and getAsJsonArray would throw
                // on it, so that text in either case is handled like no data. Any other text must
                // be a JSON array.
                if (ObjectUtils.isNotEmpty(dt) && !dt.equals("null") && !dt.equals("NULL")) {
                    JsonArray jsonArray = new JsonParser().parse(dt).getAsJsonArray();
                    List<AssetsUrl> list = new Gson().fromJson(jsonArray, new TypeToken<List<AssetsUrl>>() {
                    }.getType());
                    // An empty array has nothing to show either.
                    msg.what = ObjectUtils.isEmpty(list) ? 25 : 24;
                    msg.obj = list;
                    handler.sendMessage(msg);
                } else {
                    // A successful response with no usable data takes the same empty-state path as
                    // a failed one.
                    msg.what = 25;
                    handler.sendMessage(msg);
                }
            } else {
                msg.what = 25;
                handler.sendMessage(msg);
            }
        });
    }

}
