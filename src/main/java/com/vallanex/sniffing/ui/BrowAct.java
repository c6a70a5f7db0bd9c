/*
 * A browser screen built on the com.tencent.smtt WebView. When find is on, each request URL that
 * VideoFormatUtil accepts is queued together with the page URL and title current at that moment. A
 * VideoSniffer drains the queue and calls back with VideoInfo results. The results are kept on the
 * UI thread in insertion order, keyed by URL, so a video seen twice is listed once. The one chosen
 * in the dialog is posted on the default EventBus.
 */
package com.vallanex.sniffing.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vallanex.sniffing.bean.DetectedVideoInfo;
import com.vallanex.sniffing.bean.MessageEvent;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.utils.BrowUtils;
import com.vallanex.sniffing.utils.M3U8Util;
import com.vallanex.sniffing.utils.VideoFormatUtil;
import com.vallanex.sniffing.utils.VideoSniffer;
import com.vallanex.vm.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The in-app browser. With find on, every request of the page that may be a video is checked by a
 * VideoSniffer; the videos found are offered by a download button, and the one chosen goes to
 * MainActivity as MessageEvent "on_event_download", which checks VIP and adds the download.
 */
public class BrowAct extends BaseActivity {
    private WebView webView;
    private TextView tvTitle;
    private ProgressBar progressBar;
    private Button btnDownload;
    private String url;
    /**
     * find comes from the intent and is false when the extra is missing; the one-URL startBrow
     * sets it to true.
     */
    private boolean find;
    /**
     * pageUrl and pageTitle are set in UI callbacks but read in shouldInterceptRequest, which the
     * WebView may call on another thread, so they are volatile.
     */
    private volatile String pageUrl;
    private volatile String pageTitle = "";
    /**
     * An unbounded queue hands requests from the WebView callback to the sniffer, so add never
     * blocks the thread that loads the page.
     */
    private final LinkedBlockingQueue<DetectedVideoInfo> detectedTaskUrlQueue = new LinkedBlockingQueue<>();
    /** Videos found, by URL. */
    private final Map<String, VideoInfo> videos = new LinkedHashMap<>();
    private VideoSniffer videoSniffer;

    /** Opens url to find its videos. */
    public static void startBrow(Context context, String url) {
        startBrow(context, url, true);
    }

    public static void startBrow(Context context, String url, boolean find) {
        context.startActivity(intent(context, BrowAct.class, url, find));
    }

    protected static Intent intent(Context context, Class<? extends BrowAct> page, String url, boolean find) {
        Intent intent = new Intent(context, page).putExtra("url", url).putExtra("find", find);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_brow;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        find = getIntent().getBooleanExtra("find", false);
        // pageUrl starts as the requested url, so requests made before the first onPageStarted
        // still carry a page.
        pageUrl = url;
        webView = findViewById(R.id.webView);
        tvTitle = findViewById(R.id.tvTitle);
        progressBar = findViewById(R.id.progressBar);
        btnDownload = findViewById(R.id.btnDownload);
    }

    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                pageTitle = title;
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; BrowUtils decides
                // which URLs that applies to.
                return BrowUtils.isInterceptUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Following redirects and navigation keeps each detected video tied to the page
                // that was open when it was requested.
                pageUrl = url;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The request is only checked and queued; super's response is returned on every
                // path, so sniffing never changes what the page loads.
                if (find && VideoFormatUtil.isCheckUrl(url)) {
                    M3U8Util.saveKeyBytes(url, pageUrl);
                    detectedTaskUrlQueue.add(new DetectedVideoInfo(url, pageUrl, pageTitle));
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        if (find) {
            // The callback may come from the sniffer's thread, so the map and the button are
            // updated on the UI thread. A URL found again replaces its entry without raising the
            // count.
            videoSniffer = new VideoSniffer(detectedTaskUrlQueue, info -> runOnUiThread(() -> {
                videos.put(info.getUrl(), info);
                btnDownload.setText("下载视频(" + videos.size() + ")");
                btnDownload.setVisibility(View.VISIBLE);
            }));
            videoSniffer.startSniffer();
        }
    }

    @Override
    public void initListen() {
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        btnDownload.setOnClickListener(v -> {
            // The snapshot in map order keeps the dialog's index pointing at the same video even
            // if new videos arrive while the dialog is open.
            List<VideoInfo> list = new ArrayList<>(videos.values());
            String[] items = new String[list.size()];
            for (int i = 0; i < items.length; i++) {
                VideoInfo info = list.get(i);
                // A label is the position, the format name and, only when the size is above 0, a
                // readable size; an unknown size shows nothing.
                items[i] = (i + 1) + ". " + info.getVideoFormat().getName()
                        + (info.getSize() > 0 ? "  " + ConvertUtils.byte2FitMemorySize(info.getSize()) : "");
            }
            new AlertDialog.Builder(this).setTitle("选择要下载的视频").setItems(items, (dialog, which) -> {
                // The chosen VideoInfo goes out as the payload; this screen neither waits for nor
                // tracks the download that follows.
                EventBus.getDefault().post(new MessageEvent("on_event_download", list.get(which)));
            }).show();
        });
    }

    @Override
    public void processLogic() {
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A sniffer exists only when find is on, hence the null check; it is stopped before the
        // WebView is destroyed.
        if (videoSniffer != null) {
            videoSniffer.stopSniffer();
        }
        webView.destroy();
    }
}
