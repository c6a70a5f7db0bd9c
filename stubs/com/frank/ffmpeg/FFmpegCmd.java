// Stand-in for FFmpegAndroid's com.frank.ffmpeg.FFmpegCmd (not on Maven Central; its native
// library cannot run here): runs the command with Debian's ffmpeg program and reads its progress.
// Also the runner behind com.mobile.ffmpeg.util.FFmpegAsyncUtils.
package com.frank.ffmpeg;

import android.os.Handler;
import android.os.Looper;

import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCmd {
    private static final String FFMPEG = new File("/usr/bin/ffmpeg").canExecute() ? "/usr/bin/ffmpeg" : "ffmpeg";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final int LOG_TAIL = 4000;

    /** Runs the command on a worker thread; the listener hears on the main thread. */
    public static void execute(String[] commands, OnHandleListener listener) {
        onMain(listener::onBegin);
        new Thread(() -> {
            StringBuilder log = new StringBuilder();
            int code;
            try {
                code = run(commands, (time, duration) -> onMain(() -> listener.onProgress(time, duration)), log, null);
            } catch (IOException | InterruptedException e) {
                code = -1;
                log.append(e);
            }
            int result = code;
            onMain(() -> listener.onEnd(result, log.toString()));
        }, "ffmpeg").start();
    }

    public interface Progress {
        void onProgress(int timeMs, int durationMs);
    }

    public interface Started {
        void started(Process process);
    }

    /**
     * Runs ffmpeg with the arguments (one string is split at blanks outside quotes; a leading
     * "ffmpeg" is dropped), collects the tail of its log and reports the media time it has reached.
     * Returns its exit code.
     */
    public static int run(String[] commands, Progress progress, StringBuilder log, Started started)
            throws IOException, InterruptedException {
        List<String> args = commands.length == 1 ? split(commands[0]) : new ArrayList<>(Arrays.asList(commands));
        if (!args.isEmpty() && (args.get(0).equals("ffmpeg") || args.get(0).endsWith("/ffmpeg"))) {
            args.remove(0);
        }
        args.add(0, "-nostdin");
        args.add(0, FFMPEG);
        // Unlike the library, which runs ffmpeg in-process through native code, this starts the
        // ffmpeg program as a child process, with its stderr merged into the output read below.
        Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
        if (started != null) {
            started.started(process);
        }
        int duration = 0;
        StringBuilder line = new StringBuilder();
        try (Reader in = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
            for (int ch; (ch = in.read()) != -1; ) {
                if (ch != '\r' && ch != '\n') {
                    line.append((char) ch);
                    continue;
                }
                Matcher d = DURATION.matcher(line);
                Matcher t = TIME.matcher(line);
                // Progress comes from ffmpeg's text log: the first Duration line sets the total,
                // so 'Duration: 00:01:02.50' gives 62500 ms, and each later time= line is reported
                // against it, with 0 as the total if no Duration came first.
                if (duration == 0 && d.find()) {
                    duration = millis(d);
                } else if (t.find() && progress != null) {
                    progress.onProgress(millis(t), duration);
                }
                log.append(line).append('\n');
                // Only the last 4000 characters of the log are kept for onEnd.
                if (log.length() > LOG_TAIL) {
                    log.delete(0, log.length() - LOG_TAIL);
                }
                line.setLength(0);
            }
        }
        return process.waitFor();
    }

    private static int millis(Matcher m) {
        return (int) Math.round((Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }

    private static List<String> split(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        char quote = 0;
        boolean any = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    cur.append(c);
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
                any = true;
            } else if (Character.isWhitespace(c)) {
                if (any || cur.length() > 0) {
                    args.add(cur.toString());
                }
                cur.setLength(0);
                any = false;
            } else {
                cur.append(c);
            }
        }
        if (any || cur.length() > 0) {
            args.add(cur.toString());
        }
        return args;
    }

    /** Runs r now when on the main thread, else posts it there. */
    public static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
