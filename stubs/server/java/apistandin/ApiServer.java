// Stand-in for the app's JSON server (which can't be had here): a small working replacement on
// 127.0.0.1, built on com.sun.net.httpserver and Gson. It answers the APIService routes that the
// app's jobs call, each reply {code, msg, data} computed from the request and the state it keeps
// (Store). The catalog is the seed data file apistandin/seed.json beside it. Started in-process by
// the tests and the start command (ApiServer.start()), or alone through main.
package apistandin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /**
     * A route's work: returns the reply's data (null for none; a byte[] is sent as a raw file) or
     * throws ApiError.
     */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** One area's routes (accounts, catalog, orders ...). */
    public interface Area {
        void register(ApiServer server);
    }

    /** Code the app's HttpCallback reads as an expired or missing login. */
    public static final int CODE_TOKEN_INVALID = 401;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer http;

    public ApiServer() {
        store = new Store(Seed.load("seed.json"));
        for (Area area : Areas.all()) {
            store.putArea(area);
            area.register(this);
        }
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.listen(0);
        return server;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer();
        server.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + server.baseUrl());
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        store.baseUrl = baseUrl();
    }

    public void stop() {
        http.stop(0);
    }

    /** The address to give the app (ConstantData.MAIN_ADDRESS), with its trailing "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Paths of the requests received so far, in order (e.g. "token/verify"). */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    public void get(String template, Handler handler) {
        routes.add(new Route("GET", template, handler));
    }

    public void post(String template, Handler handler) {
        routes.add(new Route("POST", template, handler));
    }

    /** A route that answers both GET and POST. */
    public void any(String template, Handler handler) {
        routes.add(new Route(null, template, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        synchronized (this) {
            log.add(path);
        }
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            Request request = Request.read(exchange, store);
            Route route = find(exchange.getRequestMethod(), path, request);
            if (route == null) {
                status = 404;
                reply.addProperty("code", 404);
                reply.addProperty("msg", "no route " + path);
            } else {
                Object data;
                synchronized (store) {
                    data = route.handler.handle(request);
                }
                if (data instanceof byte[]) {
                    send(exchange, 200, "application/octet-stream", (byte[]) data);
                    return;
                }
                reply.addProperty("code", 0);
                reply.addProperty("msg", "success");
                if (data instanceof Reply) {
                    ((Reply) data).fill(reply);
                } else {
                    reply.add("data", GSON.toJsonTree(data));
                }
            }
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply.addProperty("code", 500);
            reply.addProperty("msg", String.valueOf(e));
            e.printStackTrace();
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Route find(String method, String path, Request request) {
        for (Route route : routes) {
            if (route.method != null && !route.method.equals(method)) {
                continue;
            }
            Matcher m = route.pattern.matcher(path);
            if (m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    request.pathParams.put(route.names.get(i), m.group(i + 1));
                }
                return route;
            }
        }
        return null;
    }

    /** Data plus extra top-level reply fields (e.g. csrf_token beside data). */
    public static class Reply {
        final Object data;
        final JsonObject extra = new JsonObject();

        public Reply(Object data) {
            this.data = data;
        }

        public Reply with(String name, String value) {
            extra.addProperty(name, value);
            return this;
        }

        void fill(JsonObject reply) {
            reply.add("data", GSON.toJsonTree(data));
            for (String key : extra.keySet()) {
                JsonElement value = extra.get(key);
                reply.add(key, value);
            }
        }
    }
}
