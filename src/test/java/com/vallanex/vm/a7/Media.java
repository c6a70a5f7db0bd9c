package com.vallanex.vm.a7;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's media framework in these tests: what Debian's ffprobe reads from a file (length,
 * picture size), and ffmpeg to make test media.
 */
public class Media {
    /** ffprobe's duration (ms), width and height of the first video stream; empty when unreadable. */
    static Map<String, Integer> probe(String path) {
        Map<String, Integer> info = new HashMap<>();
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                    "format=duration:stream=width,height", "-of", "default=nw=1", path).start();
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = in.readLine()) != null; ) {
                String[] kv = line.split("=", 2);
                if (kv.length == 2 && !kv[1].equals("N/A")) {
                    info.put(kv[0], (int) Math.round(Double.parseDouble(kv[1]) * (kv[0].equals("duration") ? 1000 : 1)));
                }
            }
            p.waitFor();
        } catch (Exception e) {
            // no facts, as for a file the phone can't open
        }
        return info;
    }

    /** Runs ffmpeg with args, writing out; returns out. */
    static String ffmpeg(String out, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out);
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new AssertionError("ffmpeg " + cmd);
        return out;
    }

    /** A test-pattern video with a tone, of the given length (s) and size ("320x240"). */
    static String video(String out, int seconds, String size) throws Exception {
        return ffmpeg(out, "-f", "lavfi", "-i", "testsrc=d=" + seconds + ":s=" + size + ":r=25", "-f", "lavfi",
                "-i", "sine=d=" + seconds, "-pix_fmt", "yuv420p", "-shortest");
    }

    /** The brightness (0-255) of the 32x32 top-left or top-right corner of the frame at t (s). */
    static int corner(String file, double t, boolean left) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(t), "-i", file, "-frames:v", "1",
                "-vf", "crop=32:32:" + (left ? "0" : "iw-32") + ":0,scale=1:1", "-f", "rawvideo", "-pix_fmt", "gray", "-").start();
        int v = p.getInputStream().read();
        p.waitFor();
        return v;
    }

    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            this.path = path;
        }

        @Implementation
        @Override
        protected String extractMetadata(int key) {
            Integer v = probe(path).get(key == MediaMetadataRetriever.METADATA_KEY_DURATION ? "duration"
                    : key == MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH ? "width"
                    : key == MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT ? "height" : "");
            return v == null ? null : v.toString();
        }
    }

    /** Plays a local file: its length and picture size come from the file. */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @RealObject
        MediaPlayer real;
        private Map<String, Integer> info = new HashMap<>();
        private MediaPlayer.OnVideoSizeChangedListener sizeListener;

        @Implementation
        @Override
        protected void setDataSource(Context context, Uri uri, Map<String, String> headers) throws java.io.IOException {
            info = probe(uri.getPath());
            addMediaInfo(DataSource.toDataSource(context, uri, headers), new MediaInfo(info.getOrDefault("duration", 0), 0));
            super.setDataSource(context, uri, headers);
        }

        @Implementation
        protected void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
            sizeListener = listener;
        }

        @Implementation
        @Override
        protected int getVideoWidth() {
            return info.getOrDefault("width", 0);
        }

        @Implementation
        @Override
        protected int getVideoHeight() {
            return info.getOrDefault("height", 0);
        }

        @Override
        public void invokePreparedListener() {
            super.invokePreparedListener();
            if (sizeListener != null) sizeListener.onVideoSizeChanged(real, getVideoWidth(), getVideoHeight());
        }
    }

    /** The phone's media library ("media" provider): the songs listed here. */
    public static class Library extends ContentProvider {
        static final List<String> songs = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String song : songs) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    String col = projection[i];
                    row[i] = col.equals(MediaStore.MediaColumns.DATA) ? song
                            : col.equals(MediaStore.MediaColumns.DISPLAY_NAME) ? new java.io.File(song).getName()
                            : col.equals(MediaStore.MediaColumns.SIZE) ? new java.io.File(song).length()
                            : col.equals(MediaStore.MediaColumns.DURATION) ? probe(song).getOrDefault("duration", 0) : 0;
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
