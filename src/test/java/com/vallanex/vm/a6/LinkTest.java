package com.vallanex.vm.a6;

import static com.vallanex.vm.a6.LocalVideoTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.vallanex.dewatermark.analysis.WaterMarkHelper;
import com.sun.net.httpserver.HttpServer;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.ui.BrowAct;
import com.vallanex.sniffing.utils.DataParseTools;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.LoginActivity;
import com.vallanex.vm.mvvm.activity.PayActivity;
import com.vallanex.vm.mvvm.activity.QSYAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.VideoView;

/** Watermark removal from a shared link (issue 6, jobs 1 and 2). */
public class LinkTest extends AppTest {
    private ContentActivity act;

    private static Object helper(String field) throws ReflectiveOperationException {
        Field f = WaterMarkHelper.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(WaterMarkHelper.getInstance());
    }

    /** The page of the link, as the hidden browser loads it: its title, then what it requests. */
    private static void pageLoads(Object oldTimer, String title, String... requests) throws Exception {
        waitFor(() -> {
            try {
                return helper("timer") != oldTimer;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) ((ViewGroup) helper("mWv")).getChildAt(0);
        ShadowWebView page = shadowOf(web);
        page.getWebChromeClient().onReceivedTitle(web, title);
        for (String url : requests) {
            page.getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
                public Uri getUrl() {
                    return Uri.parse(url);
                }

                public boolean isForMainFrame() {
                    return false;
                }

                public boolean isRedirect() {
                    return false;
                }

                public boolean hasGesture() {
                    return false;
                }

                public String getMethod() {
                    return "GET";
                }

                public Map<String, String> getRequestHeaders() {
                    return null;
                }
            });
        }
    }

    private void paste(String text) {
        ((EditText) act.findViewById(R.id.edName)).setText(text);
        act.findViewById(R.id.btnStart).performClick();
    }

    private void parsed(String... files) throws Exception {
        act = Robolectric.buildActivity(ContentActivity.class, new Intent().putExtra("key_fragment", 25)).setup().get();
        Object timer = helper("timer");
        paste("海边日落 https://v.example.com/s/abc 复制打开看看");
        for (int i = 0; i < files.length; i++) {
            files[i] = server.baseUrl() + "/videoserver/files/" + files[i];
        }
        pageLoads(timer, "海边日落 #风景", files);
        waitFor(() -> act.findViewById(R.id.videoContent).getVisibility() == View.VISIBLE);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int count(View v, int id, int visibility) {
        int n = v.getId() == id && v.getVisibility() == visibility ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += count(((ViewGroup) v).getChildAt(i), id, visibility);
        }
        return n;
    }

    @Test
    public void linkFillsVideoPhotoAndCaptionTabs() throws Exception {
        QSYAct qsy = Robolectric.buildActivity(QSYAct.class).setup().get();
        qsy.findViewById(R.id.qsyLin1).performClick();
        assertEquals(25, shadowOf(qsy).getNextStartedActivity().getIntExtra("key_fragment", 0));
        parsed("cover.png", "sample.mp4");

        VideoView player = act.findViewById(R.id.player);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0)); // the decoder opens the stream
        find(player, PrepareView.class).performClick();
        waitFor(player::isPlaying);

        RecyclerView images = act.findViewById(R.id.recyclerImg);
        waitFor(() -> images.getChildCount() == 1);
        act.findViewById(R.id.btnDownImg).performClick();
        assertTrue(shown("暂无可选图片,无法下载"));
        find(images, CheckBox.class).performClick();
        act.findViewById(R.id.btnDownImg).performClick();
        assertTrue(shown("成功添加下载任务"));
        waitFor(() -> ShadowToast.showedToast("下载完成"));

        TextView caption = act.findViewById(R.id.tvContent);
        assertEquals("海边日落 #风景", caption.getText().toString());
        act.findViewById(R.id.btnCopy).performClick();
        assertTrue(shown("复制成功"));
        ClipboardManager clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("海边日落 #风景", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void nonMemberVideoDownloadGoesToLogin() throws Exception {
        parsed("sample.mp4");
        assertEquals(0, count(act.findViewById(R.id.viewPager), R.id.acSearchLoadLin, View.VISIBLE));
        act.findViewById(R.id.btnDown).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    private static Intent nextScreen() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signedInUserPaysBeforeDownloadUnlessMember() throws Exception {
        SPUtils.getInstance().put("isLogin", "{\"id\":\"u6\",\"name\":\"a6\"}");
        parsed("sample.mp4");
        act.findViewById(R.id.btnDown).performClick();
        Intent pay = nextScreen();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/videoserver/files/sample.mp4", pay.getStringExtra("source_url"));

        server.setMember("u6", "{\"type\":\"年\"}");
        act.findViewById(R.id.btnDown).performClick();
        waitFor(() -> ShadowToast.showedToast("下载任务添加成功") && ShadowToast.showedToast("下载完成"));
        server.setMember("u6", null);
    }

    @Test
    public void sharePageGivesTheAddressWithoutWatermark() throws Exception {
        String page = "{\"cover\":{\"url_list\":[\"https://p3.example.com/c.jpeg\"]},\"play_addr\":{\"url_list\":"
                + "[\"https://aweme.snssdk.com/aweme/v1/playwm/?video_id=v0d00f\\u0026ratio=720p\"]}}";
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", ex -> {
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        site.start();
        String json = WaterMarkHelper.getInstance().getVideoUrlByNew("http://127.0.0.1:" + site.getAddress().getPort() + "/share/video/7301234567890123456/");
        site.stop(0);
        assertEquals("https://aweme.snssdk.com/aweme/v1/play/?video_id=v0d00f&ratio=720p", DataParseTools.gson.fromJson(json, VideoInfo.class).getUrl());
    }

    @Test
    public void linkOfUnreachableSiteEndsInTheCodesMessage() throws Exception {
        act = Robolectric.buildActivity(ContentActivity.class, new Intent().putExtra("key_fragment", 25)).setup().get();
        paste("没有链接的文字");
        assertTrue(shown("搜索内容不包含链接，请重新输入"));
        String link = "https://www.douyin.com/video/7301234567890123456";
        paste(link);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("该视频需要跳转到网站解析，是否前往", ((TextView) dialog.findViewById(R.id.tvDialogMsg)).getText());
        View root = act.findViewById(R.id.viewPager);
        assertEquals(0, count(root, R.id.acSearchLoadLin, View.VISIBLE));
        assertEquals(3, count(root, R.id.fgDownloadHintLin, View.VISIBLE));
        dialog.findViewById(R.id.tvDialogRight).performClick();
        Intent brow = shadowOf(act).getNextStartedActivity();
        assertEquals(BrowAct.class.getName(), brow.getComponent().getClassName());
        assertEquals(link, brow.getStringExtra("url"));
    }
}
