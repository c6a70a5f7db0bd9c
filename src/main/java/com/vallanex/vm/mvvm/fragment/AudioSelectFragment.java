/*
 * Lists the device's local mp3 files, lets the user preview them with one shared MediaPlayer, and
 * returns the chosen file to other screens. reloadData scans on a background thread and posts the
 * filtered list to handler with code 24, and handler swaps the loading animation for the list or
 * the hint. Tapping a row copies the file to a new path, posts that path in a VmMessageEvent with
 * message SET_BGM_PATH, and finishes the host activity. Each AudioBean's play flag follows the
 * player state, and after a btnPlay tap at most one row has it set. mediaPlayer is created in
 * initData and released in onDestroy.
 */
package com.vallanex.vm.mvvm.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallanex.sniffing.bean.MessageEvent;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.AudioBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.databinding.FragmentAudioSelectBinding;
import com.vallanex.vm.mvvm.adapter.LocalAudioAdapter;
import com.vallanex.vm.mvvm.base.BaseFragment;
import com.vallanex.vm.mvvm.base.anno.UserEvent;
import com.vallanex.vm.utils.CommonUtils;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@UserEvent
public class AudioSelectFragment extends BaseFragment<FragmentAudioSelectBinding> {

    LoadingPopupView loadingPopup;
    Toolbar mToolBar;
    RecyclerView recyclerView;
    /**
     * Stays 0 in this class and is passed to the adapter in initData.
     */
    int type = 0;
    int requestCode = 0;
    int source=0;
    LocalAudioAdapter localAudioAdapter;

    private MediaPlayer mediaPlayer;

    public static AudioSelectFragment newInstance() {
        return new AudioSelectFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_audio_select;
    }

    @Override
    public void initData() {
        mToolBar = mBinding.toolbar;
        mToolBar.setTitle(getString(R.string.audio_file_selection));
        mToolBar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolBar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Falls back to 0 when the starting intent has no requestCode extra.
        requestCode = getIntent().getIntExtra("requestCode", 0);
        recyclerView = mBinding.recyclerView;
        localAudioAdapter = new LocalAudioAdapter(new ArrayList<>());
        localAudioAdapter.setType(type);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(localAudioAdapter);

        // A single player serves every row, so starting a preview replaces whatever file was
        // loaded before.
        mediaPlayer = new MediaPlayer();

        localAudioAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which handler and the play toggle
            // replace through setNewData.
            AudioBean audioBean = localAudioAdapter.getData().get(position);
            String path = audioBean.getPath();
            // A missing file stops here with a toast, so nothing is copied, no event is posted and
            // the activity stays open.
            if (!FileUtils.isFileExists(path)) {
                ToastUtils.showShort("文件不存在");
                return;
            }
            // Takes the text after the last dot, for example song.mp3 gives mp3. A path with no
            // dot gives index -1 + 1 = 0, so the whole path becomes the suffix.
            String suffix = path.substring(path.lastIndexOf(".") + 1);
            String newPath = CommonUtils.getNewAudioPath(getActivity(), suffix);
            // The copy is made before the event is posted, so receivers get a path that already
            // holds the file.
            FileUtils.copy(path, newPath);

            VmMessageEvent event = new VmMessageEvent();
            event.setObj(newPath);
            event.setMessage("SET_BGM_PATH");
            EventBus.getDefault().post(event);
            getActivity().finish();
        });

        localAudioAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AudioBean audioBean = localAudioAdapter.getData().get(position);
            //设置播放路径
            try {
                // reset returns the player to the Idle state, which is the only state where
                // setDataSource is accepted. prepare then blocks the main thread until the file is
                // ready. The row that is playing keeps its file, so the tap below can pause it.
                if (!audioBean.isPlay()) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioBean.getPath());
                    mediaPlayer.prepare();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only the btnPlay child id is handled. Clicks on other children still reload the
            // player unless their row is playing.
            switch (view.getId()) {
                case R.id.btnPlay:
                    List<AudioBean> list = localAudioAdapter.getData();
                    // Trace with rows A playing and B idle. A tap on A's button skips the reload,
                    // pauses the player and clears A's flag. A tap on B loads B, starts it, sets
                    // B's flag and clears A's.
                    for (AudioBean bean : list) {
                        if (ObjectUtils.equals(bean, audioBean)) {
                            // The pause or start choice follows the player's real state and not
                            // the bean flag. A freshly prepared file is not playing, so it starts.
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            } else {
                                mediaPlayer.start();
                            }
                            if (bean.isPlay()) {
                                bean.setPlay(false);
                            } else {
                                bean.setPlay(true);
                            }
                        } else {
                            bean.setPlay(false);
                        }
                    }
                    // The same list is passed back so that every row redraws with its new play
                    // flag.
                    localAudioAdapter.setNewData(list);
                    break;
            }
        });
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageEvent message) {
        message.getMessage();
    }

    /**
     * Code 24 carries a scan result and code 32 closes loadingPopup. Like any no-argument Handler,
     * this one runs on the Looper of the thread that builds the fragment.
     */
    private Handler handler = new Handler() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 24) {
                List<AudioBean> audioBeanList = (List<AudioBean>) msg.obj;
                // With an empty result, only the hint is shown and the loading animation set by
                // reloadData stays visible.
                if (ObjectUtils.isNotEmpty(audioBeanList)) {
                    mBinding.animationView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    mBinding.hintLin.setVisibility(View.GONE);
                    localAudioAdapter.setNewData(audioBeanList);
                } else {
                    mBinding.hintLin.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 32) {
                // loadingPopup is not assigned in this class, so code 32 acts only if something
                // else has set it.
                if (ObjectUtils.isNotEmpty(loadingPopup)) {
                    loadingPopup.destroy();
                }
            }
        }
    };

    public void reloadData() {
        // The loading state is set on the calling thread before the scan starts, and handler
        // replaces it when the result arrives.
        mBinding.animationView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        mBinding.hintLin.setVisibility(View.GONE);
        new Thread(() -> {
            List<AudioBean> audioBeanList = CommonUtils.getLocalAudioInfo(getActivity());
            List<AudioBean> resultList = new ArrayList<>();
            for (AudioBean audioBean : audioBeanList) {
                // Lower-casing with Locale.ROOT makes SONG.MP3 match whatever the device locale
                // is. The test is on the last three characters only, so a name ending in mp3
                // without a dot also passes.
                if (audioBean.getPath().toLowerCase(Locale.ROOT).endsWith("mp3")) {
                    resultList.add(audioBean);
                }
            }
            Message message = Message.obtain();
            message.what = 24;
            message.obj = resultList;
            // The list is sent even when it is empty, and handler chooses between the list and the
            // hint.
            handler.sendMessage(message);
            LogUtils.d(audioBeanList.size());
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release frees the player's native resources, and the player cannot be used after it.
        if (ObjectUtils.isNotEmpty(mediaPlayer)) {
            mediaPlayer.release();
        }
    }
}
