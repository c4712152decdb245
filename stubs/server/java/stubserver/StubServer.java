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
    private final Map<String, byte[]> files = new HashMap<>();
    /** Hosts of other makers' APIs, which answer in their own format: the handler's data is the whole reply. */
    final java.util.Set<String> ownFormat = new java.util.HashSet<>();
    private HttpServer server;
    private String query;
    private com.sun.net.httpserver.Headers headers;
    private byte[] raw;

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
        on(HOST2, "startup", body -> stored("startup"));
        on(HOST5, "first_start", body -> {
            JsonObject reply = new JsonObject();
            reply.add("device", parse(body));
            reply.addProperty("starts", received("first_start").size());
            return reply;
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

    /** Adds a web page under a route (a web view loads it): route and route/REST are answered with the page's HTML. */
    void page(String host, String route, Page page) {
        pages.put(host + " " + route, page);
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

    /** What the server answers an address of the app, as a web view of the app loads it (a GET). */
    public String fetch(String address) throws IOException {
        java.net.URL url = new java.net.URL(address);
        java.net.URLConnection page = new java.net.URL(url() + url.getFile()).openConnection();
        page.setRequestProperty("X-Orig-Host", url.getHost());
        return new String(read(page.getInputStream()), StandardCharsets.UTF_8);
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

    /** Keeps an uploaded file and returns the address where it is served. */
    synchronized String file(String name, byte[] bytes) {
        files.put(name, bytes);
        return url() + "/files/" + name;
    }

    public synchronized JsonElement stored(String route) {
        JsonElement e = data.get(route);
        return e == null ? JsonNull.INSTANCE : e;
    }

    static JsonElement parse(String json) {
        return json.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(json);
    }

    /** The fields of a multipart/form-data body; a file part gives its file name. */
    static JsonObject form(String body) {
        JsonObject fields = new JsonObject();
        int eol = body.indexOf("\r\n");
        for (String part : eol <= 0 ? new String[0] : body.split(java.util.regex.Pattern.quote(body.substring(0, eol)))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (head > 0 && name.find() && name.start() < head) {
                String value = part.substring(head + 4).replaceAll("\r\n$", "");
                fields.addProperty(name.group(1), name.group(3) != null ? name.group(3) : value);
            }
        }
        return fields;
    }

    /** The bytes of the file part of that name in the multipart body being served, or none. */
    byte[] part(String name) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("name=\"" + name + "\"; filename=\"[^\"]*\".*?\r\n\r\n(.*?)\r\n"
                + java.util.regex.Pattern.quote(body.substring(0, body.indexOf("\r\n"))), java.util.regex.Pattern.DOTALL).matcher(body);
        return file.find() ? file.group(1).getBytes(StandardCharsets.ISO_8859_1) : new byte[0];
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
        byte[] raw = read(ex.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        JsonObject reply = new JsonObject();
        byte[] file;
        synchronized (this) {
            file = ex.getRequestURI().getPath().startsWith("/files/") ? files.get(ex.getRequestURI().getPath().substring(7)) : null;
        }
        if (file != null) {
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        String html = null;
        JsonElement whole = reply;
        synchronized (this) {
            List<String> list = received.get(route);
            if (list == null) {
                received.put(route, list = new ArrayList<>());
            }
            list.add(body);
            query = ex.getRequestURI().getQuery();
            headers = ex.getRequestHeaders();
            this.raw = raw;
            JsonElement data = null;
            try {
                for (Map.Entry<String, Page> page : pages.entrySet()) {
                    String full = host + " " + route;
                    if (full.equals(page.getKey()) || full.startsWith(page.getKey() + "/")) {
                        html = page.getValue().html(full.substring(page.getKey().length()).replaceFirst("^/", ""));
                    }
                }
                List<Handler> chain = handlers.get(host + " " + route);
                for (int i = 0; chain != null && data == null && i < chain.size(); i++) {
                    data = chain.get(i).handle(body);
                }
                if (data == null) {
                    reply.addProperty("errcode", "404");
                    reply.addProperty("errmsg", "unknown route " + host + " " + route);
                } else if (ownFormat.contains(host)) {
                    whole = data;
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
        byte[] out = (html != null ? html : gson.toJson(whole)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", html != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
