// Stands in for the app's servers: the backend (certapp.example), the token gateway, the face check and the file host, on one HTTPS port.
package com.dranemex.transaction.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The state lives in plain JDK maps under a system property, so every class loader of the test JVM
 * (Robolectric makes one per sandbox) sees the one running server and its data.
 */
public class StubServer {
    private static final String KEY = "stub.server.state";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** 二维码里回传结果的地址 */
    static final String SCAN_URL = "https://certapp.example/cert/api/user/scan/notify";

    /** Starts the server once per JVM; later calls (from any test class) do nothing. */
    public static synchronized void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(KEY) != null) return;
            try {
                char[] pw = "changeit".toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(System.getProperty("stub.tls", "target/stub-tls.p12"))) {
                    ks.load(in, pw);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pw);
                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(kmf.getKeyManagers(), null, null);
                HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ctx));
                server.createContext("/", StubServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                Map<String, Object> state = new HashMap<>(seed());
                server.start();
                System.getProperties().put(KEY, state);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
    }

    // ---- for tests ----

    /** Puts the data back as the seed file has it (the server keeps running). */
    public static void reset() {
        Map<String, Object> st = state();
        synchronized (st) {
            st.clear();
            st.putAll(seed());
        }
    }

    /** As the administrator publishing a new edition of the app at this version. */
    public static void edition(String version) {
        Map<String, Object> st = state();
        synchronized (st) {
            map("edition").put("version", version);
        }
    }

    /** The last SMS code made for this phone, or null. */
    public static String lastSms(String phone) {
        Map<String, Object> st = state();
        synchronized (st) {
            return (String) map("sms").get(phone);
        }
    }

    /** A copy of the user's record (phone_num, password, name, id_num, avatar, api_token, id), or null. */
    public static Map<String, Object> user(String phone) {
        Map<String, Object> st = state();
        synchronized (st) {
            return copy(find("users", "phone_num", phone));
        }
    }

    /** A copy of the certificate with this subject DN (title, serial_num, password, use_status, grant_range, down_status…), or null. */
    public static Map<String, Object> cert(String title) {
        Map<String, Object> st = state();
        synchronized (st) {
            Map<String, Object> c = find("certs", "title", title);
            return c == null ? null : StubApi.certItem(c);
        }
    }

    /** As the web page showing the QR code: a pending request, returned as the QR text {"url","guid"}. */
    public static String newScan(String type, int certType, String message) {
        return newScan(type, certType, message, null);
    }

    /** dn: for type "3" the subject DN of the certificate the message is enveloped to. */
    public static String newScan(String type, int certType, String message, String dn) {
        Map<String, Object> st = state();
        synchronized (st) {
            String guid = UUID.randomUUID().toString().replace("-", "");
            map("scans").put(guid, m("type", type, "certType", (long) certType, "message", message,
                    "dn", dn, "title", "宜宾市某工程招标项目"));
            return GSON.toJson(m("url", SCAN_URL, "guid", guid));
        }
    }

    /** null while the scan is unanswered, "ok" when the answer checked out, else the reason it failed. */
    public static String scanResult(String guid) {
        Map<String, Object> st = state();
        synchronized (st) {
            Map<String, Object> sc = (Map<String, Object>) map("scans").get(guid);
            return sc == null ? null : (String) sc.get("result");
        }
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct;
            if (ct.toLowerCase().startsWith("multipart/form-data")) {
                multipart(body, ct, p, files);
            } else if (!ct.toLowerCase().contains("json")) {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            Map<String, Object> st = state();
            synchronized (st) {
                if (path.equals("/cert/common/user/protocol")) {
                    send(ex, 200, "text/html; charset=utf-8", html("用户协议",
                            "本协议是您与宜宾市公共资源交易中心之间关于使用移动证书服务的约定。请妥善保管您的账号、密码和证书PIN码。"));
                } else if (path.equals("/cert/common/faq")) {
                    send(ex, 200, "text/html; charset=utf-8", html("常见问题",
                            "问：忘记证书PIN码怎么办？<br>答：在证书详情中通过短信验证后重新设置。<br>"
                                    + "问：如何安装证书？<br>答：在“我的证书”中选择待安装证书，设置PIN码后安装。"));
                } else if (path.startsWith("/cert/")) {
                    Map<String, Object> r = StubApi.call(path.substring(6), p, files);
                    if (r == null) send(ex, 404, "text/plain", "not found".getBytes());
                    else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/ggfwptwebapi/Token/service")) {
                    String r = gateway(new String(body, StandardCharsets.UTF_8), ex.getRequestHeaders().getFirst("Authorization"));
                    send(ex, 200, "application/json; charset=utf-8", r.getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/api/router/rest")) {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(face(p)).getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/files/") && map("files").get(path.substring(7)) != null) {
                    String name = path.substring(7);
                    String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png"
                            : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                    send(ex, 200, type, (byte[]) map("files").get(name));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
        ex.close();
    }

    private static byte[] html(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** k=v&k=v, URL-decoded */
    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts go to p, parts with a filename to files (and their name to p). */
    private static void multipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = ct.substring(ct.toLowerCase().indexOf("boundary=") + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attr(head, "name");
            if (name == null) continue;
            String file = attr(head, "filename");
            if (file != null) {
                files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
                p.put(name, new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                p.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    // ---- token gateway: the reply is a JSON string that holds the JSON ----

    private static String gateway(String body, String auth) throws Exception {
        Map<String, Object> req = null;
        try {
            req = GSON.fromJson(body, Map.class);
        } catch (Exception ignored) {
        }
        String action = req == null ? "" : s(req, "action");
        Map<String, Object> r;
        if ("login".equals(action)) {
            Map<String, Object> a = find("gateway", "userCode", s(req, "userCode"));
            r = a == null || !s(a, "password").equals(s(req, "password")) ? gw(401, "用户名或密码错误", "")
                    : gw(200, "登录成功", gwToken(a));
        } else if ("getYanZhengMa".equals(action)) {
            String c = UUID.randomUUID().toString().replace("-", "");
            map("challenges").put(c, now());
            r = gw(200, "", c);
        } else if ("login_MobileCA_ZhuTi".equals(action)) {
            String c = s(req, "yanZhengMa");
            String dn = c == null || map("challenges").remove(c) == null ? null : StubCa.verify(s(req, "signedString"), c);
            Map<String, Object> cert = StubApi.certByDn(dn);
            Map<String, Object> a = cert == null ? null : find("gateway", "userCode", s(StubApi.order(cert), "user_code"));
            if (c == null || dn == null) {
                r = gw(401, "签名验证失败", "");
            } else if (a == null) {
                r = gw(401, "该证书未绑定账号", "");
            } else if (!"1".equals(s(cert, "use_status")) || !StubApi.granted(cert, "1") || n(cert, "end_time") < now()) {
                r = gw(403, "证书未授权登录", "");
            } else {
                StubApi.log(cert, 0, "证书登录交易平台", 1);
                r = gw(200, "登录成功", gwToken(a));
            }
        } else if ("getZFCGModule".equals(action)) {
            String t = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            Map<String, Object> a = find("gateway", "userCode", map("gwTokens").get(t));
            List<Object> data = new ArrayList<>();
            if (a != null) {
                for (Object q : (List<?>) a.get("sequences")) data.add(m("sequence", q));
            }
            r = a == null ? gw(401, "登录已失效，请重新登录", data) : gw(200, "", data);
        } else {
            r = gw(400, "未知的请求", "");
        }
        return GSON.toJson(GSON.toJson(r));
    }

    private static Map<String, Object> gw(int code, String message, Object data) {
        return m("code", code, "message", message, "data", data);
    }

    private static String gwToken(Map<String, Object> account) {
        String t = UUID.randomUUID().toString().replace("-", "");
        map("gwTokens").put(t, s(account, "userCode"));
        return t;
    }

    // ---- face check ----

    private static Map<String, Object> face(Map<String, String> p) throws Exception {
        if (!"YOUR_APP_ID".equals(p.get("appKey"))) return m("message", "appKey无效");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("YOUR_API_KEY".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        if (!hex.toString().equals(p.get("sign"))) return m("message", "签名校验失败");
        if (empty(p.get("image"))) {
            return m("message", "", "data", m("valid", false, "score", 0, "scoreMsg", "", "message", "未检测到人脸"));
        }
        // Unlike a real face comparison, the photo never affects the result here: the image is
        // only checked for being non-blank, and the score is fixed at 0.96 or 0.12 depending on
        // whether any seeded order's install_name equals realname and its install_card equals
        // idcard, ignoring case.
        boolean same = false;
        for (Map<String, Object> o : list("orders")) {
            same |= s(o, "install_name").equals(p.get("realname")) && s(o, "install_card").equalsIgnoreCase(p.get("idcard"));
        }
        return m("message", "", "data", m("valid", true, "score", same ? 0.96 : 0.12,
                "scoreMsg", same ? "系统判断为同一人" : "系统判断不是同一人", "message", ""));
    }

    // ---- state ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> state() {
        Map<String, Object> s = (Map<String, Object>) System.getProperties().get(KEY);
        if (s == null) throw new IllegalStateException("StubServer.start() has not run");
        return s;
    }

    private static Map<String, Object> seed() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        try {
            if (in == null) in = new FileInputStream("stubs/test/resources/seed.json");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Map<String, Object> st = copy(GSON.fromJson(r, Object.class));
                Map<String, Object> files = new HashMap<>();
                for (Map.Entry<String, Object> e : ((Map<String, Object>) st.get("files")).entrySet()) {
                    files.put(e.getKey(), Base64.getDecoder().decode((String) e.getValue()));
                }
                st.put("files", files);
                for (String k : new String[]{"sms", "smsOk", "scans", "challenges", "gwTokens"}) st.put(k, new HashMap<>());
                return st;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deep copy into JDK maps and lists, whole numbers as Long. */
    @SuppressWarnings("unchecked")
    static <T> T copy(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) m.put(String.valueOf(e.getKey()), copy(e.getValue()));
            return (T) m;
        } else if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) o) l.add(copy(x));
            return (T) l;
        } else if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
            return (T) Long.valueOf(((Double) o).longValue());
        }
        return (T) o;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) state().get(name);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(String name) {
        return (Map<String, Object>) state().get(name);
    }

    /** First record of the list whose key has this value (compared as text), or null. */
    static Map<String, Object> find(String list, String key, Object value) {
        if (value == null) return null;
        for (Map<String, Object> r : list(list)) {
            if (String.valueOf(value).equals(s(r, key))) return r;
        }
        return null;
    }

    static long nextId(String list) {
        long max = 0;
        for (Map<String, Object> r : list(list)) max = Math.max(max, n(r, "id"));
        return max + 1;
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? null : v instanceof Long || v instanceof Integer ? String.valueOf(((Number) v).longValue()) : v.toString();
    }

    static long n(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : Long.parseLong(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Wall-clock ms (not the test's shadowed clock). */
    static long now() {
        return Instant.now().toEpochMilli();
    }
}
