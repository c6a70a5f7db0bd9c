// Stand-in for ExoPlayer 2's ExoPlayer (com.google.android.exoplayer2, not on Maven Central), a renderer:
// it plays the media source's (first) stream with android.media.MediaPlayer, sending the source's HTTP
// headers. It keeps ExoPlayer's state rules (a source, prepare, playWhenReady, stop back to idle, release)
// and reports only what MediaPlayer reports: a failure to open or play becomes onPlayerError.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayer implements Player {
    private final Context context;
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            attachSurface();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null) mediaPlayer.setDisplay(null);
        }
    };
    private MediaSource mediaSource;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean prepared;
    private boolean playWhenReady;

    private ExoPlayer(Context context) {
        this.context = context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new ExoPlayer(context);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Replaces what is played; a prepared player starts loading the new source at once. */
    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        if (mediaPlayer != null) {
            close();
            prepare();
        }
    }

    public void setMediaItem(MediaItem mediaItem) {
        setMediaSource(new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory()).createMediaSource(mediaItem));
    }

    public void prepare() {
        if (mediaPlayer != null || mediaSource == null) return;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        // Only MediaPlayer's prepared and error callbacks drive this player; unlike ExoPlayer, no
        // playback state changes or buffering events reach the listeners.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) mp.start();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            fail(mp, new PlaybackException("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
        try {
            // MediaPlayer loads the source's URI itself with the source's headers, rather than
            // through ExoPlayer's data sources and extractors, so only formats MediaPlayer can
            // open will play.
            player.setDataSource(context, mediaSource.getMediaItem().localConfiguration.uri, mediaSource.getRequestProperties());
            attachSurface();
            player.prepareAsync();
        } catch (Exception e) {
            handler.post(() -> fail(player, new PlaybackException(String.valueOf(e.getMessage()), e)));
        }
    }

    private void fail(MediaPlayer player, PlaybackException error) {
        if (player != mediaPlayer) return;
        close();
        for (Listener listener : listeners) listener.onPlayerError(error);
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) return;
        if (playWhenReady) mediaPlayer.start();
        else if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    /** Stops loading and playing; the source is kept, and prepare() starts again. */
    public void stop() {
        close();
    }

    public void release() {
        close();
        setVideoSurfaceHolder(null);
        listeners.clear();
    }

    private void close() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        if (surfaceHolder != null) surfaceHolder.removeCallback(surfaceCallback);
        surfaceHolder = holder;
        if (holder != null) holder.addCallback(surfaceCallback);
        if (mediaPlayer != null && holder == null) mediaPlayer.setDisplay(null);
        attachSurface();
    }

    private void attachSurface() {
        if (mediaPlayer != null && surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }
}
