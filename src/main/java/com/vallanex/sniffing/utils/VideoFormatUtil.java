package com.vallanex.sniffing.utils;

import android.net.Uri;

import com.vallanex.sniffing.bean.VideoFormat;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Tells videos, images and other requests of a web page apart. */
public class VideoFormatUtil {
    private static final List<VideoFormat> FORMATS = Arrays.asList(
            new VideoFormat("m3u8", Arrays.asList("application/vnd.apple.mpegurl", "application/x-mpegurl", "audio/mpegurl", "audio/x-mpegurl")),
            new VideoFormat("mp4", Arrays.asList("video/mp4", "audio/mp4", "video/x-m4v")),
            new VideoFormat("flv", Arrays.asList("video/x-flv")),
            new VideoFormat("webm", Arrays.asList("video/webm")),
            new VideoFormat("mov", Arrays.asList("video/quicktime")),
            new VideoFormat("3gp", Arrays.asList("video/3gpp")),
            new VideoFormat("ts", Arrays.asList("video/mp2t")),
            new VideoFormat("mpeg", Arrays.asList("video/mpeg")));
    private static final String[] IMAGES = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};
    private static final String[] PAGE_FILES = {".js", ".css", ".ico", ".svg", ".woff", ".woff2", ".ttf", ".htm", ".html", ".json"};

    /**
     * The video format a response's Content-Type names, or for a generic binary type the one the
     * URL's extension names; null when it is not a video.
     */
    public static VideoFormat detectVideoFormat(String url, String contentType) {
        String type = contentType.toLowerCase(Locale.ROOT);
        for (VideoFormat format : FORMATS) {
            for (String mime : format.getMimeList()) {
                if (type.contains(mime)) {
                    return format;
                }
            }
        }
        if (type.contains("octet-stream")) {
            for (VideoFormat format : FORMATS) {
                if (path(url).endsWith("." + format.getName())) {
                    return format;
                }
            }
        }
        return null;
    }

    public static boolean isImg(String url) {
        return endsWith(path(url), IMAGES);
    }

    /** Whether a request of a page may be a video worth a HEAD request: http(s), not an image, script, style, font or page. */
    public static boolean isCheckUrl(String url) {
        String path = path(url);
        return url.startsWith("http") && !endsWith(path, IMAGES) && !endsWith(path, PAGE_FILES);
    }

    private static String path(String url) {
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path.toLowerCase(Locale.ROOT);
    }

    private static boolean endsWith(String path, String[] suffixes) {
        for (String suffix : suffixes) {
            if (path.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
