/*
 * Replacement of the app's own backend, which can't be had here: a small HTTP server (the JDK's
 * HttpServer and Gson) answering the app's form POSTs to <path>.sl with JSON holding respCode
 * (0 = success) and respMsg. It checks each request's sign, keeps what is posted in memory, and
 * answers the catalogue that the backend would already hold from data.json. It also takes the
 * Qiniu SDK's uploads (POST /) and serves stored files (/files/...) and placeholder images (/img/...).
 * Start: main(port); tests start it in-process on a free port.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Backend {

    /** Answers one endpoint: reads the request, fills the answer or throws Fail. */
    public interface Handler {
        void handle(Request request, JsonObject answer) throws Fail;
    }

    /** A refused request: answered with respCode 1 and the message. */
    public static class Fail extends Exception {
        public Fail(String message) {
            super(message);
        }
    }

    /** The form fields of one request. */
    public static class Request {
        public final Map<String, String> form;

        Request(Map<String, String> form) {
            this.form = form;
        }

        public String get(String name) throws Fail {
            String value = form.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail("缺少参数" + name);
            }
            return value;
        }

        public String opt(String name, String def) {
            String value = form.get(name);
            return value == null || value.isEmpty() ? def : value;
        }

        public int getInt(String name, int def) {
            return Integer.parseInt(opt(name, String.valueOf(def)));
        }

        public double getDouble(String name) throws Fail {
            return Double.parseDouble(get(name));
        }

        /** The DES-encrypted account field, decrypted with the key its caller uses. */
        public String account(String key) throws Fail {
            try {
                Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                        .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
                return new String(cipher.doFinal(Base64.getDecoder().decode(get("account"))), StandardCharsets.UTF_8);
            } catch (Fail e) {
                throw e;
            } catch (Exception e) {
                throw new Fail("账号无法识别");
            }
        }
    }

    static final String SIGN_SALT = "YOUR_SIGN_SALT";

    /** The catalogue (data.json). */
    public final JsonObject data;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer server;
    private int nextId = 1000;

    public Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        UserApi.register(this);
        MyTripsApi.register(this);
        RouteApi.register(this);
        ChatApi.register(this);
        AroundApi.register(this);
        AppApi.register(this);
        GuideApi.register(this);
        SceneApi.register(this);
        TripApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend on " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** host:port, as the Qiniu SDK takes its upload host. */
    public String uploadHost() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The records posted under a name, oldest first. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(name, table);
        }
        return table;
    }

    /** The catalogue section of that name. */
    public List<JsonObject> catalogue(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** The first record of the list whose field has the value, or null. */
    public static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** One page (pageIndex from 1, pageSize) of the list, as a JSON array. */
    public static JsonArray page(List<JsonObject> list, Request request) {
        int size = request.getInt("pageSize", 10);
        int from = (request.getInt("pageIndex", 1) - 1) * size;
        JsonArray array = new JsonArray();
        for (int i = Math.max(from, 0); i < list.size() && i - from < size; i++) {
            array.add(list.get(i));
        }
        return array;
    }

    /** Great-circle distance in metres. */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Metres from the point to the record's lat/lng. */
    public static double metres(JsonObject o, double lat, double lng) {
        return metres(lat, lng, o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
    }

    /** The time now in the pattern, e.g. yyyy-MM-dd HH:mm. */
    public static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.endsWith(".sl")) {
                answerApi(exchange, path.substring(1, path.length() - 3), new String(body, StandardCharsets.UTF_8));
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/")) {
                answerUpload(exchange, body);
            } else if (path.startsWith("/files/") && file(path.substring(1)) != null) {
                send(exchange, 200, "application/octet-stream", file(path.substring(1)));
            } else {
                InputStream in = Backend.class.getResourceAsStream(path);
                if (in == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", readAll(in));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerApi(HttpExchange exchange, String path, String body) throws IOException {
        Map<String, String> form = new TreeMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        System.out.println("POST " + path + " " + form);
        JsonObject answer = new JsonObject();
        Handler handler = handlers.get(path);
        try {
            if (!signOf(form).equals(form.get("sign"))) {
                throw new Fail("签名错误");
            }
            if (handler == null) {
                throw new Fail("未知接口");
            }
            synchronized (this) {
                handler.handle(new Request(form), answer);
            }
            answer.addProperty("respCode", 0);
            if (!answer.has("respMsg")) {
                answer.addProperty("respMsg", "成功");
            }
        } catch (Fail e) {
            answer = new JsonObject();
            answer.addProperty("respCode", 1);
            answer.addProperty("respMsg", e.getMessage());
        }
        send(exchange, 200, "application/json;charset=UTF-8", withUrls(answer).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The app's sign: md5 of the salt, the sorted key/value pairs but sign, and the salt. */
    static String signOf(Map<String, String> form) {
        StringBuilder sb = new StringBuilder(SIGN_SALT);
        for (Map.Entry<String, String> e : new TreeMap<>(form).entrySet()) {
            if (!e.getKey().equals("sign")) {
                sb.append(e.getKey()).append(e.getValue());
            }
        }
        return md5(sb.append(SIGN_SALT).toString());
    }

    /** A copy in which stored paths (img/..., files/..., comma lists of them) are absolute URLs. */
    JsonElement withUrls(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                // getUptoken's fname is the upload key itself, which the app uploads under and posts back
                copy.add(field.getKey(), field.getKey().equals("fname") ? field.getValue() : withUrls(field.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(withUrls(item));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String[] parts = e.getAsString().split(",");
            StringBuilder sb = new StringBuilder();
            for (String part : parts) {
                if (!part.startsWith("img/") && !part.startsWith("files/")) {
                    return e;
                }
                sb.append(sb.length() == 0 ? "" : ",").append(baseUrl()).append(part);
            }
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }

    /** An upload token of this server for the key, in the shape the Qiniu SDK reads. */
    public String uploadToken(String key) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "sdt:" + key);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        // A real Qiniu upload token is the access key, then the URL-safe Base64 of an HMAC-SHA1 of
        // the encoded policy made with the secret key, then the encoded policy. Here the first
        // part is the fixed text sdt and the second is an md5 hex of the salt followed by the
        // encoded policy. Only validToken here checks it that way.
        return "sdt:" + md5(SIGN_SALT + encoded) + ":" + encoded;
    }

    private boolean validToken(String token, String key) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !md5(SIGN_SALT + parts[2]).equals(parts[1])) {
            return false;
        }
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("scope").getAsString().equals("sdt:" + key)
                && policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
    }

    // Qiniu's form upload: multipart fields token, key and file.
    private void answerUpload(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = new HashMap<>();
        if (type != null && type.contains("boundary=")) {
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
                    .getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, boundary, 0);
            while (at >= 0) {
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
                int next = indexOf(body, boundary, at + boundary.length);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
                int name = head.indexOf("name=\"");
                if (name >= 0) {
                    byte[] value = new byte[Math.max(next - 2 - (headEnd + 4), 0)];
                    System.arraycopy(body, headEnd + 4, value, 0, value.length);
                    parts.put(head.substring(name + 6, head.indexOf('"', name + 6)), value);
                }
                at = next;
            }
        }
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        JsonObject answer = new JsonObject();
        int status = 200;
        if (key == null || !parts.containsKey("file") || !validToken(token, key)) {
            status = 401;
            answer.addProperty("error", "bad token");
        } else {
            synchronized (this) {
                // Qiniu keeps uploaded objects in the bucket, but this stub holds them only in
                // this in-memory map, so they last only as long as this Backend instance.
                files.put(key, parts.get("file"));
            }
            answer.addProperty("key", key);
            // Qiniu's hash is its etag, a URL-safe Base64 value built from SHA-1 digests of the
            // content. This stub answers a lowercase md5 hex of the bytes instead.
            answer.addProperty("hash", md5(new String(parts.get("file"), StandardCharsets.ISO_8859_1)));
        }
        System.out.println("UPLOAD " + key + " " + status);
        exchange.getResponseHeaders().add("X-Reqid", newId());
        send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
