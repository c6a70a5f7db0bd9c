package com.vallanex.vm;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * The phone's media framework in these tests: what Debian's ffprobe reads from a file (length,
 * picture size), the media library, and Debian's ffmpeg to make and look into test media.
 */
public class Media {
    /** Runs a command of Debian's ffmpeg tools; what it printed. */
    public static byte[] run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).start();
        byte[] out = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new AssertionError(String.join(" ", cmd) + ": " + new String(p.getErrorStream().readAllBytes()));
        return out;
    }

    /**
     * ffprobe's duration (ms), width and height of the video stream, and 1 under "video" and "audio"
     * for the kinds of streams it has; empty when unreadable.
     */
    public static Map<String, Integer> probe(String path) {
        Map<String, Integer> info = new HashMap<>();
        try {
            for (String line : new String(run("ffprobe", "-v", "error", "-show_entries",
                    "format=duration:stream=codec_type,width,height", "-of", "default=nw=1", path)).split("\n")) {
                String[] kv = line.trim().split("=", 2);
                if (kv[0].equals("codec_type")) {
                    info.put(kv[1], 1);
                } else if (kv.length == 2 && !kv[1].equals("N/A")) {
                    info.put(kv[0], (int) Math.round(Double.parseDouble(kv[1]) * (kv[0].equals("duration") ? 1000 : 1)));
                }
            }
        } catch (Exception | AssertionError e) {
            // no facts, as for a file the phone can't open
        }
        return info;
    }

    /** Runs ffmpeg with args, writing out; returns out. */
    public static String ffmpeg(String out, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out);
        run(cmd.toArray(new String[0]));
        return out;
    }

    /** A test-pattern video with a tone, of the given length (s) and size ("320x240"). */
    public static String video(String out, int seconds, String size) throws Exception {
        return ffmpeg(out, "-f", "lavfi", "-i", "testsrc=d=" + seconds + ":s=" + size + ":r=25", "-f", "lavfi",
                "-i", "sine=d=" + seconds, "-pix_fmt", "yuv420p", "-shortest");
    }

    /** The gray pixels of the frame at t (s), through the filter vf ("null": the whole frame). */
    public static byte[] gray(String file, double t, String vf) throws Exception {
        return run("ffmpeg", "-v", "error", "-ss", String.valueOf(t), "-i", file, "-frames:v", "1", "-vf", vf,
                "-f", "rawvideo", "-pix_fmt", "gray", "-");
    }

    /** How many pixels of the box (x, y, w, h) are near white in the frame at t (s). */
    public static long white(String file, double t, int x, int y, int w, int h) throws Exception {
        byte[] px = gray(file, t, "crop=" + w + ":" + h + ":" + x + ":" + y);
        return IntStream.range(0, px.length).filter(i -> (px[i] & 255) >= 240).count();
    }

    /** The device's player knows the stream at source and its length (ms) as it opens it. */
    public static void playable(String source, int ms) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /** The device's player takes ms to prepare the stream at source (with Player, still of the file's length). */
    public static void preparing(String source, int ms) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(0, ms));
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
                    : key == MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT ? "height"
                    : key == MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO ? "audio" : "");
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
            DataSource source = DataSource.toDataSource(context, uri, headers);
            MediaInfo known = getMediaInfo(source); // how long preparing takes, where set
            addMediaInfo(source, new MediaInfo(info.getOrDefault("duration", 0), known == null ? 0 : known.getPreparationDelay()));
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

    /** The phone's media library ("media" provider): the files it lists, each {path, length (ms), size}. */
    public static class Library extends ContentProvider {
        static final List<Object[]> files = new ArrayList<>();

        /** Sets the library up listing just these files. */
        public static void holds(Object[]... list) {
            files.clear();
            files.addAll(Arrays.asList(list));
            Robolectric.setupContentProvider(Library.class, MediaStore.AUTHORITY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] file : files) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    String col = projection[i];
                    row[i] = col.equals(MediaStore.MediaColumns.DATA) ? file[0]
                            : col.equals(MediaStore.MediaColumns.DISPLAY_NAME) ? new java.io.File((String) file[0]).getName()
                            : col.equals(MediaStore.MediaColumns.DURATION) ? file[1]
                            : col.equals(MediaStore.MediaColumns.SIZE) ? file[2] : 0;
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
