/*
 * Covers removing a watermark from a video stored on the device: asking for all-files access,
 * listing the media library and picking a file. It then frames the logo with a crop box, chooses a
 * time range on a range bar and produces a new video. Media helpers build real input files with
 * ffmpeg, mark files as playable and fill the library. Media.Retriever and Media.Player are
 * installed as Robolectric shadows only in the tests whose Config names them. Results are checked
 * by counting white pixels in frames of the output, so the blur must cover the drawn logo box only
 * inside the chosen range.
 */
package com.vallanex.vm.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.isseiaoki.simplecropview.CropImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.Media;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.QSYAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import xyz.doikki.videoplayer.player.VideoView;

/** Watermark removal from a local video. */
public class LocalVideoTest extends AppTest {

    @Test
    public void menuAsksForStorageThenListsVideosAndOpensThePick() throws Exception {
        // With access ignored, the menu first shows a permission dialog, and its positive button
        // opens the all-files settings page. Only after access is allowed does the returned result
        // open the list screen, key_fragment 33.
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        QSYAct qsy = Robolectric.buildActivity(QSYAct.class).setup().get();
        qsy.findViewById(R.id.qsyLin2).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("权限申请", ((TextView) ask.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(qsy).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(qsy).receiveResult(settings, Activity.RESULT_OK, null);
        Intent select = shadowOf(qsy).getNextStartedActivity();
        assertEquals(33, select.getIntExtra("key_fragment", 0));

        // Two library entries, an mkv and then an mp4, which the list shows in that order.
        Media.Library.holds(new Object[]{"/sdcard/DCIM/a.mkv", 3000, 2048}, new Object[]{"/sdcard/DCIM/b.mp4", 4000, 4096});
        ContentActivity act = Robolectric.buildActivity(ContentActivity.class, select).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        // The mkv row is refused with a toast; the mp4 row opens the removal screen, key_fragment
        // 32, with its path as videoPath.
        list.getChildAt(0).performClick();
        assertTrue(toasted("mkv 格式暂时不支持去水印"));
        list.getChildAt(1).performClick();
        Intent remove = shadowOf(act).getNextStartedActivity();
        assertEquals(32, remove.getIntExtra("key_fragment", 0));
        assertEquals("/sdcard/DCIM/b.mp4", remove.getStringExtra("videoPath"));

        // The reload icon starts a GET_CONTENT pick; the file URI returned to it is turned into
        // its path and opens the removal screen in the same way.
        act.findViewById(R.id.ivReload).performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/Movies/c.mp4")));
        assertEquals("/sdcard/Movies/c.mp4", shadowOf(act).getNextStartedActivity().getStringExtra("videoPath"));
    }

    @Test
    @Config(shadows = Media.Retriever.class)
    public void chosenRangeOfTheFramedLogoComesOutBlurredKeptAndPlays() throws Exception {
        // The input is 2.6 s of 320x240 video at 10 fps with a tone; the box drawn 64 by 40 at x
        // 16, y 8 is the logo that the checks measure.
        String in = new File(Files.createTempDirectory("watermark").toFile(), "in.mp4").getPath();
        Media.ffmpeg(in, "-f", "lavfi", "-i", "testsrc=d=2.6:s=320x240:r=10,drawbox=16:8:64:40:white:4", "-f", "lavfi",
                "-i", "sine=d=2.6", "-pix_fmt", "yuv420p", "-shortest"); // a white logo box at the top left
        Media.playable(in, 2600);
        Intent intent = new Intent().putExtra("key_fragment", 32).putExtra("videoPath", in);
        ContentActivity act = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        VideoView player = act.findViewById(R.id.player);
        waitFor(() -> player.getDuration() > 0);
        // Sets the picture size by hand, so the crop box can be laid over the video.
        player.onVideoSizeChanged(320, 240); // the decoder's report of the picture size
        CropImageView box = act.findViewById(R.id.cropImageView);
        waitFor(() -> box.getVisibility() == View.VISIBLE && box.getActualCropRect() != null);
        // The frame starts at 12,4 and is 72 by 48, so it spans 12 to 84 across and 4 to 52 down,
        // enclosing the logo's 16 to 80 and 8 to 48.
        frame(box, player, 12, 4, 72, 48);

        RangeSeekBar bar = act.findViewById(R.id.sbRange);
        waitFor(() -> !Float.isNaN(bar.getLeftSeekBar().getProgress())); // the bar shows where it plays
        drag(bar, 0, 250); // from second 1 of 2 whole seconds to the end
        // The bar's ends run from 0 to 1000; after the drag the left end sits at 250 and the right
        // at 1000, each within 1.
        assertEquals(250, bar.getLeftSeekBar().getProgress(), 1);
        assertEquals(1000, bar.getRightSeekBar().getProgress(), 1);
        act.findViewById(R.id.btnRemove).performClick();
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.tvDetail);
        assertTrue(progress.getText().toString().startsWith("去水印进度："));
        // Once the work ends, the screen finishes and starts the result screen, key_fragment 34,
        // with the new file's path.
        waitFor(act::isFinishing);

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(34, next.getIntExtra("key_fragment", 0));
        String out = next.getStringExtra("videoPath");
        // The output keeps the input's 2600 ms length within 150 ms.
        assertEquals(2600, Media.probe(out).get("duration"), 150);
        // At 0.5 s, before the range, more than 600 white pixels remain in the logo box; at 1.5 s
        // and 2.5 s, inside the range, fewer than 30 remain.
        assertTrue(Media.white(out, 0.5, 16, 8, 64, 40) > 600); // before the range the logo shows
        assertTrue(Media.white(out, 1.5, 16, 8, 64, 40) < 30 && Media.white(out, 2.5, 16, 8, 64, 40) < 30);
        // The top-right 32 by 32 corner, at x 288 = 320 - 32, lies outside the frame, so its white
        // count must match the input within 10.
        assertEquals(Media.white(in, 2.5, 288, 0, 32, 32), Media.white(out, 2.5, 288, 0, 32, 32), 10);
        // kept in the album, where the de-duplication's cleanup of the work folder does not reach
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                AppUtils.getAppName() + "/" + new File(out).getName()).isFile());

