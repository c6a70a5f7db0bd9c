package com.vallanex.sniffing.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Loads pages in an unseen web view, one per call: the HTML of a page once its scripts have run,
 * or the address of the video a page plays. Both calls block their (io) thread for at most
 * TIMEOUT_S seconds and give "" when nothing came; never call them on the main thread.
 */
public class WebHelper {
    private static final String PC_UA = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.9999.999 Safari/537.36";
    private static final long TIMEOUT_S = 20;
    private static final WebHelper INSTANCE = new WebHelper();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static WebHelper getInstance() {
        return INSTANCE;
    }

    /** Nothing to keep: each call is given its activity. */
    public void init(Activity activity) {
    }

    public String getHtml(String url, Activity activity) {
        String[] html = {""};
        CountDownLatch latch = new CountDownLatch(1);
        WebView[] wv = new WebView[1];
        activity.runOnUiThread(() -> {
            wv[0] = newWebView(activity);
            wv[0].addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void html(String s) {
                    html[0] = s == null ? "" : s;
                    latch.countDown();
                }
            }, "webHelper");
            wv[0].setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String finished) {
                    super.onPageFinished(view, finished);
                    // gives the page's scripts time to fill it in
                    main.postDelayed(() -> view.loadUrl("javascript:window.webHelper.html(document.documentElement.outerHTML);"), 2000);
                }
            });
            wv[0].loadUrl(url);
        });
        return finish(latch, wv, html);
    }

    /** Checks each request of the page that may be a video (HEAD); the first real one wins. */
    public String getVideoUrl(String url, Activity activity) {
        String[] found = {""};
        CountDownLatch latch = new CountDownLatch(1);
        WebView[] wv = new WebView[1];
        ExecutorService pool = Executors.newFixedThreadPool(4);
        activity.runOnUiThread(() -> {
            wv[0] = newWebView(activity);
            wv[0].setWebViewClient(new WebViewClient() {
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
                    if (VideoFormatUtil.isCheckUrl(request)) {
                        pool.execute(() -> XiGuaWebUrlHelper.getInstance().checkUrl(request, info -> {
                            synchronized (found) {
                                if (found[0].isEmpty()) {
                                    found[0] = info.getUrl();
                                }
                            }
                            latch.countDown();
                        }));
                    }
                    return super.shouldInterceptRequest(view, request);
                }
            });
            wv[0].loadUrl(url);
        });
        String result = finish(latch, wv, found);
        pool.shutdownNow();
        return result;
    }

    private WebView newWebView(Activity activity) {
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(PC_UA);
        settings.setBlockNetworkImage(true);
        settings.setDatabasePath(activity.getDir("databases", Context.MODE_PRIVATE).getPath());
        return webView;
    }

    private String finish(CountDownLatch latch, WebView[] wv, String[] result) {
        try {
            latch.await(TIMEOUT_S, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        main.post(() -> {
            if (wv[0] != null) {
                wv[0].destroy();
            }
        });
        synchronized (result) {
            return result[0];
        }
    }
}
