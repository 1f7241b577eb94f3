// Replacement of the ticketing API of creator_integrations_ticketplus (api-demo.example/api/) and of its
// ticket code images (tickets-demo.example/api/sale_details/{id}/code.png): OAuth tokens for the clients
// and accounts it holds, sign-up, password recovery, events with their maps, seats, gateways, discounts,
// tickets, variants and forms, carts made from what the app posts, sales and their payments.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Answers the app's ticketing calls from the shared store, first matching the ticket code image
 * path and then /api/ routes whose numeric segments are turned into "#", so "GET
 * events/12/seats/3" matches "GET events/#/seats/#". Only token issuing and password recovery work
 * without a bearer token. Every other route needs an access token found in "tokens" that is not
 * revoked and is less than 7200 seconds old. Carts, sales, payments and code images also need a
 * token that carries a user_id, which only the password and refresh grants give. A posted cart
 * lowers its tickets' stock, and its seats then count as occupied. It also gets a job id, which
 * the app reads back through carts/queues/#, and unmatched routes return null.
 */
public final class TicketingApi extends Service {
    private static final long EXPIRES_IN = 7200;
    private static final Pattern CODE_IMAGE = Pattern.compile("/api/sale_details/(\\d+)/code\\.png");
    /** The API's times: milliseconds and an offset, "-0600" as the app's event list reads it, or "-06:00". */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS[XXX][XX]");

    public TicketingApi() {
        super("ticketing-api");
    }

    @Override
    protected Response handle(Request request) throws Exception {
        Matcher code = CODE_IMAGE.matcher(request.path);
        if (request.method.equals("GET") && code.matches()) return codeImage(request, code.group(1));
        if (!request.path.startsWith("/api/")) return null;
        String[] p = request.path.substring("/api/".length()).split("/");
        String route = request.method + " " + String.join("/", p).replaceAll("(^|/)\\d+(?=/|$)", "$1#");
        if (route.equals("POST auth/token")) return token(request);
        if (route.equals("POST auth/users/password")) return recoverPassword(request);
        JsonObject token = validToken(request);
        if (token == null) return error(401, "invalid_token", "The access token is invalid");
        switch (route) {
            case "POST auth/users": return createUser(request);
            case "GET users/#": return user(p[1]);
            case "GET events": return Response.json(events(request));
            case "GET events/#": return found(store.find("events", "id", p[1]));
            case "GET events/#/map": return map(p[1]);
            case "GET events/#/seats/#": return seat(p[1], p[3]);
            case "GET events/#/gateways": return Response.json(ofEvent("gateways", p[1]));
            case "GET events/#/dctos": return Response.json(dctos(p[1]));
            case "GET events/#/tickets": return Response.json(store.where("tickets",
                    t -> p[1].equals(Store.text(t, "event_id")) && Store.text(t, "parent_ticket_id") == null));
            case "GET events/#/discount_codes/#": return discountCode(p[1], p[3]);
            case "GET events/#/dctos/#/validate": return validateDcto(p[1], p[3], request.query.get("key[public]"));
            case "GET events/#/tickets/#/forms": return Response.json(ticketPart("forms", "ticket_id", p[1], p[3]));
            case "GET events/#/tickets/#/variants": return Response.json(ticketPart("tickets", "parent_ticket_id", p[1], p[3]));
            case "GET forms": return found(store.find("forms", "interface_id", request.header("x-interface")));
            case "GET interfaces": return Response.json(Store.page(store.all("interfaces"),
                    request.query.get("limit"), request.query.get("offset")));
            default: break;
        }
        String userId = Store.text(token, "user_id");
        if (userId == null) return error(401, "invalid_token", "This needs a signed-in user");
        switch (route) {
            case "POST carts": return createCart(request, userId);
            case "GET carts": return Response.json(carts(userId, null));
            case "GET carts/reserves": return Response.json(carts(userId, "reserved"));
            case "GET carts/#": return found(owned(store.find("carts", "id", p[1]), userId));
            case "GET carts/queues/#": return cartOfJob(p[2], userId);
            case "GET sales": return Response.json(store.where("sales", s -> userId.equals(Store.text(s, "user_id"))));
            case "GET sales/#": return found(owned(store.find("sales", "id", p[1]), userId));
            case "GET sales/#/payments": return payments(p[1], userId);
            case "POST sales/#/payments": return pay(p[1], userId);
            default: return null;
        }
    }

    // ---- OAuth ----

