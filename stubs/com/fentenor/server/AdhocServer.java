// Stands in for the Adhoc A/B-testing service that the bundled SDK (com.fentenor) talks to: experiment
// flags (POST /get_flags_async), the SDK config (GET /apps/{app_key}/sdk_config), event reports
// (POST /track), editor snapshots (POST /upload_snapshot) and the tester's forced clients
// (POST /force_clients, GET /delete_all_force_clients). The real service can't be had here.
// Point the SDK at it with the system property adhoc.server.url=http://127.0.0.1:PORT
// (com.fentenor.ServerConfig); run it alone with: java ... com.fentenor.server.AdhocServer PORT DATA.json
package com.fentenor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service's data is a JSON object:
 * <pre>
 * {"config": {"getflag_interval": 0, "track_interval": 0, "app_lowest_version": ""},
 *  "experiments": [{"id": "e1", "name": "...", "traffic": 100,
 *                   "audience": {"gender": "female"},            (optional: custom attributes to match)
 *                   "variants": [{"name": "A", "weight": 50, "flags": {"flagName": value}}, ...]}]}
 * </pre>
 * Flags are worked out per request: a client takes part in an experiment when its custom
 * attributes match the audience and its bucket (a hash of client id and experiment id, 0..99) is
 * below the traffic share; its variant is then picked by a second hash, weighted. A client the
 * tester forced into a variant gets that one. Reported events are kept, in order.
 */
public class AdhocServer {
    private final JSONObject data;
    private final List<JSONObject> events = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final List<JSONObject> snapshots = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final Map<String, Map<String, String>> forced = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
    private HttpServer server;

    public AdhocServer(JSONObject data) {
        this.data = data;
    }

    public static AdhocServer fromFile(File file) throws IOException, JSONException {
        return new AdhocServer(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
    }

    /** Starts on the loopback address; port 0 takes a free port. Returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return getBaseUrl();
    }

    public synchronized String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The events reported so far, in order. */
    public List<JSONObject> getEvents() {
        synchronized (events) {
            return new ArrayList<JSONObject>(events);
        }
    }

    public List<JSONObject> getSnapshots() {
        synchronized (snapshots) {
            return new ArrayList<JSONObject>(snapshots);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String answer;
        try {
            String body = readBody(exchange.getRequestBody());
            if (path.equals("/get_flags_async")) {
                answer = flagsFor(new JSONObject(body.isEmpty() ? "{}" : body)).toString();
            } else if (path.startsWith("/apps/") && path.endsWith("/sdk_config")) {
                JSONObject config = data.optJSONObject("config");
                answer = (config == null ? new JSONObject() : config).toString();
            } else if (path.equals("/track")) {
                JSONArray list = new JSONObject(body).optJSONArray("events");
                int n = list == null ? 0 : list.length();
                for (int i = 0; i < n; i++) {
                    events.add(list.getJSONObject(i));
                }
                answer = new JSONObject().put("status", "ok").put("received", n).toString();
            } else if (path.equals("/upload_snapshot")) {
                snapshots.add(new JSONObject(body));
                answer = new JSONObject().put("status", "ok").toString();
            } else if (path.equals("/force_clients")) {
                answer = force(new JSONObject(body)).toString();
            } else if (path.equals("/delete_all_force_clients")) {
                String clientId = queryParam(exchange.getRequestURI().getRawQuery(), "client_id");
                forced.remove(clientId);
                answer = new JSONObject().put("status", "ok").toString();
            } else {
                code = 404;
                answer = new JSONObject().put("error", "no such path: " + path).toString();
            }
        } catch (JSONException e) {
            code = 400;
            answer = "{\"error\":\"bad request\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The flag answer for one client. */
    JSONObject flagsFor(JSONObject request) throws JSONException {
        String clientId = request.optString("client_id");
        JSONObject custom = request.optJSONObject("custom");
        JSONObject flags = new JSONObject();
        JSONArray joined = new JSONArray();
        JSONArray experiments = data.optJSONArray("experiments");
        for (int i = 0; experiments != null && i < experiments.length(); i++) {
            JSONObject exp = experiments.getJSONObject(i);
            String expId = exp.optString("id");
            JSONObject variant = variantFor(clientId, custom, exp);
            if (variant == null) {
                continue;
            }
            JSONObject variantFlags = variant.optJSONObject("flags");
            JSONArray names = new JSONArray();
            if (variantFlags != null) {
                Iterator<String> keys = variantFlags.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    flags.put(key, variantFlags.get(key));
                    names.put(key);
                }
            }
            joined.put(new JSONObject().put("id", expId).put("name", exp.optString("name"))
                    .put("variant", variant.optString("name")).put("flags", names));
        }
        return new JSONObject().put("flags", flags).put("experiments", joined);
    }

    private JSONObject variantFor(String clientId, JSONObject custom, JSONObject exp) {
        JSONArray variants = exp.optJSONArray("variants");
        if (variants == null || variants.length() == 0) {
            return null;
        }
        Map<String, String> mine = forced.get(clientId);
        String forcedName = mine == null ? null : mine.get(exp.optString("id"));
        if (forcedName != null) {
            for (int i = 0; i < variants.length(); i++) {
                if (forcedName.equals(variants.optJSONObject(i).optString("name"))) {
                    return variants.optJSONObject(i);
                }
            }
        }
        JSONObject audience = exp.optJSONObject("audience");
        if (audience != null) {
            Iterator<String> keys = audience.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (custom == null || !audience.optString(key).equals(custom.optString(key, null))) {
                    return null;
                }
            }
        }
        if (bucket(clientId + ":" + exp.optString("id"), 100) >= exp.optInt("traffic", 100)) {
            return null;
        }
        int total = 0;
        for (int i = 0; i < variants.length(); i++) {
            total += Math.max(0, variants.optJSONObject(i).optInt("weight", 1));
        }
        if (total == 0) {
            return null;
        }
        int pick = bucket(clientId + ":" + exp.optString("id") + ":variant", total);
        for (int i = 0; i < variants.length(); i++) {
            pick -= Math.max(0, variants.optJSONObject(i).optInt("weight", 1));
            if (pick < 0) {
                return variants.optJSONObject(i);
            }
        }
        return null;
    }

    /** The tester's QR code "experimentId:variantName" puts the client into that variant. */
    private JSONObject force(JSONObject request) throws JSONException {
        String clientId = request.optString("client_id");
        String[] code = request.optString("qr_code").split(":", 2);
        if (clientId.isEmpty() || code.length != 2) {
            return new JSONObject().put("status", "error").put("message", "expected qr_code experimentId:variant");
        }
        synchronized (forced) {
            Map<String, String> mine = forced.get(clientId);
            if (mine == null) {
                mine = new HashMap<String, String>();
                forced.put(clientId, mine);
            }
            mine.put(code[0], code[1]);
        }
        return new JSONObject().put("status", "ok").put("experiment", code[0]).put("variant", code[1]);
    }

    private static int bucket(String key, int size) {
        int h = 0x811c9dc5;
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            h ^= (b & 0xff);
            h *= 0x01000193;
        }
        return (int) ((h & 0xffffffffL) % size);
    }

    private static String queryParam(String query, String name) throws IOException {
        if (query == null) {
            return null;
        }
        for (String part : query.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).equals(name)) {
                return URLDecoder.decode(part.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        AdhocServer server = args.length > 1 ? fromFile(new File(args[1])) : new AdhocServer(new JSONObject());
        System.out.println("Adhoc stand-in at " + server.start(port));
    }
}
