/*
 * Tests of DownloadManager, reached through DownloadInit.downloadManager, and of DownloadService,
 * VideoSniffer and XiGuaWebUrlHelper. Some run against the shared server; others use local
 * HttpServers from serve, whose latch holds answers back until a test opens it. The helpers here
 * are shared across the package: loginAsMember comes before adding any task, video builds a task
 * from a URL, sample copies the bundled file, complete waits for finished records and count
 * tallies unfinished ones by status. Between them the tests cover the limit of four running tasks,
 * failure on a 404, and the saving of images, split streams and encrypted playlists.
 */
package com.vallanex.vm.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.vallanex.sniffing.DownloadInit;
import com.vallanex.sniffing.bean.DetectedVideoInfo;
import com.vallanex.sniffing.bean.DownloadInfo;
import com.vallanex.sniffing.bean.VideoFormat;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.utils.DataParseTools;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.sniffing.utils.VideoSniffer;
import com.vallanex.sniffing.utils.XiGuaWebUrlHelper;
import com.vallanex.videoserver.VideoServer;
import com.vallanex.sniffing.db.table.DBDownloadHelper;
import com.vallanex.sniffing.service.DownloadService;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.Media;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.HomePlayAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;

/** Job 1: downloads through VideoSniffer and DownloadManager. */
public class DownloadTest extends AppTest {

