// Stand-in for the app's own server (and each host in ApiConstants): a small in-memory HTTP server for tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's Api client sends every request here when the system property "app.server" is set,
 * with the original host in the header X-Orig-Host. A request is routed by host + route name,
 * where the route name is the "mod" query parameter, else an "index.php?/api/..." query path,
 * else the last path segment. Replies use the BaseRespose envelope {"errcode","errmsg","data"}.
 * State: the seed data (route name -> stored data) and every body the app sent, per route.
 */
public class StubServer {
    /** Computes the reply data of one route from the request body and the stored state; null: not this handler's call. */
    public interface Handler {
        JsonElement handle(String body);
    }

    /** Makes a web page (HTML) that the app loads in a WebView, from the rest of its route (such as an id). */
    public interface Page {
        String html(String rest);
    }

    /** Thrown by a handler to answer with a server error: errcode and errmsg. */
    static class Refused extends RuntimeException {
        final String errcode;

        Refused(String errcode, String errmsg) {
            super(errmsg);
            this.errcode = errcode;
        }
    }

    // Hosts of ApiConstants.getHost (baseIP = www.portal.example in res/values/strings.xml)
    static final String HOST1 = "www.platform.example";        // mocuzServerAddress
    static final String HOST2 = "www.portal.example";          // ServerAddress, ServerAddress31, FiveAddress
    static final String HOST5 = "common.api.platform.example"; // CommonIP
    static final String WALLET = "wallet.platform.example";    // getWallDefault(7)

    private final Gson gson = new Gson();
    private final Map<String, List<Handler>> handlers = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, JsonElement> data = new HashMap<>();
    private final Map<String, List<String>> received = new HashMap<>();
    private HttpServer server;
    private String query;
    private com.sun.net.httpserver.Headers headers;

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    /** Starts on a free port with the seed file named by "stub.seed", and points the app's hosts at it ("app.server"). */
    public static StubServer startForApp() throws IOException {
        StubServer s = start(0);
        s.load(System.getProperty("stub.seed"));
        System.setProperty("app.server", s.url());
        return s;
    }

    private StubServer() {
        on(HOST1, "GetLuanch_Advert", body -> stored("GetLuanch_Advert"));
        on(HOST2, "bootstart4", body -> stored("bootstart4"));
        on(HOST2, "startup", body -> stored("startup"));
        on(HOST5, "first_start", body -> {
            JsonObject reply = new JsonObject();
            reply.add("device", parse(body));
            reply.addProperty("starts", received("first_start").size());
            return reply;
        });
        on(HOST2, "register", body -> {
            JsonObject user = parse(body).getAsJsonObject();
            for (JsonElement u : users()) {
                if (text(u, "username").equals(text(user, "username"))) {
                    throw new Refused("1", "用户名已存在");
                }
            }
            user.addProperty("uid", String.valueOf(100 + users().size()));
            user.addProperty("auth", "auth-" + text(user, "username"));
            users().add(user);
            return JsonNull.INSTANCE;
        });
        on(HOST2, "login", body -> {
            JsonObject login = parse(body).getAsJsonObject();
            for (JsonElement u : users()) {
                if (text(u, "username").equals(text(login, "username")) && text(u, "password").equals(text(login, "password"))) {
                    JsonObject reply = u.getAsJsonObject().deepCopy();
                    reply.remove("password");
                    return reply;
                }
            }
            throw new Refused("1", "用户名或密码错误");
        });
        on(WALLET, "token", body -> {
            JsonObject token = new JsonObject();
            token.addProperty("access_token", "wallet-" + received("token").size());
            token.addProperty("token_type", "Bearer");
            token.addProperty("expires_in", "7200");
            return token;
        });
        on(WALLET, "getaccount", body -> {
            JsonObject reply = wallet(parse(body)).deepCopy();
            reply.remove("paypwd");
            return reply;
        });
        on(WALLET, "withdrawapply", body -> {
            JsonElement request = parse(body);
            JsonObject w = wallet(request);
            java.math.BigDecimal left = new java.math.BigDecimal(text(w, "balance")).subtract(new java.math.BigDecimal(text(request, "money")));
            if (left.signum() < 0) {
                throw new Refused("1", "余额不足");
            }
            w.addProperty("balance", left.toPlainString());
            return new JsonObject();
        });
        HomeRoutes.install(this);
        BbsRoutes.install(this);
        BiuRoutes.install(this);
        LiveRoutes.install(this);
        MemberRoutes.install(this);
        PersonRoutes.install(this);
        WalletRoutes.install(this);
        FiveRoutes.install(this);
        ServiceRoutes.install(this);
    }

