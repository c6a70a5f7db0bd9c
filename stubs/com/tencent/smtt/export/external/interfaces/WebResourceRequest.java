// Stand-in for Tencent X5's WebResourceRequest (com.tencent.smtt, see com.tencent.smtt.sdk.WebView).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
