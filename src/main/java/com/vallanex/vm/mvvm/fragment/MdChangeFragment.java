/*
 * Lets the user pick one or more videos, changes each file's MD5 by appending a short string, and
 * lists the old and new MD5 of each changed file. The select button checks permissions and starts
 * a multi-select picker through the host activity. onActivityResult turns the returned URIs into
 * readable files and asks PayHelper to let the change through. changeMd5 then works on a
 * background thread and posts progress to the dialog through the main-thread handler. Finished
 * records go to the top of the records list that the adapter shows.
 */
package com.vallanex.vm.mvvm.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.MDBean;
import com.vallanex.vm.databinding.FragmentMdChangeBinding;
import com.vallanex.vm.mvvm.adapter.MdItemAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.dialog.MdPlanDialog;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.PayHelper;
import com.vallanex.vm.utils.PermissionTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * ContentActivity 18: picks videos and changes their MD5 by appending a few bytes to each file,
 * listing the old and new MD5 of every changed file.
 */
public class MdChangeFragment extends BaseFragment<FragmentMdChangeBinding> {
    /** The picker is started by the host, which hands RESULT_OK of this request back here. */
    public static final int REQUEST_CODE = 1078;

    /**
     * Shared with the adapter. Only the main thread changes it, through handler posts, so the
     * RecyclerView never sees it change mid-layout.
     */
    private final List<MDBean> records = new ArrayList<>();
    /**
     * Bound to the main looper so the worker thread can update the dialog and the list.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MdItemAdapter adapter;
    private MdPlanDialog dialog;

    public static MdChangeFragment newInstance() {
        return new MdChangeFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_md_change;
    }

    @Override
    public void initData() {
        mBinding.setFragment(this);
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setTitle("MD5修改");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dialog = new MdPlanDialog(getActivity());
        adapter = new MdItemAdapter(records);
        mBinding.rvTaskList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvTaskList.setAdapter(adapter);
        mBinding.btnSelect.setOnClickListener(v -> PermissionTool.checkMST(context, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                // Started on the activity rather than the fragment, so the result reaches the
                // activity's onActivityResult first.
                getActivity().startActivityForResult(intent, REQUEST_CODE);
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // With multiple selection the picker returns its items in ClipData. A single pick may
        // arrive only as getData(), which is read below when there is no clip.
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<File> files = new ArrayList<>();
        for (Uri uri : uris) {
            // For a content URI that has no readable file path, getPath copies the video into the
            // app's Videos folder, and that copy is what gets changed.
            String path = CommonUtils.getPath(getActivity(), uri);
            if (ObjectUtils.isNotEmpty(path) && new File(path).isFile()) {
                files.add(new File(path));
            }
        }
        if (files.isEmpty()) {
            ToastUtils.showShort("所选文件不存在");
            return;
        }
        // a paid function, as in TaskListAct: non-members go to login or pay and no file is touched
        PayHelper.getInstance().isThrough(null, context, () -> changeMd5(files));
    }

    private void changeMd5(List<File> files) {
        dialog.show();
        dialog.changeText("MD5转化进度：0%", 0);
        new Thread(() -> {
            List<MDBean> done = new ArrayList<>();
            // i counts from 1, so the appended string and the percentage use the 1-based count.
            // With 4 files, the second gets "1234562" and posts 50%.
            for (int i = 1; i <= files.size(); i++) {
                File file = files.get(i - 1);
                try {
                    String oldMd5 = FileUtils.getFileMD5ToString(file);
                    // Appending bytes gives the video a new MD5; players ignore the tail.
                    if (CommonUtils.writeToFile(file, "123456" + i, true))
                        done.add(new MDBean(oldMd5, FileUtils.getFileMD5ToString(file), file.getPath(), System.currentTimeMillis()));
                } catch (Exception e) {
                    // A failing file is left out of the results but still counts toward progress,
                    // so progress reaches 100% even when every file fails.
                    e.printStackTrace();
                }
                int percent = i * 100 / files.size();
                handler.post(() -> dialog.changeText("MD5转化进度：" + percent + "%", percent));
            }
            handler.post(() -> {
                dialog.dismiss();
                // Inserted at index 0 so the newest batch shows first.
                records.addAll(0, done);
                adapter.notifyDataSetChanged();
                ToastUtils.showShort(done.isEmpty() ? "转化失败" : "转化完成");
            });
        }).start();
    }
}
