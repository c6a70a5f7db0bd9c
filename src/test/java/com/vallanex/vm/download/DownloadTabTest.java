/*
 * Tests of the downloads tab, the third tab of MainActivity's bottom bar, with the finished-file
 * actions and a restart case. The first test holds a local server's response behind a latch, so
 * the list can be caught showing a task at 0% before it finishes. It then opens the finished file,
 * starts TaskListAct with its path, and deletes it through a confirm dialog. The second test
 * writes a half-finished task into the database before MainActivity starts, then checks that the
 * list offers it as paused and that a click completes it. state reads the first row's status text,
 * or "" while the list is empty.
 */
package com.vallanex.vm.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.sun.net.httpserver.HttpServer;
import com.vallanex.sniffing.DownloadInit;
import com.vallanex.sniffing.bean.DownloadInfo;
import com.vallanex.sniffing.db.table.DBDownloadHelper;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.MainActivity;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.TaskListAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/** Job 2: the downloads tab of MainActivity. */
public class DownloadTabTest extends AppTest {

    static String state(RecyclerView list) {
        // Reading "" for an empty list keeps waitFor conditions from failing on a missing row 0.
        return list.getAdapter().getItemCount() == 0 ? "" : text(row(list, 0).findViewById(R.id.tvState));
    }

    @Test
    public void listsATaskWithProgressThenOpensAndDeletesTheFinishedFile() throws Exception {
        DownloadTest.loginAsMember();
        // as on a phone, the public Download folder lies in the external storage (FileProvider's external-path)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.mBottomNavigationView)).selectTab(2);
        waitFor(() -> main.findViewById(R.id.downloadList) != null);
        RecyclerView list = main.findViewById(R.id.downloadList);
        // Before any task exists the empty view is shown.
        assertTrue(main.findViewById(R.id.tvEmpty).isShown());

        File dir = Files.createTempDirectory("download").toFile();
        DownloadTest.sample(dir);
        // The latch keeps the server from answering, so the task stays at 0% long enough for its
        // running state to be seen.
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer slow = DownloadTest.serve(dir, gate);
        DownloadInit.downloadManager.addTask(main, DownloadTest.video("http://127.0.0.1:" + slow.getAddress().getPort() + "/sample.mp4"));
        waitFor(() -> state(list).equals("下载中 0%"));
        // Opening the latch lets the held request through, and the task runs to completion.
        gate.countDown();
        waitFor(() -> state(list).equals("已完成"));
        View row = row(list, 0);
        assertEquals(100, ((ProgressBar) row.findViewById(R.id.pbProgress)).getProgress());
        // The name is the file name cut at its first dot, as video() sets it: sample.mp4 gives
        // sample.
        assertEquals("sample", text(row.findViewById(R.id.tvName)));

        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/*", open.getType());

        // The path is read before deleting, since deletion removes the record it comes from.
        File file = new File(DBDownloadHelper.getInstance().getCompleteData().get(0).getFileSavePath());
        // The btnQc button starts TaskListAct with the file's path in the key extra.
        row.findViewById(R.id.btnQc).performClick();
        Intent qc = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskListAct.class.getName(), qc.getComponent().getClassName());
        assertEquals(file.getPath(), qc.getStringExtra("key"));

        row.findViewById(R.id.btnDel).performClick();
        // Deletion waits for the dialog's right button to confirm it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // A confirmed delete removes both the file on disk and the completed record.
        assertFalse(file.exists());
        assertTrue(DBDownloadHelper.getInstance().getCompleteData().isEmpty());
        slow.stop(0);
    }

    @Test
    public void aTaskCutOffByARestartIsPausedAndResumesFromItsPartialFile() throws Exception {
        DownloadTest.loginAsMember();
        byte[] sample = Files.readAllBytes(DownloadTest.sample(Files.createTempDirectory("download").toFile()).toPath());
        File part = new File(Files.createTempDirectory("download").toFile(), "cut.mp4");
        // The first 20000 bytes stand in for what a download had written before the app stopped.
        Files.write(part.toPath(), Arrays.copyOf(sample, 20000));
        DownloadInfo cut = new DownloadInfo("t1", "cut", "normal", "mp4", server.baseUrl() + "/videoserver/files/sample.mp4", "", "", 0L);
        // A task left as loading in the database looks to the app like one cut off mid-download.
        cut.setStatus("loading");
        cut.setFileSavePath(part.getPath());
        // The record is saved before MainActivity starts, so the tab finds it when it loads.
        DBDownloadHelper.getInstance().addOrUpdate(cut);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.mBottomNavigationView)).selectTab(2);
        waitFor(() -> main.findViewById(R.id.downloadList) != null);
        RecyclerView list = main.findViewById(R.id.downloadList);
        // After the restart the task is shown as paused, waiting for a click, and is not run again
        // on its own.
        waitFor(() -> state(list).equals("已暂停，点击继续"));
        row(list, 0).performClick();
        waitFor(() -> state(list).equals("已完成"));
        // Only the first sample.length bytes are compared, because completion appends a mark to
        // the file. Matching bytes show the resumed part was written after the kept 20000 bytes.
        assertArrayEquals(sample, Arrays.copyOf(Files.readAllBytes(part.toPath()), sample.length));
    }
}
