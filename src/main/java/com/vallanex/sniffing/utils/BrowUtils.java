package com.vallanex.sniffing.utils;

/** Rules of the in-app browsers. */
public class BrowUtils {

    /**
     * True for a link the page can't show, i.e. anything but http(s): pages open their apps
     * through such links (snssdk://, bilibili://, intent://...), which must not be loaded.
     */
    public static boolean isInterceptUrl(String url) {
        return !url.startsWith("http://") && !url.startsWith("https://");
    }
}
