// Stand-in for the com.mobile.ffmpeg.util.FFmpegAsyncUtils wrapper around MobileFFmpeg (not on
// Maven Central; its native library cannot run here): runs one ffmpeg command with Debian's ffmpeg
// program on a worker thread, like an AsyncTask; success is exit code 0.
package com.mobile.ffmpeg.util;

import com.frank.ffmpeg.FFmpegCmd;

import java.io.IOException;

public class FFmpegAsyncUtils {
    private FFmpegExecuteCallback callback;
    private volatile boolean cancelled;
    private volatile Process process;

    public void setCallback(FFmpegExecuteCallback callback) {
        this.callback = callback;
    }

    /** The command as ffmpeg arguments, or as one command line. */
    public void execute(String... cmd) {
        FFmpegExecuteCallback cb = callback;
        FFmpegCmd.onMain(cb::onFFmpegStart);
        new Thread(() -> {
            StringBuilder log = new StringBuilder();
            int code;
            try {
                code = FFmpegCmd.run(cmd, (time, duration) -> FFmpegCmd.onMain(() -> {
                    if (!cancelled) {
                        cb.onFFmpegProgress(time);
                    }
                }), log, p -> {
                    process = p;
                    if (cancelled) {
                        p.destroy();
                    }
                });
            } catch (IOException | InterruptedException e) {
                code = -1;
                log.append(e);
            }
            int result = code;
            FFmpegCmd.onMain(() -> {
                if (cancelled) {
                    cb.onFFmpegCancel();
                } else if (result == 0) {
                    cb.onFFmpegSucceed(log.toString());
                } else {
                    cb.onFFmpegFailed("ffmpeg exit code " + result + "\n" + log);
                }
            });
        }, "ffmpeg-async").start();
    }

    /** Stops the running command; the callback then hears onFFmpegCancel. */
    public void onCancel() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }
}
