// Replacement of the social feed (social.sportsfeed.example/webapi/): the feed of a club's networks,
// filtered by media kind, network keys and categories and paged by limit/offset, newest first; media
// uploaded from the app (media/add, served back under media/<identifier>) and the items published
// from it (feed/add), which join the feed.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class SocialFeed extends Service {
    private static final String BASE = "https://social.sportsfeed.example/webapi/";
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public SocialFeed() {
        super("social-feed");
    }

    @Override
    protected Response handle(Request request) {
        String path = request.path;
        if (request.method.equals("GET") && path.equals("/webapi/feed")) return feed(request);
        if (request.method.equals("POST") && path.equals("/webapi/media/add")) return addMedia(request);
        if (request.method.equals("POST") && path.equals("/webapi/feed/add")) return addFeed(request);
        if (request.method.equals("GET") && path.startsWith("/webapi/media/")) return media(path.substring("/webapi/media/".length()));
        return null;
    }

    private Response feed(Request request) {
        List<String> networks = list(request.param("networkKeys"));
        List<String> categories = list(request.param("categories"));
        List<JsonObject> items = store.where("feed", item -> {
            String type = Store.text(item, "mediaType");
            if ("VIDEO".equals(type) && !"true".equals(request.param("withVideos"))) return false;
            if ("WEBVIEW".equals(type) && !"true".equals(request.param("withWebView"))) return false;
            if ("POLL".equals(type) && !"true".equals(request.param("withPolls"))) return false;
            if (networks != null && !networks.contains(Store.text(item, "networkKey"))) return false;
            return categories == null || categories.contains(Store.text(item, "category"));
        });
        Collections.reverse(items);
        return Response.json(Store.page(items, request.param("limit"), request.param("offset")));
    }

    private Response addMedia(Request request) {
        String file = request.param("file");
        String type = request.param("type");
        if (file == null || file.isEmpty() || type == null) return error(400, "Falta el archivo");
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(file);
        } catch (IllegalArgumentException e) {
            return error(400, "El archivo no está en base 64");
        }
        String name = request.param("fileName") == null ? "" : request.param("fileName");
        JsonObject media = new JsonObject();
        media.addProperty("fileIdentifier", UUID.randomUUID() + name.replaceFirst("^[^.]*", ""));
        media.addProperty("fileName", name);
        media.addProperty("type", type);
        media.addProperty("size", data.length);
        media.addProperty("data", Base64.getEncoder().encodeToString(data));
        store.add("media", media);
        JsonObject answer = new JsonObject();
        answer.addProperty("fileIdentifier", Store.text(media, "fileIdentifier"));
        return Response.json(answer);
    }

    private Response addFeed(Request request) {
        String title = request.param("title");
        if (title == null || title.isEmpty()) return error(400, "Falta el título");
        JsonObject item = new JsonObject();
        item.addProperty("feedID", UUID.randomUUID().toString());
        item.addProperty("networkKey", request.param("networkID"));
        item.addProperty("title", title);
        item.addProperty("body", request.param("body"));
        item.addProperty("date", new SimpleDateFormat(DATE_FORMAT).format(new Date()));
        item.addProperty("dateFormat", DATE_FORMAT);
        JsonArray medias = new JsonArray();
        String video = mediaOf(request.param("videos"), "VIDEO", medias);
        String image = mediaOf(request.param("images"), "IMAGE", medias);
        item.addProperty("mediaType", video != null ? "VIDEO" : image != null ? "IMAGE" : "TEXT");
        item.addProperty("videoURL", video);
        item.addProperty("imageURL", image);
        item.add("medias", medias);
        store.add("feed", item);
        return Response.json(item);
    }

    /** Adds the uploaded media of that type among the comma-separated identifiers; the first one's URL. */
    private String mediaOf(String identifiers, String type, JsonArray medias) {
        String first = null;
        List<String> ids = list(identifiers);
        if (ids == null) return null;
        for (String id : ids) {
            JsonObject media = store.find("media", "fileIdentifier", id);
            if (media == null || !type.equals(Store.text(media, "type"))) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("url", BASE + "media/" + id);
            medias.add(entry);
            if (first == null) first = BASE + "media/" + id;
        }
        return first;
    }

    private Response media(String id) {
        JsonObject media = store.find("media", "fileIdentifier", id);
        if (media == null) return error(404, "No existe el archivo " + id);
        String type = "VIDEO".equals(Store.text(media, "type")) ? "video/mp4" : "image/jpeg";
        return new Response(200, type, Base64.getDecoder().decode(Store.text(media, "data")));
    }

    private static List<String> list(String commaSeparated) {
        if (commaSeparated == null || commaSeparated.isEmpty()) return null;
        return new ArrayList<>(Arrays.asList(commaSeparated.split(",")));
    }

    static Response error(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return Response.json(status, answer);
    }
}
