package com.vallanex.vm.home;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * The web of these tests: every http page a WebView opens finishes loading with the HTML in page,
 * and the script WebHelper runs to read a page's HTML hands it that HTML.
 */
@Implements(WebView.class)
public class PageWeb extends ShadowWebView {
    static volatile String page = "";

    @Implementation
    @Override
    protected void loadUrl(String url) {
        if (url.startsWith("http")) {
            performSuccessfulPageLoadClientCallbacks();
        }
        super.loadUrl(url);
        if (url.startsWith("javascript:window.webHelper.html(")) {
            try {
                Object bridge = getJavascriptInterface("webHelper");
                Method html = bridge.getClass().getMethod("html", String.class);
                html.setAccessible(true);
                html.invoke(bridge, page);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }
}
