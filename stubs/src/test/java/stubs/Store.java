// The data a replacement server keeps: named collections of JSON objects, seeded from its data file
// (stubs/data/<name>.json, an object of collection name to array) and from what the app posts.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    synchronized void load(String name) {
        collections.clear();
        InputStream in = Store.class.getResourceAsStream("/stubs/" + name + ".json");
        if (in == null) return;
        JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        data.entrySet().forEach(e -> seed(e.getKey(), e.getValue()));
    }

    synchronized void seed(String collection, String json) {
        seed(collection, JsonParser.parseString(json));
    }

    private void seed(String collection, JsonElement json) {
        if (json.isJsonArray()) json.getAsJsonArray().forEach(e -> add(collection, e.getAsJsonObject()));
        else add(collection, json.getAsJsonObject());
    }

    public synchronized List<JsonObject> all(String collection) {
        return new ArrayList<>(collections.getOrDefault(collection, new ArrayList<>()));
    }

    public synchronized List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        return all(collection).stream().filter(test).collect(Collectors.toList());
    }

    /** The first item whose field, read as text, equals value; null if none. */
    public synchronized JsonObject find(String collection, String field, String value) {
        for (JsonObject o : all(collection)) if (value != null && value.equals(text(o, field))) return o;
        return null;
    }

    public synchronized JsonObject add(String collection, JsonObject item) {
        collections.computeIfAbsent(collection, k -> new ArrayList<>()).add(item);
        return item;
    }

    public synchronized boolean remove(String collection, JsonObject item) {
        return collections.getOrDefault(collection, new ArrayList<>()).remove(item);
    }

    synchronized String json(String collection) {
        JsonArray array = new JsonArray();
        all(collection).forEach(array::add);
        return array.toString();
    }

    public static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The items from offset, at most limit of them (no limit when it is null). */
    public static <T> List<T> page(List<T> items, String limit, String offset) {
        int from = Math.min(items.size(), offset == null || offset.isEmpty() ? 0 : Integer.parseInt(offset));
        int to = limit == null || limit.isEmpty() ? items.size() : Math.min(items.size(), from + Integer.parseInt(limit));
        return new ArrayList<>(items.subList(from, to));
    }
}
