package com.vallanex.sniffing.utils;

import android.media.MediaScannerConnection;

import com.vallanex.sniffing.DownloadInit;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** HLS (m3u8) playlists: their length, segments and AES-128 keys; and the media index. */
public class M3U8Util {
    private static final Pattern URI = Pattern.compile("URI=\"([^\"]+)\"");
    private static final Pattern IV = Pattern.compile("IV=0[xX]([0-9a-fA-F]+)");
    /** AES keys by key URL, as a page's player fetched them. */
    private static final Map<String, byte[]> KEYS = new ConcurrentHashMap<>();

    /** The length in seconds of the playlist at url (the first variant of a master list); 0 if it is none. */
    public static double figureM3U8Duration(String url, String referer) {
        double duration = 0;
        try {
            for (String line : readPlaylist(url, referer)) {
                if (line.startsWith("#EXTINF:")) {
                    duration += Double.parseDouble(line.substring(8).split(",")[0].trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return duration;
    }

    /**
     * Keeps the key when a page requests one (a .key file), fetched with the page as Referer as
     * its player did, for decrypting the segments when the video is downloaded.
     */
    public static void saveKeyBytes(String url, String referer) {
        if (!url.contains(".key")) {
            return;
        }
        new Thread(() -> {
            try {
                KEYS.put(url, HttpRequestUtil.get(url, referer));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /** Lets the media store index the downloaded files, so galleries and players list them. */
    public static void refMedia() {
        File[] files = new File(SPUtils.getSavePath()).listFiles();
        if (files == null) {
            return;
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getPath();
        }
        MediaScannerConnection.scanFile(DownloadInit.globalContext, paths, null, null);
    }

    /**
     * The lines of the media playlist at url, following the first variant of a master playlist;
     * segment and key URIs are made absolute.
     */
    public static List<String> readPlaylist(String url, String referer) throws IOException {
        String text = new String(HttpRequestUtil.get(url, referer), StandardCharsets.UTF_8);
        if (!text.startsWith("#EXTM3U")) {
            throw new IOException("not a playlist: " + url);
        }
        List<String> lines = new ArrayList<>();
        boolean master = false;
        for (String line : text.split("\n")) {
            line = line.trim();
            Matcher uri = URI.matcher(line);
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                master = true;
            } else if (line.startsWith("#EXT-X-KEY") && uri.find()) {
                line = line.replace(uri.group(1), new URL(new URL(url), uri.group(1)).toString());
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                line = new URL(new URL(url), line).toString();
                if (master) {
                    return readPlaylist(line, referer);
                }
            }
            lines.add(line);
        }
        return lines;
    }

    /**
     * Decrypts a segment encrypted as the #EXT-X-KEY line says (AES-128); the IV is the line's,
     * else the segment's sequence number. Data is returned as is for METHOD=NONE.
     */
    public static byte[] decrypt(byte[] data, String keyLine, long sequence, String referer) throws Exception {
        Matcher uri = URI.matcher(keyLine);
        if (!keyLine.contains("AES-128") || !uri.find()) {
            return data;
        }
        byte[] key = KEYS.get(uri.group(1));
        if (key == null) {
            key = HttpRequestUtil.get(uri.group(1), referer);
            KEYS.put(uri.group(1), key);
        }
        byte[] iv = new byte[16];
        Matcher hex = IV.matcher(keyLine);
        if (hex.find()) {
            byte[] given = new java.math.BigInteger(hex.group(1), 16).toByteArray();
            System.arraycopy(given, Math.max(0, given.length - 16), iv, Math.max(0, 16 - given.length), Math.min(16, given.length));
        } else {
            for (int i = 0; i < 8; i++) {
                iv[15 - i] = (byte) (sequence >>> (8 * i));
            }
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
