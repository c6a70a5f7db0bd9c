package com.vallanex.vm.a6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.QSYAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import xyz.doikki.videoplayer.player.VideoView;

/** Watermark removal from a local video (issue 6, jobs 3 and 4). */
public class LocalVideoTest extends AppTest {

    static byte[] run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).start();
        byte[] out = p.getInputStream().readAllBytes();
        assertEquals(new String(p.getErrorStream().readAllBytes()), 0, p.waitFor());
        return out;
    }

    /** The device's decoder: the player learns the file's length (ms) as it opens it. */
    static void decodable(String path, int ms) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    static void drag(RangeSeekBar bar, float from, float to) {
        float start = bar.getPaddingLeft() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 2f;
        float width = bar.getWidth() - bar.getPaddingRight() - 2 * start + bar.getPaddingLeft();
        float y = bar.getHeight() / 2f;
        for (Object[] e : new Object[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], start + (float) e[1] / 1000 * width, y, 0));
        }
    }

    /** Gray pixels of the frame at t seconds. */
    static byte[] frame(String video, String t) throws Exception {
        return run("ffmpeg", "-v", "error", "-ss", t, "-i", video, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-");
    }

    /** The device's media store, holding the given videos. */
    public static class Media extends ContentProvider {
        static final MatrixCursor rows = new MatrixCursor(new String[]{"_data", "_display_name", "duration", "_size"});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** Whether a toast with this text was shown (blankj's ToastUtils shows its text in its own view). */
    static boolean shown(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView view = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
            if (view != null && text.equals(view.getText().toString())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** The switch of the app's all-files access in Settings. */
    static void allFilesAccess(int mode) {
        AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), "com.vallanex.vm", mode);
    }

    @Test
    public void menuAsksForStorageThenListsVideosAndOpensThePick() throws Exception {
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        QSYAct qsy = Robolectric.buildActivity(QSYAct.class).setup().get();
        qsy.findViewById(R.id.qsyLin2).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("权限申请", ((TextView) ask.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(qsy).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(qsy).receiveResult(settings, Activity.RESULT_OK, null);
        Intent select = shadowOf(qsy).getNextStartedActivity();
        assertEquals(33, select.getIntExtra("key_fragment", 0));

        Media.rows.addRow(new Object[]{"/sdcard/DCIM/a.mkv", "a.mkv", 3000, 2048});
        Media.rows.addRow(new Object[]{"/sdcard/DCIM/b.mp4", "b.mp4", 4000, 4096});
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ContentActivity act = Robolectric.buildActivity(ContentActivity.class, select).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        assertTrue(shown("mkv 格式暂时不支持去水印"));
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
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=d=4:s=320x240:r=10", "-pix_fmt", "yuv420p", in);
        decodable(in, 4000);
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
        String length = new String(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", out));
        assertEquals(2.0, Double.parseDouble(length.trim()), 0.15);
        // the default box is the middle half of the picture: 80..240 x 60..180 of 320x240
        byte[] before = frame(in, "1.5"), after = frame(out, "0.5");
        long inBox = 0, outside = 0;
        for (int i = 0; i < before.length; i++) {
            int x = i % 320, y = i / 320, d = Math.abs((before[i] & 255) - (after[i] & 255));
            if (x >= 84 && x < 236 && y >= 64 && y < 176) inBox += d;
            else if (x < 76 || x >= 244 || y < 56 || y >= 184) outside += d;
        }
        assertTrue(inBox > 5 * outside);

        decodable(out, 2000);
        ContentActivity play = Robolectric.buildActivity(ContentActivity.class, next).setup().get();
        VideoView result = play.findViewById(R.id.player);
        waitFor(result::isPlaying);
    }
}
