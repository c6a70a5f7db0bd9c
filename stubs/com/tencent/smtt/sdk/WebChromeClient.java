// Stand-in for Tencent X5's WebChromeClient (com.tencent.smtt, see WebView).
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
