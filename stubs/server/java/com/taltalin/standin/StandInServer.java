// Backend stand-in (test scope, never in the app): a small local server for every endpoint the app calls.
// https :4000 (key from target/standin.p12), http :3000 and :3030, ws :4001, all on loopback, routed by path.
// Tests call start() (idempotent), smsCode(phone), online(userId), consume(cardId), reset(); main() runs it until killed.
package com.taltalin.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private static HttpsServer https;
    private static HttpServer http3000, http3030;
    private static WsServer ws;
    private static ExecutorService pool;
    private static Api api;

    private StandInServer() {
    }

    /** Starts all four ports on loopback once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (api != null) {
            return;
        }
        Api a = new Api("stubs/server/seed.json", "src/main/res/raw");
        InetAddress lo = InetAddress.getLoopbackAddress();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            char[] pw = "standin".toCharArray();
            try (InputStream in = new FileInputStream("target/standin.p12")) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(lo, 4000), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            http3000 = HttpServer.create(new InetSocketAddress(lo, 3000), 0);
            http3030 = HttpServer.create(new InetSocketAddress(lo, 3030), 0);
            HttpHandler h = new Handler();
            for (HttpServer s : new HttpServer[]{https, http3000, http3030}) {
                s.createContext("/", h);
                s.setExecutor(pool);
                s.start();
            }
            ws = new WsServer(new InetSocketAddress(lo, 4001));
            a.ws = ws;
            ws.start();
            if (!ws.started.await(10, TimeUnit.SECONDS) || ws.failure != null) {
                throw new IOException("WebSocket port not opened", ws.failure);
            }
            api = a;
        } catch (Exception e) {
            halt();
            throw e;
        }
    }

    private static void halt() {
        for (HttpServer s : new HttpServer[]{https, http3000, http3030}) {
            if (s != null) {
                s.stop(0);
            }
        }
        if (ws != null) {
            try {
                ws.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (pool != null) {
            pool.shutdownNow();
        }
        https = null;
        http3000 = http3030 = null;
        ws = null;
        pool = null;
        api = null;
    }

    /** Drops all state and loads the seed again (the servers keep running). */
    public static synchronized void reset() {
        api.load();
    }

    /** The SMS code last issued to the phone, or null. */
    public static String smsCode(String phone) {
        return api.smsCode(phone);
    }

    /** Whether the user's WebSocket has registered, so that a consume reaches it. */
    public static boolean online(int userId) {
        return api.online(userId);
    }

    /**
     * Consumes the card's newest open QR code as the trainer's side would (used_lessons + 1, {"error_code":0} pushed
     * to the owner's WebSocket): {"error_code":0,"card_id":..,"used_lessons":..,"pushed":<sockets>} or {"error_code":N}.
     */
    public static Map<String, Object> consume(int cardId) {
        return api.consume(cardId);
    }

    /** The feedback received so far, oldest first: {"user_id", "platform", "remark", "pictures"} each. */
    public static List<Map<String, Object>> feedbacks() {
        return api.feedbacks();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server: https :4000, http :3000 :3030, ws :4001 (loopback)");
        Thread.currentThread().join();
    }

    /** One request: path, merged params (query, form, reqBodyName JSON, JSON body, multipart fields), files. */
    static final class Req {
        String method, path;
        boolean loopback;
        final JSONObject p = new JSONObject();
        final Map<String, Part> files = new HashMap<>();
    }

    static final class Part {
        String filename, type;
        byte[] bytes;
    }

    static final class Resp {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;

        static Resp json(int status, Object o) {
            Resp r = new Resp();
            r.status = status;
            r.body = JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp error(int status, int code) {
            JSONObject o = new JSONObject();
            o.put("error_code", code);
            return json(status, o);
        }

        static Resp bytes(String type, byte[] b) {
            Resp r = new Resp();
            r.type = type;
            r.body = b;
            return r;
        }
    }

    private static final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            Resp resp;
            try {
                Api a = api;
                resp = a == null ? Resp.error(503, 254) : a.handle(read(ex));
            } catch (RuntimeException e) {
                System.err.println("stand-in: " + ex.getRequestURI() + ": " + e);
                resp = Resp.error(400, 255);
            }
            try {
                ex.getResponseHeaders().set("Content-Type", resp.type);
                ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
                ex.getResponseBody().write(resp.body);
            } finally {
                ex.close();
            }
        }
    }

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.loopback = ex.getRemoteAddress().getAddress().isLoopbackAddress();
        form(ex.getRequestURI().getRawQuery(), r.p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        byte[] body = buf.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.toLowerCase().startsWith("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim(), r);
        } else if (ct.toLowerCase().contains("x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (body.length > 0) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) {
                r.p.putAll(JSON.parseObject(s));
            }
        }
        Object json = r.p.remove("reqBodyName");
        if (json instanceof String && !((String) json).isEmpty()) {
            r.p.putAll(JSON.parseObject((String) json));
        }
        return r;
    }

    private static void form(String s, JSONObject into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) {
                Part p = new Part();
                p.filename = filename;
                p.bytes = data;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        p.type = line.substring(13).trim();
                    }
                }
                r.files.put(name, p);
            } else if (name != null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 4;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
