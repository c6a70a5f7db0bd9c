/*
 * Checks watermark removal for a pasted link on the content screen opened with key_fragment 25.
 * WaterMarkHelper loads the link's page in a hidden WebView, and the test plays that page by
 * handing the browser a title and the requests it makes. pageLoads knows a new lookup has begun
 * when the helper replaces its private timer field, which it reads by reflection. parsed chains
 * paste and pageLoads and then waits for the video view. Tests then use the filled tabs: playing,
 * image download, caption copy, sign-in and payment before a video download, a site that needs the
 * browser, recreated screens and leaving while a parse runs.
 */
package com.vallanex.vm.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.dewatermark.analysis.WaterMarkHelper;
import com.sun.net.httpserver.HttpServer;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.ui.BrowAct;
import com.vallanex.sniffing.utils.DataParseTools;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.LoginActivity;
import com.vallanex.vm.mvvm.activity.PayActivity;
import com.vallanex.vm.mvvm.activity.QSYAct;
import com.vallanex.vm.mvvm.fragment.WaterMarkFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.VideoView;

/** Watermark removal from a shared link. */
public class LinkTest extends AppTest {
    /**
     * The screen under test; paste and parsed read it, so it must be set before either is called.
     */
    private ContentActivity act;

    /**
     * Reads a private field of the WaterMarkHelper singleton by reflection and throws if no field
     * has that name.
     */
    private static Object helper(String field) throws ReflectiveOperationException {
        Field f = WaterMarkHelper.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(WaterMarkHelper.getInstance());
    }

