// Stand-in for the users API and its sign-in (production-users.appvendor.example/api/ and the OAuth2
// endpoints /<tenant>/<policy>/oauth2/v2.0/authorize and /token on the same host). Sign-in is not rebuilt:
// authorize asks for no credentials and sends the browser back to the redirect URI with a code, a token
// request with that code or with a refresh token gets new tokens, users/me answers the user of the bearer token (seeded "users", each
// with its "token" and "refresh" token), the points of fun/event are counted per user, and users/properties keeps the properties it is
// sent. Tokens made from a refresh token belong to the user it was issued to.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class SignInService extends Service {
    static final int POINTS_PER_EVENT = 10;

    public SignInService() {
        super("sign-in");
    }

    @Override
    protected Response handle(Request request) {
        if (request.method.equals("GET") && request.path.endsWith("/oauth2/v2.0/authorize")) return authorize(request);
        if (request.method.equals("POST") && request.path.endsWith("/oauth2/v2.0/token")) return token(request);
        String path = request.path.replaceFirst("^/api/", "");
        if (request.method.equals("GET") && path.equals("users/me")) return me(request);
        if (request.method.equals("GET") && path.equals("users/networks")) return networks();
        if (request.method.equals("POST") && path.equals("users/properties")) return properties(request);
        if (request.method.equals("POST") && path.equals("fun/event")) return event(request);
        return null;
    }

    private Response authorize(Request request) {
        String redirect = request.param("redirect_uri");
        if (redirect == null) return Response.json(400, "{\"error\":\"invalid_request\"}");
        JsonObject code = new JsonObject();
        code.addProperty("code", UUID.randomUUID().toString());
        store.add("codes", code);
        String state = request.param("state");
        Response response = new Response(302, "text/plain; charset=utf-8", new byte[0]);
        response.headers.put("Location", redirect + "?code=" + Store.text(code, "code")
                + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
        return response;
    }

    private Response token(Request request) {
        String grant = request.param("grant_type");
        JsonObject code = "authorization_code".equals(grant) ? store.find("codes", "code", request.param("code")) : null;
        if (code != null) store.remove("codes", code);
        else if (!"refresh_token".equals(grant) || request.param("refresh_token") == null) {
            return Response.json(400, "{\"error\":\"invalid_grant\"}");
        }
        JsonObject token = new JsonObject();
        token.addProperty("token_type", "Bearer");
        token.addProperty("access_token", UUID.randomUUID().toString());
        token.addProperty("refresh_token", UUID.randomUUID().toString());
        token.addProperty("expires_on", System.currentTimeMillis() / 1000 + 3600);
        JsonObject user = code != null ? null : store.find("users", "refresh", request.param("refresh_token"));
        if (user == null) user = user(Store.text(token, "access_token"));
        user.addProperty("token", Store.text(token, "access_token"));
        user.addProperty("refresh", Store.text(token, "refresh_token"));
        return Response.json(token);
    }

    /** The user of the bearer token. */
    private JsonObject user(Request request) {
        String authorization = request.header("Authorization");
        return user(authorization == null ? "" : authorization.replaceFirst("^Bearer ", ""));
    }

    /** The user of the access token, made on its first use. */
    private JsonObject user(String token) {
        JsonObject user = store.find("users", "token", token);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("token", token);
            user.addProperty("points", 0);
            user.add("properties", new JsonArray());
            store.add("users", user);
        }
        return user;
    }

    private Response me(Request request) {
        return Response.json(user(request));
    }

    private Response networks() {
        JsonArray array = new JsonArray();
        store.all("networks").forEach(array::add);
        return Response.json(array.toString());
    }

    /** Sets each property sent (a new key is added, a known key gets the new value). */
    private Response properties(Request request) {
        JsonObject user = user(request);
        JsonArray kept = user.getAsJsonArray("properties");
        for (JsonElement sent : request.json().getAsJsonObject().getAsJsonArray("properties")) {
            String key = Store.text(sent.getAsJsonObject(), "key");
            for (int i = kept.size() - 1; i >= 0; i--) {
                if (key != null && key.equals(Store.text(kept.get(i).getAsJsonObject(), "key"))) kept.remove(i);
            }
            kept.add(sent);
        }
        return Response.json(user);
    }

    /** Every event earns POINTS_PER_EVENT points; the answer gives them and the user's new total. */
    private Response event(Request request) {
        if (request.param("event") == null) return Response.text(400, "Missing event");
        JsonObject user = user(request);
        int total = user.get("points").getAsInt() + POINTS_PER_EVENT;
        user.addProperty("points", total);
        JsonObject prize = new JsonObject();
        prize.addProperty("newPoints", POINTS_PER_EVENT);
        prize.addProperty("total", total);
        return Response.json(prize);
    }
}
