// Replacement of the creator console (creator.appmaker.example/webapi/): sign-in of its users and the
// configuration (version.json form) of the application whose key a user holds.
package stubs;

import com.google.gson.JsonObject;

public final class CreatorConsole extends Service {
    public CreatorConsole() {
        super("creator-console");
    }

    @Override
    protected Response handle(Request request) {
        if (request.method.equals("POST") && request.path.equals("/webapi/user/login")) return login(request);
        if (request.method.equals("GET") && request.path.equals("/webapi/application/version")) return version(request);
        return null;
    }

    private Response login(Request request) {
        String email = request.param("email");
        JsonObject user = store.find("users", "email", email);
        if (user == null || !Store.text(user, "password").equals(request.param("password"))) {
            return SocialFeed.error(401, "E-mail o contraseña incorrecta");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("name", Store.text(user, "name"));
        answer.addProperty("email", email);
        answer.addProperty("applicationApiKey", Store.text(user, "applicationApiKey"));
        return Response.json(answer);
    }

    private Response version(Request request) {
        JsonObject application = store.find("applications", "apiKey", request.header("apiKey"));
        if (application == null) return SocialFeed.error(401, "Aplicación desconocida");
        return Response.json(application.get("application"));
    }
}
