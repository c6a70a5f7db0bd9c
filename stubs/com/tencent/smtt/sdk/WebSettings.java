// Stand-in for Tencent X5's WebSettings (com.tencent.smtt, see WebView): passes each setting to the system
// WebView's settings.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    /**
     * Only NARROW_COLUMNS exists here, while X5's LayoutAlgorithm also has NORMAL and
     * SINGLE_COLUMN; setLayoutAlgorithm maps a value by name onto the system enum.
     */
    public enum LayoutAlgorithm { NARROW_COLUMNS }

    /**
     * OFF is missing here, though X5's PluginState has it; setPluginState maps a value by name
     * onto the system enum.
     */
    public enum PluginState { ON, ON_DEMAND }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setJavaScriptEnabled(boolean flag) { s.setJavaScriptEnabled(flag); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) { s.setJavaScriptCanOpenWindowsAutomatically(flag); }
    public void setAllowFileAccess(boolean allow) { s.setAllowFileAccess(allow); }
    public void setAllowFileAccessFromFileURLs(boolean flag) { s.setAllowFileAccessFromFileURLs(flag); }
    public void setAllowUniversalAccessFromFileURLs(boolean flag) { s.setAllowUniversalAccessFromFileURLs(flag); }
    public void setUserAgentString(String ua) { s.setUserAgentString(ua); }
    public void setLayoutAlgorithm(LayoutAlgorithm l) { s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name())); }
    public void setBuiltInZoomControls(boolean enabled) { s.setBuiltInZoomControls(enabled); }
    public void setSupportZoom(boolean support) { s.setSupportZoom(support); }
    public void setUseWideViewPort(boolean use) { s.setUseWideViewPort(use); }
    public void setSupportMultipleWindows(boolean support) { s.setSupportMultipleWindows(support); }
    public void setDomStorageEnabled(boolean flag) { s.setDomStorageEnabled(flag); }
    public void setDatabaseEnabled(boolean flag) { s.setDatabaseEnabled(flag); }
    public void setDatabasePath(String path) { s.setDatabasePath(path); }
    public void setGeolocationEnabled(boolean flag) { s.setGeolocationEnabled(flag); }
    public void setGeolocationDatabasePath(String path) { s.setGeolocationDatabasePath(path); }
    public void setAppCacheEnabled(boolean flag) { s.setAppCacheEnabled(flag); }
    public void setAppCacheMaxSize(long size) { s.setAppCacheMaxSize(size); }
    public void setAppCachePath(String path) { s.setAppCachePath(path); }
    public void setPluginState(PluginState state) { s.setPluginState(android.webkit.WebSettings.PluginState.valueOf(state.name())); }
    public void setBlockNetworkImage(boolean flag) { s.setBlockNetworkImage(flag); }
    public void setMixedContentMode(int mode) { s.setMixedContentMode(mode); }
    public void setCacheMode(int mode) { s.setCacheMode(mode); }
}
