package com.vallanex.vm.a5;

import static com.vallanex.vm.a5.A5.login;
import static com.vallanex.vm.a5.A5.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.vallanex.sniffing.db.table.DBDownloadHelper;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.HomePlayAct;
import com.vallanex.vm.mvvm.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import xyz.doikki.videoplayer.player.VideoView;

/** Job 6: HomePlayAct plays a home item's preview; its download is behind the VIP check. */
public class HomePlayTest extends AppTest {

    private HomePlayAct play() {
        String url = server.baseUrl() + "/videoserver/files/sample.mp4";
        // the device's player knows this 2 s clip
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // as a tap on a home item opens it (HomeItemFragment)
        HomePlayAct.startActShowDownload(RuntimeEnvironment.getApplication(), "城市夜景延时", url, url);
        return Robolectric.buildActivity(HomePlayAct.class, started()).setup().get();
    }

    @Test
    public void playsThePreviewAndSendsANonMemberToLogin() {
        HomePlayAct act = play();
        VideoView video = act.findViewById(R.id.player);
        waitFor(video::isPlaying);
        assertEquals(View.VISIBLE, act.findViewById(R.id.btnDown).getVisibility());
        act.findViewById(R.id.btnDown).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aMemberDownloadsTheVideo() {
        login("9");
        server.setMember("9", "VIP月卡%%%2026-01-01");
        HomePlayAct act = play();
        act.findViewById(R.id.btnDown).performClick();
        String url = server.baseUrl() + "/videoserver/files/sample.mp4";
        waitFor(() -> DBDownloadHelper.getInstance().getDownloadInfoByUrl(url) != null);
        assertEquals("城市夜景延时", DBDownloadHelper.getInstance().getDownloadInfoByUrl(url).getSourcePageTitle());
        server.setMember("9", null);
    }
}