    private Response token(Request request) {
        JsonObject body = body(request);
        JsonObject client = store.find("clients", "client_id", Store.text(body, "client_id"));
        if (client == null || !Store.text(client, "client_secret").equals(Store.text(body, "client_secret")))
            return error(401, "invalid_client", "Client authentication failed");
        String grant = String.valueOf(Store.text(body, "grant_type"));
        String userId;
        switch (grant) {
            case "client_credentials":
                return Response.json(issue(client, null, false));
            case "password":
                JsonObject user = signIn(Store.text(body, "username"), Store.text(body, "password"));
                if (user == null) return error(401, "invalid_grant", "The user credentials are invalid");
                userId = Store.text(user, "id");
                break;
            case "refresh_token":
                JsonObject old = store.find("tokens", "refresh_token", Store.text(body, "refresh_token"));
                if (old == null || old.has("revoked")) return error(401, "invalid_grant", "The refresh token is invalid");
                old.addProperty("revoked", true);
                userId = Store.text(old, "user_id");
                break;
            default:
                return error(400, "unsupported_grant_type", "The grant type is not supported");
        }
        return Response.json(issue(client, userId, true));
    }

    /** An account by e-mail (or user name) and password; "facebook" and "google" sign in with the provider's token. */
    private JsonObject signIn(String username, String password) {
        if (username == null || password == null) return null;
        if (username.equals("facebook") || username.equals("google")) return store.find("users", username + "_token", password);
        for (JsonObject user : store.all("users"))
            if ((username.equalsIgnoreCase(Store.text(user, "email")) || username.equals(Store.text(user, "username")))
                    && password.equals(Store.text(user, "password"))) return user;
        return null;
    }

