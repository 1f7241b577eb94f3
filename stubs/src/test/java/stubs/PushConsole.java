// Replacement of the push console (push-service.example/webapi/cellphone/, its staging host and
// push.appmaker.example/webapi/message/): registers devices for the applications it holds, sends
// messages to an application's devices of the given platforms and lists the messages sent, newest first.
package stubs;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class PushConsole extends Service {
    public PushConsole() {
        super("push-console");
    }

    @Override
    protected Response handle(Request request) {
        if (request.method.equals("POST") && request.path.endsWith("/webapi/cellphone/register")) return register(request);
        if (request.method.equals("POST") && request.path.equals("/webapi/message/send")) return send(request);
        if (request.method.equals("GET") && request.path.equals("/webapi/message/lastSent")) return lastSent(request);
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

    private Response send(Request request) {
        String appId = request.param("app_id");
        if (store.find("apps", "app_id", appId) == null || !appId.equals(request.header("apiKey"))) {
            return Response.text(401, "Unknown application " + appId);
        }
        String message = request.param("message");
        if (message == null || message.isEmpty()) return Response.text(400, "Missing message");
        List<String> platforms = Arrays.asList(String.valueOf(request.param("platforms")).split(","));
        JsonObject sent = new JsonObject();
        sent.addProperty("app_id", appId);
        sent.addProperty("message", message);
        sent.addProperty("platforms", request.param("platforms"));
        sent.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        sent.addProperty("scope", store.where("devices", d -> appId.equals(Store.text(d, "app_id"))
                && platforms.contains(Store.text(d, "system_type"))).size());
        store.add("messages", sent);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        return Response.json(answer);
    }

    private Response lastSent(Request request) {
        String appId = request.header("apiKey");
        if (store.find("apps", "app_id", appId) == null) return Response.text(401, "Unknown application " + appId);
        List<JsonObject> messages = store.where("messages", m -> appId.equals(Store.text(m, "app_id")));
        Collections.reverse(messages);
        return Response.json(messages);
    }
}
