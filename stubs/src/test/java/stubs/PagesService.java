// Replacement of the pages part of the social feed service (social.sportsfeed.example/webapi/pages/):
// the content pages it holds, each found by its key, with its children (the pages whose "parent" is
// its key, in the order they were added, each with its own children). A page added again under its key
// replaces the earlier one. Every call needs an apiKey
// header. Seed data: stubs/data/pages.json ("pages").
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public final class PagesService extends Service {

    public PagesService() {
        super("pages");
    }

    @Override
    protected Response handle(Request request) throws Exception {
        if (!request.method.equals("GET") || !request.path.equals("/webapi/pages/single")) return null;
        String apiKey = request.header("apiKey");
        if (apiKey == null || apiKey.isEmpty()) return Response.text(401, "Missing apiKey");
        String key = request.query.get("key");
        JsonObject page = pages(p -> key != null && key.equals(Store.text(p, "key"))).get(key);
        if (page == null) return Response.text(404, "Unknown page " + key);
        return Response.json(withChildren(page));
    }

    /** The pages that pass the test, by key, the latest of each key in the place of the first. */
    private Map<String, JsonObject> pages(Predicate<JsonObject> test) {
        Map<String, JsonObject> pages = new LinkedHashMap<>();
        for (JsonObject page : store.where("pages", test)) pages.put(Store.text(page, "key"), page);
        return pages;
    }

    private JsonObject withChildren(JsonObject page) {
        JsonObject answer = page.deepCopy();
        answer.remove("parent");
        JsonArray children = new JsonArray();
        String key = Store.text(page, "key");
        for (JsonObject child : pages(p -> key.equals(Store.text(p, "parent"))).values()) children.add(withChildren(child));
        answer.add("childs", children);
        return answer;
    }
}
