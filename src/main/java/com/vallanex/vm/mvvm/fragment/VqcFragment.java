/*
 * Shows stored RepeatBean records with type 1, newest first, and lets the user play, delete or add
 * one. lazyLoad rereads the list from LitePal at start, after a deletion, and when an EventBus
 * message carries "REFRESH_REPEAT_LIST". Adding goes through the system document picker. The
 * picked video is copied into private storage on a background thread behind a LoadDialog, and then
 * TaskListAct starts with the copied path and key 21. Tapping a row opens MainPlayAct with that
 * row's path.
 */
package com.vallanex.vm.mvvm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.vallanex.sniffing.bean.MessageEvent;
import com.vallanex.sniffing.ui.dialog.LoadDialog;
import com.vallanex.videoengine.model.Constants;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.RepeatBean;
import com.vallanex.vm.databinding.VqcFragmentBinding;
import com.vallanex.vm.mvvm.activity.MainPlayAct;
import com.vallanex.vm.mvvm.activity.TaskListAct;
import com.vallanex.vm.mvvm.adapter.VqcItemAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.CommonUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

@UserEvent
public class VqcFragment extends BaseFragment<VqcFragmentBinding> {

    RecyclerView rvTaskList;

    /**
     * lazyLoad replaces this with each new query result, so positions from click callbacks index
     * into the list that was loaded last.
     */
    List<RepeatBean> mData = new ArrayList<>();
    VqcItemAdapter homeAdapter;

    public static VqcFragment getInstance() {
        return new VqcFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.vqc_fragment;
    }

    @Override
    public void initData() {
        int statusBarHeight = getStatusBarHeight();
        // Top padding equal to the status bar height keeps the header clear of the status bar.
        mBinding.tLRe.setPadding(0, statusBarHeight, 0, 0);
        // Hands the fragment to the data binding so the layout's expressions can reach it.
        mBinding.setFragment(this);

        //点击上传
        mBinding.cardUpload.setOnClickListener(v -> selectVideo());

        rvTaskList = mBinding.rvTaskList;
        homeAdapter = new VqcItemAdapter(mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(linearLayoutManager);
        rvTaskList.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击播放
            skipPlayAct(mData.get(position).getPath());
        });
        // Child clicks act only when the tapped view is delIv; other child views are ignored.
        homeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //点击删除按钮
            if (view.getId() == R.id.delIv) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
                builder.setTitle(getString(R.string.dialog_title_warning))
                        .setMessage(getString(R.string.dialog_message_confirm_delete))
                        .addAction(0, getString(R.string.dialog_action_close), 0, (dialog, index) -> {
                            dialog.dismiss();
                        })
                        .addAction(0, getString(R.string.dialog_action_delete), 0, (dialog, index) -> {
                            // Deletes by the id of the row at this position, then lazyLoad rereads
                            // the table so the list matches storage.
                            LitePal.delete(RepeatBean.class, mData.get(position).getId());
                            lazyLoad();
                            dialog.dismiss();
                        })
                        .create(Constants.mCurrentDialogStyle).show();
            }
        });

        // Fills the list for the first time; this needs rvTaskList and homeAdapter to be assigned
        // above.
        lazyLoad();
    }


    public void skipPlayAct(String url) {
        Intent intent = new Intent(getActivity(), MainPlayAct.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    public void selectVideo() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The same request code is matched in onActivityResult.
        startActivityForResult(intent, 0x1acfe);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x1acfe && resultCode == Activity.RESULT_OK) {
            // 获取所选文件的路径或内容
            if (data != null && data.getData() != null) {
                LoadDialog loadDialog = new LoadDialog(getContext());
                loadDialog.show();
                new Thread(() -> {
                    Uri uri = data.getData();
                    // The copy runs off the main thread because videos can be large. The returned
                    // path is passed on as "key".
                    String path = CommonUtils.copyVideoToPrivateDirectory(getContext(), uri);

                    // Switches back to the main thread, since the dialog and the activity launch
                    // must run there.
                    getActivity().runOnUiThread(() -> {
                        loadDialog.dismiss();
                        Intent intent = new Intent(context, TaskListAct.class);
                        intent.putExtra("key_fragment", 21);
                        intent.putExtra("key", path);
                        startActivity(intent);
                    });
                }).start();
            }
        }
    }

    /**
     * The MAIN thread mode lets lazyLoad touch views; messages other than "REFRESH_REPEAT_LIST"
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (ObjectUtils.equals(event.getMessage(), "REFRESH_REPEAT_LIST")) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // Only rows whose type is 1 are kept, so a row with type 2 never shows. Descending
        // timestamp puts the newest first.
        List<RepeatBean> repeatBeans = LitePal.where("type = 1").order("timestamp desc").find(RepeatBean.class);
        mData = repeatBeans;
        homeAdapter.setNewData(repeatBeans);
        // Shows the list when rows exist and the empty view otherwise, so exactly one of the two
        // is visible.
        if (ObjectUtils.isNotEmpty(mData)) {
            rvTaskList.setVisibility(View.VISIBLE);
            mBinding.emptyView.setVisibility(View.GONE);
        } else {
            rvTaskList.setVisibility(View.GONE);
            mBinding.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
