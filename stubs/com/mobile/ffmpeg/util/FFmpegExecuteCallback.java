// Stand-in for the com.mobile.ffmpeg.util.FFmpegExecuteCallback wrapper interface (not on Maven
// Central): the callbacks of FFmpegAsyncUtils, all on the main thread.
package com.mobile.ffmpeg.util;

public interface FFmpegExecuteCallback {
    void onFFmpegStart();

    /** message: the tail of ffmpeg's log. */
    void onFFmpegSucceed(String message);

    void onFFmpegFailed(String message);

    /** time: milliseconds of media time processed so far. */
    void onFFmpegProgress(Integer time);

    void onFFmpegCancel();
}
