// One request to a replacement server: scheme, method, path, query, headers and body (form fields parsed).
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    public final String scheme;
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final byte[] bytes;
    public final String body;
    public final Map<String, String> form;

    Request(HttpExchange exchange) throws IOException {
        scheme = exchange instanceof HttpsExchange ? "https" : "http";
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath();
        query = parse(exchange.getRequestURI().getRawQuery());
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        bytes = exchange.getRequestBody().readAllBytes();
        body = new String(bytes, StandardCharsets.UTF_8);
        String type = header("content-type");
        form = type != null && type.startsWith("application/x-www-form-urlencoded") ? parse(body) : new LinkedHashMap<>();
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A form field, else a query parameter. */
    public String param(String name) {
        return form.containsKey(name) ? form.get(name) : query.get(name);
    }

    public JsonElement json() {
        return JsonParser.parseString(body.isEmpty() ? "null" : body);
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.merge(key, value, (a, b) -> a + "," + b);
        }
        return map;
    }
}
