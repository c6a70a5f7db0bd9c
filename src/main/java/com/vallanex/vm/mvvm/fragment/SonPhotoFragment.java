/*
 * Shows image URLs received over EventBus in a two-column staggered grid, lets the user open them
 * in a viewer, and queues the checked ones for download. A "set_son_IMG" event appends URLs to
 * data, removes duplicate URLs and hands the list to the adapter. "video_destroy" empties it, and
 * "video_photo_NULL" shows the empty hint when nothing is held. Both click paths read the
 * adapter's current items rather than data.
 */
package com.vallanex.vm.mvvm.fragment;

import android.os.Build;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.vallanex.sniffing.DownloadInit;
import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.vm.utils.PermissionTool;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.ImageBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.FragmentSonPhotoBindingImpl;
import com.vallanex.vm.mvvm.adapter.PictureAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@UserEvent
public class SonPhotoFragment  extends BaseFragment<FragmentSonPhotoBindingImpl> {
    PictureAdapter pictureAdapter;
    RecyclerView recyclerImg;
    Button btnDownImg;

    /**
     * Grows across "set_son_IMG" events until "video_destroy"; it is replaced by a new list after
     * each de-duplication.
     */
    List<ImageBean> data=new ArrayList<>();
    public static SonPhotoFragment getInstance(){
        return new SonPhotoFragment();
    }
    @Override
    public void initData() {
        recyclerImg=mBinding.recyclerImg;
        btnDownImg=mBinding.btnDownImg;
        // Starts empty; items arrive only through Event.
        pictureAdapter=new PictureAdapter(new ArrayList<>());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerImg.setLayoutManager(layoutManager);
        recyclerImg.setAdapter(pictureAdapter);

        // The viewer gets every URL in adapter order plus the tapped position.
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<String> img_list=new ArrayList<>();
            List<ImageBean> data=pictureAdapter.getData();
            for(ImageBean imageBean:data){img_list.add(imageBean.getUrl());}
            CommonUtils.lookImageView(getActivity(),img_list,view,position);
        });
        // Only checked items are queued, and items added by Event start unchecked.
        btnDownImg.setOnClickListener(view -> PermissionTool.checkMST(context, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                List<String> img_list=new ArrayList<>();
                List<ImageBean> data=pictureAdapter.getData();
                for(ImageBean imageBean:data) {
                    if (imageBean.isChecked()){
                        img_list.add(imageBean.getUrl());
                    }
                }
                // With nothing checked, only a toast appears and no task is added.
                if(ObjectUtils.isEmpty(img_list)){
                    ToastUtils.showShort("暂无可选图片,无法下载");
                }else {
                    DownloadInit.downloadManager.addImgTask(img_list);
                    ToastUtils.showShort("成功添加下载任务");
                    BaiduMTJUtils.add(context,"qsy_tj","下载图片");
                }
            }
        }));
    }

    /**
     * 判断lIST去重
     * */
    public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        {
            // The returned predicate keeps the first element seen for each key. For keys A, B, A
            // it answers true, true, false. Each call gets its own map, so state is not shared
            // between streams. Below API N it returns null, which is why the caller repeats the
            // same version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ConcurrentHashMap<Object, Boolean> map = new ConcurrentHashMap<>(16);
                // putIfAbsent returns null only the first time a key is stored, so later elements
                // with that key answer false.
                return t -> map.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event){
        String msg=event.getMessage();
        if(ObjectUtils.equals(msg,"set_son_IMG")){
            // The event object must be a List of String; any other type fails at the loop below.
            List<String> img_lists= (List<String>) event.getObj();
            if(ObjectUtils.isNotEmpty(img_lists)){
                // New URLs are appended to the earlier ones, not swapped in.
                for(String s:img_lists){
                    ImageBean imageBean=new ImageBean();
                    imageBean.setUrl(s);
                    imageBean.setChecked(false);
                    data.add(imageBean);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                     // Example: data [a, b] and then an event with [b, c] gives [a, b, b, c],
                     // which becomes [a, b, c]. The first occurrence keeps its place.
                     data = data.stream().filter(distinctByKey(ImageBean::getUrl)).collect(Collectors.toList());
                }
                pictureAdapter.setNewData(data);
                mBinding.imgContent.setVisibility(View.VISIBLE);
                // An earlier event with no images hid the grid and the button.
                recyclerImg.setVisibility(View.VISIBLE);
                btnDownImg.setVisibility(View.VISIBLE);
                mBinding.fgDownloadHintLin.setVisibility(View.GONE);
            }else {//隐藏其他显示图片
                // data is left as it was, so earlier images stay in the adapter while the grid is
                // hidden.
                btnDownImg.setVisibility(View.GONE);
                recyclerImg.setVisibility(View.GONE);
                mBinding.fgDownloadHintLin.setVisibility(View.VISIBLE);
            }
            // The loading view is hidden whether or not images arrived.
            mBinding.acSearchLoadLin.setVisibility(View.GONE);
        }else if(ObjectUtils.equals(msg,"video_destroy")){//销毁视频
            if(ObjectUtils.isNotEmpty(data)){
                data.clear();
                pictureAdapter.setNewData(data);
            }
            mBinding.imgContent.setVisibility(View.GONE);
            mBinding.fgDownloadHintLin.setVisibility(View.GONE);
            mBinding.acSearchLoadLin.setVisibility(View.VISIBLE);
        }else if(ObjectUtils.equals(msg,"video_photo_NULL")){
            // The empty hint appears only when no images are held, so an earlier batch stays on
            // screen.
            if(data.size()==0){
                mBinding.fgDownloadHintLin.setVisibility(View.VISIBLE);
                mBinding.acSearchLoadLin.setVisibility(View.GONE);
            }
        }

    }
    @Override
    public int getRootViewId() {
        return R.layout.fragment_son_photo;
    }
}