    /**
     * Grants storage access, logs in, then sets a yearly membership for that user on the server;
     * downloads are refused without membership.
     */
    static void loginAsMember() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        login("u9");
        server.setMember("u9", "{\"vip\":\"year\"}");
    }

    static List<DownloadInfo> complete(int n) {
        // The wait is for exactly n completed records, so a test that expects fewer than it makes
        // keeps waiting.
        waitFor(() -> DBDownloadHelper.getInstance().getCompleteData().size() == n);
        return DBDownloadHelper.getInstance().getCompleteData();
    }

    @Test
    public void homePlayDownloadsTwoVideosInFullAndRefusesARepeat() {
        loginAsMember();
        String preview = server.baseUrl() + "/videoserver/files/sample.mp4";
        Media.playable(preview, 3000);
        HomePlayAct[] pages = new HomePlayAct[2];
        // Each page gets its own download URL through ?n=i, so the two are separate tasks and not
        // a repeat.
        for (int i = 0; i < 2; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePlayAct.class)
                    .putExtra("title", "素材" + i).putExtra("preview_url", preview)
                    .putExtra("download_url", server.baseUrl() + "/videoserver/files/sample.mp4?n=" + i).putExtra("download", true);
            pages[i] = Robolectric.buildActivity(HomePlayAct.class, intent).setup().get();
            pages[i].findViewById(R.id.btnDown).performClick();
        }
        // A one-element array lets the lambda store the intent it finds.
        Intent[] service = new Intent[1];
        waitFor(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(DownloadService.class.getName(), service[0].getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the test builds it from the
        // recorded intent and checks it went to the foreground.
        DownloadService running = Robolectric.buildService(DownloadService.class, service[0]).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(running).getLastForegroundNotification());
        for (DownloadInfo info : complete(2)) {
            assertTrue(info.getSourcePageTitle().matches("素材[01]"));
            // the whole file, plus the mark DownloadManager appends on completion
            assertEquals(43147 + ("123456" + info.getTaskId()).length(), new File(info.getFileSavePath()).length());
            // The recorded size is the file's own length, without the mark.
            assertEquals(43147, info.getSize());
        }

        pages[0].findViewById(R.id.btnDown).performClick();
        waitFor(() -> "任务已下载完成，不用重新下载了哦~".equals(ShadowToast.getTextOfLatestToast()));
        // A second click on the first page makes no new record: the total stays at the two tasks.
        assertEquals(2, DBDownloadHelper.getInstance().getCompleteData().size() + DBDownloadHelper.getInstance().getDownloadData().size());
    }

    static long count(String status) {
        // Only unfinished records are counted; the tests use the statuses loading, ready and fail.
        return DBDownloadHelper.getInstance().getDownloadData().stream().filter(i -> status.equals(i.getStatus())).count();
    }

    static VideoInfo video(String url) {
        VideoInfo info = new VideoInfo();
        info.setUrl(url);
        // The name is the last path segment cut at its first dot: .../sample.mp4?n=3 gives sample.
        // When a slash sits in the query, as in ?from=/home, it gives home.
        info.setFileName(url.substring(url.lastIndexOf('/') + 1).split("\\.")[0]);
        return info;
    }

    /** A local web server for what the stand-in does not serve: the files of dir, once gate is open. */
    static HttpServer serve(File dir, CountDownLatch gate) throws IOException {
        return site(uri -> {
            try {
                // Each request blocks here until the latch opens; a latch of zero serves at once.
                gate.await();
                File file = new File(dir, uri.getPath());
                // A path that is not a file gives null.
                return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            } catch (Exception e) {
                // The handler cannot throw checked exceptions, so failures surface as an
                // AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    static File sample(File dir) throws IOException {
        File file = new File(dir, "sample.mp4");
        // Files.copy fails if the target already exists, so each directory gets the sample once.
        try (InputStream in = VideoServer.class.getResourceAsStream("sample.mp4")) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    @Test
    public void moreThanFourTasksWaitAndRunWhenASlotFreesUnlessDeletedOrCancelled() throws Exception {
        loginAsMember();
        File dir = Files.createTempDirectory("download").toFile();
        sample(dir);
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer slow = serve(dir, gate);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int i = 0; i < 6; i++) {
            DownloadInit.downloadManager.addTask(host, video("http://127.0.0.1:" + slow.getAddress().getPort() + "/sample.mp4?n=" + i));
        }
        // With the server held, four tasks start loading and the other two stay ready.
        waitFor(() -> count("loading") == 4);
        // After half a second the count is checked again, so a fifth task starting late would
        // still be caught.
        Thread.sleep(500);
        assertEquals(4, count("loading"));
        assertEquals(2, count("ready"));

        // a waiting task that is deleted never runs, nor one that is cancelled
        List<DownloadInfo> waiting = DBDownloadHelper.getInstance().getDownloadData().stream().filter(i -> "ready".equals(i.getStatus())).collect(Collectors.toList());
        DownloadInit.downloadManager.deleteTask(waiting.get(0).getTaskId());
        DownloadInit.downloadManager.cancelTask(waiting.get(1).getTaskId());
        // Opening the latch lets the four running tasks finish and free their slots.
        gate.countDown();
        complete(4);
        // After that wait the completed count is still four and one record is still ready, so
        // neither waiting task ran. The deleted one is gone and the cancelled one is kept.
        Thread.sleep(1000);
        assertEquals(4, DBDownloadHelper.getInstance().getCompleteData().size());
        assertEquals(1, count("ready"));
        slow.stop(0);
    }

    @Test
    public void aUrlAnswering404EndsAsFailedAndTheSnifferRefusesIt() {
        loginAsMember();
        String missing = server.baseUrl() + "/videoserver/files/missing.mp4";
        DownloadInit.downloadManager.addTask(Robolectric.buildActivity(FragmentActivity.class).setup().get(), video(missing));
        // The 404 from the server leaves the task with the fail status.
        waitFor(() -> count("fail") == 1);

        boolean[] failed = {false};
        LinkedBlockingQueue<DetectedVideoInfo> queue = new LinkedBlockingQueue<>();
        // The found callback does nothing here; the third argument is the failure callback, which
        // sets the flag.
        VideoSniffer sniffer = new VideoSniffer(queue, info -> {
        }, () -> failed[0] = true);
        sniffer.startSniffer();
        // Queuing the missing URL makes the sniffer probe it, and the 404 must end in that failure
        // callback.
        queue.add(new DetectedVideoInfo(missing, missing, "missing"));
        waitFor(() -> failed[0]);
        sniffer.stopSniffer();
    }

    @Test
    public void aLinkWithASlashInItsQuerySavesAsItsFileType() {
        loginAsMember();
        DownloadInit.downloadManager.addTask(Robolectric.buildActivity(FragmentActivity.class).setup().get(),
                video(server.baseUrl() + "/videoserver/files/sample.mp4?from=/home"));
        // Although video() names this task home, the file is saved in the configured save folder
        // with an .mp4 name.
        File file = new File(complete(1).get(0).getFileSavePath());
        assertEquals(new File(SPUtils.getSavePath()), file.getParentFile());
        assertTrue(file.getName().endsWith(".mp4"));
    }

    /** A field of the xigua page helper. */
    static Object xigua(String field) throws ReflectiveOperationException {
        // Reads a private field of the singleton by reflection; renaming that field breaks this
        // helper.
        Field f = XiGuaWebUrlHelper.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(XiGuaWebUrlHelper.getInstance());
    }

    @Test
    public void aPagesVideoIsFoundAndTheProbingThreadsEnd() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XiGuaWebUrlHelper.getInstance().init(host);
        String[] found = {null};
        // getVideoUrl blocks until it has a result, so it runs on its own thread while the test
        // feeds the page's requests.
        Thread call = new Thread(() -> found[0] = XiGuaWebUrlHelper.getInstance().getVideoUrl("https://www.toutiao.com/video/1/", host));
        call.start();
        // The mWv field is a container whose first child is the helper's WebView.
        WebView web = (WebView) ((ViewGroup) xigua("mWv")).getChildAt(0);
        // Requests can be fed only once the helper has set its WebViewClient.
        waitFor(() -> shadowOf(web).getWebViewClient() != null);
        for (int i = 0; i < 4; i++) {
            // Four distinct requests give the helper several candidates to probe.
            shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request(server.baseUrl() + "/videoserver/files/sample.mp4?n=" + i));
        }
        waitFor(() -> !call.isAlive());
        // The result is a JSON VideoInfo whose size matches the sample's 43147 bytes.
        assertEquals(43147, DataParseTools.gson.fromJson(found[0], VideoInfo.class).getSize());
        ThreadPoolExecutor pool = (ThreadPoolExecutor) xigua("superThreadPool");
        // The probing pool must drain, which shows no probe thread is left running after the call
        // returned.
        waitFor(() -> pool.getActiveCount() == 0);
    }

    @Test
    public void imagesAndSeparateVideoAndAudioStreamsDownload() {
        loginAsMember();
        String files = server.baseUrl() + "/videoserver/files/";
        // Both image URLs go into one task.
        DownloadInit.downloadManager.addImgTask(Arrays.asList(files + "cover.png", files + "cover.png?n=2"));
        DownloadInit.downloadManager.addTask(Robolectric.buildActivity(FragmentActivity.class).setup().get(),
                video(files + "sample.mp4?v%%%" + files + "sample.mp4?a"));
        for (DownloadInfo info : complete(2)) {
            File file = new File(info.getFileSavePath());
            if (info.getVideoType().equals("img")) {
                // The image is found on disk under the recorded name with _1 added, at 313 bytes.
                assertTrue(new File(file.getParent(), file.getName().replace(".png", "_1.png")).length() == 313);
            } else {
                assertEquals("vv", info.getVideoType());
                // The saved .mp4 is over 40000 bytes, so it holds the downloaded stream data.
                assertTrue(file.getName().endsWith(".mp4") && file.length() > 40000);
            }
        }
    }

    @Test
    public void anEncryptedM3u8DownloadsAsOneVideo() throws Exception {
        loginAsMember();
        File dir = Files.createTempDirectory("download").toFile();
        sample(dir);
        // A 16-byte key file, and a key info file whose lines give the key URI for the playlist
        // (k.key) and the key's path on disk.
        Files.write(new File(dir, "k.key").toPath(), "0123456789abcdef".getBytes());
        Files.write(new File(dir, "keyinfo").toPath(), ("k.key\n" + dir + "/k.key\n").getBytes());
        // ffmpeg splits the sample into encrypted segments of about one second each, listed in
        // v.m3u8.
        Media.ffmpeg(dir + "/v.m3u8", "-i", dir + "/sample.mp4", "-c", "copy", "-hls_time", "1", "-hls_playlist_type", "vod",
                "-hls_key_info_file", dir + "/keyinfo");
        HttpServer http = serve(dir, new CountDownLatch(0));
        VideoInfo info = video("http://127.0.0.1:" + http.getAddress().getPort() + "/v.m3u8");
        // The m3u8 format makes the manager fetch the playlist's segments.
        info.setVideoFormat(new VideoFormat("m3u8", null));
        DownloadInit.downloadManager.addTask(Robolectric.buildActivity(FragmentActivity.class).setup().get(), info);

        File file = new File(complete(1).get(0).getFileSavePath());
        assertTrue(file.getName().endsWith(".ts"));
        // The single .ts file must play for about the sample's 3000 ms, within 500, so all
        // segments were fetched, decrypted and joined.
        assertEquals(3000, Media.probe(file.getPath()).get("duration"), 500);
        http.stop(0);
    }
}
