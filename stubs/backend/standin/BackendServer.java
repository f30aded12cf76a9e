/*
 * Stand-in for the app's HTTP backends (the *.example hosts), written from the app's callers. It
 * runs on this machine (127.0.0.1, a free port for each host) inside the same JVM as the app under
 * Robolectric; start() sets the system property "backend.url.<host>" that the app's Retrofit
 * clients read (BackendUrl), so that https://api.example/x becomes http://127.0.0.1:<port>/x. Each
 * part registers its endpoints in its own class (see ENDPOINTS), which answers from the request and
 * the state it keeps.
 */
package backend.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    /** The classes that register endpoints: one per part, each with a public no-argument constructor. */
    private static final String[] ENDPOINTS = {
        "backend.standin.EntryEndpoints",
        "backend.standin.ServicesBEndpoints",
        "backend.standin.ServicesAEndpoints",
        "backend.standin.WalletEndpoints",
        "backend.standin.CabinetEndpoints",
        "backend.standin.MessengerEndpoints",
        "backend.standin.FinancesEndpoints",
        "backend.standin.MlpcEndpoints",
        "backend.standin.BackgroundsEndpoints",
    };

    public interface Endpoints {
        void register(BackendServer server);
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An HTTP request as the handlers see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        /** Every value of a query parameter sent more than once (a list: id_list=3&id_list=7), in order. */
        public final Map<String, List<String>> queryLists = new HashMap<>();
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final String body;
        /** The body's bytes as sent (a multipart upload). */
        public final byte[] raw;

        Request(String method, String path, String rawQuery, byte[] raw) {
            this.method = method;
            this.path = path;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                    queryLists.computeIfAbsent(decode(kv[0]), k -> new ArrayList<>()).add(kv.length > 1 ? decode(kv[1]) : "");
                }
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The body as JSON, or its form fields as a JSON object. */
        public JsonObject json() {
            if (body == null || body.isEmpty()) return new JsonObject();
            if (body.trim().startsWith("{")) return JsonParser.parseString(body).getAsJsonObject();
            JsonObject form = new JsonObject();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                form.addProperty(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
            return form;
        }
    }

    /** The lang_id header of the request that this thread serves, or its LANG_ID parameter (the messenger family's): 1 Russian, 2 English, 3 Tajik. */
    private static final ThreadLocal<String> LANG = new ThreadLocal<>();

    /** A text that an answer shows, in the language of the request being served (Russian when it names none). */
    public static String text(String ru, String en, String tg) {
        String lang = LANG.get();
        return "2".equals(lang) ? en : "3".equals(lang) ? tg : ru;
    }

    /** [en] in the request's language, by a stand-in's table of its texts (English -> Russian, Tajik); as it is when the table lacks it. */
    static String fromEnglish(Map<String, String[]> texts, String en) {
        String[] t = texts.get(en);
        return t == null ? en : text(t[0], en, t[1]);
    }

    /** [ru] in the request's language, by a stand-in's table of its texts (Russian -> English, Tajik); as it is when the table lacks it. */
    static String fromRussian(Map<String, String[]> texts, String ru) {
        String[] t = texts.get(ru);
        return t == null ? ru : text(ru, t[0], t[1]);
    }

    /** A reply with a status other than 200. */
    public static final class Reply {
        final int code;
        final Object body;

        public Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    /** Writes a line that the stand-in "sent" (an SMS) to the log and prints it. */
    public void record(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println("backend stand-in: " + line);
    }

    /** The pushes that the backends sent to a subscriber's phone through FCM (each push's data), oldest first: the device (the start command's host, a test) takes them. */
    public static final java.util.Queue<Map<String, String>> PUSHES = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /** An error answer: the HTTP code with {"message": message}. */
    public static Reply error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Reply(code, body);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != pattern.length) return false;
            for (int i = 0; i < path.length; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    params.put(pattern[i].substring(1, pattern[i].length() - 1), decode(path[i]));
                } else if (!pattern[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private static BackendServer running;

    public final Gson gson = new Gson();
    public final List<String> log = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, HttpServer> hosts = new HashMap<>();

    /** Starts the server once per JVM and points the app at it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                BackendServer server = new BackendServer();
                for (String name : ENDPOINTS) {
                    ((Endpoints) Class.forName(name).getDeclaredConstructor().newInstance()).register(server);
                }
                for (Map.Entry<String, HttpServer> host : server.hosts.entrySet()) {
                    host.getValue().start();
                }
                running = server;
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        for (String host : running.hosts.keySet()) {
            System.setProperty("backend.url." + host, running.url(host));
        }
        return running;
    }

    public String url(String host) {
        return "http://127.0.0.1:" + hosts.get(host).getAddress().getPort() + "/";
    }

    /** Adds an endpoint: host as in the app's base URL ("api.example"), path with {name} segments. */
    public void route(String method, String host, String path, Handler handler) {
        if (!hosts.containsKey(host)) {
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                http.createContext("/", exchange -> serve(host, exchange));
                hosts.put(host, http);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        routes.add(new Route(method, "/" + host + (path.startsWith("/") ? path : "/" + path), handler));
    }

    /** Serves a host's requests on a pool of threads, for endpoints that hold a request open (long polling). */
    public void concurrent(String host) {
        hosts.get(host).setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend stand-in " + host);
            thread.setDaemon(true);
            return thread;
        }));
    }

    private void serve(String host, HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = "/" + host + exchange.getRequestURI().getRawPath();
        Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody()));
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        LANG.set(request.headers.getOrDefault("lang_id", request.query.get("LANG_ID")));
        int code = 404;
        Object body = "{\"message\":\"no such endpoint\"}";
        for (Route route : routes) {
            if (route.matches(method, path.split("/"), request.params)) {
                try {
                    Object answer = route.handler.handle(request);
                    if (answer instanceof Reply) {
                        code = ((Reply) answer).code;
                        body = ((Reply) answer).body;
                    } else {
                        code = 200;
                        body = answer;
                    }
                } catch (Exception e) {
                    code = 500;
                    body = "{\"message\":\"" + e + "\"}";
                }
                break;
            }
        }
        synchronized (log) {
            log.add(method + " " + path + " -> " + code);
        }
        String text = body instanceof String ? (String) body
                : body instanceof JsonElement ? body.toString() : body instanceof byte[] ? "" : gson.toJson(body);
        // A byte[] answer (a document) goes out as it is.
        byte[] bytes = body instanceof byte[] ? (byte[]) body : text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
