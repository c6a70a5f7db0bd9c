// Stand-in for ExoPlayer 2's PlaybackException (com.google.android.exoplayer2, not on Maven Central).
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
