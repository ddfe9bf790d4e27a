// Stand-in for the app's backend (not the real server): a small HTTP server on this machine that
// keeps its data in memory and answers the app's requests from it. Tests and the start command
// run the app against it (setting wuhai.server).
package com.dorderel.wuhaienterprise.stub;

import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Requests of the main backend are forms {SID, PARAMS(JSON)} routed by SID and answered
 * {STATUS, EXCODE, MESSAGE, RESULT}; every SID but login and send-code needs a live token.
 * Other requests (full URLs written in the app) are routed by path.
 */
public class StandInServer {

    /** Answers one SID for the signed-in user (null for the calls that need no token). */
    public interface SidHandler {
        JsonElement handle(User user, JsonObject params);
    }

    /** Answers one path (or, ending with "/", every path below it) with a whole reply. */
    public interface PathHandler {
        String handle(String path, Map<String, String> form, String query);
    }

    /** A refusal: STATUS 1 and its MESSAGE. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    /** The session token of a signed-in user (what a login stores). */
    public String login(String phone) {
        return newToken(users.get(phone));
    }

    public static class User {
        public final String phone;
        public String password;
        public final String empCode;
        public final String userName;
        public final String departmentId;
        public final String departmentName;
        public final Map<String, Object> data = new ConcurrentHashMap<>();

        User(String phone, String password, String empCode, String userName, String departmentId, String departmentName) {
            this.phone = phone;
            this.password = password;
            this.empCode = empCode;
            this.userName = userName;
            this.departmentId = departmentId;
            this.departmentName = departmentName;
        }
    }

    private static StandInServer instance;

    private final HttpServer http;
    private final Map<Integer, SidHandler> sids = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> open = new ConcurrentHashMap<>();
    private final Map<String, PathHandler> paths = new ConcurrentHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Random random = new Random();
    /** The request being answered, and its body: path handlers read them through header() and body(). */
    private static final ThreadLocal<HttpExchange> exchange = new ThreadLocal<>();
    private static final ThreadLocal<String> requestBody = new ThreadLocal<>();

    /** The one server of this JVM; it sets wuhai.server to itself when it starts. */
    public static synchronized StandInServer get() {
        if (instance == null) {
            try {
                instance = new StandInServer(Integer.getInteger("wuhai.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ApiConfig.SERVER_SETTING, instance.url());
        }
        return instance;
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        addUser("13800000000", "123456", "E1001", "张三", "D01", "综合部");
        addUser("13900000000", "654321", "E1002", "李四", "D01", "综合部");
        HomeApi.register(this);
        GestureApi.register(this);
        FunctionApi.register(this);
        OrdersApi.register(this);
        OfficeApi.register(this);
        AttendanceApi.register(this);
        DiaryApi.register(this);
        MeetTaskApi.register(this);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public User addUser(String phone, String password, String empCode, String name, String deptId, String deptName) {
        User user = new User(phone, password, empCode, name, deptId, deptName);
        users.put(phone, user);
        return user;
    }

    public void sid(int sid, SidHandler handler) {
        sids.put(sid, handler);
    }

    /** A SID answered without a token (login, send code). */
    public void openSid(int sid, SidHandler handler) {
        sids.put(sid, handler);
        open.put(sid, true);
    }

    public void path(String path, PathHandler handler) {
        paths.put(path, handler);
    }

    /** The code last sent by SMS to phone (the stand-in prints it instead of sending it). */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    void endSession(String token) {
        tokens.remove(token);
    }

    /** Ends every session, as when tokens expire on the server. */
    public void expireTokens() {
        tokens.clear();
    }

    public String tokenOf(String phone) {
        for (Map.Entry<String, User> e : tokens.entrySet()) {
            if (e.getValue().phone.equals(phone)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** The signed-in user of a token, null when it is unknown or expired. */
    public User userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A header of the request being answered ("" when absent). */
    public static String header(String name) {
        String value = exchange.get().getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** The body of the request being answered. */
    public static String body() {
        return requestBody.get();
    }

    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("stand-in SMS to " + phone + ": " + code);
        return code;
    }

    boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    public static JsonObject reply(int status, String excode, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", status);
        o.addProperty("EXCODE", excode);
        o.addProperty("MESSAGE", message);
        if (result != null) {
            o.add("RESULT", result);
        }
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        if (exchange.getRequestURI().getPath().endsWith(".png")) {
            sendPicture(exchange);
            return;
        }
        Map<String, String> form = parseForm(body);
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        StandInServer.exchange.set(exchange);
        requestBody.set(body);
        String answer;
        int code = 200;
        try {
            PathHandler ph = paths.get(path);
            for (Map.Entry<String, PathHandler> e : paths.entrySet()) {
                if (ph == null && e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
                    ph = e.getValue();
                }
            }
            if (ph != null) {
                answer = ph.handle(path, form, query);
            } else if (form.containsKey("SID")) {
                answer = answerSid(Integer.parseInt(form.get("SID")), form.get("PARAMS")).toString();
            } else {
                code = 404;
                answer = "{\"STATUS\":1,\"MESSAGE\":\"no such call: " + path + "\"}";
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            answer = "{\"STATUS\":1,\"MESSAGE\":\"" + e + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.startsWith("<")
                ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answerSid(int sid, String paramsText) {
        SidHandler handler = sids.get(sid);
        if (handler == null) {
            return reply(1, "", "未知的服务 " + sid, null);
        }
        JsonObject params = paramsText == null ? new JsonObject() : new JsonParser().parse(paramsText).getAsJsonObject();
        User user = null;
        if (!open.containsKey(sid)) {
            JsonElement token = params.get("token");
            user = token == null || token.isJsonNull() ? null : tokens.get(token.getAsString());
            if (user == null) {
                return reply(1, "INVALID_TOKEN", "登录已过期，请重新登录", null);
            }
        }
        try {
            JsonElement result = handler.handle(user, params);
            return result instanceof JsonObject && ((JsonObject) result).has("STATUS")
                    ? (JsonObject) result : reply(0, "", "成功", result);
        } catch (Refused refused) {
            return reply(1, "", refused.getMessage(), null);
        }
    }

    /** Every stored picture key is served as a plain coloured square, its colour from its name. */
    private static void sendPicture(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((exchange.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (body.isEmpty() || body.startsWith("{") || body.startsWith("[")) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    static String str(JsonObject params, String name) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Runs the server alone: java … StandInServer [port]. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("wuhai.port", args[0]);
        }
        System.out.println("stand-in server at " + get().url());
        Thread.currentThread().join();
    }
}
