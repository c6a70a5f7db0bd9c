/*
 * Stand-in for the app's own "videoserver" back end (http://203.0.113.1:8080/videoserver/ and
 * http://203.0.113.10:8080/videoserver/ in the code), which can't be had. It answers every endpoint
 * the app calls from data.json beside this file, keeps what is posted in memory while it runs, and
 * serves a small video and image under /videoserver/files/. Replies are {"code","msg","data"} with
 * data a string (often JSON text), as the app's Result bean reads them. As a billing stand-in it
 * answers "not a member" for everyone; only tests may make a user a member (setMember).
 * Start: java -cp target/classes com.vallanex.videoserver.VideoServer [port]
 */
package com.vallanex.videoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public final class VideoServer {
    private static final int PAGE_SIZE = 10;
    private static final Map<String, String> FILES = Map.of("sample.mp4", "video/mp4", "cover.png", "image/png");

    private final HttpServer http;
    private final Map<String, Object> data;
    private final Map<String, String> members = new HashMap<>();
    private final Map<String, List<Object>> assets = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    /** Words the app asked notes to be gathered for (redbook/add). */
    private final List<String> wanted = new ArrayList<>();

    private VideoServer(int port) throws IOException {
        try (InputStream in = VideoServer.class.getResourceAsStream("data.json")) {
            data = (Map<String, Object>) new Json(new String(in.readAllBytes(), StandardCharsets.UTF_8)).value();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "videoserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static VideoServer start(int port) throws IOException {
        VideoServer server = new VideoServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** For tests only: vip/getvipinfo then answers this user with vipInfo as data (null clears it). */
    public synchronized void setMember(String userId, String vipInfo) {
        if (vipInfo == null) members.remove(userId);
        else members.put(userId, vipInfo);
    }

    /** What feedback/commit and feedback/report received: the posted fields plus "path". */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    public static void main(String[] args) throws IOException {
        VideoServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl() + "/videoserver/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            String route = path.startsWith("/videoserver/") ? path.substring("/videoserver/".length()) : "";
            if (route.startsWith("files/")) {
                file(ex, route.substring("files/".length()));
                return;
            }
            String reply = route(route, params(ex));
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", reply.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private synchronized String route(String route, Map<String, String> p) {
        switch (route) {
            case "config/query": {
                Object config = ((Map<String, Object>) data.get("config")).get(p.get("key"));
                return ok(config == null ? "" : json(config));
            }
            case "element/query":
            case "engine/query":
            case "matter/query":
            case "website/query":
            case "course/query":
            case "viptype/query":
                return ok(json(data.get(route.substring(0, route.indexOf('/')))));
            case "course/search":
                return ok(json(match("course", p.get("content"), "name", "type")));
            case "pixabay/getData": {
                List<Object> hits = match("pixabay", p.get("searchContent"), "tags");
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("total", hits.size());
                bean.put("totalHits", hits.size());
                bean.put("hits", page(hits, p.get("page")));
                return ok(json(bean));
            }
            case "redbook/getNewList":
                // 202: data is a plain JSON array of notes (RedBookPojo), one of the shapes the app reads
                return reply(202, "成功", json(page(match("redbook", p.get("searchContent"), "title"), p.get("page"))));
            case "redbook/update":
                for (Object o : (List<Object>) data.get("redbook")) {
                    Map<String, Object> note = (Map<String, Object>) o;
                    if (String.valueOf(note.get("id")).equals(p.get("id"))) {
                        note.put("remark", p.getOrDefault("url", ""));
                        return ok("");
                    }
                }
                return reply(201, "笔记不存在", "");
            case "redbook/add":
                wanted.add(p.getOrDefault("searchContent", ""));
                return ok("");
            case "feedback/commit":
            case "feedback/report": {
                Map<String, String> entry = new LinkedHashMap<>(p);
                entry.put("path", route);
                feedback.add(entry);
                return ok("");
            }
            case "assetsurl/add": {
                Map<String, Object> asset = new LinkedHashMap<>();
                asset.put("url", p.getOrDefault("url", ""));
                asset.put("createtime", System.currentTimeMillis() / 1000);
                assets.computeIfAbsent(p.get("id"), k -> new ArrayList<>()).add(asset);
                return ok("");
            }
            case "assetsurl/query": {
                List<Object> list = assets.get(p.get("id"));
                return ok(list == null ? "" : json(list));
            }
            case "vip/getvipinfo":
                return ok(members.getOrDefault(p.get("user_id"), ""));
            case "alipay/placeOreder":
                return alipayOrder(p.get("goods_name"));
            case "wechat/apppay":
                return wechatOrder(p.get("viptype"));
            default:
                return null;
        }
    }

    /**
     * The order string has a fixed app_id and the literal sign "placeholder" instead of an RSA2
     * signature over its fields, so the Alipay SDK cannot pay it, unlike an order signed by a real
     * back end; total_amount is the plan's money from data.json.
     */
    private String alipayOrder(String planName) {
        Map<String, Object> plan = plan(planName);
        if (plan == null) return reply(201, "套餐不存在", "");
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", UUID.randomUUID().toString().replace("-", ""));
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        biz.put("subject", planName);
        biz.put("total_amount", plan.get("money"));
        String order = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(json(biz), StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + System.currentTimeMillis() / 1000 + "&version=1.0&sign=placeholder";
        return ok(order);
    }

    /**
     * appid, partnerid and sign are fixed values instead of a merchant's signed request, so WeChat
     * Pay will not accept it, unlike a real back end's reply; a plan name missing from viptype
     * gives code 201 before any of it is built.
     */
    private String wechatOrder(String planName) {
        if (plan(planName) == null) return reply(201, "套餐不存在", "");
        Map<String, Object> req = new LinkedHashMap<>();
        req.put("appid", "wx0000000000000000");
        req.put("partnerid", "1900000000");
        req.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        req.put("package", "Sign=WXPay");
        req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.put("extdata", planName);
        req.put("sign", "placeholder");
        return ok(json(req));
    }

    private Map<String, Object> plan(String name) {
        for (Object o : (List<Object>) data.get("viptype")) {
            if (((Map<String, Object>) o).get("name").equals(name)) return (Map<String, Object>) o;
        }
        return null;
    }

    /** Items of data[key] whose given fields contain word; a blank word matches nothing. */
    private List<Object> match(String key, String word, String... fields) {
        List<Object> found = new ArrayList<>();
        if (word == null || word.trim().isEmpty()) return found;
        for (Object o : (List<Object>) data.get(key)) {
            for (String f : fields) {
                if (String.valueOf(((Map<String, Object>) o).get(f)).contains(word.trim())) {
                    found.add(o);
                    break;
                }
            }
        }
        return found;
    }

    private static List<Object> page(List<Object> list, String page) {
        int n;
        try {
            n = Math.max(1, Integer.parseInt(page.trim()));
        } catch (RuntimeException e) {
            n = 1;
        }
        int from = (int) Math.min(list.size(), (n - 1L) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private static String ok(String data) {
        return reply(200, "成功", data);
    }

    private static String reply(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":" + json(msg) + ",\"data\":" + json(data) + "}";
    }

    /** Query string and form-encoded body, merged. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), p);
        return p;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    /** Percent-decodes as UTF-8; raw bytes that came through as ISO-8859-1 chars are kept as bytes. */
    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c < 256) {
                out.write(c);
            } else {
                out.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    /** Serves a shipped file with HEAD and single-range support; anything else is 404. */
    private void file(HttpExchange ex, String name) throws IOException {
        // each video of data.json has a name of its own (list-id.mp4); all of them are the one sample
        if (name.matches("[a-z]+-\\d+\\.mp4")) name = "sample.mp4";
        String type = FILES.get(name);
        InputStream in = type == null ? null : VideoServer.class.getResourceAsStream(name);
        if (in == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes;
        try (in) {
            bytes = in.readAllBytes();
        }
        int from = 0, to = bytes.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] ends = range.substring(6).trim().split("-", -1);
            try {
                if (ends[0].isEmpty()) {
                    from = Math.max(0, bytes.length - Integer.parseInt(ends[1]));
                } else {
                    from = Integer.parseInt(ends[0]);
                    if (!ends[1].isEmpty()) to = Math.min(to, Integer.parseInt(ends[1]));
                }
            } catch (NumberFormatException e) {
                from = bytes.length;
            }
            if (from >= bytes.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        byte[] part = new byte[to - from + 1];
        System.arraycopy(bytes, from, part, 0, part.length);
        send(ex, status, type, part);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String json(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            String sep = "";
            for (Object o : (List<?>) v) {
                b.append(sep);
                write(b, o);
                sep = ",";
            }
            b.append(']');
        } else if (v instanceof String) {
            b.append('"');
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else if (v instanceof BigDecimal) {
            b.append(((BigDecimal) v).toPlainString());
        } else {
            b.append(v);
        }
    }

    /** A small reader for data.json: objects, arrays, strings, numbers, true, false, null. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                if (eat('}')) return m;
                do {
                    ws();
                    String key = string();
                    ws();
                    i++; // ':'
                    m.put(key, value());
                } while (next() == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                if (eat(']')) return l;
                do {
                    l.add(value());
                } while (next() == ',');
                return l;
            }
            if (c == '"') return string();
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            return new BigDecimal(s.substring(start, i));
        }

        private boolean eat(char c) {
            ws();
            if (s.charAt(i) != c) return false;
            i++;
            return true;
        }

        /** Skips white space and returns the next char, consuming it. */
        private char next() {
            ws();
            return s.charAt(i++);
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++; // opening quote
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n': c = '\n'; break;
                        case 't': c = '\t'; break;
                        case 'r': c = '\r'; break;
                        case 'b': c = '\b'; break;
                        case 'f': c = '\f'; break;
                        case 'u': c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; break;
                        default: break; // \" \\ \/
                    }
                }
                b.append(c);
            }
            return b.toString();
        }
    }
}
