// Stand-in for FFmpegAndroid's com.frank.ffmpeg.listener.OnHandleListener (not on Maven Central):
// the callbacks of FFmpegCmd.execute, all on the main thread.
package com.frank.ffmpeg.listener;

public interface OnHandleListener {
    void onBegin();

    /** progress and duration in milliseconds of media time. */
    void onProgress(int progress, int duration);

    /** Not called by this stand-in. */
    default void onMsg(String message) {
    }

    /** result: ffmpeg's exit code (0 = success); message: the tail of its log. */
    void onEnd(int result, String message);
}