    /** The page of the link, as the hidden browser loads it: its title, then what it requests. */
    private static void pageLoads(Object oldTimer, String title, String... requests) throws Exception {
        // Compares the timer read earlier by identity: a different object means the helper has
        // started the next lookup and so has its WebView. If the old timer were read after the
        // lookup began, this wait would never end.
        waitFor(() -> {
            try {
                return helper("timer") != oldTimer;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        idle();
        // The page's WebView is the first child of the helper's mWv container; the title is given
        // before the requests, the order in which a browser reports them.
        WebView web = (WebView) ((ViewGroup) helper("mWv")).getChildAt(0);
        ShadowWebView page = shadowOf(web);
        page.getWebChromeClient().onReceivedTitle(web, title);
        for (String url : requests) {
            // Each URL goes through shouldInterceptRequest as a request the page made, which is
            // how the helper sees media addresses.
            page.getWebViewClient().shouldInterceptRequest(web, request(url));
        }
    }

    @Test
    public void aTypedLinkStaysWhenTheScreenTurns() {
        ActivityController<ContentActivity> screen = Robolectric.buildActivity(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 25)).setup();
        ((EditText) screen.get().findViewById(R.id.edName)).setText("https://v.example.com/s/abc");
        // Text typed before recreate must come back in the rebuilt screen's edName field.
        screen.recreate();
        idle();
        assertEquals("https://v.example.com/s/abc", text(screen.get().findViewById(R.id.edName)));
    }

    private void paste(String text) {
        ((EditText) act.findViewById(R.id.edName)).setText(text);
        act.findViewById(R.id.btnStart).performClick();
    }

    private static Intent screen() {
        return new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 25);
    }

    private void parsed(ContentActivity screen, String... files) throws Exception {
        act = screen;
        // Read before paste, so that pageLoads can notice the lookup this paste starts.
        Object timer = helper("timer");
        paste("海边日落 https://v.example.com/s/abc 复制打开看看");
        // Turns the file names into server URLs in place, which changes the caller's varargs
        // array.
        for (int i = 0; i < files.length; i++) {
            files[i] = server.baseUrl() + "/videoserver/files/" + files[i];
        }
        pageLoads(timer, "海边日落 #风景", files);
        waitFor(() -> act.findViewById(R.id.videoContent).getVisibility() == View.VISIBLE);
    }

    private static long count(View v, int id, int visibility) {
        // Counts views under v with the given id and visibility; the view pager holds several
        // pages, so one id can match more than once, as the three download hints do.
        return views(v, View.class).stream().filter(x -> x.getId() == id && x.getVisibility() == visibility).count();
    }

    @Test
    public void linkFillsVideoPhotoAndCaptionTabs() throws Exception {
        QSYAct qsy = Robolectric.buildActivity(QSYAct.class).setup().get();
        qsy.findViewById(R.id.qsyLin1).performClick();
        assertEquals(25, shadowOf(qsy).getNextStartedActivity().getIntExtra("key_fragment", 0));
        parsed(content(25), "cover.png", "sample.mp4");

        VideoView player = act.findViewById(R.id.player);
        // Every source reports a 2000 ms length, so clicking the prepare view can lead to
        // playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0)); // the decoder opens the stream
        views(player, PrepareView.class).get(0).performClick();
        waitFor(player::isPlaying);

        RecyclerView images = act.findViewById(R.id.recyclerImg);
        waitFor(() -> images.getChildCount() == 1);
        // Downloading with no image checked is refused with a toast; checking the box of the
        // single row then adds the task, and it completes.
        act.findViewById(R.id.btnDownImg).performClick();
        assertTrue(toasted("暂无可选图片,无法下载"));
        views(images, CheckBox.class).get(0).performClick();
        act.findViewById(R.id.btnDownImg).performClick();
        assertTrue(toasted("成功添加下载任务"));
        waitFor(() -> ShadowToast.showedToast("下载完成"));

        TextView caption = act.findViewById(R.id.tvContent);
        // The caption is the title handed to pageLoads, and copying places that same text on the
        // clipboard.
        assertEquals("海边日落 #风景", caption.getText().toString());
        act.findViewById(R.id.btnCopy).performClick();
        assertTrue(toasted("复制成功"));
        ClipboardManager clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("海边日落 #风景", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void videoDownloadAsksToSignInThenToPayUnlessMember() throws Exception {
        parsed(content(25), "sample.mp4");
        // Once parsing ends, no loading view stays visible on any page.
        assertEquals(0L, count(act.findViewById(R.id.viewPager), R.id.acSearchLoadLin, View.VISIBLE));
        act.findViewById(R.id.btnDown).performClick();
        // Signed out, the video download opens sign-in; signed in as u6 without membership, it
        // opens paying with the video URL as source_url.
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());

        login("u6");
        act.findViewById(R.id.btnDown).performClick();
        Intent pay = awaitStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/videoserver/files/sample.mp4", pay.getStringExtra("source_url"));

        // A yearly member record for u6 lets the same click download; the record is cleared
        // afterwards so later tests see u6 as a non-member.
        server.setMember("u6", "{\"type\":\"年\"}");
        act.findViewById(R.id.btnDown).performClick();
        waitFor(() -> ShadowToast.showedToast("下载任务添加成功") && ShadowToast.showedToast("下载完成"));
        server.setMember("u6", null);
    }

    @Test
    public void aSecondLookupSoonAfterAQuickOneStillFindsItsVideo() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WaterMarkHelper.getInstance().init(host);
        WaterMarkHelper.getInstance().setTmpUrl("https://v.example.com/s/abc");
        long start = System.currentTimeMillis();
        List<List<VideoInfo>> found = new ArrayList<>();
        // The two lookups run one after the other on background threads, each ended before the
        // next starts, so found holds the first result at index 0 and the second at index 1.
        for (int i = 0; i < 2; i++) {
            Object timer = helper("timer");
            // getVideoUrl blocks its thread until the page yields a video, so it runs off the test
            // thread while pageLoads feeds the page.
            Thread call = new Thread(() -> found.add(WaterMarkHelper.getInstance().getVideoUrl("https://v.example.com/s/abc", host, new Handler(Looper.getMainLooper()))));
            call.start();
            if (i == 1) {
                waitFor(() -> System.currentTimeMillis() > start + 10500); // the first lookup's ten seconds are over
            }
            pageLoads(timer, "海边日落", server.baseUrl() + "/videoserver/files/sample.mp4?n=" + i);
            waitFor(() -> !call.isAlive());
        }
        WaterMarkHelper.getInstance().Destroy();
        // The second result must be the URL that its own page requested, n=1, not the first
        // lookup's n=0.
        assertEquals(server.baseUrl() + "/videoserver/files/sample.mp4?n=1", found.get(1).get(0).getUrl());
    }

    @Test
    public void sharePageGivesTheAddressWithoutWatermark() throws Exception {
        String page = "{\"cover\":{\"url_list\":[\"https://p3.example.com/c.jpeg\"]},\"play_addr\":{\"url_list\":"
                + "[\"https://aweme.snssdk.com/aweme/v1/playwm/?video_id=v0d00f\\u0026ratio=720p\"]}}";
        // The site answers every path with the same JSON; getVideoUrlByNew fetches it, and the URL
        // it returns must have playwm changed to play and the escaped ampersand decoded.
        HttpServer site = site(uri -> page.getBytes(StandardCharsets.UTF_8));
        String json = WaterMarkHelper.getInstance().getVideoUrlByNew("http://127.0.0.1:" + site.getAddress().getPort() + "/share/video/7301234567890123456/");
        site.stop(0);
        assertEquals("https://aweme.snssdk.com/aweme/v1/play/?video_id=v0d00f&ratio=720p", DataParseTools.gson.fromJson(json, VideoInfo.class).getUrl());
    }

    @Test
    public void linkOfUnreachableSiteEndsInTheCodesMessage() throws Exception {
        act = content(25);
        // Text without a link only shows a toast and starts nothing.
        paste("没有链接的文字");
        assertTrue(toasted("搜索内容不包含链接，请重新输入"));
        String link = "https://www.douyin.com/video/7301234567890123456";
        paste(link);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // A link of this site opens a dialog that offers the website instead of parsing; no
        // loading view shows, and three download hints stay visible across the pager's pages.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("该视频需要跳转到网站解析，是否前往", ((TextView) dialog.findViewById(R.id.tvDialogMsg)).getText());
        View root = act.findViewById(R.id.viewPager);
        assertEquals(0L, count(root, R.id.acSearchLoadLin, View.VISIBLE));
        assertEquals(3L, count(root, R.id.fgDownloadHintLin, View.VISIBLE));
        // Accepting opens BrowAct with the pasted link as its url extra.
        dialog.findViewById(R.id.tvDialogRight).performClick();
        Intent brow = shadowOf(act).getNextStartedActivity();
        assertEquals(BrowAct.class.getName(), brow.getComponent().getClassName());
        assertEquals(link, brow.getStringExtra("url"));
    }

    @Test
    public void screenRecreatedByTheSystemStillShowsWhatALinkGives() throws Exception {
        // The screen is recreated before the link is pasted, and the parse must still fill exactly
        // one video view in the pager.
        parsed(Robolectric.buildActivity(ContentActivity.class, screen()).setup().recreate().get(), "sample.mp4");
        assertEquals(1L, count(act.findViewById(R.id.viewPager), R.id.videoContent, View.VISIBLE));
    }

    @Test
    public void imagesShowAfterAnEmptyImageList() {
        act = content(25);
        // An empty image list is posted before a list with one image; after the second list, the
        // image view, its list and the download button must all show.
        EventBus.getDefault().post(new VmMessageEvent("set_son_IMG", new ArrayList<String>()));
        EventBus.getDefault().post(new VmMessageEvent("set_son_IMG", List.of(server.baseUrl() + "/videoserver/files/cover.png")));
        for (int id : new int[]{R.id.imgContent, R.id.recyclerImg, R.id.btnDownImg}) {
            assertEquals(View.VISIBLE, act.findViewById(id).getVisibility());
        }
    }

    @Test
    public void leavingWhileALinkIsParsedEndsTheParseQuietly() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any thread are collected instead of printed; the earlier handler is
        // restored in finally, so later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, screen()).setup();
            act = controller.get();
            paste("https://www.douyin.com/video/7301234567890123456");
            Thread[] parse = new Thread[1];
            // Picks the parse thread as the first thread with a stack frame in WaterMarkFragment
            // or in a nested or anonymous class of it, since their names start with its name; the
            // one-element array lets the lambda hand that thread out.
            waitFor(() -> (parse[0] = Thread.getAllStackTraces().entrySet().stream()
                    .filter(t -> Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().startsWith(WaterMarkFragment.class.getName())))
                    .map(Map.Entry::getKey).findFirst().orElse(null)) != null);
            // Destroys the screen while the parse runs; joining for up to 20 s and then idling
            // lets the thread end and its main-thread posts run, and none of them may throw.
            controller.pause().stop().destroy();
            parse[0].join(20000);
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(was);
        }
        assertEquals(List.of(), crashes);
    }
}