    /** The wallet stored under the request's username; the pay password, where sent, must match. */
    synchronized JsonObject wallet(JsonElement request) {
        JsonElement wallets = stored("wallets");
        JsonElement w = wallets.isJsonNull() ? null : wallets.getAsJsonObject().get(text(request, "username"));
        if (w == null) {
            throw new Refused("1", "未开通云钱包");
        }
        if (request.getAsJsonObject().has("paypwd") && !text(w, "paypwd").equals(text(request, "paypwd"))) {
            throw new Refused("1", "支付密码错误");
        }
        return w.getAsJsonObject();
    }

    /** The accounts: the seed's "users" plus those registered since. */
    synchronized com.google.gson.JsonArray users() {
        return list("users");
    }

    /** The stored list under a key (the seed's, plus what the app added), made empty if absent. */
    synchronized com.google.gson.JsonArray list(String key) {
        if (!data.containsKey(key)) {
            data.put(key, new com.google.gson.JsonArray());
        }
        return data.get(key).getAsJsonArray();
    }

    static String text(JsonElement object, String key) {
        JsonElement e = object.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Adds a handler of a route; handlers of one route are asked in turn until one answers. */
    void on(String host, String route, Handler handler) {
        List<Handler> list = handlers.get(host + " " + route);
        if (list == null) {
            handlers.put(host + " " + route, list = new ArrayList<>());
        }
        list.add(handler);
    }

    /** Adds a web page under a route: route/REST is answered with the page's HTML. */
    void page(String host, String route, Page page) {
        pages.put(host + " " + route + "/", page);
    }

    /** A query parameter of the request being served, or "". */
    String param(String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1).trim();
            }
        }
        return "";
    }

    /** A header of the request being served, or "". */
    String header(String name) {
        String value = headers == null ? null : headers.getFirst(name);
        return value == null ? "" : value;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Loads a seed file: a JSON object keyed by route name, each value the stored data of that route. */
    public synchronized void load(String seedJsonPath) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedJsonPath)), StandardCharsets.UTF_8);
        for (Map.Entry<String, JsonElement> e : parse(text).getAsJsonObject().entrySet()) {
            data.put(e.getKey(), e.getValue());
        }
    }

    /** The raw bodies the app sent to a route, oldest first. */
    public synchronized List<String> received(String route) {
        List<String> list = received.get(route);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    synchronized JsonElement stored(String route) {
        JsonElement e = data.get(route);
        return e == null ? JsonNull.INSTANCE : e;
    }

    static JsonElement parse(String json) {
        return json.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(json);
    }

    static String route(String path, String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("mod=")) {
                    return pair.substring(4).trim();
                }
            }
            if (query.startsWith("/")) {
                return query.replaceAll("^/+|/+$", "");
            }
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private void serve(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("X-Orig-Host");
        String route = route(ex.getRequestURI().getPath(), ex.getRequestURI().getQuery());
        String body = read(ex.getRequestBody());
        JsonObject reply = new JsonObject();
        String html = null;
        synchronized (this) {
            List<String> list = received.get(route);
            if (list == null) {
                received.put(route, list = new ArrayList<>());
            }
            list.add(body);
            query = ex.getRequestURI().getQuery();
            headers = ex.getRequestHeaders();
            JsonElement data = null;
            try {
                for (Map.Entry<String, Page> page : pages.entrySet()) {
                    if ((host + " " + route).startsWith(page.getKey())) {
                        html = page.getValue().html((host + " " + route).substring(page.getKey().length()));
                    }
                }
                List<Handler> chain = handlers.get(host + " " + route);
                for (int i = 0; chain != null && data == null && i < chain.size(); i++) {
                    data = chain.get(i).handle(body);
                }
                if (data == null) {
                    reply.addProperty("errcode", "404");
                    reply.addProperty("errmsg", "unknown route " + host + " " + route);
                } else {
                    reply.add("data", data);
                    reply.addProperty("errcode", "0");
                    reply.addProperty("errmsg", "");
                }
            } catch (Refused r) {
                reply.addProperty("errcode", r.errcode);
                reply.addProperty("errmsg", r.getMessage());
            }
        }
        byte[] out = (html != null ? html : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html != null ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
