// Stand-in for xUtils 3's org.xutils.http.RequestParams: URL, form parameters, headers and timeouts
// of one request.
package org.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final String uri;
    private final List<String[]> bodyParams = new ArrayList<>();
    private final List<String[]> headers = new ArrayList<>();
    private int connectTimeout = 15000;
    private int readTimeout = 15000;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public List<String[]> getHeaders() {
        return headers;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /** The URL; a GET (withBody) carries the body parameters in its query. */
    public String buildUrl(boolean withBody) {
        String query = withBody ? encode(bodyParams) : "";
        if (query.isEmpty()) {
            return uri;
        }
        return uri + (uri.contains("?") ? (uri.endsWith("?") || uri.endsWith("&") ? "" : "&") : "?") + query;
    }

    /** The body parameters as application/x-www-form-urlencoded, UTF-8. */
    public String buildFormBody() {
        return encode(bodyParams);
    }

    private static String encode(List<String[]> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                        .append(p[1] == null ? "" : URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