    private JsonObject issue(JsonObject client, String userId, boolean refreshable) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", EXPIRES_IN);
        if (refreshable) token.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("created_at", System.currentTimeMillis() / 1000L);
        token.addProperty("scope", "public");
        JsonObject stored = token.deepCopy();
        stored.addProperty("client_id", Store.text(client, "client_id"));
        if (userId != null) stored.addProperty("user_id", Long.parseLong(userId));
        store.add("tokens", stored);
        return token;
    }

    private JsonObject validToken(Request request) {
        String header = request.header("authorization");
        if (header == null || !header.toLowerCase().startsWith("bearer ")) return null;
        JsonObject token = store.find("tokens", "access_token", header.substring(7).trim());
        if (token == null || token.has("revoked")) return null;
        long created = token.get("created_at").getAsLong(), expiresIn = token.get("expires_in").getAsLong();
        return System.currentTimeMillis() / 1000L - created < expiresIn ? token : null;
    }

    // ---- accounts ----

    private Response createUser(Request request) {
        JsonObject body = body(request);
        JsonObject errors = new JsonObject();
        for (String field : new String[]{"email", "first_name", "last_name", "password"})
            if (blank(Store.text(body, field))) fieldError(errors, field, "can't be blank");
        String email = Store.text(body, "email");
        if (!blank(email) && store.where("users", u -> email.equalsIgnoreCase(Store.text(u, "email"))).size() > 0)
            fieldError(errors, "email", "has already been taken");
        if (!blank(Store.text(body, "password")) && !Store.text(body, "password").equals(Store.text(body, "password_confirmation")))
            fieldError(errors, "password_confirmation", "doesn't match Password");
        if (errors.size() > 0) {
            JsonObject answer = new JsonObject();
            answer.add("errors", errors);
            return Response.json(422, answer);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId("users"));
        for (String field : new String[]{"email", "first_name", "last_name", "password"}) user.addProperty(field, Store.text(body, field));
        store.add("users", user);
        return Response.json(201, publicUser(user));
    }

    private Response recoverPassword(Request request) {
        String email = Store.text(body(request), "email");
        JsonObject user = email == null ? null
                : store.where("users", u -> email.equalsIgnoreCase(Store.text(u, "email"))).stream().findFirst().orElse(null);
        if (user == null) {
            JsonObject errors = new JsonObject();
            fieldError(errors, "email", blank(email) ? "can't be blank" : "not found");
            JsonObject answer = new JsonObject();
            answer.add("errors", errors);
            return Response.json(422, answer);
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("user_id", user.get("id").getAsLong());
        reset.addProperty("email", email);
        reset.addProperty("reset_token", UUID.randomUUID().toString());
        store.add("password_resets", reset);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Reset instructions were sent to " + email);
        return Response.json(answer);
    }

    private Response user(String id) {
        JsonObject user = store.find("users", "id", id);
        if (user == null) return null;
        JsonObject answer = new JsonObject();
        answer.add("user", publicUser(user));
        return Response.json(answer);
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = new JsonObject();
        for (String field : new String[]{"id", "email", "first_name", "last_name"})
            if (user.has(field)) copy.add(field, user.get(field));
        return copy;
    }

    // ---- events ----

    /** The events that have not ended yet, soonest first, paged by limit and offset. */
    private List<JsonObject> events(Request request) {
        OffsetDateTime now = OffsetDateTime.now();
        List<JsonObject> events = store.where("events",
                e -> Store.text(e, "ends_at") == null || time(Store.text(e, "ends_at")).isAfter(now));
        events.sort(Comparator.comparing(e -> time(Store.text(e, "starts_at"))));
        return Store.page(events, request.query.get("limit"), request.query.get("offset"));
    }

    private static OffsetDateTime time(String text) {
        return OffsetDateTime.parse(text, TIME);
    }

    private List<JsonObject> ofEvent(String collection, String eventId) {
        return store.where(collection, o -> eventId.equals(Store.text(o, "event_id")));
    }

    private Response map(String eventId) {
        List<JsonObject> maps = ofEvent("maps", eventId);
        if (maps.isEmpty()) return null;
        JsonObject map = maps.get(0).deepCopy();
        JsonArray occupied = new JsonArray();
        occupiedSeats(eventId).forEach(occupied::add);
        map.add("occupied_seats", occupied);
        return Response.json(map);
    }

    private Response seat(String eventId, String seatId) {
        JsonObject seat = store.where("seats", s -> eventId.equals(Store.text(s, "event_id")) && seatId.equals(Store.text(s, "id")))
                .stream().findFirst().orElse(null);
        if (seat == null) return null;
        JsonObject answer = seat.deepCopy();
        answer.addProperty("status", occupiedSeats(eventId).contains(Long.parseLong(seatId)) ? "occupied"
                : disabledSeats(eventId).contains(Long.parseLong(seatId)) ? "disabled" : "available");
        return Response.json(answer);
    }

    /** The seats taken by the lines of every cart for the event. */
    private List<Long> occupiedSeats(String eventId) {
        List<Long> seats = new ArrayList<>();
        for (JsonObject cart : store.all("carts"))
            for (JsonElement item : cart.getAsJsonArray("items")) {
                JsonObject line = item.getAsJsonObject();
                if (eventId.equals(Store.text(line.getAsJsonObject("event"), "id")) && Store.text(line, "seat_id") != null)
                    seats.add(line.get("seat_id").getAsLong());
            }
        return seats;
    }

    private List<Long> disabledSeats(String eventId) {
        List<Long> seats = new ArrayList<>();
        for (JsonObject map : ofEvent("maps", eventId))
            if (map.has("disabled_seats")) map.getAsJsonArray("disabled_seats").forEach(s -> seats.add(s.getAsLong()));
        return seats;
    }

    /** The discounts of an event, without their codes. */
    private List<JsonObject> dctos(String eventId) {
        return ofEvent("dctos", eventId).stream().map(d -> {
            JsonObject copy = d.deepCopy();
            copy.remove("codes");
            return copy;
        }).collect(Collectors.toList());
    }

    private Response discountCode(String eventId, String code) {
        JsonObject discount = ofEvent("discount_codes", eventId).stream()
                .filter(d -> code.equals(Store.text(d, "code"))).findFirst().orElse(null);
        if (discount == null) return null;
        JsonObject answer = new JsonObject();
        answer.add("tickets", discounted(discount));
        answer.add("max_quantity_sale", discount.get("max_quantity_sale"));
        answer.add("stock", discount.get("stock"));
        return Response.json(answer);
    }

    private Response validateDcto(String eventId, String dctoId, String publicKey) {
        JsonObject dcto = ofEvent("dctos", eventId).stream().filter(d -> dctoId.equals(Store.text(d, "id"))).findFirst().orElse(null);
        if (dcto == null) return null;
        boolean valid = false;
        if (dcto.has("codes"))
            for (JsonElement c : dcto.getAsJsonArray("codes"))
                valid |= publicKey != null && publicKey.equals(Store.text(c.getAsJsonObject(), "public"));
        if (!valid) return error(422, "invalid_code", "The code is not valid for this discount");
        JsonObject answer = new JsonObject();
        answer.add("tickets", discounted(dcto));
        answer.add("max_quantity_sale", dcto.get("max_quantity_sale"));
        answer.add("stock", dcto.get("stock"));
        answer.addProperty("uuid", Store.text(dcto, "uuid"));
        return Response.json(answer);
    }

    /** The tickets a discount names, at its price (discount_pct off). */
    private JsonArray discounted(JsonObject discount) {
        JsonArray tickets = new JsonArray();
        int pct = discount.has("discount_pct") ? discount.get("discount_pct").getAsInt() : 0;
        for (JsonElement id : discount.getAsJsonArray("ticket_ids")) {
            JsonObject ticket = store.find("tickets", "id", id.getAsString());
            if (ticket == null) continue;
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "service_charge", "min_quantity_sale", "max_quantity_sale"})
                item.add(field, ticket.get(field));
            item.addProperty("price", ticket.get("price").getAsInt() * (100 - pct) / 100);
            tickets.add(item);
        }
        return tickets;
    }

    /** The items of a collection that hang from a ticket of the event. */
    private List<JsonObject> ticketPart(String collection, String field, String eventId, String ticketId) {
        JsonObject ticket = store.find("tickets", "id", ticketId);
        if (ticket == null || !eventId.equals(Store.text(ticket, "event_id"))) return new ArrayList<>();
        return store.where(collection, o -> ticketId.equals(Store.text(o, field)));
    }

    // ---- carts ----

    /** Makes a cart of the posted tickets ({"cart": {...}, "tickets": {"0": {ticket_id, quantity, seat_id}}}) and a job that names it. */
    private Response createCart(Request request, String userId) {
        JsonObject body = body(request);
        JsonObject tickets = body.has("tickets") && body.get("tickets").isJsonObject() ? body.getAsJsonObject("tickets") : new JsonObject();
        if (tickets.size() == 0) return error(422, "invalid_cart", "The cart has no tickets");
        JsonArray items = new JsonArray();
        long detailId = nextDetailId();
        for (String key : tickets.keySet()) {
            JsonObject wanted = tickets.getAsJsonObject(key);
            JsonObject ticket = store.find("tickets", "id", Store.text(wanted, "ticket_id"));
            JsonObject event = ticket == null ? null : store.find("events", "id", Store.text(ticket, "event_id"));
            if (event == null) return error(422, "invalid_cart", "Unknown ticket " + Store.text(wanted, "ticket_id"));
            int quantity = wanted.has("quantity") ? wanted.get("quantity").getAsInt() : 0;
            int min = ticket.has("min_quantity_sale") ? ticket.get("min_quantity_sale").getAsInt() : 1;
            int max = ticket.has("max_quantity_sale") ? ticket.get("max_quantity_sale").getAsInt() : Integer.MAX_VALUE;
            if (quantity < Math.max(1, min) || quantity > max || quantity > ticket.get("stock").getAsInt())
                return error(422, "invalid_cart", "Quantity " + quantity + " is not available for ticket " + Store.text(ticket, "id"));
            String eventId = Store.text(ticket, "event_id");
            String seatId = Store.text(wanted, "seat_id");
            if (seatId != null && !seatId.equals("0") && (occupiedSeats(eventId).contains(Long.parseLong(seatId))
                    || disabledSeats(eventId).contains(Long.parseLong(seatId))))
                return error(422, "invalid_cart", "Seat " + seatId + " is not available");
            JsonObject line = new JsonObject();
            line.add("event", event.deepCopy());
            line.add("ticket", ticket.deepCopy());
            line.addProperty("quantity", quantity);
            if (seatId != null && !seatId.equals("0")) line.addProperty("seat_id", Long.parseLong(seatId));
            JsonArray details = new JsonArray();
            for (int i = 0; i < quantity; i++) {
                JsonObject detail = new JsonObject();
                detail.addProperty("id", detailId++);
                details.add(detail);
            }
            line.add("details", details);
            items.add(line);
        }
        for (JsonElement item : items) {
            JsonObject line = item.getAsJsonObject();
            JsonObject ticket = store.find("tickets", "id", Store.text(line.getAsJsonObject("ticket"), "id"));
            ticket.addProperty("stock", ticket.get("stock").getAsInt() - line.get("quantity").getAsInt());
        }
        JsonObject cart = new JsonObject();
        cart.addProperty("id", nextId("carts"));
        cart.addProperty("user_id", Long.parseLong(userId));
        cart.addProperty("status", "reserved");
        if (body.has("cart") && body.get("cart").isJsonObject()) cart.add("payment_gateway_id", body.getAsJsonObject("cart").get("payment_gateway_id"));
        cart.add("items", items);
        store.add("carts", cart);
        JsonObject job = new JsonObject();
        job.addProperty("id", nextId("jobs"));
        job.add("cart_id", cart.get("id"));
        store.add("jobs", job);
        JsonObject answer = new JsonObject();
        answer.add("job_id", job.get("id"));
        return Response.json(201, answer);
    }

    private List<JsonObject> carts(String userId, String status) {
        return store.where("carts", c -> userId.equals(Store.text(c, "user_id")) && (status == null || status.equals(Store.text(c, "status"))));
    }

    private Response cartOfJob(String jobId, String userId) {
        JsonObject job = store.find("jobs", "id", jobId);
        return job == null ? null : found(owned(store.find("carts", "id", Store.text(job, "cart_id")), userId));
    }

    private long nextDetailId() {
        long max = 0;
        for (JsonObject cart : store.all("carts"))
            for (JsonElement item : cart.getAsJsonArray("items"))
                for (JsonElement detail : item.getAsJsonObject().getAsJsonArray("details"))
                    max = Math.max(max, detail.getAsJsonObject().get("id").getAsLong());
        return max + 1;
    }

    // ---- sales and payments ----

    private Response payments(String saleId, String userId) {
        if (owned(store.find("sales", "id", saleId), userId) == null) return null;
        return Response.json(store.where("payments", p -> saleId.equals(Store.text(p, "sale_id"))));
    }

    /** A payment of the sale; the gateway declines it unless a test has set the "gateway" status to paid. */
    private Response pay(String saleId, String userId) {
        JsonObject sale = owned(store.find("sales", "id", saleId), userId);
        if (sale == null) return null;
        List<JsonObject> gateway = store.all("gateway");
        String status = gateway.isEmpty() ? "declined" : String.valueOf(Store.text(gateway.get(0), "status"));
        JsonObject payment = new JsonObject();
        payment.addProperty("id", nextId("payments"));
        payment.addProperty("sale_id", Long.parseLong(saleId));
        payment.add("amount", sale.get("total"));
        payment.addProperty("status", status);
        store.add("payments", payment);
        if (status.equals("paid")) sale.addProperty("status", "paid");
        return Response.json(201, payment);
    }

    // ---- ticket code images ----

    /** The code of a ticket (a cart line's detail) of the signed-in user, as a small PNG drawn from its id. */
    private Response codeImage(Request request, String detailId) throws Exception {
        JsonObject token = validToken(request);
        if (token == null || Store.text(token, "user_id") == null) return error(401, "invalid_token", "The access token is invalid");
        String userId = Store.text(token, "user_id");
        for (JsonObject cart : carts(userId, null))
            for (JsonElement item : cart.getAsJsonArray("items"))
                for (JsonElement detail : item.getAsJsonObject().getAsJsonArray("details"))
                    if (detailId.equals(Store.text(detail.getAsJsonObject(), "id"))) return new Response(200, "image/png", codePng(detailId));
        return null;
    }

    private static byte[] codePng(String detailId) throws Exception {
        byte[] bits = MessageDigest.getInstance("SHA-256").digest(("sale_detail:" + detailId).getBytes(StandardCharsets.UTF_8));
        int cells = 16, scale = 4;
        BufferedImage image = new BufferedImage(cells * scale, cells * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < cells; y++)
            for (int x = 0; x < cells; x++) {
                int bit = y * cells + x;
                int rgb = (bits[bit / 8] >> (bit % 8) & 1) == 1 ? 0x000000 : 0xFFFFFF;
                for (int dy = 0; dy < scale; dy++)
                    for (int dx = 0; dx < scale; dx++) image.setRGB(x * scale + dx, y * scale + dy, rgb);
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    private static JsonObject body(Request request) {
        JsonElement json = request.header("content-type") != null && request.header("content-type").startsWith("application/json")
                ? request.json() : null;
        if (json != null && json.isJsonObject()) return json.getAsJsonObject();
        JsonObject form = new JsonObject();
        request.form.forEach(form::addProperty);
        return form;
    }

    private static JsonObject owned(JsonObject item, String userId) {
        return item != null && userId.equals(Store.text(item, "user_id")) ? item : null;
    }

    private static Response found(JsonObject item) {
        return item == null ? null : Response.json(item);
    }

    private long nextId(String collection) {
        return store.all(collection).stream().filter(o -> o.has("id")).mapToLong(o -> o.get("id").getAsLong()).max().orElse(0) + 1;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static void fieldError(JsonObject errors, String field, String message) {
        if (!errors.has(field)) errors.add(field, new JsonArray());
        errors.getAsJsonArray(field).add(message);
    }

    private static Response error(int status, String error, String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("error_description", description);
        return Response.json(status, answer);
    }
}
