/*
 * The backend stand-in's content and state (see BackendServer): the items of stubs/backend/data, shaped
 * per endpoint into the JSON the app's model classes parse, filtered by the query parameters and paged,
 * plus the users, favourites, votes and recommendation answers the app posts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

final class Catalog {
    static final int PAGE_SIZE = 10;
    /** Fields of the data files that only the stand-in reads (filters, nested content). */
    private static final String[] INTERNAL = {"languages", "countries", "seasons", "providers", "tracks", "backdrop"};

    static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private final List<JsonObject> movies, series, posts, publishers, liveChannels, genres, categories, languages,
            countries, platforms, ottTitles, music, games, streams;
    private final JsonObject ip;

    // What the app posted, by user id.
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, Map<String, Set<String>>> favourites = new HashMap<>();
    private final Map<String, Map<String, Integer>> votes = new HashMap<>();
    private final Map<String, List<JsonObject>> answers = new HashMap<>();
    private final Set<String> embedReports = new LinkedHashSet<>();

    Catalog(File dir) throws IOException {
        movies = list(dir, "movies");
        series = list(dir, "series");
        posts = list(dir, "posts");
        publishers = list(dir, "publishers");
        liveChannels = list(dir, "live_channels");
        genres = list(dir, "genres");
        categories = list(dir, "categories");
        languages = list(dir, "languages");
        countries = list(dir, "countries");
        platforms = list(dir, "ott_platforms");
        ottTitles = list(dir, "ott_titles");
        music = list(dir, "music");
        JsonObject gameData = read(dir, "games").getAsJsonObject();
        games = objects(gameData.getAsJsonArray("games"));
        streams = objects(gameData.getAsJsonArray("streams"));
        ip = read(dir, "ip").getAsJsonObject();
    }

    private static JsonElement read(File dir, String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name + ".json").toPath()), StandardCharsets.UTF_8));
    }

    private static List<JsonObject> list(File dir, String name) throws IOException {
        return objects(read(dir, name).getAsJsonArray());
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ------------------------------------------------------------------ routing

    synchronized JsonElement get(String endpoint, Map<String, String> q) {
        switch (endpoint) {
            case "home": return home(q);
            case "search": return search(q);
            case "categories": return array(categories, this::copy);
            case "posts": return posts(q);
            case "push-details": return pushDetails(q);
            case "ott-recommendations": return ottRecommendations(q);
            case "ott-recommended-questions": return ottQuestions(q);
            case "ott-genres": return ottGenres();
            case "ott-platforms": return ottPlatforms(q);
            case "ott-countries": return ottCountries(q);
            case "ott-home": return ottHome(q);
            case "ott-movies": return ottTitles(q, "movie");
            case "ott-series": return ottTitles(q, "show");
            case "ott-check-preferences": return preferences(q);
            case "favourites": return favouriteList(q.getOrDefault("user_id", ""));
            case "movies": return movies(q);
            case "genres": return array(filter(genres, g -> str(g, "type").equalsIgnoreCase(q.getOrDefault("type", str(g, "type")))), this::copy);
            case "languages": return array(languages, this::copy);
            case "series": return series(q);
            case "publishers": return publisherPosts(q);
            case "music-categories": return musicCategory(q);
            case "music-playlist-tracks": return playlistTracks(q);
            case "games": return gameStreams(q);
            default: return null;
        }
    }

    synchronized JsonElement post(String endpoint, JsonObject body) {
        switch (endpoint) {
            case "users": return createUser(body);
            case "favourites": return toggleFavourite(body);
            case "upvotes": return vote(body, 1);
            case "downvotes": return vote(body, -1);
            case "ott-recommendation-response": return recommendationResponse(body);
            case "check-embed-video": return embedCheck(body);
            default: return null;
        }
    }

    /**
     * Every address gets the same record, read from ip.json when the catalog is built, with only
     * its query field set to the address asked about; ip-api instead fills the country, region and
     * other location fields from the address it looks up.
     */
    JsonObject ipLookup(String address) {
        JsonObject o = ip.deepCopy();
        o.addProperty("query", address);
        return o;
    }

    // ------------------------------------------------------------------ helpers

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement s : e.getAsJsonArray()) {
                out.add(s.getAsString());
            }
        }
        return out;
    }

    private static boolean containsIgnoreCase(List<String> values, String wanted) {
        for (String v : values) {
            if (v.equalsIgnoreCase(wanted)) {
                return true;
            }
        }
        return false;
    }

    private static <T> List<T> filter(List<T> items, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T item : items) {
            if (keep.test(item)) {
                out.add(item);
            }
        }
        return out;
    }

    private static <T> List<T> page(List<T> items, Map<String, String> q) {
        int page = Math.max(1, intParam(q, "page", 1));
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        return items.subList(from, Math.min(items.size(), from + PAGE_SIZE));
    }

    private static int intParam(Map<String, String> q, String key, int fallback) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new BadRequest(key + " must be a number");
        }
    }

    private static boolean flag(Map<String, String> q, String key) {
        return "true".equalsIgnoreCase(q.get(key));
    }

    private static String required(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) {
            throw new BadRequest(key + " is required");
        }
        return v;
    }

    private interface Shape {
        JsonObject apply(JsonObject item);
    }

    private static JsonArray array(List<JsonObject> items, Shape shape) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            out.add(shape.apply(item));
        }
        return out;
    }

    /** A copy without the stand-in's own fields. */
    private JsonObject copy(JsonObject item) {
        JsonObject o = item.deepCopy();
        for (String key : INTERNAL) {
            o.remove(key);
        }
        return o;
    }

    private static JsonObject with(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray texts(List<String> values) {
        JsonArray out = new JsonArray();
        for (String v : values) {
            out.add(v);
        }
        return out;
    }

    /**
     * The "languages" parameter as the app sends it (the stored list, e.g. ["English","Hindi"] or [en, hi]):
     * the language names it names; empty when it names none, which keeps every item.
     */
    private Set<String> languageFilter(Map<String, String> q) {
        Set<String> names = new HashSet<>();
        String raw = q.getOrDefault("languages", "");
        for (String part : raw.replaceAll("[\\[\\]\"']", "").split(",")) {
            String token = part.trim();
            if (token.isEmpty()) {
                continue;
            }
            for (JsonObject lang : languages) {
                if (str(lang, "key_id").equalsIgnoreCase(token) || str(lang, "language_name").equalsIgnoreCase(token)) {
                    names.add(str(lang, "language_name").toLowerCase(Locale.ROOT));
                }
            }
        }
        return names;
    }

    /** Keeps items in one of the wanted languages and shown in the wanted country (items without either list pass). */
    private Predicate<JsonObject> audience(Map<String, String> q) {
        Set<String> langs = languageFilter(q);
        String country = q.getOrDefault("countries", q.getOrDefault("country", ""));
        return item -> {
            List<String> itemLangs = strings(item, "languages");
            if (!langs.isEmpty() && !itemLangs.isEmpty()) {
                boolean any = false;
                for (String l : itemLangs) {
                    any |= langs.contains(l.toLowerCase(Locale.ROOT));
                }
                if (!any) {
                    return false;
                }
            }
            List<String> itemCountries = strings(item, "countries");
            return country.isEmpty() || itemCountries.isEmpty() || containsIgnoreCase(itemCountries, country);
        };
    }

    private static Comparator<JsonObject> byPopularity() {
        return Comparator.comparingDouble((JsonObject o) -> o.has("popularityScore") ? o.get("popularityScore").getAsDouble() : 0).reversed();
    }

    private static JsonObject find(List<JsonObject> items, String key, String id) {
        for (JsonObject item : items) {
            if (str(item, key).equals(id)) {
                return item;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ user state

    private Set<String> favouritesOf(String user, String kind) {
        return favourites.computeIfAbsent(user, u -> new LinkedHashMap<>()).computeIfAbsent(kind, k -> new LinkedHashSet<>());
    }

    /** The item as the asking user sees it: vote counts, their own vote and whether it is a favourite. */
    private JsonObject decorated(JsonObject item, String idKey, String kind, String user) {
        JsonObject o = copy(item);
        String id = str(item, idKey);
        Map<String, Integer> itemVotes = votes.getOrDefault(id, Map.of());
        JsonArray up = new JsonArray();
        JsonArray down = new JsonArray();
        for (Map.Entry<String, Integer> v : itemVotes.entrySet()) {
            (v.getValue() > 0 ? up : down).add(v.getKey());
        }
        o.add("upvoted_by", up);
        o.add("downvoted_by", down);
        o.addProperty("upvotes_count", up.size());
        o.addProperty("downvotes_count", down.size());
        Integer mine = itemVotes.get(user);
        o.addProperty("self_liked", mine != null && mine > 0);
        o.addProperty("self_disliked", mine != null && mine < 0);
        o.addProperty("favourite", favouritesOf(user, kind).contains(id));
        if (o.has("details") && o.get("details").isJsonObject()) {
            JsonObject details = o.getAsJsonObject("details");
            details.addProperty("likes", details.get("likes").getAsInt() + up.size());
            details.addProperty("dislikes", details.get("dislikes").getAsInt() + down.size());
        }
        return o;
    }

    private JsonObject movie(JsonObject m, String user) {
        return decorated(m, "movie_id", "movies", user);
    }

    private JsonObject seriesItem(JsonObject s, String user) {
        return decorated(s, "series_id", "series", user);
    }

    private JsonObject post(JsonObject p, String user) {
        return decorated(p, "key_id", "posts", user);
    }

    private JsonElement createUser(JsonObject body) {
        String id = str(body, "user_id");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            body.addProperty("user_id", id);
        }
        JsonObject user = users.get(id);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("access", UUID.randomUUID().toString());
            user.addProperty("refresh", UUID.randomUUID().toString());
            users.put(id, user);
        }
        // A later post of the same user updates what it sent (languages, genres, platforms, login).
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                user.add(e.getKey(), e.getValue());
            }
        }
        // The splash reads the tokens out of this string answer (a TokenResponse: access, refresh).
        JsonObject tokens = new JsonObject();
        tokens.addProperty("user_id", id);
        tokens.addProperty("access", str(user, "access"));
        tokens.addProperty("refresh", str(user, "refresh"));
        return new JsonPrimitive(tokens.toString());
    }

    /** The favourite kind and item id a favourite or vote body names (each body class has its own id key). */
    private static String[] target(JsonObject body) {
        String[][] keys = {{"movie_id", "movies"}, {"series_id", "series"}, {"publisher_id", "publishers"}, {"key_id", "posts"}};
        for (String[] k : keys) {
            if (!str(body, k[0]).isEmpty()) {
                return new String[]{k[1], str(body, k[0])};
            }
        }
        throw new BadRequest("no item id in the body");
    }

    /** The app posts the same body to add and to remove a favourite: it toggles. */
    private JsonElement toggleFavourite(JsonObject body) {
        String[] target = target(body);
        Set<String> set = favouritesOf(str(body, "user_id"), target[0]);
        if (set.remove(target[1])) {
            return new JsonPrimitive("removed from favourites");
        }
        set.add(target[1]);
        return new JsonPrimitive("added to favourites");
    }

    /** An up- or down-vote; voting the same way again takes the vote back. */
    private JsonElement vote(JsonObject body, int direction) {
        String id = target(body)[1];
        String user = str(body, "user_id");
        Map<String, Integer> itemVotes = votes.computeIfAbsent(id, k -> new LinkedHashMap<>());
        Integer before = itemVotes.get(user);
        if (before != null && before == direction) {
            itemVotes.remove(user);
            return new JsonPrimitive("vote removed");
        }
        itemVotes.put(user, direction);
        return new JsonPrimitive(direction > 0 ? "upvoted" : "downvoted");
    }

    private JsonElement recommendationResponse(JsonObject body) {
        String user = str(body, "user_id");
        List<JsonObject> list = answers.computeIfAbsent(user, u -> new ArrayList<>());
        JsonElement responses = body.get("responses");
        if (responses != null && responses.isJsonArray()) {
            for (JsonElement r : responses.getAsJsonArray()) {
                list.add(r.getAsJsonObject());
            }
        }
        return new JsonPrimitive("responses saved");
    }

    private JsonElement embedCheck(JsonObject body) {
        String id = str(body, "post_id");
        if (id.isEmpty()) {
            throw new BadRequest("post_id is required");
        }
        embedReports.add(id);
        return new JsonPrimitive("reported");
    }

    private JsonObject favouriteList(String user) {
        JsonObject o = new JsonObject();
        JsonArray m = new JsonArray(), s = new JsonArray(), p = new JsonArray(), pub = new JsonArray();
        for (String id : favouritesOf(user, "movies")) {
            JsonObject item = find(movies, "movie_id", id);
            if (item != null) m.add(movie(item, user));
        }
        for (String id : favouritesOf(user, "series")) {
            JsonObject item = find(series, "series_id", id);
            if (item != null) s.add(seriesItem(item, user));
        }
        for (String id : favouritesOf(user, "posts")) {
            JsonObject item = find(posts, "key_id", id);
            if (item != null) p.add(post(item, user));
        }
        for (String id : favouritesOf(user, "publishers")) {
            JsonObject item = find(publishers, "key_id", id);
            if (item != null) pub.add(copy(item));
        }
        o.add("movies", m);
        o.add("series", s);
        o.add("posts", p);
        o.add("publishers", pub);
        return o;
    }

    private JsonObject preferences(Map<String, String> q) {
        JsonObject user = users.getOrDefault(q.getOrDefault("user_id", ""), new JsonObject());
        JsonObject o = new JsonObject();
        o.addProperty("genres_selected", !emptyList(str(user, "genres_selected")));
        o.addProperty("languages", !emptyList(str(user, "languages")));
        o.addProperty("ott_selected", !emptyList(str(user, "ott_selected")));
        o.addProperty("responses", !answers.getOrDefault(q.getOrDefault("user_id", ""), List.of()).isEmpty());
        return o;
    }

    private static boolean emptyList(String text) {
        return text.replaceAll("[\\[\\]\"'\\s,]", "").isEmpty();
    }

    // ------------------------------------------------------------------ movies, series, posts

    private JsonElement movies(Map<String, String> q) {
        String user = q.getOrDefault("user_id", "");
        if (q.containsKey("movie_id")) {
            JsonObject m = find(movies, "movie_id", q.get("movie_id"));
            JsonArray out = new JsonArray();
            if (m != null) out.add(movie(m, user));
            return out;
        }
        List<JsonObject> list = filter(movies, audience(q));
        String genre = q.getOrDefault("genre", "");
        if (!genre.isEmpty()) {
            list = filter(list, m -> containsIgnoreCase(strings(m, "genres"), genreName(genre)));
        }
        if (flag(q, "is_popular")) {
            list = new ArrayList<>(list);
            list.sort(byPopularity());
        }
        return array(page(list, q), m -> movie(m, user));
    }

    /** A genre parameter may be a genre's name or its id. */
    private String genreName(String genre) {
        JsonObject g = find(genres, "genre_id", genre);
        return g == null ? genre : str(g, "genre_name");
    }

    private JsonElement series(Map<String, String> q) {
        String user = q.getOrDefault("user_id", "");
        if (q.containsKey("series_id")) {
            JsonObject s = find(series, "series_id", q.get("series_id"));
            if (s == null) {
                return null;
            }
            JsonObject details = seriesItem(s, user);
            JsonObject imdb = new JsonObject();
            imdb.add("countries", new JsonArray());
            imdb.addProperty("imdb_id", "");
            imdb.addProperty("imdb_url", "");
            imdb.add("keywords", s.get("genres").deepCopy());
            imdb.add("languages", s.get("languages").deepCopy());
            imdb.addProperty("rating_count", 0);
            imdb.addProperty("rating_value", s.get("platform_rating").getAsDouble());
            imdb.addProperty("release_date", str(s, "createdAt"));
            imdb.addProperty("runtime", 0);
            imdb.addProperty("summary", str(s, "description"));
            imdb.addProperty("thumbnail_large", str(s, "thumbnail_large"));
            imdb.addProperty("thumbnail_small", str(s, "thumbnail_small"));
            details.add("imdb", imdb);
            JsonObject o = new JsonObject();
            o.add("details", details);
            o.add("seasons", flag(q, "seasons-and-episodes") ? s.get("seasons").deepCopy() : new JsonArray());
            return o;
        }
        List<JsonObject> list = filter(series, audience(q));
        String genre = q.getOrDefault("genre", "");
        if (!genre.isEmpty()) {
            list = filter(list, s -> containsIgnoreCase(strings(s, "genres"), genreName(genre)));
        }
        if (flag(q, "is_popular")) {
            list = new ArrayList<>(list);
            list.sort(byPopularity());
        }
        return array(page(list, q), s -> seriesItem(s, user));
    }

    private boolean inCategory(JsonObject post, String category) {
        JsonObject byKey = find(categories, "key_id", category);
        String name = byKey == null ? category : str(byKey, "category");
        return containsIgnoreCase(strings(post, "category"), name) || containsIgnoreCase(strings(post, "category_JSON"), name);
    }

    private JsonElement posts(Map<String, String> q) {
        String user = q.getOrDefault("user_id", "");
        if (flag(q, "live_channels")) {
            String country = q.getOrDefault("countries", "");
            return array(filter(liveChannels, c -> country.isEmpty() || containsIgnoreCase(strings(c, "country"), country)), this::copy);
        }
        if (q.containsKey("key_id")) {
            // The item first, then others of its kind (a live channel's other channels, a post's category).
            // A live channel's screen sends its kind before its id ("live_channels_live1"), as the push screens do.
            String id = q.get("key_id").replaceFirst("^live_channels_", "");
            JsonObject channel = find(liveChannels, "key_id", id);
            if (channel != null) {
                List<JsonObject> list = new ArrayList<>(List.of(channel));
                list.addAll(filter(liveChannels, c -> c != channel));
                return array(list, this::copy);
            }
            JsonObject post = find(posts, "key_id", id);
            if (post == null) {
                return new JsonArray();
            }
            List<JsonObject> list = new ArrayList<>(List.of(post));
            String category = strings(post, "category").isEmpty() ? "" : strings(post, "category").get(0);
            list.addAll(filter(posts, p -> p != post && inCategory(p, category)));
            return array(list, p -> post(p, user));
        }
        List<JsonObject> list = filter(posts, audience(q));
        String category = q.getOrDefault("category", "");
        if (!category.isEmpty()) {
            list = filter(list, p -> inCategory(p, category));
        }
        return array(page(list, q), p -> post(p, user));
    }

    private JsonElement pushDetails(Map<String, String> q) {
        String id = required(q, "query");
        // The push screens send the item's kind before its id ("posts_post1", "live_channels_live1").
        for (String kind : new String[]{"posts_", "series_", "publishers_", "live_channels_", "movies_"}) {
            if (id.startsWith(kind)) {
                id = id.substring(kind.length());
                break;
            }
        }
        String user = q.getOrDefault("user_id", "");
        JsonObject item;
        if ((item = find(posts, "key_id", id)) != null) return post(item, user);
        if ((item = find(series, "series_id", id)) != null) return seriesItem(item, user);
        if ((item = find(publishers, "key_id", id)) != null) return copy(item);
        if ((item = find(liveChannels, "key_id", id)) != null) return copy(item);
        if ((item = find(movies, "movie_id", id)) != null) return movie(item, user);
        return null;
    }

    private JsonElement publisherPosts(Map<String, String> q) {
        String user = q.getOrDefault("user_id", "");
        String id = q.getOrDefault("key_id", "");
        List<JsonObject> list = filter(posts, p -> id.isEmpty() || str(p, "publisherID").equals(id));
        return array(page(list, q), p -> post(p, user));
    }

    private JsonElement search(Map<String, String> q) {
        if (q.containsKey("country") && !q.containsKey("countries")) {
            return groupedSearch(q);
        }
        String text = q.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        String user = q.getOrDefault("user_id", "");
        Predicate<JsonObject> audience = audience(q);
        Predicate<JsonObject> hit = item -> !text.isEmpty() && searchable(item).contains(text);
        JsonObject o = new JsonObject();
        o.add("movies", array(filter(movies, audience.and(hit)), m -> movie(m, user)));
        o.add("series", array(filter(series, audience.and(hit)), s -> seriesItem(s, user)));
        o.add("posts", array(filter(posts, audience.and(hit)), p -> post(p, user)));
        o.add("publishers", array(filter(publishers, hit), this::copy));
        return o;
    }

    /**
     * The search screen's grouped answer (ElasticSearch): one list per kind that has hits, each item
     * marked with its mode: ott (streaming guide titles), free (the app's movies and series), post, music, gaming.
     */
    private JsonElement groupedSearch(Map<String, String> q) {
        String text = q.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        JsonArray groups = new JsonArray();
        if (text.isEmpty()) {
            return groups;
        }
        JsonArray ott = new JsonArray();
        for (JsonObject t : filter(ottTitles, t -> searchable(t).contains(text))) {
            boolean movie = str(t, "object_type").equals("movie");
            JsonObject o = new JsonObject();
            o.addProperty("mode", "ott");
            o.addProperty("type", str(t, "object_type"));
            o.addProperty(movie ? "movie_id" : "series_id", str(t, "media_id"));
            o.addProperty("title", str(t, "title"));
            o.addProperty("poster", str(t, "poster"));
            o.addProperty("thumbnail", str(t, "poster"));
            o.add("genres", t.get("genres").deepCopy());
            o.add("offers", providerIcons(t));
            o.addProperty("runtime", t.get("runtime").getAsInt());
            JsonObject details = new JsonObject();
            details.add("imdb", t.get("imdb").deepCopy());
            details.addProperty("original_release_year", t.get("original_release_year").getAsInt());
            o.add("details", details);
            ott.add(o);
        }
        JsonArray free = new JsonArray();
        for (JsonObject m : filter(movies, m -> searchable(m).contains(text))) {
            JsonObject o = movieCard(m, "");
            o.addProperty("mode", "free");
            o.addProperty("type", "movie");
            o.addProperty("poster", str(m, "poster_link"));
            o.addProperty("thumbnail", str(m, "thumbnail_large"));
            free.add(o);
        }
        for (JsonObject sr : filter(series, sr -> searchable(sr).contains(text))) {
            JsonObject o = seriesCard(sr, "");
            o.addProperty("mode", "free");
            o.addProperty("type", "show");
            o.addProperty("poster", str(sr, "poster_link"));
            o.addProperty("thumbnail", str(sr, "thumbnail_large"));
            free.add(o);
        }
        JsonArray post = new JsonArray();
        for (JsonObject p : filter(posts, p -> searchable(p).contains(text))) {
            JsonObject content = p.getAsJsonObject("post_content");
            JsonObject o = new JsonObject();
            o.addProperty("mode", "post");
            o.addProperty("key_id", str(p, "key_id"));
            o.addProperty("platform", str(p, "platform"));
            o.addProperty("caption", str(content, "caption"));
            o.addProperty("title", str(content, "caption"));
            o.addProperty("thumbnail", str(content, "thumbnail"));
            o.add("category_JSON", p.get("category_JSON").deepCopy());
            post.add(o);
        }
        JsonArray tracks = new JsonArray();
        for (JsonObject c : music) {
            for (JsonElement playlist : c.getAsJsonArray("playlists")) {
                for (JsonElement element : playlist.getAsJsonObject().getAsJsonArray("tracks")) {
                    JsonObject track = element.getAsJsonObject();
                    if ((str(track, "track_name") + "\n" + str(track, "playlist_name")).toLowerCase(Locale.ROOT).contains(text)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("mode", "music");
                        o.addProperty("track_id", str(track, "track_id"));
                        o.addProperty("playlist_id", str(track, "playlist_id"));
                        o.addProperty("title", str(track, "track_name"));
                        o.addProperty("thumbnail", str(track.getAsJsonArray("album_images").get(0).getAsJsonObject(), "url"));
                        tracks.add(o);
                    }
                }
            }
        }
        JsonArray gaming = new JsonArray();
        for (JsonObject st : streams) {
            String caption = str(st.getAsJsonObject("post_content"), "caption");
            if ((caption + "\n" + str(st, "game_name")).toLowerCase(Locale.ROOT).contains(text)) {
                JsonObject o = new JsonObject();
                o.addProperty("mode", "gaming");
                o.addProperty("stream_id", str(st, "stream_id"));
                o.addProperty("key_id", str(st, "key_id"));
                o.addProperty("platform", str(st, "platform"));
                o.addProperty("caption", caption);
                o.addProperty("title", caption);
                o.addProperty("thumbnail", str(st, "stream_poster_link"));
                gaming.add(o);
            }
        }
        for (JsonArray group : List.of(ott, free, post, tracks, gaming)) {
            if (group.size() > 0) {
                groups.add(group);
            }
        }
        return groups;
    }

    /** The texts a search matches: titles, names, descriptions, captions and tags. */
    private static String searchable(JsonObject item) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "description", "short_description", "full_name", "username"}) {
            text.append(str(item, key)).append('\n');
        }
        for (String key : new String[]{"tags", "genres", "category"}) {
            text.append(String.join("\n", strings(item, key))).append('\n');
        }
        if (item.has("post_content")) {
            JsonObject content = item.getAsJsonObject("post_content");
            text.append(str(content, "caption")).append('\n').append(str(content, "description"));
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    // ------------------------------------------------------------------ home sections

    private JsonElement home(Map<String, String> q) {
        String location = q.getOrDefault("pageLocation", "");
        String user = q.getOrDefault("user_id", "");
        Predicate<JsonObject> audience = audience(q);
        switch (location.toLowerCase(Locale.ROOT)) {
            case "home": return homie(q);
            case "latestnews":
                return array(page(filter(posts, audience.and(p -> inCategory(p, "News"))), q), p -> post(p, user));
            case "movies": return movieRows(filter(movies, audience));
            case "series": return seriesRows(filter(series, audience));
            case "games": return gamesHome();
            case "music": return array(music, this::musicCategoryShape);
            case "sports": return byPublisher(filter(posts, audience.and(p -> inCategory(p, "Sports"))), user);
            case "lifestyle": return byPublisher(filter(posts, audience.and(p -> inCategory(p, "Lifestyle"))), user);
            case "news": {
                JsonObject o = new JsonObject();
                o.add("live_channels", array(liveChannels, this::copy));
                o.add("news", byPublisher(filter(posts, audience.and(p -> inCategory(p, "News"))), user));
                return o;
            }
            case "others": {
                JsonObject o = new JsonObject();
                for (String category : new String[]{"Music", "Lifestyle", "Sports"}) {
                    o.add(category, byPublisher(filter(posts, audience.and(p -> inCategory(p, category))), user));
                }
                return o;
            }
            case "ott_movies_series": return array(page(ottTitles, q), this::ottItem);
            default: throw new BadRequest("unknown pageLocation " + location);
        }
    }

    /** Posts grouped under their publishers: [{publishers, posts}]. */
    private JsonArray byPublisher(List<JsonObject> list, String user) {
        Map<String, JsonArray> grouped = new LinkedHashMap<>();
        for (JsonObject p : list) {
            grouped.computeIfAbsent(str(p, "publisherID"), k -> new JsonArray()).add(post(p, user));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : grouped.entrySet()) {
            JsonObject publisher = find(publishers, "key_id", e.getKey());
            JsonObject row = new JsonObject();
            if (publisher != null) row.add("publishers", copy(publisher));
            row.add("posts", e.getValue());
            out.add(row);
        }
        return out;
    }

    /** A movie as the home and tab rows list it (MoviesModel). */
    private JsonObject movieCard(JsonObject m, String genreName) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"movie_id", "title", "genres", "tags", "thumbnail", "poster_link", "platform",
                "thumbnail_large", "thumbnail_small", "createdAt", "isNative"}) {
            if (m.has(key)) o.add(key, m.get(key).deepCopy());
        }
        o.addProperty("genre_name", genreName);
        return o;
    }

    private JsonObject seriesCard(JsonObject s, String genreName) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"series_id", "title", "genres", "tags", "thumbnail", "poster_link", "platform",
                "thumbnail_large", "thumbnail_small", "createdAt"}) {
            if (s.has(key)) o.add(key, s.get(key).deepCopy());
        }
        o.addProperty("genre_name", genreName);
        return o;
    }

    /** The movies tab: a banner row, the popular row, then one row per genre that has movies. */
    private JsonArray movieRows(List<JsonObject> list) {
        List<JsonObject> popular = new ArrayList<>(list);
        popular.sort(byPopularity());
        JsonArray rows = new JsonArray();
        rows.add(with("movie_banners", array(popular.subList(0, Math.min(4, popular.size())), m -> movieCard(m, "Popular"))));
        rows.add(with("popular", array(popular, m -> movieCard(m, "Popular"))));
        for (JsonObject g : filter(genres, g -> str(g, "type").equals("movies"))) {
            String name = str(g, "genre_name");
            List<JsonObject> inGenre = filter(list, m -> containsIgnoreCase(strings(m, "genres"), name));
            if (!inGenre.isEmpty()) {
                rows.add(with("genre", array(inGenre, m -> movieCard(m, name))));
            }
        }
        return rows;
    }

    private JsonArray seriesRows(List<JsonObject> list) {
        List<JsonObject> popular = new ArrayList<>(list);
        popular.sort(byPopularity());
        JsonArray rows = new JsonArray();
        rows.add(with("series_banners", array(popular.subList(0, Math.min(4, popular.size())), s -> seriesCard(s, "Popular"))));
        rows.add(with("popular", array(popular, s -> seriesCard(s, "Popular"))));
        for (JsonObject g : filter(genres, g -> str(g, "type").equals("series"))) {
            String name = str(g, "genre_name");
            List<JsonObject> inGenre = filter(list, s -> containsIgnoreCase(strings(s, "genres"), name));
            if (!inGenre.isEmpty()) {
                rows.add(with("genre", array(inGenre, s -> {
                    JsonObject card = seriesCard(s, name);
                    card.addProperty("genre_id", Integer.parseInt(str(g, "genre_id")));
                    return card;
                })));
            }
        }
        return rows;
    }

    /** The home tab: one section per row (banners, movies, the cricket card, series, channels, publishers, music, games, OTT), then special events. */
    private JsonObject homie(Map<String, String> q) {
        Predicate<JsonObject> audience = audience(q);
        List<JsonObject> m = new ArrayList<>(filter(movies, audience));
        m.sort(byPopularity());
        List<JsonObject> s = new ArrayList<>(filter(series, audience));
        s.sort(byPopularity());
        JsonArray banners = new JsonArray();
        for (JsonObject movie : m.subList(0, Math.min(3, m.size()))) {
            banners.add(homeBanner("livetv_movies", "movie", str(movie, "movie_id"), "", movie));
        }
        for (JsonObject show : s.subList(0, Math.min(2, s.size()))) {
            banners.add(homeBanner("livetv_series", "show", "", str(show, "series_id"), show));
        }
        List<JsonObject> sections = new ArrayList<>();
        sections.add(with("home_banners", banners));
        sections.add(with("movies", array(m, movie -> movieCard(movie, "Popular Movies"))));
        // The cricket card: a row holding only the card's picture, which opens the cricket tabs.
        JsonObject cricket = new JsonObject();
        cricket.addProperty("cricketCard", "{base}/img/cricket-card.png");
        sections.add(cricket);
        sections.add(with("live_channels", array(filter(liveChannels, audience), this::copy)));
        sections.add(with("series", array(s, show -> seriesCard(show, "Popular Series"))));
        sections.add(with("publishers", array(filter(publishers, audience), this::copy)));
        sections.add(with("music_categories", array(music, this::musicCategoryShape)));
        sections.add(with("game", array(streams, this::gameStream)));
        if (!music.isEmpty()) {
            sections.add(with("music_playlists", musicCategoryShape(music.get(0))));
        }
        sections.add(with("ott", array(ottTitles, this::ottItem)));
        sections.add(with("ott_platforms", ottPlatforms(q)));
        JsonArray home = new JsonArray();
        for (JsonObject section : page(sections, q)) {
            home.add(section);
        }
        JsonObject o = new JsonObject();
        o.add("home", home);
        JsonArray events = new JsonArray();
        if (Math.max(1, intParam(q, "page", 1)) == 1) {
            JsonObject event = new JsonObject();
            event.addProperty("title", "Weekend Picks");
            event.add("special_event_items", array(ottTitles.subList(0, Math.min(5, ottTitles.size())), this::specialItem));
            events.add(event);
        }
        o.add("special_event", events);
        return o;
    }

    private JsonObject homeBanner(String mode, String type, String movieId, String seriesId, JsonObject item) {
        JsonObject o = new JsonObject();
        o.addProperty("mode", mode);
        o.addProperty("object_type", type);
        o.addProperty("movie_id", movieId);
        o.addProperty("series_id", seriesId);
        o.addProperty("key_id", "");
        o.addProperty("stream_id", "");
        o.addProperty("title", str(item, "title"));
        o.addProperty("platform", str(item, "platform"));
        o.addProperty("poster", str(item, "poster_link"));
        o.addProperty("poster_link", str(item, "poster_link"));
        o.addProperty("backdrop", str(item, "thumbnail_large"));
        return o;
    }

    private JsonObject specialItem(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("media_id", str(t, "media_id"));
        o.addProperty("title", str(t, "title"));
        o.addProperty("object_type", str(t, "object_type"));
        o.add("icon_urls", providerIcons(t));
        o.addProperty("poster", str(t, "poster"));
        o.add("genres", t.get("genres").deepCopy());
        o.addProperty("mode", "ott");
        // The fields of the other modes (free titles, game streams), empty for a streaming guide title.
        for (String key : new String[]{"key_id", "platform", "stream_poster_link", "movie_id", "thumbnail_small",
                "thumbnail_large", "poster_link", "game_name"}) {
            o.addProperty(key, "");
        }
        o.add("tags", new JsonArray());
        return o;
    }

    // ------------------------------------------------------------------ music and games

    /** A music category with its playlists (without their tracks). */
    private JsonObject musicCategoryShape(JsonObject c) {
        JsonObject o = copy(c);
        for (JsonElement p : o.getAsJsonArray("playlists")) {
            p.getAsJsonObject().remove("tracks");
        }
        return o;
    }

    private JsonElement musicCategory(Map<String, String> q) {
        JsonObject c = find(music, "category_id", required(q, "category_id"));
        return c == null ? null : musicCategoryShape(c);
    }

    private JsonElement playlistTracks(Map<String, String> q) {
        String id = required(q, "playlist_id");
        for (JsonObject c : music) {
            for (JsonElement p : c.getAsJsonArray("playlists")) {
                if (str(p.getAsJsonObject(), "playlist_id").equals(id)) {
                    return p.getAsJsonObject().getAsJsonArray("tracks").deepCopy();
                }
            }
        }
        return null;
    }

    private JsonObject gameStream(JsonObject st) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"stream_id", "key_id", "game_name", "channel_name", "platform", "stream_poster_link", "post_content"}) {
            o.add(key, st.get(key).deepCopy());
        }
        o.addProperty("caption", str(st.getAsJsonObject("post_content"), "caption"));
        return o;
    }

    private JsonArray gamesHome() {
        JsonArray rows = new JsonArray();
        JsonArray banners = new JsonArray();
        for (JsonObject st : streams.subList(0, Math.min(3, streams.size()))) {
            JsonObject b = new JsonObject();
            b.addProperty("_id", str(st, "_id"));
            b.addProperty("stream_id", str(st, "stream_id"));
            b.addProperty("platform", str(st, "platform"));
            b.addProperty("poster_link", str(st, "stream_poster_link"));
            b.addProperty("game_name", str(st, "game_name"));
            banners.add(b);
        }
        rows.add(with("game_banners", banners));
        rows.add(with("games", array(games, this::copy)));
        rows.add(with("latest_streams", array(streams, this::gameStream)));
        for (JsonObject g : games) {
            rows.add(with("game", array(filter(streams, st -> str(st, "key_id").equals(str(g, "key_id"))), this::gameStream)));
        }
        return rows;
    }

    private JsonElement gameStreams(Map<String, String> q) {
        String user = q.getOrDefault("user_id", "");
        if (q.containsKey("stream_id")) {
            JsonObject st = find(streams, "stream_id", q.get("stream_id"));
            JsonArray out = new JsonArray();
            if (st != null) {
                JsonObject o = decorated(st, "stream_id", "streams", user);
                JsonObject details = new JsonObject();
                details.addProperty("likes", o.get("upvotes_count").getAsInt());
                details.addProperty("dislikes", o.get("downvotes_count").getAsInt());
                o.add("details", details);
                o.add("related_streams", array(filter(streams, r -> r != st && str(r, "key_id").equals(str(st, "key_id"))), this::gameStream));
                out.add(o);
            }
            return out;
        }
        if (q.containsKey("game_id")) {
            return array(filter(streams, st -> str(st, "key_id").equals(q.get("game_id"))), this::gameStream);
        }
        return array(streams, this::gameStream);
    }

    // ------------------------------------------------------------------ streaming guide (OTT)

    private JsonArray providerIcons(JsonObject title) {
        JsonArray out = new JsonArray();
        for (String id : strings(title, "providers")) {
            JsonObject p = find(platforms, "provider_id", id);
            if (p != null) out.add(str(p, "icon_url"));
        }
        return out;
    }

    private JsonArray similar(JsonObject title) {
        JsonArray out = new JsonArray();
        for (JsonObject t : ottTitles) {
            if (t != title && str(t, "object_type").equals(str(title, "object_type"))
                    && strings(t, "genres").stream().anyMatch(g -> strings(title, "genres").contains(g))) {
                JsonObject s = new JsonObject();
                s.addProperty("media_id", str(t, "media_id"));
                s.addProperty("poster", str(t, "poster"));
                out.add(s);
            }
        }
        return out;
    }

    /** A title as the OTT lists show it (OttMovSeriesItem, UserSpecificMovieItem). */
    private JsonObject ottItem(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("media_id", str(t, "media_id"));
        o.addProperty("country_media_id", str(t, "country") + "-" + str(t, "media_id"));
        o.addProperty("country", str(t, "country"));
        o.addProperty("object_type", str(t, "object_type"));
        o.addProperty("title", str(t, "title"));
        o.addProperty("poster", str(t, "poster"));
        o.addProperty("rating_value", t.get("rating_value").getAsDouble());
        o.add("genres", t.get("genres").deepCopy());
        o.add("icon_urls", providerIcons(t));
        o.add("similar", similar(t));
        return o;
    }

    private JsonElement ottRecommendations(Map<String, String> q) {
        if (q.getOrDefault("pageLocation", "").equalsIgnoreCase("home")) {
            JsonObject o = new JsonObject();
            o.add("user_movies", recommended(q, "movie"));
            o.add("user_series", recommended(q, "show"));
            o.add("user_platforms", ottPlatforms(q));
            return o;
        }
        return recommended(q, q.getOrDefault("pageLocation", "movies").toLowerCase(Locale.ROOT).startsWith("series") ? "show" : "movie");
    }

    private JsonArray recommended(Map<String, String> q, String type) {
        List<JsonObject> list = filter(ottTitles, t -> str(t, "object_type").equals(type));
        // Titles in the genres the user picked come first.
        JsonObject user = users.getOrDefault(q.getOrDefault("user_id", ""), new JsonObject());
        String picked = str(user, "genres_selected").toLowerCase(Locale.ROOT);
        list = new ArrayList<>(list);
        list.sort(Comparator.comparing((JsonObject t) -> !strings(t, "genres").stream().anyMatch(g -> picked.contains(g.toLowerCase(Locale.ROOT)))));
        return array(page(list, q), this::ottItem);
    }

    private JsonElement ottQuestions(Map<String, String> q) {
        String wanted = q.getOrDefault("genres", "").toLowerCase(Locale.ROOT);
        List<JsonObject> list = filter(ottTitles, t -> emptyList(wanted)
                || strings(t, "genres").stream().anyMatch(g -> wanted.contains(g.toLowerCase(Locale.ROOT))));
        return array(list, t -> {
            JsonObject o = new JsonObject();
            o.addProperty("_id", str(t, "media_id"));
            o.addProperty("country_media_id", str(t, "country") + "-" + str(t, "media_id"));
            o.addProperty("title", str(t, "title"));
            o.addProperty("poster", str(t, "poster"));
            o.add("genres", t.get("genres").deepCopy());
            o.addProperty("response", "");
            return o;
        });
    }

    private JsonElement ottGenres() {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject t : ottTitles) {
            names.addAll(strings(t, "genres"));
        }
        JsonArray out = new JsonArray();
        for (String name : names) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("isSelected", false);
            out.add(o);
        }
        return out;
    }

    /** The platforms, each marked selected when the user picked it (ott_selected of POST users). */
    private JsonArray ottPlatforms(Map<String, String> q) {
        JsonObject user = users.getOrDefault(q.getOrDefault("user_id", ""), new JsonObject());
        String picked = str(user, "ott_selected");
        return array(platforms, p -> {
            JsonObject o = copy(p);
            o.addProperty("name", str(p, "platform_name"));
            o.addProperty("isSelected", picked.contains(str(p, "provider_id")) || picked.contains(str(p, "platform_name")));
            return o;
        });
    }

    private JsonElement ottCountries(Map<String, String> q) {
        JsonObject c = find(countries, "code", q.getOrDefault("country", "").toUpperCase(Locale.ROOT));
        JsonObject o = new JsonObject();
        o.addProperty("available", c != null && c.get("ott").getAsBoolean());
        return o;
    }

    private JsonObject titleCard(JsonObject t, String... extra) {
        JsonObject o = new JsonObject();
        boolean movie = str(t, "object_type").equals("movie");
        o.addProperty("movie_id", movie ? str(t, "media_id") : "");
        o.addProperty("series_id", movie ? "" : str(t, "media_id"));
        o.addProperty("title", str(t, "title"));
        o.addProperty("poster", str(t, "poster"));
        JsonArray icons = providerIcons(t);
        o.addProperty("icon_url", icons.size() > 0 ? icons.get(0).getAsString() : "");
        for (String key : extra) {
            if (key.equals("type")) o.addProperty("type", movie ? "movie" : "show");
            if (key.equals("icons")) o.add("icon_url", icons);
        }
        return o;
    }

    private JsonElement ottHome(Map<String, String> q) {
        String location = q.getOrDefault("pageLocation", "home");
        JsonArray rows = new JsonArray();
        if (location.equalsIgnoreCase("home")) {
            rows.add(with("banners", array(ottTitles.subList(0, Math.min(4, ottTitles.size())), t -> {
                JsonObject b = new JsonObject();
                boolean movie = str(t, "object_type").equals("movie");
                b.addProperty("movie_id", movie ? str(t, "media_id") : "");
                b.addProperty("series_id", movie ? "" : str(t, "media_id"));
                b.addProperty("object_type", str(t, "object_type"));
                b.addProperty("title", str(t, "title"));
                b.addProperty("poster", str(t, "poster"));
                b.addProperty("backdrop", str(t, "backdrop"));
                return b;
            })));
            rows.add(with("platforms", array(platforms, this::copy)));
            rows.add(with("popular_movies", array(filter(ottTitles, t -> str(t, "object_type").equals("movie")), t -> titleCard(t))));
            rows.add(with("popular_series", array(filter(ottTitles, t -> str(t, "object_type").equals("show")), t -> titleCard(t))));
            JsonArray onPlatforms = new JsonArray();
            for (JsonObject t : ottTitles) {
                for (String id : strings(t, "providers")) {
                    JsonObject p = find(platforms, "provider_id", id);
                    JsonObject o = titleCard(t, "type");
                    o.addProperty("platform_id", id);
                    o.addProperty("platform_name", p == null ? id : str(p, "platform_name"));
                    onPlatforms.add(o);
                }
            }
            rows.add(with("platform", onPlatforms));
            return rows;
        }
        // A platform's page: its popular titles and its titles by genre, a row each (every row carries all
        // three lists, the others empty).
        List<JsonObject> onPlatform = filter(ottTitles, t -> strings(t, "providers").contains(location));
        JsonArray popularMovies = array(filter(onPlatform, t -> str(t, "object_type").equals("movie")), t -> titleCard(t));
        JsonArray popularSeries = array(filter(onPlatform, t -> str(t, "object_type").equals("show")), t -> titleCard(t));
        JsonArray byGenre = array(onPlatform, t -> {
            JsonObject o = titleCard(t, "type", "icons");
            o.addProperty("genre_name", strings(t, "genres").get(0));
            return o;
        });
        for (int row = 0; row < 3; row++) {
            JsonObject o = new JsonObject();
            o.add("popular_movies", row == 0 ? popularMovies : new JsonArray());
            o.add("popular_series", row == 1 ? popularSeries : new JsonArray());
            o.add("genres", row == 2 ? byGenre : new JsonArray());
            rows.add(o);
        }
        return rows;
    }

    private JsonElement ottTitles(Map<String, String> q, String type) {
        String idKey = type.equals("movie") ? "movie_id" : "series_id";
        if (q.containsKey(idKey)) {
            JsonObject t = find(ottTitles, "media_id", q.get(idKey));
            if (t == null || !str(t, "object_type").equals(type)) {
                return null;
            }
            JsonObject details = new JsonObject();
            details.addProperty(idKey, str(t, "media_id"));
            for (String key : new String[]{"object_type", "title", "poster", "genres", "original_release_year", "runtime",
                    "short_description", "credits", "clips", "imdb"}) {
                details.add(key, t.get(key).deepCopy());
            }
            details.add("offers", offers(t, type));
            JsonArray similar = new JsonArray();
            for (JsonElement s : similar(t)) {
                JsonObject card = titleCard(find(ottTitles, "media_id", str(s.getAsJsonObject(), "media_id")));
                card.remove("icon_url");
                similar.add(card);
            }
            JsonObject o = new JsonObject();
            o.add(type.equals("movie") ? "movie_details" : "series_details", details);
            o.add(type.equals("movie") ? "similar_movies" : "similar_series", similar);
            return o;
        }
        String platform = q.getOrDefault("platform", "");
        String wanted = q.getOrDefault("genres", "").toLowerCase(Locale.ROOT);
        // A platform page's "Popular Movies" / "Popular Series" ask for the genre [popularmovies] / [popularseries]:
        // the platform's popular titles, every title of that kind it streams.
        boolean popular = wanted.contains("popularmovies") || wanted.contains("popularseries");
        List<JsonObject> list = filter(ottTitles, t -> str(t, "object_type").equals(type)
                && (platform.isEmpty() || strings(t, "providers").contains(platform))
                && (emptyList(wanted) || popular || strings(t, "genres").stream().anyMatch(g -> wanted.contains(g.toLowerCase(Locale.ROOT)))));
        return array(page(list, q), t -> {
            JsonObject o = titleCard(t, "type", "icons");
            o.addProperty("genre_name", strings(t, "genres").get(0));
            return o;
        });
    }

    /** Where a title streams: one offer group holding an offer per platform. */
    private JsonArray offers(JsonObject t, String type) {
        JsonArray each = new JsonArray();
        for (String id : strings(t, "providers")) {
            JsonObject p = find(platforms, "provider_id", id);
            JsonObject o = new JsonObject();
            o.addProperty("provider_id", id);
            o.addProperty("platform_name", p == null ? id : str(p, "platform_name"));
            o.addProperty("icon_url", p == null ? "" : str(p, "icon_url"));
            o.addProperty("monetization_type", "flatrate");
            o.addProperty("last_change_date", "");
            o.addProperty("last_change_date_provider_id", "");
            o.addProperty("currency", "USD");
            JsonObject urls = new JsonObject();
            urls.addProperty("standard_web", "{base}/watch/" + id + "/" + str(t, "media_id"));
            urls.addProperty("deeplink_android_tv", "");
            urls.addProperty("deeplink_fire_tv", "");
            urls.addProperty("deeplink_tvos", "");
            o.add("urls", urls);
            if (type.equals("movie")) {
                o.addProperty("presentation_type", "hd");
                o.addProperty("retail_price", 0);
            } else {
                o.add("presentation_type", texts(List.of("hd")));
                o.addProperty("element_count", 1);
                o.addProperty("new_element_count", 0);
                o.addProperty("type", "aggregated");
            }
            each.add(o);
        }
        JsonArray groups = new JsonArray();
        groups.add(with("offers", each));
        return groups;
    }
}
