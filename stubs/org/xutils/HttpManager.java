// Stand-in for xUtils 3's org.xutils.HttpManager: GET/POST over HttpURLConnection on a background
// thread, with the callbacks delivered on the Android main thread, plus a synchronous GET.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpManager {
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([\\w.:-]+)", Pattern.CASE_INSENSITIVE);
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });
    private Handler mainHandler;

    HttpManager() {
    }

    /**
     * Returns nothing here and hands the callback only a String, whereas xUtils returns a
     * Callback.Cancelable and can parse the result into the callback's own type.
     */
    public void get(RequestParams params, Callback.CommonCallback<String> callback) {
        request("GET", params, callback);
    }

    public void post(RequestParams params, Callback.CommonCallback<String> callback) {
        request("POST", params, callback);
    }

    /** Runs the GET on the calling thread; only String results are supported. */
    public <T> T getSync(RequestParams params, Class<T> resultType) throws Throwable {
        return resultType.cast(execute("GET", params));
    }

    private void request(String method, RequestParams params, Callback.CommonCallback<String> callback) {
        executor.execute(() -> {
            String result = null;
            Throwable error = null;
            try {
                result = execute(method, params);
            } catch (Throwable t) {
                error = t;
            }
            String r = result;
            Throwable e = error;
            main().post(() -> deliver(callback, r, e));
        });
    }

    private synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Percent-encodes what a URL may not hold as it is (non-ASCII text, spaces), as Android's stack does. */
    private static String ascii(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b < 0 || b == ' ') {
                sb.append('%').append(String.format("%02X", b & 0xff));
            } else {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    private static String execute(String method, RequestParams params) throws IOException {
        boolean post = "POST".equals(method);
        HttpURLConnection conn = (HttpURLConnection) new URL(ascii(params.buildUrl(!post))).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(params.getConnectTimeout());
            conn.setReadTimeout(params.getReadTimeout());
            for (String[] h : params.getHeaders()) {
                conn.addRequestProperty(h[0], h[1]);
            }
            if (post) {
                byte[] body = params.buildFormBody().getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = in == null ? "" : read(in, conn.getContentType());
            if (code >= 300) {
                // Any status of 300 or more ends as a plain IOException with the code and body
                // here, whereas xUtils reports an org.xutils.ex.HttpException that carries the
                // code.
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + ": " + text);
            }
            return text;
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in, String contentType) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            Matcher m = CHARSET.matcher(contentType == null ? "" : contentType);
            return out.toString(m.find() ? m.group(1) : "UTF-8");
        }
    }

    /** The result or the error, then onFinished. */
    private static void deliver(Callback.CommonCallback<String> callback, String result, Throwable error) {
        try {
            if (error != null) {
                callback.onError(error, false);
            } else {
                try {
                    callback.onSuccess(result);
                } catch (Throwable t) {
                    callback.onError(t, true);
                }
            }
        } finally {
            callback.onFinished();
        }
    }
}
