/*
 * Stand-in for the app's backend (for tests and the start runner), not part of the app. Serves every path the app
 * calls on 127.0.0.1, from in-memory state seeded by <dir>/seed.json, images from <dir>/images. Replies are the
 * HttpResult envelope {flag, code, msg, data}; action replies carry a BaseMsg {status, msg} as data. A signed-in
 * user_id must come with the user_sign of the app's LibConfig (else code 403); guest calls are not checked.
 * Sign-in and payment are plain stand-ins: no SMS is sent (the seed's fixed sms_code is accepted) and the pay page
 * answers unpaid without changing any balance.
 */
package com.hw.sourceworld.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    interface Api {
        Object call(Req r) throws Exception;
    }

    /** A refusal sent as flag=false with this code and msg. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        Store s;
        Store.User user;
        String origin;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String s(String k) {
            return p.get(k);
        }

        String need(String k) {
            String v = p.get(k);
            if (v == null) throw new Fail(400, "缺少参数" + k);
            return v;
        }

        int i(String k, int def) {
            return toInt(p.get(k), def);
        }

        Store.User login() {
            if (user == null) throw new Fail(401, "用户未登录");
            return user;
        }

        Store.Book book(String k) {
            Store.Book b = s.books.get(toInt(need(k), -1));
            if (b == null) throw new Fail(404, "书籍不存在");
            return b;
        }

        /** Absolute URL of an image name from images/, of an uploaded path, or the URL itself. */
        String url(String img) {
            if (img == null || img.isEmpty() || img.startsWith("http")) return img;
            return origin + (img.startsWith("/") ? img : "/static/" + img);
        }

        /** One page (1-based page_now) when page_size is given, else the whole list. */
        <T> List<T> page(List<T> l) {
            int size = i("page_size", 0), from = (Math.max(i("page_now", 1), 1) - 1) * size;
            if (size <= 0) return l;
            return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(from + size, l.size())));
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final File dir;
    private Store store;

    /** Starts the stand-in on 127.0.0.1:port with fresh state from dir/seed.json (dir = stubs/backend). */
    public static BackendServer start(int port, File dir) throws IOException {
        return new BackendServer(port, dir);
    }

    private BackendServer(int port, File dir) throws IOException {
        this.dir = dir;
        store = new Store(dir);
        AccountApi.routes(routes);
        BookApi.routes(routes);
        WalletApi.routes(routes);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                ex.close();
            }
        });
        server.setExecutor(pool);
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Drops all changes: state as loaded from seed.json. */
    public synchronized void reset() throws IOException {
        store = new Store(dir);
    }

    /** Test hook: adds to a user's balance (money = 能量, presentMoney = 元气). */
    public synchronized void credit(int userId, int money, int presentMoney) {
        Store.User u = store.users.get(userId);
        u.money += money;
        u.present_money += presentMoney;
    }

    static int toInt(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** BaseMsg {status, msg} plus extra key/value pairs. */
    static Map<String, Object> msg(int status, String msg, Object... kv) {
        Map<String, Object> m = m(kv);
        Map<String, Object> r = m("status", status, "msg", msg);
        r.putAll(m);
        return r;
    }

    /** user_sign of a signed-in user: the formula of LibConfig.getMd5UserSignKey(userId), lower-case hex md5(user_id + app key). */
    static boolean signOk(String userId, String sign) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest((userId + "sourceworld_app_sign").getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5)).equals(sign);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Req r = new Req();
        r.s = store;
        String host = ex.getRequestHeaders().getFirst("Host");
        r.origin = System.getenv("PUBLIC_BASE_URL") != null ? System.getenv("PUBLIC_BASE_URL").replaceAll("/+$", "")
                : "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
        parseQuery(ex.getRequestURI().getRawQuery(), r.p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data")) parseMultipart(body, type, r);
        else if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            parseQuery(new String(body, StandardCharsets.UTF_8), r.p);
        if (path.startsWith("static/") || path.startsWith("uploads/avatar/")) {
            String name = new File(path).getName();
            File f = new File(new File(dir, "images"), name);
            byte[] data = path.startsWith("static/") ? (f.isFile() ? Files.readAllBytes(f.toPath()) : null) : store.uploads.get(name);
            if (data != null) {
                send(ex, name.endsWith(".apk") ? "application/vnd.android.package-archive" : name.endsWith(".png") ? "image/png" : "image/jpeg", data);
                return;
            }
        }
        if (path.equals("pay/stub")) {
            store.orders.add(m("user_id", r.s("user_id"), "channel", r.s("channel"), "item", r.s("item"), "state", "unpaid", "time", Store.now()));
            send(ex, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                    + "<h3>未支付</h3><p>本地测试服务不处理付款，余额未变化。</p></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String uid = r.s("user_id");
        r.user = store.users.get(toInt(uid, -1));
        Map<String, Object> out = m("flag", false, "code", 404, "msg", "接口不存在");
        Api api = routes.get(path);
        try {
            if (api != null && r.user != null && !signOk(uid, r.s("user_sign"))) throw new Fail(403, "签名错误");
            if (api != null) out = m("flag", true, "code", 200, "msg", "ok", "data", api.call(r));
        } catch (Fail f) {
            out = m("flag", false, "code", f.code, "msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = m("flag", false, "code", 500, "msg", "服务器错误");
        }
        send(ex, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> p) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            p.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    /** Parts without a filename become parameters, parts with one go to files (by form name). */
    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4).replaceFirst("\r\n$", "");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.files.put(name.group(1), bytes);
            else r.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
