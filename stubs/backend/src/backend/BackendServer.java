/*
 * Stand-in for the app's backend (the Retrofit API of app/auth/MoviesApiService.java, paths v4/prod/...),
 * for the ip lookup (/json, the shape ip-api gives), for the coupon service (/coupon, which redeems no
 * code) and for FCM's legacy send (/fcm/send, which keeps each push, see pushes(), and delivers none).
 * A small HTTP server on the JDK's com.sun.net.httpserver, answering from the data files in
 * stubs/backend/data (made-up content) and keeping what the app posts (users, favourites, votes,
 * recommendation answers) in memory.
 *
 * Start it in-process with BackendServer.start(port) (0 picks a free port; the port is returned) and stop
 * it with stop(); `main` runs it on 8642, the port of the app's shipped base URL.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {
    public static final int DEFAULT_PORT = 8642;
    private static final String API = "/v4/prod/";

    private static HttpServer server;
    private static ExecutorService executor;
    private static Catalog catalog;
    private static final Map<String, byte[]> images = new HashMap<>();
    private static final Gson gson = new Gson();
    private static final List<JsonObject> pushes = new CopyOnWriteArrayList<>();

    private BackendServer() {
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /** Starts the server on the loopback interface (a fresh catalog each time) and returns its port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        catalog = new Catalog(dataDir());
        pushes.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", BackendServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The pushes FCM's send was asked for, in order: each the sender's key, its `to` and its `data`. */
    public static List<JsonObject> pushes() {
        return List.copyOf(pushes);
    }

    /** The data folder: -Dbackend.data, else stubs/backend/data under the working directory or a parent. */
    static File dataDir() {
        String given = System.getProperty("backend.data");
        if (given != null) {
            return new File(given);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/backend/data");
            if (data.isDirectory()) {
                return data;
            }
        }
        throw new IllegalStateException("stubs/backend/data not found from " + System.getProperty("user.dir"));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", image(path.substring(5, path.length() - 4)));
                return;
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/watch/")) {
                // Where an OTT offer's web link leads: a plain page naming the platform and title.
                String page = "<html><body><h1>Watching " + path.substring(7) + "</h1></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/coupon")) {
                // The coupon service's stand-in: it redeems no code (no premium can be had here).
                sendJson(exchange, 400, error("Invalid coupon"), base);
                return;
            }
            if (path.equals("/fcm/send")) {
                // FCM's legacy send: a request without a server key is refused as FCM does; a push is kept, not delivered.
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                if (auth == null || !auth.startsWith("key=") || auth.length() == 4) {
                    send(exchange, 401, "text/plain; charset=utf-8", "Unauthorized".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject body = readBody(exchange);
                JsonObject push = new JsonObject();
                push.addProperty("key", auth.substring(4));
                push.add("to", body.get("to"));
                push.add("data", body.get("data"));
                pushes.add(push);
                JsonObject result = new JsonObject();
                result.addProperty("message_id", "0:" + System.nanoTime());
                JsonArray results = new JsonArray();
                results.add(result);
                JsonObject answer = new JsonObject();
                answer.addProperty("multicast_id", System.nanoTime());
                answer.addProperty("success", 1);
                answer.addProperty("failure", 0);
                answer.addProperty("canonical_ids", 0);
                answer.add("results", results);
                sendJson(exchange, 200, answer, base);
                return;
            }
            if (path.equals("/json") || path.equals("/json/")) {
                String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
                sendJson(exchange, 200, catalog.ipLookup(ip), base);
                return;
            }
            if (!path.startsWith(API)) {
                sendJson(exchange, 404, error("Not found"), base);
                return;
            }
            String endpoint = path.substring(API.length());
            while (endpoint.endsWith("/")) {
                endpoint = endpoint.substring(0, endpoint.length() - 1);
            }
            JsonElement answer;
            if (method.equals("POST")) {
                JsonObject body = readBody(exchange);
                answer = catalog.post(endpoint, body);
            } else {
                answer = catalog.get(endpoint, query);
            }
            if (answer == null) {
                sendJson(exchange, 404, error("Not found"), base);
            } else {
                sendJson(exchange, 200, answer, base);
            }
        } catch (Catalog.BadRequest e) {
            sendJson(exchange, 400, error(e.getMessage()), "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, error(String.valueOf(e)), "");
        } finally {
            exchange.close();
        }
    }

    private static JsonObject error(String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", detail);
        return o;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement body = JsonParser.parseString(text);
            if (!body.isJsonObject()) {
                throw new Catalog.BadRequest("body must be a JSON object");
            }
            return body.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new Catalog.BadRequest("body is not JSON");
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Image urls in the data are written as {base}/img/..., resolved to the address the client used. */
    private static void sendJson(HttpExchange exchange, int status, JsonElement body, String base) throws IOException {
        String text = gson.toJson(body).replace("{base}", base);
        send(exchange, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A plain placeholder picture: a solid colour picked from the name, posters upright, others wide. */
    public static synchronized byte[] image(String name) throws IOException {
        byte[] bytes = images.get(name);
        if (bytes == null) {
            boolean upright = name.contains("poster") || name.startsWith("ott") || name.startsWith("publisher");
            BufferedImage picture = new BufferedImage(upright ? 60 : 96, upright ? 90 : 54, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = picture.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.75f));
            g.fillRect(0, 0, picture.getWidth(), picture.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", out);
            bytes = out.toByteArray();
            images.put(name, bytes);
        }
        return bytes;
    }
}
