// Replacement of the pages part of the social feed service (social.sportsfeed.example/webapi/pages/):
// the content pages it holds, each found by its key, with its children (the pages whose "parent" is
// its key, in the order they were added, each with its own children). Every call needs an apiKey
// header. Seed data: stubs/data/pages.json ("pages").
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
        JsonObject page = store.find("pages", "key", key);
        if (page == null) return Response.text(404, "Unknown page " + key);
        return Response.json(withChildren(page));
    }

    private JsonObject withChildren(JsonObject page) {
        JsonObject answer = page.deepCopy();
        answer.remove("parent");
        JsonArray children = new JsonArray();
        String key = Store.text(page, "key");
        for (JsonObject child : store.where("pages", p -> key.equals(Store.text(p, "parent")))) children.add(withChildren(child));
        answer.add("childs", children);
        return answer;
    }
}
