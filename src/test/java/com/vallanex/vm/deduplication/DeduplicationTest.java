/*
 * Tests the deduplication flow: the result list in MainActivity's tab, TaskListAct with its
 * switches, presets, estimate and pickers, the titles, music and mosaic screens it opens in
 * ContentActivity, and the run that chains the chosen steps into one saved RepeatBean before
 * opening the player. The Media shadows let MediaMetadataRetriever and MediaPlayer report the real
 * length and picture size of clips made with ffmpeg in a temporary folder. Outputs are checked by
 * probing their length and streams and by measuring corner brightness or white pixels in a box.
 * pick answers the most recent picker request, so a click that opens a picker must come first.
 */
package com.vallanex.vm.deduplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.isseiaoki.simplecropview.CropImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.MainActivity;
import com.vallanex.vm.Media;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.MosicParm;
import com.vallanex.vm.bean.RepeatBean;
import com.vallanex.vm.bean.TaskBean;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.LoginActivity;
import com.vallanex.vm.mvvm.activity.MainPlayAct;
import com.vallanex.vm.mvvm.activity.PayActivity;
import com.vallanex.vm.mvvm.activity.TaskListAct;
import com.vallanex.vm.mvvm.adapter.TaskStateAdapter;
import com.vallanex.vm.mvvm.dialog.TaskPlanDialog;
import com.vallanex.vm.mvvm.viewmodel.DldService;
import com.warkiz.widget.IndicatorSeekBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

/** The 去重 tab, TaskListAct with its pickers and the FFmpeg chain, the dialogs. */
@Config(shadows = {Media.Retriever.class, Media.Player.class})
public class DeduplicationTest extends AppTest {
    // Each test gets its own folder for the clips it makes, removed after the test.
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String video(String name, int seconds, String size) throws Exception {
        return Media.video(tmp.getRoot() + "/" + name, seconds, size);
    }

    // Every click goes through idle afterwards, so the assertions that follow see the state after
    // the click.
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static boolean checked(Activity a, int id) {
        return ((Switch) a.findViewById(id)).isChecked();
    }

    /** Answers the picker the activity opened last with the file. */
    private static void pick(Activity a, String file) {
        // Taking the request removes it from the queue, so each pick answers one picker; the
        // result carries the request's own intent so it reaches the matching request code.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file))));
        idle();
    }

