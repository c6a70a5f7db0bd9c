// Stand-in for ExoPlayer 2's MediaSource (com.google.android.exoplayer2, not on Maven Central; see ExoPlayer).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

import java.util.Map;

public interface MediaSource {
    MediaItem getMediaItem();

    /** Stand-in only: the HTTP headers to send when loading the media. */
    Map<String, String> getRequestProperties();
}
