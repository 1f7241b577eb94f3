// Plain stand-in for the ad server (adserver.example/webapi/ and its staging host), used by both ad
// clients: it serves the creatives it holds for a space, the publisher's download limits, the zip of
// each creative at its contentURL (config.json, images/ and videos/, built from the creative's
// "config", "images" and "videos" and the files in stubs/data/ad-server/), and keeps the prints
// (impressions) it is sent. Every call to the web API needs an apiKey header.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AdServer extends Service {
    private static final String[] OWN_FIELDS = {"spaceID", "config", "images", "videos"};

    public AdServer() {
        super("ad-server");
    }

    @Override
    protected Response handle(Request request) throws Exception {
        String path = request.path;
        if (request.method.equals("GET") && !path.startsWith("/webapi/")) {
            for (JsonObject creative : store.all("creatives")) {
                String url = Store.text(creative, "contentURL");
                if (url != null && path.equals(URI.create(url).getRawPath())) return zip(creative);
            }
            return null;
        }
        String apiKey = request.header("apiKey");
        if (apiKey == null || apiKey.isEmpty()) return Response.text(401, "Missing apiKey");
        if (request.method.equals("GET") && (path.equals("/webapi/creativity/getContentsBySpace")
                || path.equals("/webapi/creativity/getContentsBySpaceProgramatic"))) return contents(request);
        if (request.method.equals("GET") && path.equals("/webapi/publisher/getPublisherInfo")) {
            JsonObject publisher = store.find("publishers", "apiKey", apiKey);
            return publisher == null ? Response.text(404, "Unknown publisher") : Response.json(publisher);
        }
        if (request.method.equals("POST") && path.equals("/webapi/print/registerContentPrints")) return prints(request);
        return null;
    }

    private Response contents(Request request) {
        String spaceId = request.query.get("spaceID");
        List<JsonObject> creatives = store.where("creatives", c -> spaceId != null && spaceId.equals(Store.text(c, "spaceID")));
        JsonArray answer = new JsonArray();
        for (JsonObject creative : Store.page(creatives, request.query.get("limit"), null)) {
            JsonObject item = creative.deepCopy();
            for (String field : OWN_FIELDS) item.remove(field);
            answer.add(item);
        }
        return Response.json(answer);
    }

    private Response prints(Request request) {
        String prints = request.form.get("prints");
        if (prints == null) return Response.text(400, "Missing prints");
        for (JsonElement print : JsonParser.parseString(prints).getAsJsonArray()) {
            JsonObject stored = print.getAsJsonObject().deepCopy();
            stored.addProperty("device", request.form.get("device"));
            store.add("prints", stored);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        return Response.json(answer);
    }

    private Response zip(JsonObject creative) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            JsonElement config = creative.get("config");
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write((config == null ? "{}" : config.toString()).getBytes(StandardCharsets.UTF_8));
            for (String folder : new String[]{"images", "videos"}) {
                if (!creative.has(folder)) continue;
                for (JsonElement name : creative.getAsJsonArray(folder)) {
                    zip.putNextEntry(new ZipEntry(folder + "/" + name.getAsString()));
                    zip.write(dataFile(name.getAsString()));
                }
            }
        }
        return new Response(200, "application/zip", bytes.toByteArray());
    }

    private static byte[] dataFile(String name) throws IOException {
        try (InputStream in = AdServer.class.getResourceAsStream("/stubs/ad-server/" + name)) {
            if (in == null) throw new IOException("No data file stubs/data/ad-server/" + name);
            return in.readAllBytes();
        }
    }
}
