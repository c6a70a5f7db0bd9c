/*
 * Exercises the MD5 change screen (ContentActivity 18): a small video made by ffmpeg in a
 * temporary folder is handed over through pick, which answers the screen's file picker with that
 * file's URI. A non-member is sent to sign in and the file keeps its hash; a member gets the file
 * rewritten and a row showing both hashes. The second test checks MdPlanDialog on its own, on a
 * plain activity.
 */
package com.vallanex.vm.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.Media;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.LoginActivity;
import com.vallanex.vm.mvvm.dialog.MdPlanDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Job 8: MD5 change (ContentActivity 18) of picked videos. */
public class MdChangeTest extends AppTest {
    /**
     * Holds the generated video; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pickedVideosGetANewMd5() throws Exception {
        // A one-second 64x48 test-pattern clip at 10 frames per second, a real MP4 file to hash.
        File video = new File(Media.ffmpeg(tmp.getRoot() + "/clip.mp4", "-f", "lavfi", "-i", "testsrc=d=1:s=64x48:r=10"));
        String before = FileUtils.getFileMD5ToString(video);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        ContentActivity activity = content(18);
        pick(activity, video);
        // a paid function: a non-member is sent to sign in and the file stays as it was
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(before, FileUtils.getFileMD5ToString(video));

        login("md5");
        // Membership is set after login; the hash is read once the row appears, must differ from
        // the first one, and the row shows both under their labels.
        server.setMember("md5", "VIP年卡%%%2026-01-01");
        pick(activity, video);
        RecyclerView list = activity.findViewById(R.id.rvTaskList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        String after = FileUtils.getFileMD5ToString(video);
        assertNotEquals(before, after);
        View row = row(list, 0);
        assertEquals("原md5:" + before, text(row.findViewById(R.id.tvOldName)));
        assertEquals("新md5:" + after, text(row.findViewById(R.id.tvNewName)));
        assertEquals("转化完成", toast());
        server.setMember("md5", null);
    }

    @Test
    public void eachProgressDialogShowsItsOwnTextAndItsDotsStopWhenItCloses() throws Exception {
        Activity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Both dialogs share one activity; text set on the first must stay on the first.
        MdPlanDialog first = new MdPlanDialog(a), second = new MdPlanDialog(a);
        first.show();
        second.show();
        first.changeText("MD5转化进度：10%", 10);
        assertEquals("MD5转化进度：10%", text(first.findViewById(R.id.tvDetail)));
        // The no-argument changeText comes just before dismiss; after 2.5 s of real time and an
        // idle main looper the text is still the one set, so nothing overwrote it after the dialog
        // closed.
        first.changeText();
        first.dismiss();
        Thread.sleep(2500);
        idle();
        assertEquals("MD5转化进度：10%", text(first.findViewById(R.id.tvDetail)));
    }

    /**
     * Clicks select, checks that a GET_CONTENT picker was started with request code 1078, and
     * delivers RESULT_OK with a file URI for the video, as a picker would.
     */
    static void pick(ContentActivity activity, File video) {
        activity.findViewById(R.id.btnSelect).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started().getAction());
        assertEquals(1078, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }
}
