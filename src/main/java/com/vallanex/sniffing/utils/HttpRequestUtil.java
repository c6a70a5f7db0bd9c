package com.vallanex.sniffing.utils;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** HTTP requests that carry the page's Referer, as media hosts expect from a browser. */
public class HttpRequestUtil {
    private static final String UA = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.99 Mobile Safari/537.36";

    public static class HeadRequestResponse {
        private final String realUrl;
        private final Map<String, List<String>> headerMap;

        HeadRequestResponse(String realUrl, Map<String, List<String>> headerMap) {
            this.realUrl = realUrl;
            this.headerMap = headerMap;
        }

        /** The URL after redirects. */
        public String getRealUrl() {
            return realUrl;
        }

        /** Header names match in any case; empty when the server answered with an error. */
        public Map<String, List<String>> getHeaderMap() {
            return headerMap;
        }
    }

    public static HeadRequestResponse performHeadRequest(String url, String referer) throws IOException {
        HttpURLConnection connection = open(url, referer);
        try {
            connection.setRequestMethod("HEAD");
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            if (connection.getResponseCode() < 400) {
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null) {
                        headers.put(header.getKey(), header.getValue());
                    }
                }
            }
            return new HeadRequestResponse(connection.getURL().toString(), headers);
        } finally {
            connection.disconnect();
        }
    }

    /** The body of url; an error status throws. */
    public static byte[] get(String url, String referer) throws IOException {
        HttpURLConnection connection = open(url, referer);
        try (InputStream in = connection.getInputStream()) {
            return ConvertUtils.inputStream2Bytes(in);
        } finally {
            connection.disconnect();
        }
    }

    /** A connection to url with the browser's User-Agent, the Referer (if any) and 15 s timeouts. */
    public static HttpURLConnection open(String url, String referer) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestProperty("User-Agent", UA);
        if (referer != null && !referer.isEmpty()) {
            connection.setRequestProperty("Referer", referer);
        }
        return connection;
    }
}
