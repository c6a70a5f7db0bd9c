// Stand-in for ExoPlayer 2's MergingMediaSource (com.google.android.exoplayer2, not on Maven Central):
// sources meant to play together (e.g. a video stream and an audio stream). The stand-in player can play
// only one stream, so this source stands for its first one.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

import java.util.Map;

public final class MergingMediaSource implements MediaSource {
    private final MediaSource[] mediaSources;

    public MergingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaSources[0].getMediaItem();
    }

    @Override
    public Map<String, String> getRequestProperties() {
        return mediaSources[0].getRequestProperties();
    }
}
