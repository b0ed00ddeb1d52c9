/*
 * Stand-in for the app's own backend, which cannot be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on the loopback address that BuildConfig.BASE_URL names. It answers the
 * endpoints the app calls from an in-memory Store seeded from stub-seed.json, in the envelope that
 * OriginalResponse / OriginalPageData define: {"code":0,"msg":"成功","data":...}.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalroria.smbus.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {

    /** One endpoint: computes the reply's data from the call, or throws ApiError. */
    public interface Route {
        Object handle(Call call);
    }

    private static StubServer running;

    public final Store store = new Store();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    /** Every call's path and params, in order, so tests can see what the app asked. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        Endpoints.registerAll(this);
        http.start();
    }

    /** Starts the stand-in at BuildConfig.BASE_URL once per JVM. */
    public static synchronized StubServer ensureStarted() {
        if (running == null) {
            try {
                running = new StubServer(URI.create(BuildConfig.BASE_URL).getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    /** The full address of one of this server's paths ("/img/..."). */
    public static String address(String path) {
        return BuildConfig.BASE_URL.replaceFirst("/+$", "") + path;
    }

    /** The calls made to one endpoint so far. */
    public List<Call> calls(String path) {
        List<Call> out = new java.util.ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                out.add(call);
            }
        }
        return out;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves raw bytes (not the JSON envelope) under a path prefix, e.g. uploaded images; no bytes for a path is 404. */
    public void file(String prefix, java.util.function.Function<String, byte[]> bytesOf) {
        http.createContext(prefix, exchange -> {
            byte[] bytes = bytesOf.apply(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (bytes != null) {
                    out.write(bytes);
                }
            }
        });
    }

    /** Whether a request is being answered right now. */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        Call call = new Call(this, path, params, exchange.getRequestHeaders().getFirst("token"), body, type);
        calls.add(call);
        JsonObject reply = new JsonObject();
        Route route = routes.get(path);
        try {
            if (route == null) {
                throw new ApiError(404, "接口不存在: " + path);
            }
            Object data;
            synchronized (store) {
                data = route.handle(call);
            }
            reply.addProperty("code", 0);
            reply.addProperty("msg", "成功");
            reply.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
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
}
