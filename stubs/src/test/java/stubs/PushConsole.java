// Replacement of the push console (push-service.example/webapi/cellphone/, its staging host and
// push.appmaker.example/webapi/message/): registers devices for the applications it holds.
package stubs;

import com.google.gson.JsonObject;

public final class PushConsole extends Service {
    public PushConsole() {
        super("push-console");
    }

    @Override
    protected Response handle(Request request) {
        if (request.method.equals("POST") && request.path.endsWith("/webapi/cellphone/register")) return register(request);
        return null;
    }

    private Response register(Request request) {
        String appId = request.param("app_id");
        if (store.find("apps", "app_id", appId) == null) return Response.text(404, "Unknown application " + appId);
        String udid = request.param("udid");
        if (udid == null || udid.isEmpty()) return Response.text(400, "Missing udid");
        JsonObject device = store.find("devices", "udid", udid);
        if (device == null) device = store.add("devices", new JsonObject());
        device.addProperty("udid", udid);
        device.addProperty("app_id", appId);
        device.addProperty("system_type", request.param("system_type"));
        device.addProperty("channels", request.param("channels") == null ? "" : request.param("channels"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        answer.add("device", device);
        return Response.json(answer);
    }
}