    private static ContentActivity open(Intent intent) {
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    // All task-screen tests go through here, with the input path under key.
    private static TaskListAct tasks(String path) {
        return Robolectric.buildActivity(TaskListAct.class, new Intent().putExtra("key_fragment", 21).putExtra("key", path))
                .setup().get();
    }

    // Logs in and gives the user a membership with a vipname; the runs below need this, while
    // nonMemberIsSentToLoginOrPayAndNothingRuns starts without it.
    private static void member() {
        login("u7");
        server.setMember("u7", "{\"vipname\":\"年卡\"}");
    }

    // Saved through LitePal, so the result list reads it back from the database.
    private static void bean(String path, int type, long time) {
        RepeatBean bean = new RepeatBean();
        bean.setPath(path);
        bean.setName(new File(path).getName());
        bean.setType(type);
        bean.setTimestamp(time);
        bean.save();
    }

    private static RecyclerView vqcList(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("mVqcFragment").getView().findViewById(R.id.rvTaskList);
    }

    /** The stage names TaskPlanDialog lists as done. */
    private static List<String> doneSteps(Dialog plan) {
        List<String> names = new ArrayList<>();
        RecyclerView list = plan.findViewById(R.id.rvTaskList);
        // Each TaskBean in the adapter's data is a finished stage, listed in the adapter's order.
        for (TaskBean t : ((TaskStateAdapter) list.getAdapter()).getData()) {
            names.add(t.getTaskName());
        }
        return names;
    }

    /** The brightness (0-255) of the 32x32 top-left or top-right corner of the frame at t (s). */
    private static int corner(String file, double t, boolean left) throws Exception {
        // The crop is taken against the left or right edge (iw-32) and scaled to one pixel, giving
        // one gray byte for the whole corner; & 255 turns the signed byte into 0-255.
        return Media.gray(file, t, "crop=32:32:" + (left ? "0" : "iw-32") + ":0,scale=1:1")[0] & 255;
    }

    /** A 2 s 240x180 test pattern without sound, a white logo box (88, 8, 64x40) at the middle of its top. */
    private String silentWithLogo() throws Exception {
        // drawbox with thickness 4 draws an outline, so the white pixels at (88, 8, 64x40) are its
        // border: 64*40 - 56*32 = 768 pixels, which is why a count under 30 means the mosaic
        // covered it.
        return Media.ffmpeg(tmp.getRoot() + "/in.mp4", "-f", "lavfi", "-i",
                "testsrc=d=2:s=240x180:r=25,drawbox=88:8:64:40:white:4", "-pix_fmt", "yuv420p");
    }

    /** Picks the speed at tick (0: 0.5 ... 4: 1.5) in the speed dialog; the dialog's label. */
    private static String speed(TaskListAct act, int tick) {
        click(act, R.id.switchSpeed);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((IndicatorSeekBar) dialog.findViewById(R.id.indicatorSeekBar)).setProgress(tick);
        dialog.findViewById(R.id.confirm).performClick();
        return ((TextView) dialog.findViewById(R.id.tvNames)).getText().toString();
    }

    /** Frames the logo of silentWithLogo in the mosaic screen, with a margin of 4 px. */
    private static void mosaic(TaskListAct act) {
        click(act, R.id.llMosica);
        ContentActivity mosaic = open(started());
        CropImageView box = mosaic.findViewById(R.id.cropImageView);
        // The crop view has no rectangle until its picture is in place, and framing before that
        // would have nothing to move.
        waitFor(() -> box.getActualCropRect() != null);
        // 84, 4, 72, 48 is the logo box grown by 4 px on every side: 88-4, 8-4, 64+8, 40+8.
        frame(box, mosaic.findViewById(R.id.player), 84, 4, 72, 48);
        click(mosaic, R.id.btnRemove);
        assertTrue(mosaic.isFinishing() && checked(act, R.id.switchMosica));
    }

    /** Presses Start; below 60% the user confirms. */
    private static void start(TaskListAct act) {
        click(act, R.id.btnStart);
        Dialog d = ShadowDialog.getLatestDialog();
        // The confirm only comes when the estimate is below 60%; otherwise the latest dialog may
        // be an older, closed one, hence the isShowing check.
        if (d instanceof AlertDialog && d.isShowing()) {
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
    }

    /** Starts a member's run and returns its progress dialog. */
    private static Dialog run(TaskListAct act) {
        start(act);
        // The progress dialog appears only after the start passes its checks, so it is waited for
        // rather than read at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TaskPlanDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void vqcTabListsResultsPlaysDeletesAndUploads() throws Exception {
        agreePrivacy();
        String video = video("mine.mp4", 1, "160x120");
        bean(video, 1, 1000);
        bean(tmp.getRoot() + "/md5.mp4", 2, 2000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onTabSelected(1);
        idle();
        // Two beans were saved but only the type 1 entry is listed.
        assertEquals(1, vqcList(main).getAdapter().getItemCount());

        bean(video, 1, 3000);
        // The third bean shows only after the refresh event, taking the count from 1 to 2.
        EventBus.getDefault().post(new com.vallanex.sniffing.bean.MessageEvent("REFRESH_REPEAT_LIST", null));
        RecyclerView list = vqcList(main);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        Intent play = started();
        // The player gets the file path under url.
        assertEquals(video, play.getStringExtra("url"));
        MainPlayAct player = Robolectric.buildActivity(MainPlayAct.class, play).setup().get();
        idle();
        assertTrue(((VideoView) player.findViewById(R.id.player)).isPlaying());

        row(list, 0).findViewById(R.id.delIv).performClick();
        idle();
        // Deleting asks first; the dialog's text view reading 删除 is the button, after which one
        // row and one type 1 record remain.
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
                .filter(t -> text(t).equals("删除")).findFirst().get().performClick();
        assertEquals(1, vqcList(main).getAdapter().getItemCount());
        assertEquals(1, LitePal.where("type = 1").find(RepeatBean.class).size());

        click(main, R.id.cardUpload);
        // Peeking leaves the request queued, so pick can still answer it.
        ShadowActivity.IntentForResult picker = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("video/*", picker.intent.getType());
        pick(main, video);
        Intent[] task = new Intent[1];
        // The loop keeps polling until an intent with a component arrives, because the copy is
        // made before TaskListAct starts.
        waitFor(() -> (task[0] = started()) != null && task[0].getComponent() != null);
        assertEquals(TaskListAct.class.getName(), task[0].getComponent().getClassName());
        String copy = task[0].getStringExtra("key");
        // The task works on a copy at another path with the same length, not on the picked file.
        assertNotEquals(video, copy);
        assertEquals(new File(video).length(), new File(copy).length());
    }

    @Test
    public void memberRunsSpeedMirrorTitlesMusicAndMosaicIntoANewListedVideo() throws Exception {
        agreePrivacy();
        member();
        String video = silentWithLogo();
        String head = video("head.mp4", 1, "240x180");
        String song = Media.ffmpeg(tmp.getRoot() + "/song.mp3", "-f", "lavfi", "-i", "sine=f=880:d=4");
        // The library row follows Library's order: path, probed length in ms, byte size.
        Media.Library.holds(new Object[]{song, Media.probe(song).getOrDefault("duration", 0), new File(song).length()});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onTabSelected(1);
        idle();
        TaskListAct act = tasks(video);

        assertEquals("已选倍速：1.5", speed(act, 4));
        // The tv4 label then carries the chosen speed.
        assertTrue(text(act.findViewById(R.id.tv4)).contains("(1.5)"));
        click(act, R.id.turn);

        click(act, R.id.addTitlesLin);
        ContentActivity titles = open(started());
        click(titles, R.id.ivAliAdd);
        pick(titles, head);
        click(titles, R.id.btnStart);
        assertTrue(titles.isFinishing() && checked(act, R.id.titles));

        click(act, R.id.llBgm);
        ContentActivity music = open(started());
        RecyclerView songs = music.findViewById(R.id.recyclerView);
        waitFor(() -> songs.getAdapter().getItemCount() == 1);
        row(songs, 0).performClick();
        assertTrue(music.isFinishing() && checked(act, R.id.bgm));

        mosaic(act);
        assertEquals("去重率：75%", text(act.findViewById(R.id.tvQCL)));

        Dialog plan = run(act);
        assertTrue(plan.isShowing());
        waitFor(act::isFinishing);
        // Stages finish in a fixed order that differs from the order they were picked: speed,
        // titles, mosaic, flip, music.
        assertEquals(List.of("视频变速", "添加片头", "马赛克", "视频翻转", "背景音乐"), doneSteps(plan));
        List<RepeatBean> saved = LitePal.findAll(RepeatBean.class);
        assertEquals(1, saved.size());
        String out = saved.get(0).getPath();
        // The result goes to the public Movies folder, not the temporary one.
        assertTrue(out.contains("/Movies/"));
        assertEquals(2333, Media.probe(out).get("duration"), 150); // 1 s of titles + 2 s at 1.5x
        // mirrored: the main part's left corner now shows what was on the right
        assertEquals(corner(video, 1.0, false), corner(out, 1.0 + 1.0 / 1.5, true), 30);
        assertTrue(Media.white(out, 1.0 + 1.0 / 1.5, 88, 8, 64, 40) < 30); // the framed logo
        // The tab's list, built before the run, shows the new result.
        assertEquals(1, vqcList(main).getAdapter().getItemCount());
        Intent play = started();
        assertEquals(MainPlayAct.class.getName(), play.getComponent().getClassName());
        assertEquals(out, play.getStringExtra("url"));
    }

    @Test
    public void musicFromTheSystemPickerAndMosaicLastThroughASlowedSilentClip() throws Exception {
        member();
        // A 1 s tune for a 2 s clip that will be slowed to 4 s.
        String song = Media.ffmpeg(tmp.getRoot() + "/tune.mp3", "-f", "lavfi", "-i", "sine=d=1");
        TaskListAct act = tasks(silentWithLogo());
        View bgm = act.findViewById(R.id.bgm);
        bgm.setPressed(true);
        bgm.performClick();
        bgm.setPressed(false);
        assertEquals("audio/*", shadowOf(act).peekNextStartedActivityForResult().intent.getType());
        pick(act, song);
        assertTrue(checked(act, R.id.bgm));
        assertEquals("去重率：25%", text(act.findViewById(R.id.tvQCL)));

        speed(act, 0);
        mosaic(act);
        run(act);
        waitFor(act::isFinishing);
        String out = LitePal.findAll(RepeatBean.class).get(0).getPath();
        assertEquals(4000, Media.probe(out).get("duration"), 150); // 2 s at 0.5x
        // The music adds an audio stream to a clip made without one.
        assertTrue(Media.probe(out).containsKey("audio"));
        // 3.8 s is near the end of the 4 s output, so the mosaic must cover the logo to the last
        // frames.
        assertTrue(Media.white(out, 3.8, 88, 8, 64, 40) < 30);
    }

    @Test
    public void nonMemberIsSentToLoginOrPayAndNothingRuns() throws Exception {
        String video = video("in.mp4", 1, "160x120");
        long size = new File(video).length();
        TaskListAct act = tasks(video);
        click(act, R.id.switchMd5);
        // MD5 alone gives 25%, under 60%, so Start asks for confirmation first.
        assertEquals("去重率：25%", text(act.findViewById(R.id.tvQCL)));

        click(act, R.id.btnStart);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing() && ((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains("60%"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Without a login the confirmation leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());

        login("u8");
        start(act);
        // Logged in but not a member, the start leads to PayActivity instead.
        assertEquals(PayActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertFalse(act.isFinishing());
        // The input keeps its size and no record is saved, showing nothing ran.
        assertEquals(size, new File(video).length());
        assertTrue(LitePal.findAll(RepeatBean.class).isEmpty());
    }

    @Test
    public void startAsksForStorageAccessFirst() throws Exception {
        member();
        TaskListAct act = tasks(video("in.mp4", 1, "160x120"));
        // Storage access is refused before Start, so Start asks for it; declining closes the
        // request and starts nothing.
        allFilesAccess(android.app.AppOpsManager.MODE_ERRORED);
        click(act, R.id.turn);
        click(act, R.id.btnStart);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("权限申请", ((TextView) ask.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started());
    }

    @Test
    public void reencodingSpeedModeThenMd5MarksTheSavedFile() throws Exception {
        member();
        String video = video("in.mp4", 1, "160x120");
        TaskListAct act = tasks(video);
        // rb33 picks a speed mode whose stage is 去重速度, followed here by the MD5 stage.
        click(act, R.id.rb33);
        click(act, R.id.switchMd5);
        Dialog plan = run(act);
        waitFor(act::isFinishing);
        assertEquals(List.of("去重速度", "修改MD5"), doneSteps(plan));
        byte[] saved = Files.readAllBytes(new File(LitePal.findAll(RepeatBean.class).get(0).getPath()).toPath());
        // The MD5 stage leaves the marker in the last 40 bytes; ISO-8859-1 maps each byte to one
        // char, so any byte value decodes.
        assertTrue(new String(saved, saved.length - 40, 40, "ISO-8859-1").contains("230601"));
    }

    @Test
    public void presetsSetTheirSwitchesAndTheEstimate() throws Exception {
        TaskListAct act = tasks(video("in.mp4", 1, "160x120"));
        // The default estimate is 20%; rb24 turns on all six listed switches and gives 70%.
        assertEquals("去重率：20%", text(act.findViewById(R.id.tvQCL)));
        click(act, R.id.rb24);
        for (int id : new int[]{R.id.switchMd5, R.id.turn, R.id.sharpenSpeed, R.id.switchdraw, R.id.BlankSpeed, R.id.reductSw}) {
            assertTrue(checked(act, id));
        }
        assertEquals("去重率：70%", text(act.findViewById(R.id.tvQCL)));
        // rb22 keeps MD5 and BlankSpeed but turns turn and reductSw off.
        click(act, R.id.rb22);
        assertTrue(checked(act, R.id.switchMd5) && checked(act, R.id.BlankSpeed));
        assertFalse(checked(act, R.id.turn) || checked(act, R.id.reductSw));
        click(act, R.id.rb3);
        assertEquals("去重率：45%", text(act.findViewById(R.id.tvQCL)));
    }

    @Test
    public void titlesTailAndMosaicNeedTheRecommendedSpeed() throws Exception {
        TaskListAct act = tasks(video("in.mp4", 1, "160x120"));
        click(act, R.id.rb32);
        // Under rb32 the titles switch does not stay on and the mosaic screen is not opened.
        click(act, R.id.titles);
        assertFalse(checked(act, R.id.titles));
        click(act, R.id.llMosica);
        assertNull(started());

        click(act, R.id.rb31);
        // The event is posted directly with type 2 and a clip path; under rb31 it turns the tail
        // switch on.
        VmMessageEvent tail = new VmMessageEvent();
        tail.setMessage("SET_TITLES_PATH");
        tail.setType(2);
        tail.setObj(video("tail.mp4", 1, "160x120"));
        EventBus.getDefault().post(tail);
        assertTrue(checked(act, R.id.tail));
        // With a tail set, choosing rb34 is undone and rb31 stays checked.
        click(act, R.id.rb34);
        assertTrue(((android.widget.RadioButton) act.findViewById(R.id.rb31)).isChecked());
        assertFalse(((android.widget.RadioButton) act.findViewById(R.id.rb34)).isChecked());
    }

    @Test
    public void titlesClipOfAnotherSizeIsRefused() throws Exception {
        String main = video("in.mp4", 1, "320x240");
        // The titles screen gets the main clip under SET_PATH and refuses a 160x120 clip for a
        // 320x240 video: no preview, and Start does not finish it.
        ContentActivity titles = open(new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("key_fragment", 37).putExtra("key_url", "tail").putExtra("SET_PATH", main));
        click(titles, R.id.ivAliAdd);
        pick(titles, video("small.mp4", 1, "160x120"));
        assertEquals(View.GONE, titles.findViewById(R.id.ivPreview).getVisibility());
        click(titles, R.id.btnStart);
        assertFalse(titles.isFinishing());
    }

    /** What the mosaic screen hands on. */
    public static class Posted {
        /**
         * Holds the last MosicParm posted; other VmMessageEvents are ignored.
         */
        MosicParm parm;

        @Subscribe
        public void on(VmMessageEvent e) {
            if (e.getObj() instanceof MosicParm) parm = (MosicParm) e.getObj();
        }
    }

    @Test
    public void slowlyOpenedMosaicSeeksInTimeKeepsTheChosenEndAndFramesTheWholePictureInIt() throws Exception {
        String video = video("in.mp4", 4, "240x180");
        Media.preparing(video, 700); // longer than the screen's first look at the player
        TaskListAct act = tasks(video);
        click(act, R.id.llMosica);
        ContentActivity mosaic = open(started());
        // The end label reads 00:04 only once the slowly prepared player reports its length.
        waitFor(() -> text(mosaic.findViewById(R.id.tvEnd)).equals("00:04"));
        RangeSeekBar bar = mosaic.findViewById(R.id.sbRange);
        waitFor(() -> !Float.isNaN(bar.getLeftSeekBar().getProgress())); // the bar shows where it plays
        // The left thumb at 500 gives a start of 00:02, half of 4 s, so the bar's 0-1000 range
        // spans the whole clip.
        drag(bar, 0, 500);
        assertEquals("00:02", text(mosaic.findViewById(R.id.tvStart)));
        // The right thumb moves from the end to 700, 2.8 s; after Play the left thumb follows
        // playback past 500 while the right one stays at 700.
        drag(bar, 1000, 700);
        click(mosaic, R.id.btnPlay);
        waitFor(() -> bar.getLeftSeekBar().getProgress() > 500);
        assertEquals(700, bar.getRightSeekBar().getProgress(), 1);

        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        // The frame reaches 8 px past every edge of the 240x180 picture; the posted box must be
        // clipped to end exactly at its right and bottom.
        frame(mosaic.findViewById(R.id.cropImageView), mosaic.findViewById(R.id.player), -8, -8, 256, 196);
        click(mosaic, R.id.btnRemove);
        assertEquals(240, posted.parm.getX() + posted.parm.getW());
        assertEquals(180, posted.parm.getY() + posted.parm.getH());
    }

    @Test
    public void titlesMusicPickedAsAFileWithoutAPathColumnIsShown() throws Exception {
        String song = Media.ffmpeg(tmp.getRoot() + "/song.mp3", "-f", "lavfi", "-i", "sine=d=1");
        ContentActivity titles = content(37);
        click(titles, R.id.ivBgmAdd);
        pick(titles, song);
        // A file URI has no path column to query, yet the file name is shown.
        assertEquals("song.mp3", text(titles.findViewById(R.id.tvBgm)));
    }

    @Test
    public void failedStepClosesTheProgressAndSavesNothing() throws Exception {
        member();
        File bad = tmp.newFile("bad.mp4");
        // Plain text under .mp4 makes the first stage fail: the progress closes, the task screen
        // stays open and nothing is saved.
        Files.write(bad.toPath(), "not a video".getBytes());
        TaskListAct act = tasks(bad.getPath());
        click(act, R.id.turn);
        Dialog plan = run(act);
        waitFor(() -> !plan.isShowing());
        assertFalse(act.isFinishing());
        assertTrue(LitePal.findAll(RepeatBean.class).isEmpty());
    }

    @Test
    public void md5CopyThatFailsStopsTheRunAndAResultTheAlbumRefusesIsKept() throws Exception {
        member();
        File work = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "work");
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), AppUtils.getAppName());
        album.getParentFile().mkdirs();
        // A plain file is made where each folder belongs, so neither the work folder nor the app's
        // album in Movies can be made as a directory.
        assertTrue(work.createNewFile() && album.createNewFile()); // neither folder can be made
        TaskListAct act = tasks(video("in.mp4", 1, "160x120"));
        click(act, R.id.switchMd5);
        Dialog plan = run(act);
        waitFor(() -> !plan.isShowing());
        assertFalse(act.isFinishing());
        assertTrue(LitePal.findAll(RepeatBean.class).isEmpty());

        // With work cleared the MD5 copy can run, while the album stays blocked; the run still
        // finishes, keeps the result as an existing file and opens the player on it.
        assertTrue(work.delete());
        run(act);
        waitFor(act::isFinishing);
        String out = LitePal.findAll(RepeatBean.class).get(0).getPath();
        assertTrue(new File(out).isFile());
        assertEquals(out, started().getStringExtra("url"));
    }

    @Test
    public void progressDialogShowsStepsProgressAndRunsInBackground() {
        Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        TaskPlanDialog plan = new TaskPlanDialog(a);
        plan.show();
        plan.changeText("视频翻转", 40f);
        plan.completeTask("修改MD5");
        // The 2 s idle lets the posted updates reach the views before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.content_lin).getVisibility());
        // changeText shows the stage and its percent with one decimal, and completeTask adds the
        // stage to the done list.
        assertEquals("视频翻转:40.0%", ((TextView) plan.findViewById(R.id.tvName)).getText().toString());
        assertEquals(List.of("修改MD5"), doneSteps(plan));
        // Running in the background starts DldService and sends the user to the home screen.
        plan.findViewById(R.id.tvBackRun).performClick();
        assertEquals(DldService.class.getName(), shadowOf(a.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void eachProgressDialogShowsItsOwnProgressAndAReusedRowOfAnOpenStepHasNoDoneMark() {
        Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // Two dialogs on one activity: progress given to the first must show in the first, not in
        // whichever was shown last.
        TaskPlanDialog first = new TaskPlanDialog(a), second = new TaskPlanDialog(a);
        first.show();
        second.show();
        first.changeText("视频翻转", 40f);
        idle();
        assertEquals("视频翻转:40.0%", text(first.findViewById(R.id.tvName)));

        TaskBean done = new TaskBean();
        done.setComplete(true);
        TaskStateAdapter steps = new TaskStateAdapter(List.of(done, new TaskBean()));
        // One holder bound to a done step and then to an open one must lose the done mark, since a
        // reused row keeps the views of its last bind.
        BaseViewHolder row = steps.onCreateViewHolder(new FrameLayout(a), 0);
        steps.onBindViewHolder(row, 0);
        steps.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.getView(R.id.matterIv).getVisibility());
    }
}