        // The output is marked playable before the result screen opens, and that screen's player
        // must reach playing.
        Media.playable(out, 2600);
        ContentActivity play = Robolectric.buildActivity(ContentActivity.class, next).setup().get();
        VideoView result = play.findViewById(R.id.player);
        waitFor(result::isPlaying);
    }

    @Test
    @Config(shadows = {Media.Retriever.class, Media.Player.class})
    public void slowlyOpenedVideoGetsItsLengthAndPlayingKeepsTheChosenEnd() throws Exception {
        // A 3 s video at 160x120, whose preparing Media.preparing makes take 700 ms.
        String in = Media.video(Files.createTempDirectory("watermark") + "/in.mp4", 3, "160x120");
        Media.preparing(in, 700); // longer than the screen's first look at the player
        ContentActivity act = Robolectric.buildActivity(ContentActivity.class,
                new Intent().putExtra("key_fragment", 32).putExtra("videoPath", in)).setup().get();
        // The end label must still reach 00:03 once the slow player is ready.
        waitFor(() -> text(act.findViewById(R.id.tvEnd)).equals("00:03"));
        RangeSeekBar bar = act.findViewById(R.id.sbRange);
        waitFor(() -> !Float.isNaN(bar.getLeftSeekBar().getProgress())); // the bar shows where it plays
        // The right end is dragged to 500 of 1000 before playing; as playback moves the left end
        // forward, the right end must stay at 500 within 1.
        drag(bar, 1000, 500);
        act.findViewById(R.id.btnPlay).performClick();
        waitFor(() -> bar.getLeftSeekBar().getProgress() > 0);
        assertEquals(500, bar.getRightSeekBar().getProgress(), 1);
    }

    @Test
    @Config(shadows = Media.Player.class)
    public void listedVideoWhoseFileIsGoneIsFramedAndTold() throws Exception {
        // With access already allowed, the list screen opens without asking.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        Media.Library.holds(new Object[]{"/sdcard/DCIM/gone.mp4", 3000, 4096}); // deleted since it was listed
        ContentActivity act = content(33);
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        ContentActivity remove = Robolectric.buildActivity(ContentActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        CropImageView box = remove.findViewById(R.id.cropImageView);
        waitFor(() -> box.getVisibility() == View.VISIBLE && box.getActualCropRect() != null);
        // The file is gone, yet the crop box still appears; pressing remove then only shows the
        // toast saying the file does not exist.
        remove.findViewById(R.id.btnRemove).performClick();
        assertTrue(toasted("文件不存在"));
    }
}
