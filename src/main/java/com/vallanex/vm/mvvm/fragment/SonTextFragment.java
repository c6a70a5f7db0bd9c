/*
 * Shows the caption of a parsed video, received over EventBus, and copies it to the clipboard on a
 * long press or the copy button. A "set_son_video" event uses the first VideoInfo's source page
 * title and falls back to the event's attrs text. With neither, it shows the empty hint.
 * "video_destroy" clears the text and shows the loading view again. "video_text_NULL" shows the
 * hint.
 */
package com.vallanex.vm.mvvm.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ObjectUtils;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.FragmentSonTextBinding;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@UserEvent
public class SonTextFragment extends BaseFragment<FragmentSonTextBinding> {
    TextView tvContent;

    public static SonTextFragment getInstance(){
        return new SonTextFragment();
    }

    @Override
    public void initData() {
        tvContent=mBinding.tvContent;
        // Copies whatever text is shown, even empty text. Returning false reports the long click
        // as not consumed.
        tvContent.setOnLongClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", tvContent.getText());
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            clipboard.setPrimaryClip(clip);
            BaiduMTJUtils.add(context,"qsy_tj","复制文案");
            return false;
        });
        // Does the same copy as the long press.
        mBinding.btnCopy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", tvContent.getText());
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            clipboard.setPrimaryClip(clip);
            BaiduMTJUtils.add(context,"qsy_tj","复制文案");
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event){
        String msg= event.getMessage();
        if(ObjectUtils.equals(msg,"set_son_video")){

            // The event object must be a List of VideoInfo.
            List<VideoInfo> videoInfos= (List<VideoInfo>) event.getObj();
            if(ObjectUtils.isEmpty(videoInfos)){//重新解析视频，有文案没视频
                mBinding.acSearchLoadLin.setVisibility(View.GONE);
                if(ObjectUtils.isNotEmpty(event.getAttrs())){
                    tvContent.setText(event.getAttrs());
                    tvContent.setVisibility(View.VISIBLE);
                    mBinding.btnCopy.setVisibility(View.VISIBLE);
                    mBinding.fgDownloadHintLin.setVisibility(View.GONE);
                }else {
                    mBinding.fgDownloadHintLin.setVisibility(View.VISIBLE);
                }
            } else {//有文案有视频，获取文案

                // Only the first entry is used; a list of three takes its title from index 0.
                VideoInfo videoInfo=videoInfos.get(0);
                // A null first entry falls back to the attrs text, the same as an empty list does.
                if(ObjectUtils.isNotEmpty(videoInfo)){
                    tvContent.setText(videoInfo.getSourcePageTitle());
                    tvContent.setVisibility(View.VISIBLE);
                    mBinding.btnCopy.setVisibility(View.VISIBLE);
                    mBinding.fgDownloadHintLin.setVisibility(View.GONE);
                }else if(ObjectUtils.isNotEmpty(event.getAttrs())){
                    tvContent.setText(event.getAttrs());
                    tvContent.setVisibility(View.VISIBLE);
                    mBinding.btnCopy.setVisibility(View.VISIBLE);
                    mBinding.fgDownloadHintLin.setVisibility(View.GONE);
                }else {
                    mBinding.fgDownloadHintLin.setVisibility(View.VISIBLE);
                }
                mBinding.acSearchLoadLin.setVisibility(View.GONE);

            }
        }else if(ObjectUtils.equals(msg,"video_destroy")){
            if(ObjectUtils.isNotEmpty(tvContent)){
                // Clearing the text means a later copy gives empty text until new content arrives.
                tvContent.setText("");
            }
            mBinding.tvContent.setVisibility(View.GONE);
            mBinding.btnCopy.setVisibility(View.GONE);
            mBinding.fgDownloadHintLin.setVisibility(View.GONE);
            mBinding.acSearchLoadLin.setVisibility(View.VISIBLE);
        }else if(ObjectUtils.equals(msg,"video_text_NULL")){
            // The hint is shown even if text from an earlier event is still visible.
            mBinding.fgDownloadHintLin.setVisibility(View.VISIBLE);
            mBinding.acSearchLoadLin.setVisibility(View.GONE);
        }

    }
    @Override
    public int getRootViewId() {
        return R.layout.fragment_son_text;
    }
}
