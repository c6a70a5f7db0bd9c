// Stand-in for ExoPlayer 2's ProgressiveMediaSource (com.google.android.exoplayer2, not on Maven Central):
// one media file loaded over HTTP with the data source factory's headers.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.HashMap;
import java.util.Map;

public final class ProgressiveMediaSource implements MediaSource {
    private final MediaItem mediaItem;
    private final Map<String, String> requestProperties;

    private ProgressiveMediaSource(MediaItem mediaItem, Map<String, String> requestProperties) {
        this.mediaItem = mediaItem;
        this.requestProperties = requestProperties;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public Map<String, String> getRequestProperties() {
        return requestProperties;
    }

    public static final class Factory {
        private final DefaultHttpDataSource.Factory dataSourceFactory;

        public Factory(DefaultHttpDataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * Unlike ExoPlayer's, this source loads nothing; it carries the item and a copy of the
         * factory's headers for the player.
         */
        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource(mediaItem, new HashMap<>(dataSourceFactory.getDefaultRequestProperties()));
        }
    }
}
