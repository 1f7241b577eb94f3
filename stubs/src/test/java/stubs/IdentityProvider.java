// Stand-in for the OAuth2 identity provider of the login provider (login.appvendor.example,
// /<tenant>/<policy>/oauth2/v2.0/authorize and /token). A sign-in service, not rebuilt: authorize asks
// for no credentials and sends the browser straight back to the redirect URI with a code; token
// exchanges a code it issued, or a refresh token it issued, for new tokens.
package stubs;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class IdentityProvider extends Service {
    private static final long EXPIRES_IN = 3600;

    public IdentityProvider() {
        super("identity-provider");
    }

    @Override
    protected Response handle(Request request) {
        if (request.method.equals("GET") && request.path.endsWith("/oauth2/v2.0/authorize")) return authorize(request);
        if (request.method.equals("POST") && request.path.endsWith("/oauth2/v2.0/token")) return token(request);
        return null;
    }

    private Response authorize(Request request) {
        String redirect = request.param("redirect_uri");
        if (redirect == null || request.param("client_id") == null) return SocialFeed.error(400, "invalid_request");
        JsonObject code = new JsonObject();
        code.addProperty("code", UUID.randomUUID().toString());
        code.addProperty("client_id", request.param("client_id"));
        store.add("codes", code);
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + Store.text(code, "code")
                + (request.param("state") == null ? "" : "&state=" + URLEncoder.encode(request.param("state"), StandardCharsets.UTF_8));
        Response response = new Response(302, "text/plain; charset=utf-8", new byte[0]);
        response.headers.put("Location", location);
        return response;
    }

    private Response token(Request request) {
        String grant = request.param("grant_type");
        JsonObject issued;
        if ("authorization_code".equals(grant)) issued = store.find("codes", "code", request.param("code"));
        else if ("refresh_token".equals(grant)) issued = store.find("tokens", "refresh_token", request.param("refresh_token"));
        else return SocialFeed.error(400, "unsupported_grant_type");
        if (issued == null || !Store.text(issued, "client_id").equals(request.param("client_id"))) {
            return SocialFeed.error(400, "invalid_grant");
        }
        store.remove(grant.equals("authorization_code") ? "codes" : "tokens", issued);
        JsonObject token = new JsonObject();
        token.addProperty("token_type", "Bearer");
        token.addProperty("access_token", UUID.randomUUID().toString());
        token.addProperty("refresh_token", UUID.randomUUID().toString());
        token.addProperty("expires_in", EXPIRES_IN);
        token.addProperty("expires_on", System.currentTimeMillis() / 1000 + EXPIRES_IN);
        token.addProperty("client_id", request.param("client_id"));
        store.add("tokens", token);
        return Response.json(token);
    }
}
