package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the company's backend behind CommonAclient/CommonSclient, for the Aliyun OSS
 * bucket the app uploads photos to, and for the SMS gateway behind getVerifyCode (a code is kept
 * and printed to stdout, no message is sent). One in-process HTTP server on 127.0.0.1:
 * <ul>
 * <li>{@code POST /<methodName>} with the JSON text the app builds (empty for methods without a
 * body) answers the JSON text the app parses, mostly {@code {"status":200,"mes":...,"data":...}};
 * a refused call answers another status with a Chinese {@code mes}.</li>
 * <li>{@code PUT /<bucket>/<key>} (the OSS SDK's PutObject, path style for an IP endpoint) stores
 * the body and answers 200 with an ETag; {@code GET /<bucket>/<key>} serves it back.</li>
 * </ul>
 * State lives in memory, seeded on each start from {@code /backend-seed.json} (stubs/data); seed
 * strings like {@code "@now-30m"} are times relative to the start ({@code @mon-...} is the same
 * but never before this month's first day; a {@code |d} suffix keeps the date only).
 */
public final class BackendServer {
    /** One API method: the request body in, the reply out. */
    interface Api {
        JSONObject call(JSONObject req) throws Exception;
    }

    /** A refused call: becomes {@code {"status":status,"mes":mes}}. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refused(int status, String mes) {
            super(mes);
            this.status = status;
        }
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("@(now|mon)((?:[+-]\\d+[dhm])*)(\\|d)?");

    final JSONObject db;
    /** The rescue methods, whose order and car views the other areas reuse. */
    RescueApi rescue;
    private final Map<String, Api> mApis = new HashMap<>();
    private final Map<String, byte[]> mObjects = new HashMap<>();
    private final Map<String, String> mObjectTypes = new HashMap<>();
    private final HttpServer mHttp;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4);

    private BackendServer(int port) throws Exception {
        db = (JSONObject) resolveTimes(new JSONObject(readSeed()), LocalDateTime.now());
        JSONObject seeded = db.optJSONObject("ossObjects");
        if (seeded != null) {
            for (Iterator<String> it = seeded.keys(); it.hasNext(); ) {
                String key = it.next();
                mObjects.put(key, Base64.getDecoder().decode(seeded.getString(key)));
                mObjectTypes.put(key, key.endsWith(".png") ? "image/png" : "application/octet-stream");
            }
            db.remove("ossObjects");
        }
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mHttp.createContext("/", this::handle);
        mHttp.setExecutor(mExecutor);
        new LoginApi(this);
        rescue = new RescueApi(this);
        new MonthApi(this);
        new CallCenterApi(this);
        new TakeGiveCarApi(this);
        new PoliceTrailerApi(this);
        mHttp.start();
    }

    /** Starts a server with freshly seeded state; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("backend server did not start", e);
        }
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the base of the API and of the OSS endpoint. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        mHttp.stop(0);
        mExecutor.shutdownNow();
    }

    /** A copy of the whole state, with the stored OSS objects listed under "ossObjects" (key → size). */
    public synchronized JSONObject state() {
        try {
            JSONObject copy = new JSONObject(db.toString());
            JSONObject objects = new JSONObject();
            for (Map.Entry<String, byte[]> e : mObjects.entrySet()) {
                objects.put(e.getKey(), e.getValue().length);
            }
            return copy.put("ossObjects", objects);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void api(String name, Api api) {
        mApis.put(name, api);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            byte[] body = readAll(ex.getRequestBody());
            if ("POST".equals(method) && path.lastIndexOf('/') == 0) {
                String name = path.substring(1);
                JSONObject reply;
                synchronized (this) {
                    reply = call(name, new String(body, StandardCharsets.UTF_8));
                }
                System.out.println("backend: " + name + " -> " + reply.optInt("status") + " " + reply.optString("mes"));
                send(ex, mApis.containsKey(name) ? 200 : 404, "application/json;charset=utf-8",
                        reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method) && path.length() > 1) {
                ossPut(ex, path.substring(1), body);
            } else if (("GET".equals(method) || "HEAD".equals(method)) && path.length() > 1) {
                ossGet(ex, path.substring(1), "HEAD".equals(method));
            } else {
                send(ex, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JSONObject call(String name, String text) throws JSONException {
        Api api = mApis.get(name);
        if (api == null) {
            return fail(404, "接口不存在：" + name);
        }
        try {
            JSONObject req = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text.trim());
            return api.call(req);
        } catch (Refused r) {
            return fail(r.status, r.getMessage());
        } catch (JSONException e) {
            return fail(400, "请求数据格式错误");
        } catch (Exception e) {
            e.printStackTrace();
            return fail(500, "服务器内部错误：" + e);
        }
    }

    /** OSS PutObject: needs the STS token the StsToken method handed out, still valid. */
    private synchronized void ossPut(HttpExchange ex, String key, byte[] body) throws Exception {
        String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        JSONObject sts = token == null ? null : find("stsTokens", "SecurityToken", token);
        if (sts == null || LocalDateTime.now().isAfter(time(sts.getString("expireTime")))) {
            ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
            send(ex, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>"
                    + (sts == null ? "InvalidAccessKeyId" : "SecurityTokenExpired")
                    + "</Code><Message>STS token missing, unknown or expired</Message></Error>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        mObjects.put(key, body);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        mObjectTypes.put(key, type == null ? "application/octet-stream" : type);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
            md5.append(String.format("%02X", b));
        }
        System.out.println("backend: OSS put " + key + " (" + body.length + " bytes)");
        ex.getResponseHeaders().add("ETag", "\"" + md5 + "\"");
        ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
        send(ex, 200, null, new byte[0]);
    }

    private synchronized void ossGet(HttpExchange ex, String key, boolean head) throws IOException {
        byte[] data = mObjects.get(key);
        if (data == null) {
            send(ex, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (head) {
            ex.getResponseHeaders().add("Content-Type", mObjectTypes.get(key));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        send(ex, 200, mObjectTypes.get(key), data);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().add("Content-Type", type);
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String readSeed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) {
                throw new IOException("/backend-seed.json is not on the class path");
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    /** Replaces every "@now…"/"@mon…" string of the seed with the time it names. */
    private static Object resolveTimes(Object value, LocalDateTime now) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                o.put(k, resolveTimes(o.get(k), now));
            }
        } else if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            for (int i = 0; i < a.length(); i++) {
                a.put(i, resolveTimes(a.get(i), now));
            }
        } else if (value instanceof String) {
            Matcher m = RELATIVE.matcher((String) value);
            if (m.matches()) {
                LocalDateTime t = now;
                Matcher part = Pattern.compile("([+-]\\d+)([dhm])").matcher(m.group(2));
                while (part.find()) {
                    long n = Long.parseLong(part.group(1));
                    t = "d".equals(part.group(2)) ? t.plusDays(n) : "h".equals(part.group(2)) ? t.plusHours(n) : t.plusMinutes(n);
                }
                LocalDateTime monthStart = now.toLocalDate().withDayOfMonth(1).atStartOfDay();
                if ("mon".equals(m.group(1)) && t.isBefore(monthStart)) {
                    t = monthStart;
                }
                String text = t.format(TIME);
                return m.group(3) != null ? text.substring(0, 10) : text;
            }
        }
        return value;
    }

    // ---------------------------------------------------------------- helpers for the API classes

    static JSONObject ok(String mes) throws JSONException {
        return new JSONObject().put("status", 200).put("mes", mes);
    }

    static JSONObject ok(String mes, Object data) throws JSONException {
        return ok(mes).put("data", data);
    }

    static JSONObject fail(int status, String mes) throws JSONException {
        return new JSONObject().put("status", status).put("mes", mes);
    }

    /** Refuses the call unless cond holds. */
    static void check(boolean cond, int status, String mes) {
        if (!cond) {
            throw new Refused(status, mes);
        }
    }

    static <T> T need(T value, int status, String mes) {
        check(value != null, status, mes);
        return value;
    }

    /** A field as text: "" when missing or null; numbers and Editable text come as their string. */
    static String s(JSONObject o, String key) {
        return o == null || o.isNull(key) ? "" : o.optString(key, "").trim();
    }

    static int i(JSONObject o, String key, int def) {
        try {
            return (int) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double d(JSONObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static LocalDateTime time(String text) {
        return LocalDateTime.parse(text.length() == 10 ? text + " 00:00:00" : text, TIME);
    }

    /** Whole minutes from one "yyyy-MM-dd HH:mm:ss" time to another; 0 when either is empty. */
    static int minutes(String from, String to) {
        if (from.isEmpty() || to.isEmpty()) {
            return 0;
        }
        return (int) java.time.Duration.between(time(from), time(to)).toMinutes();
    }

    static boolean thisMonth(String time) {
        return time.length() >= 7 && time.startsWith(LocalDateTime.now().format(TIME).substring(0, 7));
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Kilometres with two decimals, as text. */
    static String km(double metres) {
        return Double.isNaN(metres) ? "" : String.format("%.2f", metres / 1000);
    }

    static List<JSONObject> rows(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    static JSONArray array(List<JSONObject> list) {
        JSONArray array = new JSONArray();
        for (JSONObject o : list) {
            array.put(o);
        }
        return array;
    }

    /** {list, count} of one page; page counts from 1 (0 or less reads as 1), pageSize defaults to 10. */
    static JSONObject page(List<JSONObject> list, JSONObject req) throws JSONException {
        int size = Math.max(1, i(req, "pageSize", 10));
        int from = (Math.max(1, i(req, "page", 1)) - 1) * size;
        List<JSONObject> part = from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
        return new JSONObject().put("list", array(part)).put("count", list.size());
    }

    /** Sorts newest first by a time field. */
    static void newestFirst(List<JSONObject> list, String field) {
        list.sort(Comparator.comparing((JSONObject o) -> s(o, field)).reversed());
    }

    JSONArray table(String name) {
        return db.optJSONArray(name);
    }

    JSONObject find(String table, String field, String value) {
        for (JSONObject o : rows(table(table))) {
            if (!value.isEmpty() && value.equals(s(o, field))) {
                return o;
            }
        }
        return null;
    }

    int nextId(String table, String field) {
        int max = 0;
        for (JSONObject o : rows(table(table))) {
            max = Math.max(max, i(o, field, 0));
        }
        return max + 1;
    }

    /** The user with this user name, or a refusal. */
    JSONObject user(String username) {
        return need(find("users", "username", username), 404, "用户不存在");
    }

    JSONObject employee(String erpkey) {
        return need(find("users", "erpkey", erpkey), 404, "员工不存在");
    }

    String employeeName(String erpkey) {
        JSONObject u = find("users", "erpkey", erpkey);
        return u == null ? "" : s(u, "name");
    }

    /** A dictionary's entries (flat or two-level); null when unknown. */
    JSONArray dict(String type) {
        return db.optJSONObject("dicts").optJSONArray(type);
    }

    /** A dictionary label; for a two-level key "a,b" the labels are joined as "A/B". */
    String label(String type, String value) {
        String[] keys = value.split(",");
        JSONArray entries = dict(type);
        StringBuilder text = new StringBuilder();
        for (int k = 0; k < keys.length && entries != null; k++) {
            JSONObject hit = null;
            for (JSONObject e : rows(entries)) {
                if (s(e, "value").equals(keys[k].trim())) {
                    hit = e;
                }
            }
            if (hit == null) {
                break;
            }
            text.append(k == 0 ? "" : "/").append(s(hit, "label"));
            entries = hit.optJSONArray("children");
        }
        return text.toString();
    }

    /** A business table (brand, shop, insuranceCompany, parkingLot) entry's label by its value/id. */
    String tableLabel(String table, String value) {
        for (JSONObject o : rows(db.optJSONObject("tables").optJSONArray(table))) {
            if (!value.isEmpty() && (value.equals(s(o, "value")) || value.equals(s(o, "id")))) {
                return o.has("label") ? s(o, "label") : s(o, "name");
            }
        }
        return "";
    }

    /** A copy with "" in place of every missing or null string field named. */
    static JSONObject withDefaults(JSONObject o, String[] strings, String[] ints) throws JSONException {
        JSONObject copy = new JSONObject(o.toString());
        for (String k : strings) {
            if (copy.isNull(k)) {
                copy.put(k, "");
            }
        }
        for (String k : ints) {
            copy.put(k, i(copy, k, 0));
        }
        return copy;
    }
}
