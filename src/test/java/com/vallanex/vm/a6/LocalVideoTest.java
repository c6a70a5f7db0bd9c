package com.vallanex.vm.a6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.Media;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.QSYAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import xyz.doikki.videoplayer.player.VideoView;

/** Watermark removal from a local video (issue 6, jobs 3 and 4). */
public class LocalVideoTest extends AppTest {

    static void drag(RangeSeekBar bar, float from, float to) {
        float start = bar.getPaddingLeft() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 2f;
        float width = bar.getWidth() - bar.getPaddingRight() - 2 * start + bar.getPaddingLeft();
        float y = bar.getHeight() / 2f;
        for (Object[] e : new Object[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], start + (float) e[1] / 1000 * width, y, 0));
        }
    }

    @Test
    public void menuAsksForStorageThenListsVideosAndOpensThePick() throws Exception {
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

        Media.Library.holds(new Object[]{"/sdcard/DCIM/a.mkv", 3000, 2048}, new Object[]{"/sdcard/DCIM/b.mp4", 4000, 4096});
        ContentActivity act = Robolectric.buildActivity(ContentActivity.class, select).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        assertTrue(toasted("mkv 格式暂时不支持去水印"));
        list.getChildAt(1).performClick();
        Intent remove = shadowOf(act).getNextStartedActivity();
        assertEquals(32, remove.getIntExtra("key_fragment", 0));
        assertEquals("/sdcard/DCIM/b.mp4", remove.getStringExtra("videoPath"));

        act.findViewById(R.id.ivReload).performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/Movies/c.mp4")));
        assertEquals("/sdcard/Movies/c.mp4", shadowOf(act).getNextStartedActivity().getStringExtra("videoPath"));
    }

    @Test
    public void chosenRangeComesOutWithTheBoxBlurredAndPlays() throws Exception {
        String in = new File(Files.createTempDirectory("a6").toFile(), "in.mp4").getPath();
        Media.ffmpeg(in, "-f", "lavfi", "-i", "testsrc=d=4:s=320x240:r=10", "-pix_fmt", "yuv420p");
        Media.playable(in, 4000);
        Intent intent = new Intent().putExtra("key_fragment", 32).putExtra("videoPath", in);
        ContentActivity act = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        VideoView player = act.findViewById(R.id.player);
        waitFor(() -> player.getDuration() > 0);
        player.onVideoSizeChanged(320, 240); // the decoder's report of the picture size
        CropImageView box = act.findViewById(R.id.cropImageView);
        waitFor(() -> box.getVisibility() == View.VISIBLE && box.getActualCropRect() != null);

        RangeSeekBar bar = act.findViewById(R.id.sbRange);
        drag(bar, 0, 250);
        drag(bar, 1000, 750);
        assertEquals(250, bar.getLeftSeekBar().getProgress(), 1);
        act.findViewById(R.id.btnRemove).performClick();
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.tvDetail);
        assertTrue(progress.getText().toString().startsWith("去水印进度："));
        waitFor(act::isFinishing);

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(34, next.getIntExtra("key_fragment", 0));
        String out = next.getStringExtra("videoPath");
        assertEquals(2000, Media.probe(out).get("duration"), 150);
        // the default box is the middle half of the picture: 80..240 x 60..180 of 320x240
        byte[] before = Media.gray(in, 1.5, "null"), after = Media.gray(out, 0.5, "null");
        long inBox = 0, outside = 0;
        for (int i = 0; i < before.length; i++) {
            int x = i % 320, y = i / 320, d = Math.abs((before[i] & 255) - (after[i] & 255));
            if (x >= 84 && x < 236 && y >= 64 && y < 176) inBox += d;
            else if (x < 76 || x >= 244 || y < 56 || y >= 184) outside += d;
        }
        assertTrue(inBox > 5 * outside);

        Media.playable(out, 2000);
        ContentActivity play = Robolectric.buildActivity(ContentActivity.class, next).setup().get();
        VideoView result = play.findViewById(R.id.player);
        waitFor(result::isPlaying);
    }
}
