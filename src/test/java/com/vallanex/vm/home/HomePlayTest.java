package com.vallanex.vm.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.vallanex.vm.AppTest;
import com.vallanex.vm.Media;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.HomePlayAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import xyz.doikki.videoplayer.player.VideoView;

/** Job 6: HomePlayAct plays a home item's preview; its download is behind the VIP check. */
public class HomePlayTest extends AppTest {

    private HomePlayAct play() {
        String url = server.baseUrl() + "/videoserver/files/sample.mp4";
        // the device's player knows this 2 s clip
        Media.playable(url, 2000);
        // as a tap on a home item opens it (HomeItemFragment)
        HomePlayAct.startActShowDownload(RuntimeEnvironment.getApplication(), "城市夜景延时", url, url);
        return Robolectric.buildActivity(HomePlayAct.class, started()).setup().get();
    }

    // Its download behind the VIP check: PayTest (a non-member goes to sign in) and
    // DownloadTest (a member's download, under the item's title).
    @Test
    public void playsThePreviewWithItsDownloadButton() {
        HomePlayAct act = play();
        VideoView video = act.findViewById(R.id.player);
        waitFor(video::isPlaying);
        assertEquals(View.VISIBLE, act.findViewById(R.id.btnDown).getVisibility());
    }
}
