// Backend stand-in: one in-process HTTP server on 127.0.0.1 that replaces both of the app's hosts (PHP api/..., Java bdhx_bsm/...).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Routes are registered by path (no leading slash) from the area files (LoginApi, HomeApi, ...).
 * A route whose path ends with "/" answers every path below it. A handler's result is sent as
 * {"code":0,"msg":"成功","data":...}; a Fail as {"code":1,"msg":...}; a byte[] result as raw bytes.
 */
public final class Backend {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A rule failure; its message is shown to the user. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    public static final Db db = new Db();
    private static final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> seeds = new ArrayList<>(Collections.singletonList("/seed.json"));
    private static final List<String> RELATIVE = Arrays.asList("brand_image", "sharelist_image", "carImg");
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private static String url;

    private Backend() {
    }

    /** Starts the server once, points the app's one setting at it and returns its URL. */
    public static synchronized String start() {
        if (url != null) {
            return url;
        }
        LoginApi.register();
        HomeApi.register();
        WalletApi.register();
        AccountApi.register();
        OrderApi.register();
        WashApi.register();
        StoreApi.register();
        ExpertApi.register();
        DemandApi.register();
        route("bdhx_bsm/file/uploadali/technician", Backend::upload);
        route("uploads/", r -> {
            byte[] bytes = uploads.get(r.path);
            if (bytes == null) {
                throw new Fail("文件不存在");
            }
            return bytes;
        });
        reset();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", Backend::serve);
            server.setExecutor(Executors.newCachedThreadPool(job -> {
                Thread t = new Thread(job, "backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("worker.host", url);
        return url;
    }

    /** Adds a seed file (a classpath resource) that reset() loads after seed.json; for area files. */
    static void seed(String resource) {
        seeds.add(resource);
    }

    /** Reloads the state from the seed files. */
    public static void reset() {
        synchronized (db) {
            db.clear();
            uploads.clear();
            for (String seed : seeds) {
                try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream(seed), StandardCharsets.UTF_8)) {
                    db.load(in);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    /** Signs the technician with this phone in, as a password login does; gives the RegisterBean. */
    public static synchronized JsonObject signIn(String phone) {
        synchronized (db) {
            return LoginApi.signIn(db.find("technicians", "technicianUser", phone));
        }
    }

    public static void route(String path, Handler h) {
        routes.put(path, h);
    }

    /**
     * Keeps an uploaded file (multipart part "file" or "image") under uploads/ and gives its URL.
     * Stored paths are relative; answers carry them as URLs of this server.
     */
    static String upload(Req r) {
        String part = r.file("file") != null ? "file" : "image";
        if (r.file(part) == null) {
            throw new Fail("请选择图片");
        }
        String name = r.fileName(part) == null ? "" : r.fileName(part);
        String path = "uploads/" + db.next("uploads") + name.substring(Math.max(0, name.lastIndexOf('.')));
        uploads.put(path, r.file(part));
        return r.host() + path;
    }

    /** The technician holding this Java-host token (sent as xmToken). */
    public static JsonObject techByXm(String token) {
        return tech("xunma_token", token);
    }

    /** The technician holding this PHP-host token (sent as token). */
    public static JsonObject techByToken(String token) {
        return tech("bdhx_token", token);
    }

    private static JsonObject tech(String field, String token) {
        JsonObject t = token == null || token.isEmpty() ? null : db.find("technicians", field, token);
        if (t == null) {
            throw new Fail("登录已过期，请重新登录");
        }
        return t;
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Lowercase hex MD5, as the app hashes passwords. */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Parses "lng,lat" into {lng, lat}. */
    public static double[] point(String lngLat) {
        String[] p = lngLat == null ? new String[0] : lngLat.split(",");
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            throw new Fail("位置信息有误");
        }
    }

    /** Great-circle distance in km between two "lng,lat" points. */
    public static double km(String from, String to) {
        double[] a = point(from), b = point(to);
        double dLat = Math.toRadians(b[1] - a[1]), dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(h));
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Handler h = routes.get(r.path);
            if (h == null) {
                h = routes.get(r.path.substring(0, r.path.lastIndexOf('/') + 1));
            }
            if (h == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no route: " + r.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject body = new JsonObject();
            try {
                Object data;
                synchronized (db) {
                    data = h.handle(r);
                }
                if (data instanceof byte[]) {
                    send(ex, 200, "application/octet-stream", (byte[]) data);
                    return;
                }
                body.addProperty("code", 0);
                body.addProperty("msg", "成功");
                body.add("data", absolute(gson.toJsonTree(data), r.host()));
            } catch (Fail f) {
                body.addProperty("code", 1);
                body.addProperty("msg", f.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * A copy of the answer with every "uploads/..." path turned into a URL of this server, except
     * in the fields the app puts its own image host in front of.
     */
    private static JsonElement absolute(JsonElement e, String host) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("uploads/")) {
            return new JsonPrimitive(host + e.getAsString().replace(",uploads/", "," + host + "uploads/"));
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            e.getAsJsonArray().forEach(x -> copy.add(absolute(x, host)));
            return copy;
        }
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> copy.add(x.getKey(),
                    RELATIVE.contains(x.getKey()) ? x.getValue() : absolute(x.getValue(), host)));
            return copy;
        }
        return e;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
