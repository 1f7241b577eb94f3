// Base of the replacement servers: keeps the data store and records every request it answers.
package stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Service {
    protected final Store store = new Store();
    final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());
    private final String name;

    protected Service(String name) {
        this.name = name;
    }

    void reset() {
        store.load(name);
        received.clear();
    }

    Response serve(Request request) throws Exception {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("scheme", request.scheme);
        record.put("method", request.method);
        record.put("path", request.path);
        record.put("query", Response.GSON.toJson(request.query));
        record.put("body", request.body);
        request.headers.forEach((k, v) -> record.put("header:" + k, v));
        received.add(record);
        Response response = handle(request);
        return response != null ? response : Response.text(404, "Not found: " + request.method + " " + request.path);
    }

    /** The answer to a request, or null when the path is unknown (404). */
    protected abstract Response handle(Request request) throws Exception;
}
