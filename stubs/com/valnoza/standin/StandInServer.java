// Stand-in for the app's backend (the API gateway the code names, https://api.shop.example/gw/), which
// can't be had here. A small HTTP server on a free local port that answers the app's requests from its
// own data, computed per request, in the envelope the app parses: {"code":100,"msg":"...","data":...}.
// Start it with StandInServer.start(), which returns the base URL and points the app's network layer
// at it (the "valnoza.api.baseUrl" system property that com.valnoza.network.ApiClient reads).
// Endpoints live in a registry, one handler per path: StandInServer.register("ms/app/v1/helloWorld", h);
// every class of this package named "...Endpoints" with a static registerAll() is registered at start.
package com.valnoza.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** System property that the app's network layer reads for its base URL. */
    public static final String BASE_URL_PROPERTY = "valnoza.api.baseUrl";

    /** The path prefix of the gateway, as in the code's URLs (".../gw/"). */
    public static final String PREFIX = "/gw/";

    /** One endpoint: gets the request, returns the reply. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();
    private static final List<Request> RECEIVED = new CopyOnWriteArrayList<>();
    /**
     * Collections and maps are written element by element, so any kind of list or map (also
     * Collections.emptyList(), Arrays.asList(...)) serialises on every JDK.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .registerTypeHierarchyAdapter(java.util.Collection.class,
                    (com.google.gson.JsonSerializer<java.util.Collection<?>>) (src, type, ctx) -> {
                        com.google.gson.JsonArray array = new com.google.gson.JsonArray();
                        for (Object o : src) {
                            array.add(ctx.serialize(o));
                        }
                        return array;
                    })
            .registerTypeHierarchyAdapter(Map.class,
                    (com.google.gson.JsonSerializer<Map<?, ?>>) (src, type, ctx) -> {
                        com.google.gson.JsonObject object = new com.google.gson.JsonObject();
                        for (Map.Entry<?, ?> e : src.entrySet()) {
                            object.add(String.valueOf(e.getKey()), ctx.serialize(e.getValue()));
                        }
                        return object;
                    })
            .create();
    private static HttpServer server;
    private static String baseUrl;

    static {
        registerEndpointClasses();
    }

    private StandInServer() {
    }

    /** Adds or replaces the handler of a path, written as the app's service names it ("user/userInfo"). */
    public static void register(String path, Handler handler) {
        HANDLERS.put(trim(path), handler);
    }

    /** Puts back the built-in endpoints (after a test replaced some). */
    public static void reset() {
        HANDLERS.clear();
        registerEndpointClasses();
    }

    /**
     * Runs the static registerAll() of every class of this package whose name ends in "Endpoints"
     * (Endpoints first), so that each part adds its endpoints in its own file.
     */
    private static void registerEndpointClasses() {
        Endpoints.registerAll();
        String pkg = StandInServer.class.getPackage().getName();
        String dir = pkg.replace('.', '/');
        java.util.Set<String> names = new java.util.TreeSet<>();
        try {
            java.util.Enumeration<java.net.URL> urls = StandInServer.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                java.net.URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new java.io.File(url.toURI()).list();
                    if (files != null) {
                        for (String f : files) {
                            names.add(f);
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    String jar = url.getPath().substring(5, url.getPath().indexOf('!'));
                    try (java.util.jar.JarFile jf = new java.util.jar.JarFile(URLDecoder.decode(jar, "UTF-8"))) {
                        for (java.util.Enumeration<java.util.jar.JarEntry> e = jf.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0) {
                                names.add(n.substring(dir.length() + 1));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in endpoints could not be listed", e);
        }
        for (String file : names) {
            if (!file.endsWith("Endpoints.class") || file.contains("$") || file.equals("Endpoints.class")) {
                continue;
            }
            try {
                Class<?> c = Class.forName(pkg + "." + file.substring(0, file.length() - ".class".length()));
                java.lang.reflect.Method m = c.getDeclaredMethod("registerAll");
                m.setAccessible(true);
                m.invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("stand-in endpoints of " + file + " could not be registered", e);
            }
        }
    }

    /** The handler of a path, or null (one endpoint may answer with another's answer). */
    static Handler handler(String path) {
        return HANDLERS.get(trim(path));
    }

    public static void unregister(String path) {
        HANDLERS.remove(trim(path));
    }

    /**
     * Starts the server on a free port of the loopback address (once; later calls return the same
     * URL), sets the base URL property and returns the base URL, e.g. "http://127.0.0.1:41234/gw/".
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server could not start", e);
            }
            server.createContext("/", StandInServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The requests received so far, oldest first. */
    public static List<Request> received() {
        return new ArrayList<>(RECEIVED);
    }

    public static void clearReceived() {
        RECEIVED.clear();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange, baseUrl);
            RECEIVED.add(request);
            Handler handler = HANDLERS.get(request.path);
            if (handler == null && request.path.indexOf('/') > 0) {
                // a folder's handler ("oss/") answers every path under it
                handler = HANDLERS.get(request.path.substring(0, request.path.indexOf('/') + 1));
            }
            if (handler == null) {
                reply = Reply.http(404, "{\"code\":404,\"msg\":\"no stand-in endpoint for " + request.path + "\"}");
            } else {
                reply = handler.handle(request);
            }
        } catch (Exception e) {
            reply = Reply.http(500, "{\"code\":500,\"msg\":\"" + String.valueOf(e).replace("\"", "'") + "\"}");
        }
        byte[] body = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    /** A received request: method, path under the gateway, query and form parameters, raw body and its type. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query;
        public final Map<String, List<String>> form;
        public final String body;
        public final String baseUrl;
        public final byte[] raw;
        public final String contentType;

        Request(String method, String path, Map<String, List<String>> query, Map<String, List<String>> form,
                byte[] raw, String contentType, String baseUrl) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
            this.contentType = contentType;
            this.baseUrl = baseUrl;
        }

        static Request read(HttpExchange exchange, String baseUrl) throws IOException {
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = rawPath.startsWith(PREFIX) ? rawPath.substring(PREFIX.length()) : trim(rawPath);
            Map<String, List<String>> query = parse(exchange.getRequestURI().getRawQuery());
            byte[] raw = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, List<String>> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? parse(new String(raw, StandardCharsets.UTF_8)) : Collections.<String, List<String>>emptyMap();
            return new Request(exchange.getRequestMethod(), path, query, form, raw, type, baseUrl);
        }

        /**
         * The parts of a multipart/form-data body, by the name of each part's Content-Disposition, as the bytes
         * sent (a text part's UTF-8 or a file's content); empty for any other body.
         */
        public Map<String, byte[]> parts() {
            Map<String, byte[]> out = new LinkedHashMap<>();
            java.util.regex.Matcher b = java.util.regex.Pattern.compile("boundary=\"?([^\";]+)")
                    .matcher(contentType == null ? "" : contentType);
            if (contentType == null || !contentType.startsWith("multipart/form-data") || !b.find()) {
                return out;
            }
            byte[] delimiter = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            // The first delimiter has no line break before it: start as if one were there.
            int at = indexOf(raw, java.util.Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
            while (at >= -2) {
                int start = at + delimiter.length;
                int headersEnd = indexOf(raw, blank, start);
                int next = headersEnd < 0 ? -1 : indexOf(raw, delimiter, headersEnd + blank.length);
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-' || next < 0) {
                    break; // the closing delimiter, or a cut-off body
                }
                String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    out.put(name.group(1), java.util.Arrays.copyOfRange(raw, headersEnd + blank.length, next));
                }
                at = next;
            }
            return out;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            for (int i = Math.max(from, 0); i + what.length <= data.length; i++) {
                int j = 0;
                while (j < what.length && data[i + j] == what[j]) {
                    j++;
                }
                if (j == what.length) {
                    return i;
                }
            }
            return -1;
        }

        /** A query or form parameter (query first), or null. */
        public String param(String name) {
            List<String> v = query.get(name);
            if (v == null || v.isEmpty()) {
                v = form.get(name);
            }
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (Exception e) {
                return fallback;
            }
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + form;
        }

        private static Map<String, List<String>> parse(String s) throws UnsupportedEncodingException {
            Map<String, List<String>> out = new LinkedHashMap<>();
            if (s == null || s.isEmpty()) {
                return out;
            }
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            return out;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return buf.toByteArray();
        }
    }

    /** A reply: HTTP status, body and content type. */
    public static final class Reply {
        public final int status;
        public final String body;
        public final String contentType;
        private byte[] bytes;

        private Reply(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        /** The success envelope with data: {"code":100,"msg":"ok","data":...}. */
        public static Reply ok(Object data) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", 100);
            envelope.put("msg", "ok");
            envelope.put("data", data);
            return json(envelope);
        }

        /** An envelope with a server error code and message (HTTP 200). */
        public static Reply error(int code, String msg) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", code);
            envelope.put("msg", msg);
            envelope.put("data", null);
            return json(envelope);
        }

        public static Reply json(Object value) {
            return new Reply(200, GSON.toJson(value), "application/json;charset=UTF-8");
        }

        /** A picture: HTTP 200 with the PNG's bytes. */
        public static Reply png(byte[] png) {
            Reply reply = new Reply(200, "", "image/png");
            reply.bytes = png;
            return reply;
        }

        /** A file: HTTP 200 with its bytes and content type. */
        public static Reply file(byte[] data, String contentType) {
            Reply reply = new Reply(200, "", contentType);
            reply.bytes = data;
            return reply;
        }

        /** Any status with a raw body, e.g. an HTTP error or a malformed body. */
        public static Reply http(int status, String body) {
            return new Reply(status, body, "application/json;charset=UTF-8");
        }
    }
}
