// Stand-in for ExoPlayer 2's Player (com.google.android.exoplayer2, not on Maven Central; see ExoPlayer).
package com.google.android.exoplayer2;

import android.view.SurfaceHolder;

public interface Player {
    interface Listener {
        /** The player stopped on an error and went back to idle; prepare() tries again. */
        default void onPlayerError(PlaybackException error) {
        }
    }

    /** Where video is shown; null to show it nowhere. */
    void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);
}
