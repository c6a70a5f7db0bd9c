package com.vallanex.videoengine.utils;

import android.app.Activity;

import com.vallanex.sniffing.utils.DataParseTools;
import com.vallanex.sniffing.utils.NetWorkHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the video files of a xiaohongshu note from its page. getVideoUrl returns the first (or
 * NOT_FOUND for a note that is gone); getXhsUrl gives the others, to retry with when one fails.
 * getVideoUrl blocks on the network: call it from an io thread.
 */
public class XHSHelper {
    public static final String NOT_FOUND = "笔记不存在";
    private static final XHSHelper INSTANCE = new XHSHelper();
    private final List<String> urls = new ArrayList<>();

    public static XHSHelper getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        Destroy();
    }

    public synchronized void Destroy() {
        urls.clear();
    }

    public String getVideoUrl(String noteUrl, Activity activity) {
        String html = NetWorkHelper.getInstance().requestByXutilsGet(noteUrl);
        if (html.contains(NOT_FOUND) || html.contains("当前笔记暂时无法浏览")) {
            return NOT_FOUND;
        }
        // the page's state JSON writes "/" as \u002F
        Set<String> found = new LinkedHashSet<>();
        for (String s : DataParseTools.getListByRegular("https?:(//|(\\\\u002F){2})[^\"'\\s<>]+?\\.mp4[^\"'\\s<>]*", html)) {
            found.add(s.replace("\\u002F", "/"));
        }
        synchronized (this) {
            urls.clear();
            urls.addAll(found);
            return urls.isEmpty() ? "" : urls.get(0);
        }
    }

    /** The other files found for the note of url (a new list, which the caller may change). */
    public synchronized List<String> getXhsUrl(String url) {
        List<String> list = new ArrayList<>(urls);
        list.remove(url);
        return list;
    }
}
