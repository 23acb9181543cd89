package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's own server, which is not available: the POST calls the app makes
 * (/v1/sms/send, /v1/user/quickLogin, /v1/user/info, /v1/user/logout, /v1/user/cancel,
 * /v1/goodsOrder/createOrder) with JSON bodies, the "token" header and answers
 * {"code","msg","data"} (200 = success). Users, tokens and codes are kept in memory only. The SMS
 * is this server's log: sms/send prints the code to stdout. Sign-in and billing are plain
 * stand-ins: the smsToken is not verified, no payment is taken and nobody becomes a member
 * (userType is never 1). Binds to 127.0.0.1 only.
 * Run: java -cp target/classes:gson.jar stubs.server.ServerStandIn [port]   (default 8080)
 */
public final class ServerStandIn {
    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    public static final int WRONG_CODE = 1001;
    // The app clears its stored user on 1003.
    public static final int NOT_LOGGED_IN = 1003;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();     // phone -> last code sent
    private final Map<String, Account> users = new HashMap<>();    // phone -> user
    private final Map<String, String> tokens = new HashMap<>();    // token -> phone
    private HttpServer server;
    private int orders;

    /** The user as the app reads it (com.norroren.timeRecorder.login.User). */
    static final class Account {
        String id;
        String nickname;
        String avatar = "";
        String token;
        int userType = 0;
        Long vipEndDate = null;
    }

    /** Starts serving on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        int bound = server.getAddress().getPort();
        log("listening on http://127.0.0.1:" + bound + "/");
        return bound;
    }

    public void stop() {
        // Not under the lock: stopping waits for the request being handled, which takes the lock.
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The last code sent to this phone (what the SMS would have carried), or null. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer;
        int status = 200;
        try {
            JsonObject body = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            String path = exchange.getRequestURI().getPath();
            log(exchange.getRequestMethod() + " " + path);
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                answer = answer(405, "method not allowed", null);
            } else {
                answer = call(path, body == null ? new JsonObject() : body, token);
                if (answer == null) {
                    status = 404;
                    answer = answer(404, "not found: " + path, null);
                } else if ((int) answer.get("code") == WRONG_CODE) {
                    // A wrong code fails the request itself, so the app reports a failed verification.
                    status = BAD_REQUEST;
                }
            }
        } catch (RuntimeException e) {
            answer = answer(BAD_REQUEST, "bad request: " + e.getMessage(), null);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Map<String, Object> call(String path, JsonObject body, String token) {
        switch (path) {
            case "/v1/sms/send": {
                String phone = text(body, "mobile");
                if (phone.isEmpty()) {
                    return answer(BAD_REQUEST, "mobile is required", null);
                }
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                log("SMS to " + phone + ": your verification code is " + code);
                return answer(OK, "ok", null);
            }
            case "/v1/user/quickLogin": {
                String phone = text(body, "mobile");
                String code = codes.get(phone);
                if (code == null || !code.equals(text(body, "code"))) {
                    return answer(WRONG_CODE, "wrong verification code", null);
                }
                codes.remove(phone);
                Account user = users.get(phone);
                if (user == null) {
                    user = new Account();
                    user.id = UUID.randomUUID().toString();
                    user.nickname = "user" + phone.substring(Math.max(0, phone.length() - 4));
                    users.put(phone, user);
                }
                user.token = UUID.randomUUID().toString();
                tokens.put(user.token, phone);
                log("login " + phone + " as " + user.id);
                return answer(OK, "ok", user);
            }
            case "/v1/user/info": {
                Account user = userOf(token);
                return user == null ? notLoggedIn() : answer(OK, "ok", user);
            }
            case "/v1/user/logout": {
                if (userOf(token) == null) {
                    return notLoggedIn();
                }
                tokens.remove(token);
                return answer(OK, "ok", null);
            }
            case "/v1/user/cancel": {
                Account user = userOf(token);
                if (user == null) {
                    return notLoggedIn();
                }
                String phone = tokens.get(token);
                users.remove(phone);
                tokens.values().removeIf(phone::equals);
                log("account of " + phone + " deleted");
                return answer(OK, "ok", null);
            }
            case "/v1/goodsOrder/createOrder": {
                if (userOf(token) == null) {
                    return notLoggedIn();
                }
                Map<String, String> order = new LinkedHashMap<>();
                order.put("orderStr", "standin_order_no=" + (++orders) + "&goods_id=" + text(body, "goodsId")
                        + "&goods_num=" + text(body, "goodsNum") + "&pay_type=" + text(body, "payType"));
                return answer(OK, "ok", order);
            }
            default:
                return null;
        }
    }

    private Account userOf(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    private Map<String, Object> notLoggedIn() {
        return answer(NOT_LOGGED_IN, "not logged in or login expired", null);
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    private static void log(String line) {
        System.out.println("[server] " + line);
    }

    public static void main(String[] args) throws IOException {
        new ServerStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
