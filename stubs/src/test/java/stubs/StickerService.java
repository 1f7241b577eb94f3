// Replacement of the sticker service (api.sticker-service.example/api/): the sticker packs and the
// photo-filter packs it holds, listed by their tags (a pack is listed when one of its tags is among
// the comma-separated tagsRelated, every pack when there is none), and each sticker pack's download
// by its identifier (its id): name, publisher, tray image and stickers, their files in Base64. Every
// call needs an apiKey header. Seed data: stubs/data/sticker-service.json ("stickerpacks",
// "instagramfilters").
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StickerService extends Service {
    private static final String[] DOWNLOAD_FIELDS = {"publisher", "tray_image", "stickers"};

    public StickerService() {
        super("sticker-service");
    }

    @Override
    protected Response handle(Request request) {
        String apiKey = request.header("apiKey");
        if (apiKey == null || apiKey.isEmpty()) return Response.text(401, "Missing apiKey");
        if (!request.method.equals("GET")) return null;
        switch (request.path) {
            case "/api/stickerpack/list/available":
                return list("stickerpacks", request.query.get("tagsRelated"));
            case "/api/instagramfilter/list/available":
                return list("instagramfilters", request.query.get("tagsRelated"));
            case "/api/stickerpack/download":
                return download(request.query.get("identifier"));
            default:
                return null;
        }
    }

    private Response list(String collection, String tagsRelated) {
        Set<String> tags = tagsRelated == null || tagsRelated.isEmpty() ? null : new HashSet<>(Arrays.asList(tagsRelated.split(",")));
        JsonArray answer = new JsonArray();
        for (JsonObject pack : store.all(collection)) {
            if (tags != null && !hasTag(pack, tags)) continue;
            JsonObject item = pack.deepCopy();
            item.remove("tags");
            for (String field : DOWNLOAD_FIELDS) item.remove(field);
            answer.add(item);
        }
        return Response.json(answer);
    }

    private static boolean hasTag(JsonObject pack, Set<String> tags) {
        JsonElement packTags = pack.get("tags");
        if (packTags == null || !packTags.isJsonArray()) return false;
        for (JsonElement tag : packTags.getAsJsonArray()) if (tags.contains(tag.getAsString())) return true;
        return false;
    }

    private Response download(String identifier) {
        JsonObject pack = store.find("stickerpacks", "id", identifier);
        if (pack == null) return Response.text(404, "Unknown sticker pack " + identifier);
        JsonObject answer = new JsonObject();
        answer.addProperty("identifier", identifier);
        answer.addProperty("name", Store.text(pack, "title"));
        for (String field : DOWNLOAD_FIELDS) if (pack.has(field)) answer.add(field, pack.get(field).deepCopy());
        return Response.json(answer);
    }
}
