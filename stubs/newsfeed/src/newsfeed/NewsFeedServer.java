/*
 * Stand-in for the news-feed API that the SDK (com.calvetec.newsfeedsdk) talks to over AuthSocket.
 * A small HTTP server on the JDK's com.sun.net.httpserver, answering from the data files in
 * stubs/newsfeed/data (made-up content) and keeping what the app sends (the user's languages,
 * interests and location, follows, reactions, comments, crypto alerts, impressions) in memory.
 *
 * The protocol is the SDK's: a request is "<sealed>.<key>", sealed = URL-safe Base64 of the Base64
 * of IV + AES/CBC cipher text (key = first 16 bytes of SHA-256 of the key string). POST
 * /api/v4/authenticate introduces an install (sealed with the api key) and answers
 * {"encyptedData": "<sealed with the api key>.<clientId>"} with the token and a key pair; POST
 * /api/v4/socket carries every API request (its JSON names the path in "apiURL") and answers
 * {"data": "<sealed with the private key>.<public key>"} holding {"apiURL", "response"}.
 *
 * Start it in-process with NewsFeedServer.start(port) (0 picks a free port) and stop it with stop();
 * `main` runs it on 8643, the port of the SDK's shipped newsfeed_base_url.
 */
package newsfeed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class NewsFeedServer {
    public static final int DEFAULT_PORT = 8643;
    private static final int PAGE = 10;
    private static final long TOKEN_TTL = 3_600_000L;

    private static HttpServer server;
    private static ExecutorService executor;
    private static final Gson gson = new Gson();
    private static final SecureRandom random = new SecureRandom();

    /** The data files, by name without ".json". */
    private static final Map<String, JsonElement> data = new HashMap<>();
    /** Issued tokens and keys: token -> client id, public key -> private key. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Map<String, String> keys = new ConcurrentHashMap<>();
    /** Each install's latest public key, which its answers are sealed with. */
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** What each install sent: its profile, and the posts it reacted to, by client id. */
    private static final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private static final Map<String, String> reactions = new ConcurrentHashMap<>();
    /** Comments by post id, crypto alerts by client id, impressions as received. */
    private static final Map<String, JsonArray> comments = new ConcurrentHashMap<>();
    private static final Map<String, JsonArray> alerts = new ConcurrentHashMap<>();
    private static final List<JsonObject> impressions = new ArrayList<>();
    private static final List<JsonObject> reports = new ArrayList<>();
    /** The user actions received (web searches made on the feed's search page). */
    private static final List<JsonObject> actions = new ArrayList<>();

    private NewsFeedServer() {
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("news-feed stand-in on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /** Starts the server on the loopback interface with fresh state and returns its port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        data.clear();
        tokens.clear();
        keys.clear();
        sessions.clear();
        users.clear();
        reactions.clear();
        comments.clear();
        alerts.clear();
        impressions.clear();
        reports.clear();
        actions.clear();
        File[] files = dataDir().listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            for (File f : files) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                data.put(f.getName().substring(0, f.getName().length() - 5), JsonParser.parseString(text));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "newsfeed-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", NewsFeedServer::handle);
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

    /** What the app sent, for tests to check. */
    public static synchronized List<JsonObject> impressions() {
        return new ArrayList<>(impressions);
    }

    public static synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    public static synchronized List<JsonObject> actions() {
        return new ArrayList<>(actions);
    }

    /** Every install's profile as the app left it. */
    public static List<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    public static JsonObject user(String clientId) {
        return users.get(clientId);
    }

    private static File dataDir() {
        String dir = System.getProperty("newsfeed.data");
        if (dir != null) return new File(dir);
        File here = new File("stubs/newsfeed/data");
        return here.isDirectory() ? here : new File("../stubs/newsfeed/data");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            // The data's pictures: the backend stand-in's plain placeholders
            byte[] png = backend.BackendServer.image(path.substring(5, path.length() - 4));
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(png);
            }
            return;
        }
        int status = 200;
        String answer;
        try {
            switch (path) {
                case "/api/v4/authenticate":
                    answer = authenticate(body);
                    break;
                case "/api/v4/refresh-token":
                    answer = refresh(body);
                    break;
                case "/api/v4/socket":
                    answer = socket(body);
                    break;
                default:
                    status = 404;
                    answer = "{\"error\":\"no such path\"}";
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            status = 400;
            answer = "{\"error\":" + gson.toJson(String.valueOf(e.getMessage())) + "}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- the SDK's sealing ----

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    static String seal(String text, String key) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    static String open(String sealedBase64, String key) throws GeneralSecurityException {
        byte[] sealed = Base64.getDecoder().decode(sealedBase64);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(sealed, 0, 16));
        return new String(cipher.doFinal(sealed, 16, sealed.length - 16), StandardCharsets.UTF_8);
    }

    /** A request "<URL-safe Base64 of the sealed text>.<key>": the key and the opened JSON. */
    private static Object[] openRequest(String message) throws GeneralSecurityException {
        int dot = message.indexOf('.');
        if (dot < 0) throw new IllegalArgumentException("no key");
        String key = message.substring(dot + 1);
        String sealed = new String(Base64.getUrlDecoder().decode(message.substring(0, dot)), StandardCharsets.UTF_8);
        return new Object[]{key, JsonParser.parseString(open(sealed, key)).getAsJsonObject()};
    }

    private static JsonObject newSession(String clientId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String publicKey = "pk" + UUID.randomUUID().toString().replace("-", "");
        String privateKey = UUID.randomUUID().toString();
        tokens.put(token, clientId);
        keys.put(publicKey, privateKey);
        sessions.put(clientId, publicKey);
        JsonObject jwt = new JsonObject();
        jwt.addProperty("token", token);
        jwt.addProperty("ttl", String.valueOf(TOKEN_TTL));
        JsonObject session = new JsonObject();
        session.add("jwtTokenDetails", jwt);
        session.addProperty("privateKey", privateKey);
        session.addProperty("publicKey", publicKey);
        return session;
    }

    private static String authenticate(String message) throws GeneralSecurityException {
        Object[] req = openRequest(message);
        String apiKey = (String) req[0];
        JsonObject hello = (JsonObject) req[1];
        String clientId = hello.get("clientId").getAsString();
        users.computeIfAbsent(clientId, id -> newUser());
        JsonObject event = newSession(clientId);
        event.addProperty("eventName", "versionSuccess");
        event.add("versionResponse", new JsonObject());
        JsonObject answer = new JsonObject();
        answer.addProperty("encyptedData", seal(event.toString(), apiKey) + "." + clientId);
        return answer.toString();
    }

    private static String refresh(String message) throws GeneralSecurityException {
        Object[] req = openRequest(message);
        String clientId = ((JsonObject) req[1]).get("clientId").getAsString();
        JsonObject session = newSession(clientId);
        JsonObject data = new JsonObject();
        data.add("jwtTokenDetails", session.get("jwtTokenDetails"));
        JsonObject encryption = new JsonObject();
        encryption.add("privateKey", session.get("privateKey"));
        encryption.add("publicKey", session.get("publicKey"));
        data.add("encryptionData", encryption);
        return sealAnswer(data, session.get("publicKey").getAsString());
    }

    /** {"data": "<sealed with the private key>.<public key>"}. */
    private static String sealAnswer(JsonObject data, String publicKey) throws GeneralSecurityException {
        JsonObject answer = new JsonObject();
        answer.addProperty("data", seal(linksHere(data.toString()), keys.get(publicKey)) + "." + publicKey);
        return answer.toString();
    }

    /** The data's links (pages, pictures, contact pages) name the shipped port: they point at where this server runs. */
    private static String linksHere(String json) {
        return json.replace("http://127.0.0.1:" + DEFAULT_PORT + "/", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static String socket(String message) throws GeneralSecurityException {
        Object[] req = openRequest(message);
        JsonObject request = (JsonObject) req[1];
        String apiUrl = request.get("apiURL").getAsString();
        String token = request.has("token") ? request.get("token").getAsString() : "";
        String clientId = tokens.get(token);
        if (clientId == null && request.has("clientId")) clientId = request.get("clientId").getAsString();
        if (clientId == null) throw new IllegalArgumentException("unknown install");
        JsonObject user = users.computeIfAbsent(clientId, id -> newUser());
        JsonObject body = request.has("body") ? request.getAsJsonObject("body") : new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("apiURL", apiUrl);
        data.add("response", route(apiUrl, body, clientId, user));
        // The answer is sealed with the key pair of the install's latest session.
        return sealAnswer(data, sessions.get(clientId));
    }

    // ---- the API ----

    private static JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.add("languages", strings("en"));
        user.add("interests", strings("for_you", "cricket", "technology", "business"));
        user.add("pinnedInterests", new JsonArray());
        user.add("crypto_watchlist", strings("bitcoin"));
        user.addProperty("showRegionalField", true);
        user.addProperty("state", "");
        user.add("following", new JsonArray());
        user.add("blocked", new JsonArray());
        return user;
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String v : values) array.add(v);
        return array;
    }

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static int page(JsonObject body) {
        String p = str(body, "page");
        return p == null ? 0 : Integer.parseInt(p);
    }

    private static JsonElement route(String apiUrl, JsonObject body, String clientId, JsonObject user) {
        switch (apiUrl) {
            case "/api/v4/get-languages":
                return data.get("languages");
            case "/api/v4/get-interests": {
                JsonObject answer = new JsonObject();
                answer.add("interest_list", data.get("interests"));
                return answer;
            }
            case "/api/v4/get-interests-appwise":
                return interestsAppWise(body, user);
            case "/api/v4/user-details": {
                JsonObject answer = new JsonObject();
                answer.add("user", user);
                return answer;
            }
            case "/api/v4/update-user":
                return updateUser(body, user);
            case "/api/v4/get-feeds":
                return feeds(body, clientId, user);
            case "/api/v4/get-regional-feeds":
                return regional(body, clientId, user);
            case "/api/v4/podcast-home":
                return podcastHome(page(body));
            case "/api/v4/podcast-category":
                return podcasts("interests", str(body, "interest"), page(body));
            case "/api/v4/podcast-publisher":
                return podcasts("publisher_id", str(body, "publisher_id"), page(body));
            case "/api/v4/get-publisher-feeds":
                return publisherFeeds(body, clientId, user);
            case "/api/v4/follow-publisher":
                return follow(body, user);
            case "/api/v4/block-publisher": {
                // "block" keeps the publisher's posts out of the feeds, "unblock" lets them in again.
                JsonArray blocked = user.getAsJsonArray("blocked");
                com.google.gson.JsonPrimitive p = new com.google.gson.JsonPrimitive(str(body, "publisher_id"));
                blocked.remove(p);
                if ("block".equals(str(body, "action"))) blocked.add(p);
                JsonObject answer = ok();
                answer.add("blocked", blocked);
                return answer;
            }
            case "/api/v4/get-blocked-publishers": {
                // The user's blocked publishers, with the name and picture their posts carry.
                JsonArray publishers = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("blocked")) {
                    JsonObject publisher = new JsonObject();
                    publisher.add("publisher_id", id);
                    for (JsonElement e : data.get("posts").getAsJsonArray()) {
                        JsonObject post = e.getAsJsonObject();
                        if (post.get("publisher_id").equals(id)) {
                            publisher.add("publisher_name", post.get("publisher_name"));
                            publisher.add("publisher_profile_pic", post.get("publisher_profile_pic"));
                        }
                    }
                    publishers.add(publisher);
                }
                JsonObject answer = new JsonObject();
                answer.add("publishers", publishers);
                return answer;
            }
            case "/api/v4/react-post":
                reactions.put(clientId + "/" + str(body, "post_id"), str(body, "reaction"));
                return ok();
            case "/api/v4/comment-post":
                return comment(body, clientId);
            case "/api/v4/post-impressions":
                synchronized (NewsFeedServer.class) {
                    impressions.add(body);
                }
                return ok();
            case "/api/v4/report-issues":
                synchronized (NewsFeedServer.class) {
                    reports.add(body);
                }
                return ok();
            case "/api/v4/user-action":
                synchronized (NewsFeedServer.class) {
                    actions.add(body);
                }
                return ok();
            case "/api/v4/post-details":
                return postDetails(str(body, "post_id"), clientId, user);
            case "/api/v4/get-states-names":
                return data.get("states");
            case "/api/v4/crypto-alert-add": {
                alerts.computeIfAbsent(clientId, id -> new JsonArray()).add(body);
                return ok();
            }
            case "/api/v4/crypto-alert-view": {
                // The alerts as one card whose items are the alerts' coins (CryptoApi.AlertsResponse), named as the coins are.
                JsonObject card = new JsonObject();
                card.addProperty("card_type", "crypto_alerts");
                JsonArray items = alerts.getOrDefault(clientId, new JsonArray()).deepCopy();
                for (JsonElement alert : items) {
                    for (JsonObject coin : coins(null, null)) {
                        if (!coin.get("coin_id").equals(alert.getAsJsonObject().get("coin_id"))) continue;
                        alert.getAsJsonObject().add("coin_name", coin.get("coin_name"));
                        alert.getAsJsonObject().add("coin_symbol", coin.get("coin_symbol"));
                    }
                }
                card.add("items", items);
                JsonObject answer = new JsonObject();
                answer.add("cards", card);
                return answer;
            }
            case "/api/v4/get-crypto-details": {
                // A list of coins (one page): the user's watchlist, the coins asked for, or all of them.
                JsonObject card = new JsonObject();
                card.addProperty("card_type", str(body, "filter"));
                JsonArray items = new JsonArray();
                if (page(body) == 0) {
                    JsonArray ids = "crypto_watchlist".equals(str(body, "filter")) ? user.getAsJsonArray("crypto_watchlist") : null;
                    for (JsonObject coin : coins(ids, str(body, "coin_ids"))) items.add(coin);
                }
                card.add("items", items);
                JsonObject answer = new JsonObject();
                answer.add("cards", card);
                return answer;
            }
            case "/api/v4/get-crypto-home":
                return cryptoHome(page(body), user);
            case "/api/v4/get-coin-details":
                return coinDetails(body, clientId, user);
            default:
                JsonElement canned = data.get(apiUrl.substring(apiUrl.lastIndexOf('/') + 1));
                if (canned == null) throw new IllegalArgumentException("no such API: " + apiUrl);
                return canned;
        }
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return answer;
    }

    /**
     * The tabs: the requested keys, the app's podcasts (when there are any), then the user's interests that are
     * known (or the defaults), in order.
     */
    private static JsonElement interestsAppWise(JsonObject body, JsonObject user) {
        JsonArray known = data.get("interests").getAsJsonArray();
        JsonArray list = new JsonArray();
        String requested = str(body, "interests");
        StringBuilder keys = new StringBuilder(requested == null ? "" : requested);
        if (data.get("podcasts").getAsJsonArray().size() > 0) keys.append(",podcast");
        for (JsonElement chosen : user.getAsJsonArray("interests")) keys.append(',').append(chosen.getAsString());
        if (keys.length() > 0) {
            for (String key : keys.toString().split(",")) {
                key = key.trim();
                boolean fixed = key.equals("for_you") || key.equals("near_you") || key.equals("podcast");
                boolean found = false;
                for (JsonElement i : known) {
                    if (key.equals(i.getAsJsonObject().get("key_id").getAsString())) found = true;
                }
                if ((fixed || found) && !list.contains(new com.google.gson.JsonPrimitive(key))) list.add(key);
            }
        }
        for (JsonElement i : known) {
            String key = i.getAsJsonObject().get("key_id").getAsString();
            if (list.size() < 6 && !list.contains(new com.google.gson.JsonPrimitive(key))) list.add(key);
        }
        JsonObject answer = new JsonObject();
        answer.add("interest_list", list);
        return answer;
    }

    private static JsonElement updateUser(JsonObject body, JsonObject user) {
        for (String key : new String[]{"languages", "interests", "pinnedInterests", "crypto_watchlist"}) {
            String value = str(body, key);
            if (value != null) {
                JsonArray array = new JsonArray();
                for (String v : value.split(",")) if (!v.trim().isEmpty()) array.add(v.trim());
                user.add(key, array);
            }
        }
        for (String key : new String[]{"latitude", "longitude", "state", "sticky_notification", "cricket_notification"}) {
            String value = str(body, key);
            if (value != null) user.addProperty(key, value);
        }
        return ok();
    }

    private static JsonElement follow(JsonObject body, JsonObject user) {
        String publisher = str(body, "publisher_id");
        JsonArray following = user.getAsJsonArray("following");
        com.google.gson.JsonPrimitive p = new com.google.gson.JsonPrimitive(publisher);
        if (following.contains(p)) following.remove(p);
        else following.add(p);
        JsonObject answer = ok();
        answer.addProperty("is_following", following.contains(p));
        return answer;
    }

    private static JsonElement comment(JsonObject body, String clientId) {
        JsonObject comment = new JsonObject();
        comment.addProperty("user_name", "You");
        JsonObject details = new JsonObject();
        details.addProperty("comment_type", "text");
        details.addProperty("comment_value", str(body, "comment"));
        comment.add("comment_details", details);
        comment.addProperty("commented_at", "2024-01-01 10:00:00");
        comments.computeIfAbsent(str(body, "post_id"), id -> new JsonArray()).add(comment);
        JsonObject response = new JsonObject();
        response.addProperty("commented", true);
        response.add("comment", comment);
        JsonObject answer = new JsonObject();
        answer.add("response", response);
        return answer;
    }

    /** One post, podcast episode or reel with the user's state on it and its comments: {"post": {...}}. */
    private static JsonElement postDetails(String postId, String clientId, JsonObject user) {
        JsonArray all = new JsonArray();
        for (String file : new String[]{"posts", "podcasts", "reels"}) all.addAll(data.get(file).getAsJsonArray());
        for (JsonElement e : all) {
            JsonObject post = e.getAsJsonObject();
            if (!post.get("post_id").getAsString().equals(postId)) continue;
            List<JsonObject> one = new ArrayList<>();
            one.add(post);
            JsonObject withState = pageOfCards(one, 0, clientId, user).getAsJsonArray("cards").get(0)
                    .getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
            withState.add("comments", comments.getOrDefault(postId, new JsonArray()));
            JsonObject answer = new JsonObject();
            answer.add("post", withState);
            return answer;
        }
        throw new IllegalArgumentException("no such post: " + postId);
    }

    /** A page of post cards of the given interests and languages, with the user's state on each. */
    private static JsonElement feeds(JsonObject body, String clientId, JsonObject user) {
        String interests = str(body, "interests");
        String languages = str(body, "languages");
        boolean video = "true".equals(str(body, "is_video"));
        // Short videos (reels) are a feed of their own.
        boolean reels = "true".equals(str(body, "short_video"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : data.get(reels ? "reels" : "posts").getAsJsonArray()) {
            JsonObject post = e.getAsJsonObject();
            if (video && !post.get("is_video").getAsBoolean()) continue;
            if (user.getAsJsonArray("blocked").contains(post.get("publisher_id"))) continue;
            if (languages != null && !Arrays.asList(languages.split(",")).contains(post.get("language").getAsString())) continue;
            if (interests != null && !interests.isEmpty()) {
                boolean any = false;
                for (JsonElement i : post.getAsJsonArray("interests")) {
                    if (Arrays.asList(interests.split(",")).contains(i.getAsString())) any = true;
                }
                if (!any) continue;
            }
            matching.add(post);
        }
        JsonObject answer = pageOfCards(matching, page(body), clientId, user);
        // The For You feed (no interests asked, or several) ends its first page with a row of its reels (card_type
        // feed_reels) and its posts' interests as hashtags (feed_hashtags), whose feeds are those interests' feeds.
        if (!reels && !video && page(body) == 0 && (interests == null || interests.contains(","))) {
            JsonObject reelsBody = body.deepCopy();
            reelsBody.addProperty("short_video", "true");
            JsonArray row = new JsonArray();
            for (JsonElement card : ((JsonObject) feeds(reelsBody, clientId, user)).getAsJsonArray("cards")) {
                row.addAll(card.getAsJsonObject().getAsJsonArray("items"));
            }
            JsonArray hashtags = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject post : matching) {
                for (JsonElement interest : post.getAsJsonArray("interests")) {
                    if (seen.contains(interest.getAsString())) continue;
                    seen.add(interest.getAsString());
                    JsonObject hashtag = new JsonObject();
                    hashtag.add("value", interest);
                    hashtags.add(hashtag);
                }
            }
            for (Object[] widget : new Object[][]{{"feed_reels", row}, {"feed_hashtags", hashtags}}) {
                JsonObject card = new JsonObject();
                card.addProperty("card_type", (String) widget[0]);
                card.add("items", (JsonArray) widget[1]);
                if (((JsonArray) widget[1]).size() > 0) answer.getAsJsonArray("cards").add(card);
            }
        }
        return answer;
    }

    /**
     * The podcast home: the podcasts a page at a time, the first page led by two sections (card_type
     * podcast_section, each under a description card naming it): the podcasts' categories and their
     * publishers ("artists"), whose rows open the category's or the publisher's podcasts (on_hit).
     */
    private static JsonElement podcastHome(int page) {
        JsonObject answer = podcasts(null, null, page).getAsJsonObject();
        if (page > 0) return answer;
        JsonArray categories = new JsonArray();
        JsonArray artists = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : data.get("podcasts").getAsJsonArray()) {
            JsonObject pod = e.getAsJsonObject();
            for (JsonElement interest : pod.getAsJsonArray("interests")) {
                if (seen.contains(interest.getAsString())) continue;
                seen.add(interest.getAsString());
                JsonObject category = new JsonObject();
                category.add("id", interest);
                category.addProperty("link", "http://127.0.0.1:8643/img/" + interest.getAsString() + ".png");
                category.addProperty("on_hit", "podcast-category");
                categories.add(category);
            }
            if (seen.contains(pod.get("publisher_id").getAsString())) continue;
            seen.add(pod.get("publisher_id").getAsString());
            JsonObject artist = new JsonObject();
            artist.add("id", pod.get("publisher_name"));
            artist.add("publisher_id", pod.get("publisher_id"));
            artist.add("link", pod.get("publisher_profile_pic"));
            artist.addProperty("on_hit", "podcast-publisher");
            artists.add(artist);
        }
        JsonArray cards = new JsonArray();
        for (Object[] section : new Object[][]{{"Categories", categories}, {"Top artists", artists}}) {
            JsonObject title = new JsonObject();
            title.addProperty("id", (String) section[0]);
            cards.add(card("description", title));
            JsonObject rows = new JsonObject();
            rows.addProperty("card_type", "podcast_section");
            rows.add("items", (JsonArray) section[1]);
            cards.add(rows);
        }
        cards.addAll(answer.getAsJsonArray("cards"));
        answer.add("cards", cards);
        return answer;
    }

    /** A page of podcast cards (card_type media_podcast): all, or those whose field (a value or a list) holds value. */
    private static JsonElement podcasts(String field, String value, int page) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : data.get("podcasts").getAsJsonArray()) {
            JsonObject pod = e.getAsJsonObject();
            JsonElement v = field == null ? null : pod.get(field);
            boolean match = field == null
                    || (v != null && v.isJsonArray() && v.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(value)))
                    || (v != null && v.isJsonPrimitive() && v.getAsString().equals(value));
            if (match) matching.add(pod);
        }
        JsonArray cards = new JsonArray();
        for (int i = page * PAGE; i < Math.min(matching.size(), (page + 1) * PAGE); i++) {
            JsonObject card = new JsonObject();
            card.addProperty("card_type", "media_podcast");
            JsonArray items = new JsonArray();
            items.add(matching.get(i).deepCopy());
            card.add("items", items);
            cards.add(card);
        }
        JsonObject answer = new JsonObject();
        answer.add("cards", cards);
        // Where the ads go, as for the feeds: the podcast home reads the first entry.
        JsonArray placement = new JsonArray();
        placement.add(6);
        answer.add("ad_placement", placement);
        return answer;
    }

    /** A publisher's page: its posts, with its name, picture, contact, followers and whether the user follows it. */
    private static JsonElement publisherFeeds(JsonObject body, String clientId, JsonObject user) {
        String publisher = str(body, "publisher_id");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : data.get("posts").getAsJsonArray()) {
            JsonObject post = e.getAsJsonObject();
            if (post.get("publisher_id").getAsString().equals(publisher)) matching.add(post);
        }
        JsonObject answer = pageOfCards(matching, page(body), clientId, user);
        boolean following = user.getAsJsonArray("following").contains(new com.google.gson.JsonPrimitive(publisher));
        if (!matching.isEmpty()) {
            JsonObject first = matching.get(0);
            answer.add("publisher_name", first.get("publisher_name"));
            answer.add("publisher_profile_pic", first.get("publisher_profile_pic"));
            answer.add("contact_us", first.get("publisher_contact_us"));
            answer.addProperty("description", "Posts from " + first.get("publisher_name").getAsString());
        }
        // Each post stands for a thousand readers; the user's follow adds one.
        answer.addProperty("followers", matching.size() * 1000L + (following ? 1 : 0));
        answer.addProperty("is_following", following);
        return answer;
    }

    private static JsonElement regional(JsonObject body, String clientId, JsonObject user) {
        String state = str(body, "state_code");
        if (state == null) state = user.has("state") ? user.get("state").getAsString() : "";
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : data.get("posts").getAsJsonArray()) {
            JsonObject post = e.getAsJsonObject();
            if (!post.has("state")) continue;
            if (state.isEmpty() || state.equalsIgnoreCase(post.get("state").getAsString())) matching.add(post);
        }
        return pageOfCards(matching, page(body), clientId, user);
    }

    /**
     * One coin of get-crypto-details: without a section its details card (name, symbol, price), then for a
     * time range (from, to: epoch seconds) its chart card (prices, timestamps in epoch milliseconds spread over
     * the range); with a section (a page key, or the coin id + "_" + the key) that page's cards: "overview" its
     * description (a description card, the text in the item's id), "news" the posts that name the coin.
     */
    private static JsonElement coinDetails(JsonObject body, String clientId, JsonObject user) {
        String coinId = str(body, "coin_id");
        JsonObject coin = null;
        for (JsonElement e : data.get("get-crypto-details").getAsJsonObject().getAsJsonObject("cards").getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("coin_id").getAsString().equals(coinId)) coin = e.getAsJsonObject();
        }
        if (coin == null) throw new IllegalArgumentException("no such coin: " + coinId);
        String section = str(body, "section");
        JsonArray cards = new JsonArray();
        if (section == null) {
            JsonObject details = coin.deepCopy();
            details.remove("prices");
            cards.add(card("crypto_gainers", details));
            String from = str(body, "from"), to = str(body, "to");
            if (from != null && to != null) {
                JsonArray prices = coin.getAsJsonArray("prices");
                JsonArray timestamps = new JsonArray();
                long start = Long.parseLong(from) * 1000, end = Long.parseLong(to) * 1000;
                for (int i = 0; i < prices.size(); i++) {
                    timestamps.add(String.valueOf(start + (end - start) * i / Math.max(1, prices.size() - 1)));
                }
                JsonObject chart = new JsonObject();
                chart.add("prices", prices);
                chart.add("timestamps", timestamps);
                cards.add(card("crypto_chart", chart));
            }
        } else if (section.replaceFirst("^" + java.util.regex.Pattern.quote(coinId + "_"), "").equals("overview")) {
            for (JsonElement e : data.get("coin-details").getAsJsonArray()) {
                if (!e.getAsJsonObject().get("coin_id").getAsString().equals(coinId)) continue;
                JsonObject description = new JsonObject();
                description.add("id", e.getAsJsonObject().get("description"));
                cards.add(card("description", description));
            }
        } else {
            String name = coin.get("coin_name").getAsString().toLowerCase(Locale.ROOT);
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement e : data.get("posts").getAsJsonArray()) {
                if (e.getAsJsonObject().get("content").toString().toLowerCase(Locale.ROOT).contains(name)) {
                    matching.add(e.getAsJsonObject());
                }
            }
            return pageOfCards(matching, page(body), clientId, user);
        }
        JsonObject answer = new JsonObject();
        answer.add("cards", cards);
        return answer;
    }

    /** The crypto tab: the user's watchlist, then the coins by their rise over their prices; one page. */
    private static JsonElement cryptoHome(int page, JsonObject user) {
        JsonArray cards = new JsonArray();
        if (page <= 1) {
            List<JsonObject> coins = coins(null, null);
            JsonObject watchlist = new JsonObject();
            watchlist.addProperty("card_type", "crypto_watchlist");
            JsonArray watched = new JsonArray();
            for (JsonObject coin : coins(user.getAsJsonArray("crypto_watchlist"), null)) watched.add(coin);
            watchlist.add("items", watched);
            cards.add(watchlist);
            coins.sort(Comparator.comparingDouble(NewsFeedServer::rise).reversed());
            JsonObject gainers = new JsonObject();
            gainers.addProperty("card_type", "crypto_gainers");
            JsonArray items = new JsonArray();
            for (JsonObject coin : coins) items.add(coin);
            gainers.add("items", items);
            cards.add(gainers);
        }
        JsonObject answer = new JsonObject();
        answer.add("cards", cards);
        return answer;
    }

    /** The data's coins: those of ids (or of the comma-separated coinIds) when given, else all. */
    private static List<JsonObject> coins(JsonArray ids, String coinIds) {
        List<JsonObject> coins = new ArrayList<>();
        for (JsonElement e : data.get("get-crypto-details").getAsJsonObject().getAsJsonObject("cards").getAsJsonArray("items")) {
            JsonElement id = e.getAsJsonObject().get("coin_id");
            if (ids != null && !ids.contains(id)) continue;
            if (coinIds != null && !Arrays.asList(coinIds.split(",")).contains(id.getAsString())) continue;
            coins.add(e.getAsJsonObject());
        }
        return coins;
    }

    private static double rise(JsonObject coin) {
        JsonArray prices = coin.getAsJsonArray("prices");
        double first = prices.get(0).getAsDouble();
        return (prices.get(prices.size() - 1).getAsDouble() - first) / first;
    }

    private static JsonObject card(String type, JsonObject item) {
        JsonObject card = new JsonObject();
        card.addProperty("card_type", type);
        JsonArray items = new JsonArray();
        items.add(item);
        card.add("items", items);
        return card;
    }

    private static JsonObject pageOfCards(List<JsonObject> posts, int page, String clientId, JsonObject user) {
        JsonArray cards = new JsonArray();
        JsonArray following = user.getAsJsonArray("following");
        for (int i = page * PAGE; i < Math.min(posts.size(), (page + 1) * PAGE); i++) {
            JsonObject post = posts.get(i).deepCopy();
            String postId = post.get("post_id").getAsString();
            post.addProperty("reacted", reactions.getOrDefault(clientId + "/" + postId, "NONE"));
            post.addProperty("is_following_publisher",
                    following.contains(new com.google.gson.JsonPrimitive(post.get("publisher_id").getAsString())));
            JsonArray postComments = comments.get(postId);
            post.addProperty("app_comments", postComments == null ? 0 : postComments.size());
            JsonObject card = new JsonObject();
            card.addProperty("card_type", post.get("is_video").getAsBoolean() ? "media_video" : "news_big_feature");
            JsonArray items = new JsonArray();
            items.add(post);
            card.add("items", items);
            cards.add(card);
        }
        JsonObject answer = new JsonObject();
        answer.add("cards", cards);
        JsonArray placement = new JsonArray();
        placement.add(6);
        answer.add("ad_placement", placement);
        answer.addProperty("next_offset", page + 1);
        return answer;
    }
}
