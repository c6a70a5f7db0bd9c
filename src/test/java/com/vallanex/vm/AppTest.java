package com.vallanex.vm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.sun.net.httpserver.HttpServer;
import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.videoserver.VideoServer;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Base of the app's tests: the videoserver stand-in runs on a free local port and the app's
 * server setting points at it, as a user of this machine would set it. Below, the helpers that
 * the areas' tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static VideoServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = VideoServer.start(0);
        }
        // blankj's store is cached in a static map that outlives each test's app: start it empty
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
        // so is EventBus's default bus, which still holds the earlier tests' screens: start a new one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        SPUtils.putData(NetWorkHelper.SERVER_ADDRESS, server.baseUrl());
    }

    /** Accepts the privacy consent, as the user does on the first start. */
    protected static void agreePrivacy() {
        SPUtils.putData(CommonUtils.PRI_AGREED, true);
    }

    /** Signs the user id in, as LoginActivity stores a user. */
    protected static void login(String id) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("isLogin", "{\"id\":\"" + id + "\",\"name\":\"u" + id + "\"}");
    }

    /** The user's answer on the system's all-files access screen. */
    protected static void allFilesAccess(int mode) {
        AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    /** Runs what is posted to the main looper now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets time pass on the main looper, where replies and background results arrive, until done
     * holds.
     */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** ContentActivity showing the page key ("key_fragment"), as the menus open it. */
    protected static ContentActivity content(int key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", key);
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The next activity the app started, or null. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity the app starts, once a reply or background work has started it. */
    protected static Intent awaitStarted() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started();
    }

    /** The text of a TextView. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** root and the views under it of the type, in view order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The non-empty texts shown under root, in view order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView t : views(root, TextView.class)) {
            if (t.length() > 0 && t.isShown()) texts.add(text(t));
        }
        return texts;
    }

    /** The row at position of a list, laying the list out first as the screen would. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The latest toast's text, made with Toast.makeText or with blankj's ToastUtils (its own view). */
    protected static String toast() {
        idle();
        Toast last = ShadowToast.getLatestToast();
        if (last == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return text(last.getView().findViewById(android.R.id.message));
    }

    /** Whether a toast of either kind showed this text. */
    protected static boolean toasted(String text) {
        idle();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View message = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
            if (message != null && text.equals(text(message))) return true;
        }
        return ShadowToast.showedToast(text);
    }

    /** A finger pressing the view at (x0, y0), moving to (x1, y1) and lifting. */
    protected static void swipe(View view, float x0, float y0, float x1, float y1) {
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, x0, y0}, {MotionEvent.ACTION_MOVE, x1, y1}, {MotionEvent.ACTION_UP, x1, y1}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], e[1], e[2], 0));
        }
    }

    /** A finger dragging a range bar of 0 to 1000 from the value from to the value to. */
    protected static void drag(RangeSeekBar bar, float from, float to) {
        float start = bar.getPaddingLeft() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 2f;
        float width = bar.getWidth() - bar.getPaddingRight() - 2 * start + bar.getPaddingLeft();
        float y = bar.getHeight() / 2f;
        swipe(bar, start + from / 1000 * width, y, start + to / 1000 * width, y);
    }

    /**
     * The user drags the corners of the crop frame (at first the middle half of crop) onto the box
     * (x, y, w, h in the picture's pixels) as the player draws the picture.
     */
    protected static void frame(CropImageView crop, VideoView player, int x, int y, int w, int h) {
        View picture = views(player, TextureView.class).get(0);
        int[] at = new int[2], origin = new int[2];
        picture.getLocationInWindow(at);
        crop.getLocationInWindow(origin);
        float s = picture.getWidth() / (float) player.getVideoSize()[0], left = at[0] - origin[0], top = at[1] - origin[1];
        swipe(crop, crop.getWidth() / 4f, crop.getHeight() / 4f, left + x * s, top + y * s);
        swipe(crop, crop.getWidth() * 3 / 4f, crop.getHeight() * 3 / 4f, left + (x + w) * s, top + (y + h) * s);
    }

    /** A page's request for url (not the main frame), as a WebView hands it to its client. */
    protected static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /**
     * A web site on this machine for what the stand-in does not serve: answer gives the body for a
     * request's URI (null: 404).
     */
    protected static HttpServer site(Function<URI, byte[]> answer) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", ex -> {
            byte[] body = answer.apply(ex.getRequestURI());
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        return http;
    }
}
