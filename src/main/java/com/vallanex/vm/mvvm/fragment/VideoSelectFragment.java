/*
 * Lists the device's videos in a two-column grid and lets the user pick one, either from the grid
 * or through the system content picker. Either route opens ContentActivity with the chosen path
 * and the fragment key 32. initData builds the toolbar, adapter and click handlers and then calls
 * reloadData. reloadData queries the videos on a background thread and posts the list to handler,
 * which runs on the main thread and shows either the grid or the empty hint. A path in mkv format
 * is refused with a toast instead of being opened.
 */
package com.vallanex.vm.mvvm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.VideoBean;
import com.vallanex.vm.databinding.FragmentSelectVideoBinding;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.adapter.LocalVideoAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.utils.CommonUtils;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectFragment extends BaseFragment<FragmentSelectVideoBinding> {

    /**
     * Ties the picker launched by the reload button to the check in onActivityResult.
     */
    public static final int REQUEST_CODE = 0x98;
    Toolbar mToolBar;
    RecyclerView recyclerView;
    LocalVideoAdapter videoAdapter;
    LoadingPopupView loadingPopup;

    public static VideoSelectFragment newInstance() {
        return new VideoSelectFragment();
    }

    @Override
    public void initData() {
        mToolBar = mBinding.toolbar;
        mToolBar.setTitle("文件选择");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = mBinding.recyclerView;
        // Starts empty; the real list arrives later through setNewData in handler.
        videoAdapter = new LocalVideoAdapter(new ArrayList<>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(videoAdapter);

        // The reload button opens the system picker for any video type rather than re-running
        // reloadData.
        mBinding.ivReload.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE);
        });

        // Must come after recyclerView and videoAdapter are assigned, because handler writes into
        // both.
        reloadData();
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoBean videoBean = videoAdapter.getData().get(position);
            // The format check runs on tap, so mkv files still appear in the grid but cannot be
            // opened.
            if (CommonUtils.isMkvFormat(videoBean.getPath())) {
                ToastUtils.showShort("mkv 格式暂时不支持去水印");
                return;
            }
            LogUtils.d(videoBean);
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra("videoPath", videoBean.getPath());
            intent.putExtra("key_fragment", 32);
            startActivity(intent);
        });
    }

    public void reloadData() {
        // Both views stay hidden while loading; handler then reveals the grid for a non-empty list
        // or the hint for an empty one.
        recyclerView.setVisibility(View.GONE);
        mBinding.hintLin.setVisibility(View.GONE);

        // getVideos runs off the main thread, and the result travels back in a Message with what
        // 0x18, because views may only be touched on the main thread.
        new Thread(() -> {
            List<VideoBean> videoBeans = CommonUtils.getVideos(getActivity());
            Message msg = Message.obtain();
            msg.what = 0x18;
            msg.obj = videoBeans;
            handler.sendMessage(msg);

            LogUtils.d(videoBeans.size());
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks fall through with nothing done.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // Turns the returned content Uri into a file path. The mkv check runs before the
            // empty-path check.
            String path = CommonUtils.getPath(getActivity(), uri);
            LogUtils.d(path);

            if (CommonUtils.isMkvFormat(path)) {
                ToastUtils.showShort("mkv 格式暂时不支持去水印");
                return;
            }

            if (ObjectUtils.isEmpty(path)) {
                ToastUtils.showShort("所选文件不存在");
                return;
            }
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra("videoPath", path);
            intent.putExtra("key_fragment", 32);
            startActivity(intent);
        }
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * fragment, and handleMessage touches views from that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0x18) {
                List<VideoBean> videoBeans = (List<VideoBean>) msg.obj;
                // A null or empty list leaves recyclerView hidden, as reloadData set it, and shows
                // only the hint.
                if (ObjectUtils.isNotEmpty(videoBeans)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    mBinding.hintLin.setVisibility(View.GONE);
                    videoAdapter.setNewData(videoBeans);
                } else {
                    mBinding.hintLin.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 0x20) {
                if (ObjectUtils.isNotEmpty(loadingPopup)) {
                    loadingPopup.destroy();
                }
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragment_select_video;
    }
}
