// Replacement of the Superboletos ticketing API (sandbox.superboletos.com/api/v1/) and its web checkout
// page (/WebCheckout/web): events and presentations with their price zones, presales and season tickets,
// transactions that hold seats for the event's blocking time, their cart, services, parking, delivery,
// promotions, buyer, passbook, receipt and purchase mail. Ids, query values and request fields arrive
// AES-encrypted with the API secret of the client's api_key, and every string of an answer leaves
// encrypted the same way (the scheme of AESEncryption in the app, see SbCrypto). Answers are
// {code, message, data: [...]}; a refusal has the HTTP status of its code. Payment is not rebuilt: the
// payment endpoint and the checkout page decline, unless a test approves payments (Servers.approvePayments).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class Superboletos extends Service {
    static volatile boolean paymentsApproved;
    private static final String API = "/api/v1/";
    private int nextTransaction;

    public Superboletos() {
        super("superboletos");
    }

    @Override
    void reset() {
        super.reset();
        paymentsApproved = false;
        nextTransaction = 1000;
    }

    /** A refusal: the HTTP status and the message sent back (encrypted when the secret is known). */
    private static final class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    @Override
    protected synchronized Response handle(Request request) throws Exception {
        if (request.path.equals("/WebCheckout/web")) return webCheckout(request);
        if (request.method.equals("GET") && request.path.matches("/img/\\w+\\.png")) return image(request.path);
        if (request.path.startsWith(API + "seatmap/")) return seatMap(request);
        if (!request.path.startsWith(API)) return null;
        JsonObject body = request.body.isEmpty() ? new JsonObject() : request.json().getAsJsonObject();
        String apiKey = request.method.equals("GET") ? request.query.get("api_key") : Store.text(body, "api_key");
        JsonObject client = store.find("clients", "api_key", apiKey);
        if (client == null) return answer(401, "API key inválida", new JsonArray(), null);
        String secret = Store.text(client, "api_secret");
        String[] p = request.path.substring(API.length()).split("/");
        for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(p[i], StandardCharsets.UTF_8);
        try {
            JsonObject in = (JsonObject) decryptAll(body, secret);
            JsonArray data = route(request, p, in, secret);
            return data == null ? null : answer(200, "OK", data, secret);
        } catch (Refused refused) {
            return answer(refused.status, refused.getMessage(), new JsonArray(), secret);
        }
    }

    private JsonArray route(Request r, String[] p, JsonObject in, String secret) throws Exception {
        String m = r.method;
        if (p[0].equals("event") && p.length == 2 && m.equals("GET") && p[1].equals("all")) return events(r);
        if (p[0].equals("event") && p.length == 2 && m.equals("GET")) return eventDetail(event(dec(p[1], secret)));
        if (p[0].equals("event") && p.length == 3 && m.equals("GET") && p[2].equals("promotions"))
            return promotions(event(dec(p[1], secret)), null, null);
        if (p[0].equals("event") && p.length == 3 && m.equals("GET") && p[2].equals("services"))
            return services(event(dec(p[1], secret)), transaction(query(r, "transaction_id", secret)));
        if (p[0].equals("presentation") && p.length == 3 && m.equals("GET")) {
            JsonObject presentation = presentation(dec(p[1], secret), query(r, "element_type", secret));
            if (p[2].equals("promotions")) return promotions(event(text(presentation, "event_id")), presentation, null);
            if (p[2].equals("deliveryMethods")) {
                JsonObject t = transaction(query(r, "transaction_id", secret));
                open(t);
                return methods("delivery_methods", "delivery_method_code", t);
            }
        }
        if (p[0].equals("map") && p.length == 3 && m.equals("GET") && p[2].equals("priceZones"))
            return priceZones(presentation(dec(p[1], secret), query(r, "element_type", secret)));
        if (p[0].equals("presale") && p.length == 3 && m.equals("GET") && p[2].equals("validate"))
            return validatePresale(dec(p[1], secret), query(r, "presale_type", secret), query(r, "presale_code", secret),
                    presentation(query(r, "presentation_id", secret), query(r, "element_type", secret)));
        if (p[0].equals("seasonTicket") && p.length == 3 && m.equals("GET") && p[2].equals("validate"))
            return validateSeasonTicket(dec(p[1], secret), query(r, "event_id", secret), query(r, "presentation_id", secret));
        if (p[0].equals("transaction") && p.length == 1 && m.equals("POST")) return createTransaction(in);
        if (!p[0].equals("transaction") || p.length < 2) return null;
        JsonObject t = transaction(dec(p[1], secret));
        String action = p.length == 2 ? "" : p[2];
        switch (m + " " + action) {
            case "DELETE ":
                free(t, "CANCELED");
                return new JsonArray();
            case "GET blockingTime":
                return list(object("remaining_time", String.valueOf(remaining(t))));
            case "GET historyDetail":
                return historyDetail(t);
            case "GET resendPurchaseMail":
                return resendPurchaseMail(t, query(r, "user_id", secret));
            case "POST passbook":
                return passbook(t);
            default:
        }
        open(t);
        switch (m + " " + action) {
            case "POST setUser":
                return setUser(t, in);
            case "GET promotions":
                return promotions(event(text(t, "event_id")), presentation(text(t, "presentation_id"), null), t);
            case "GET cart":
                return list(cart(t));
            case "GET paymentMethods":
                return methods("payment_methods", "payment_method_code", t);
            case "PUT deliveryMethod":
                return setMethod("delivery_methods", "delivery_method_code", t, in, "Método de envío no encontrado");
            case "PUT promotion":
                return setPromotion(t, in);
            case "PUT paymentMethod":
                return setMethod("payment_methods", "payment_method_code", t, in, "Forma de pago no encontrada");
            case "PUT parking":
                return setParking(t, in);
            case "DELETE parking":
                removeLine(t, "parking", "parking_id", text(in, "parking_id"));
                return new JsonArray();
            case "PUT service":
                return setService(t, in);
            case "DELETE service":
                removeLine(t, "services", "service_code", text(in, "service_code"));
                return new JsonArray();
            case "POST payment":
                return pay(t, in);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- events and presentations

    private JsonArray events(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject e : Store.page(store.all("events"), r.query.get("limit"), r.query.get("offset")))
            data.add(object("event_id", text(e, "event_id"), "event_name", text(e, "event_name")));
        return data;
    }

    private JsonArray eventDetail(JsonObject event) {
        JsonObject detail = object("event_id", text(event, "event_id"), "event_name", text(event, "event_name"),
                "map_image", text(event, "map_image"));
        detail.add("venue", object("venue_name", text(event, "venue_name")));
        JsonArray categories = new JsonArray();
        for (JsonObject presentation : store.where("presentations", o -> text(event, "event_id").equals(text(o, "event_id")))) {
            String name = text(presentation, "category");
            JsonObject category = null;
            for (JsonElement c : categories) if (name.equals(text(c.getAsJsonObject(), "category_name"))) category = c.getAsJsonObject();
            if (category == null) {
                category = object("category_name", name);
                category.add("presentations", new JsonArray());
                categories.add(category);
            }
            JsonObject shown = presentation.deepCopy();
            List<Double> prices = new ArrayList<>();
            for (JsonObject zone : zones(presentation)) prices.add(number(zone, "total"));
            if (!prices.isEmpty()) {
                shown.addProperty("min_price", amount(prices.stream().min(Double::compare).get()));
                shown.addProperty("max_price", amount(prices.stream().max(Double::compare).get()));
            }
            category.getAsJsonArray("presentations").add(shown);
        }
        detail.add("categories", categories);
        return list(detail);
    }

    private JsonArray priceZones(JsonObject presentation) {
        JsonArray data = new JsonArray();
        for (JsonObject zone : zones(presentation)) {
            JsonObject shown = zone.deepCopy();
            shown.addProperty("available_seats", String.valueOf(available(zone)));
            data.add(shown);
        }
        return data;
    }

    private JsonArray validatePresale(String presaleID, String type, String code, JsonObject presentation) throws Refused {
        JsonObject presale = store.find("presales", "presale_id", presaleID);
        if (presale == null || !text(presale, "presentation_id").equals(text(presentation, "presentation_id"))
                || !text(presale, "presale_type").equals(type))
            throw new Refused(404, "Preventa no encontrada");
        if (type.equals("ABONADO")) {
            JsonObject holder = seasonTicket(code, text(presentation, "event_id"));
            JsonObject item = holder.deepCopy();
            item.remove("ticket_type");
            item.addProperty("available_seat", seatFree(holder, presentation) ? "1" : "0");
            item.addProperty("quantity", "1");
            return list(item);
        }
        if (!contains(presale.getAsJsonArray("codes"), code)) throw new Refused(400, "El código no es válido para esta preventa");
        return list(object("presale_id", presaleID, "presale_type", type, "quantity", text(presale, "max_quantity")));
    }

    private JsonArray validateSeasonTicket(String code, String eventID, String presentationID) throws Refused {
        JsonObject presentation = presentation(presentationID, null);
        if (!"1".equals(text(presentation, "renew_season_ticket")) || !text(presentation, "event_id").equals(eventID))
            throw new Refused(400, "Esta presentación no renueva abonos");
        JsonObject holder = seasonTicket(code, eventID);
        JsonObject item = holder.deepCopy();
        item.addProperty("available_seat", seatFree(holder, presentation) ? "1" : "0");
        return list(item);
    }

    // ---------------------------------------------------------------- transactions

    private JsonArray createTransaction(JsonObject in) throws Refused {
        JsonObject event = event(text(in, "event_id"));
        JsonObject presentation = presentation(text(in, "presentation_id"), text(in, "element_type"));
        if (!text(presentation, "event_id").equals(text(event, "event_id"))) throw new Refused(404, "Presentación no encontrada");
        JsonObject extra = in.has("extra_params") ? in.getAsJsonObject("extra_params") : new JsonObject();
        JsonArray seasonTickets = in.has("season_tickets") ? in.getAsJsonArray("season_tickets") : new JsonArray();
        JsonObject t = new JsonObject();
        t.addProperty("transaction_id", String.valueOf(++nextTransaction));
        t.addProperty("user_id", text(in, "user_id"));
        t.addProperty("event_id", text(event, "event_id"));
        t.addProperty("presentation_id", text(presentation, "presentation_id"));
        t.addProperty("status", "BLOCKED");
        t.addProperty("expires", System.currentTimeMillis() + 1000 * (long) number(event, "blocking_time"));
        JsonArray seats = new JsonArray();
        t.add("seats", seats);
        store.add("transactions", t);
        try {
            hold(t, presentation, extra, seasonTickets);
        } catch (Refused refused) {
            store.remove("transactions", t);
            throw refused;
        }
        return list(object("transaction_id", text(t, "transaction_id"), "user_id", text(t, "user_id"),
                "show_map", seats.size() == 0 ? "1" : "0"));
    }

    /** Holds the seats a new transaction asks for: its season ticket holders' and those of a price zone. */
    private void hold(JsonObject t, JsonObject presentation, JsonObject extra, JsonArray seasonTickets) throws Refused {
        JsonArray seats = t.getAsJsonArray("seats");
        if ("1".equals(text(presentation, "presale"))) {
            JsonObject presale = store.find("presales", "presale_id", text(extra, "presale_id"));
            if (presale == null || !text(presale, "presentation_id").equals(text(presentation, "presentation_id")))
                throw new Refused(403, "Esta presentación requiere un código de preventa");
            String code = text(extra, "presale_code");
            if (code != null && !code.isEmpty() && !contains(presale.getAsJsonArray("codes"), code))
                throw new Refused(400, "El código no es válido para esta preventa");
            if (text(presale, "presale_type").equals("ABONADO") && seasonTickets.size() == 0)
                throw new Refused(403, "Esta preventa es para abonados");
        }
        if ("1".equals(text(presentation, "renew_season_ticket")) && seasonTickets.size() == 0)
            throw new Refused(403, "Esta presentación es para renovar abonos");
        for (JsonElement element : seasonTickets) {
            JsonObject ticket = element.getAsJsonObject();
            JsonObject holder = seasonTicket(text(ticket, "season_ticket_code"), text(presentation, "event_id"));
            if (!text(holder, "season_ticket_id").equals(text(ticket, "season_ticket_id"))) throw new Refused(400, "Abono no válido");
            String type = text(ticket, "ticket_type");
            if (type != null && !contains(holder.getAsJsonArray("ticket_type"), type)) throw new Refused(400, "Tipo de boleto no válido");
            JsonObject zone = zone(presentation, text(holder, "price_zone_id"));
            if ("0".equals(text(ticket, "keep_seat"))) hold(t, zone, 1);
            else if (seatFree(holder, presentation)) seats.add(seat(zone, text(holder, "row_name"), text(holder, "column_name")));
            else throw new Refused(409, "El asiento del abono ya no está disponible");
        }
        String zoneID = text(extra, "price_zone_id");
        if (zoneID != null) {
            String quantity = text(extra, "seats_qty");
            if (quantity == null || !quantity.matches("\\d+") || Integer.parseInt(quantity) < 1)
                throw new Refused(400, "Cantidad de asientos no válida");
            hold(t, zone(presentation, zoneID), Integer.parseInt(quantity));
        }
    }

    private JsonArray setUser(JsonObject t, JsonObject in) throws Refused {
        String email = text(in, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refused(400, "Correo electrónico no válido");
        JsonObject user = store.find("users", "email", email);
        if (user == null) user = store.add("users", object("user_id", "U" + (store.all("users").size() + 1), "email", email));
        t.addProperty("user_id", text(user, "user_id"));
        t.addProperty("email", email);
        return list(object("user_id", text(user, "user_id")));
    }

    /** The methods of the collection (delivery or payment), the transaction's one checked. */
    private JsonArray methods(String collection, String code, JsonObject t) {
        JsonArray data = new JsonArray();
        for (JsonObject method : store.all(collection)) {
            JsonObject shown = method.deepCopy();
            shown.addProperty("checked", text(method, code).equals(text(t, code)) ? "1" : "0");
            data.add(shown);
        }
        return data;
    }

    /** The transaction takes the method of the collection that the request names. */
    private JsonArray setMethod(String collection, String code, JsonObject t, JsonObject in, String missing) throws Refused {
        if (store.find(collection, code, text(in, code)) == null) throw new Refused(404, missing);
        t.addProperty(code, text(in, code));
        return new JsonArray();
    }

    private JsonArray promotions(JsonObject event, JsonObject presentation, JsonObject t) {
        JsonArray data = new JsonArray();
        for (JsonObject promotion : store.all("promotions")) {
            if (!text(event, "event_id").equals(text(promotion, "event_id"))) continue;
            String only = text(promotion, "presentation_id");
            if (presentation != null && only != null && !only.equals(text(presentation, "presentation_id"))) continue;
            JsonObject shown = promotion.deepCopy();
            shown.remove("coupons");
            shown.remove("discount");
            if (t != null) shown.addProperty("selected_promotion",
                    text(promotion, "promotion_id").equals(text(t, "promotion_id")) ? "1" : "0");
            data.add(shown);
        }
        return data;
    }

    private JsonArray setPromotion(JsonObject t, JsonObject in) throws Refused {
        JsonObject promotion = store.find("promotions", "promotion_id", text(in, "promotion_id"));
        if (promotion == null || !text(promotion, "event_id").equals(text(t, "event_id"))) throw new Refused(404, "Promoción no encontrada");
        if (text(promotion, "promotion_type").equals("CUPON") && !contains(promotion.getAsJsonArray("coupons"), text(in, "coupon_code")))
            throw new Refused(400, "El cupón no es válido");
        t.addProperty("promotion_id", text(promotion, "promotion_id"));
        return new JsonArray();
    }


    private JsonArray services(JsonObject event, JsonObject t) throws Refused {
        open(t);
        JsonArray services = new JsonArray();
        JsonArray parking = new JsonArray();
        for (JsonObject item : store.where("services", o -> text(event, "event_id").equals(text(o, "event_id")))) {
            JsonObject shown = item.deepCopy();
            shown.remove("event_id");
            boolean isParking = item.has("parking_id");
            shown.addProperty("checked", line(t, isParking ? "parking" : "services", isParking ? "parking_id" : "service_code",
                    text(item, isParking ? "parking_id" : "service_code")) != null ? "1" : "0");
            (isParking ? parking : services).add(shown);
        }
        JsonArray data = new JsonArray();
        for (JsonArray items : new JsonArray[]{services, parking}) {
            JsonObject group = new JsonObject();
            group.add("items", items);
            if (items.size() > 0) data.add(group);
        }
        return data;
    }

    private JsonArray setService(JsonObject t, JsonObject in) throws Refused {
        JsonObject service = store.find("services", "service_code", text(in, "service_code"));
        if (service == null || !text(service, "event_id").equals(text(t, "event_id"))) throw new Refused(404, "Servicio no encontrado");
        String total = text(service, "type").equals("DONATIVO") ? text(in, "total") : text(service, "price");
        if (total == null || !total.matches("\\d+(\\.\\d+)?") || Double.parseDouble(total) <= 0) throw new Refused(400, "Monto no válido");
        removeLine(t, "services", "service_code", text(service, "service_code"));
        lines(t, "services").add(object("service_code", text(service, "service_code"), "name", text(service, "service_name"),
                "type", text(service, "type"), "total", total));
        return new JsonArray();
    }

    private JsonArray setParking(JsonObject t, JsonObject in) throws Refused {
        JsonObject parking = store.find("services", "parking_id", text(in, "parking_id"));
        if (parking == null || !text(parking, "event_id").equals(text(t, "event_id"))) throw new Refused(404, "Estacionamiento no encontrado");
        String quantity = text(in, "quantity");
        if (quantity == null || !quantity.matches("\\d+") || Integer.parseInt(quantity) < 1
                || Integer.parseInt(quantity) > number(parking, "max_quantity"))
            throw new Refused(400, "Cantidad de estacionamientos no válida");
        removeLine(t, "parking", "parking_id", text(parking, "parking_id"));
        lines(t, "parking").add(object("parking_id", text(parking, "parking_id"), "name", text(parking, "parking_name"),
                "quantity", quantity, "price", text(parking, "price")));
        return new JsonArray();
    }

    private JsonArray pay(JsonObject t, JsonObject in) throws Refused {
        ready(t);
        if ("TODITO_CASH".equals(text(t, "payment_method_code")) && (!in.has("todito_card") || !in.has("todito_nip")))
            throw new Refused(400, "Tarjeta y NIP requeridos");
        // In this stub no card is charged: the payment is declined with 402 unless a test has set
        // paymentsApproved, and todito_card and todito_nip are only checked for presence, not
        // validated. The real endpoint's result depends on the charge itself.
        if (!paymentsApproved) throw new Refused(402, "Pago rechazado");
        paid(t);
        return list(new JsonPrimitive(text(t, "transaction_number")));
    }

    private JsonArray passbook(JsonObject t) throws Refused {
        if (!"PAID".equals(text(t, "status"))) throw new Refused(409, "La transacción no está pagada");
        if (!"BOLETO_DIGITAL".equals(text(t, "delivery_method_code"))) throw new Refused(409, "El método de envío no es boleto digital");
        JsonObject presentation = presentation(text(t, "presentation_id"), null);
        JsonArray passes = new JsonArray();
        int n = 0;
        for (JsonElement s : t.getAsJsonArray("seats")) {
            JsonObject seat = s.getAsJsonObject();
            String qr = text(t, "transaction_number") + "-" + (++n);
            passes.add(object("pass_qr", qr, "url", "https://sandbox.superboletos.com/passbook/" + qr + ".pkpass",
                    "pass_seat_name", text(seat, "section_name") + " Fila " + text(seat, "row_name") + " Asiento " + text(seat, "column_name")));
        }
        JsonObject item = object("date", text(presentation, "date"), "presentation_name", text(presentation, "presentation_name"),
                "is_season_ticket", text(presentation, "season_ticket") == null ? "0" : text(presentation, "season_ticket"));
        item.add("passes", passes);
        t.add("passbook", list(item));
        return list(item);
    }

    private JsonArray historyDetail(JsonObject t) throws Refused {
        if (!"PAID".equals(text(t, "status"))) throw new Refused(404, "No hay compra para esta transacción");
        JsonObject event = event(text(t, "event_id"));
        JsonObject cart = cart(t);
        JsonObject item = object("transaction_number", text(t, "transaction_number"), "event_name",
                text(presentation(text(t, "presentation_id"), null), "presentation_name"), "venue_name", text(event, "venue_name"),
                "purchase_date", text(t, "purchase_date"), "subtotal", text(cart, "subtotal"),
                "service_fee", text(cart, "service_fee"), "total", text(cart, "total"));
        JsonArray tickets = new JsonArray();
        for (JsonElement s : t.getAsJsonArray("seats")) {
            JsonObject seat = s.getAsJsonObject();
            tickets.add(object("section_name", text(seat, "section_name"), "column_name",
                    "Fila " + text(seat, "row_name") + " Asiento " + text(seat, "column_name"), "price", text(seat, "price")));
        }
        JsonArray products = new JsonArray();
        for (JsonElement l : lines(t, "services"))
            products.add(object("type", text(l.getAsJsonObject(), "type"), "name", text(l.getAsJsonObject(), "name"),
                    "price", amount(number(l.getAsJsonObject(), "total"))));
        for (JsonElement l : lines(t, "parking"))
            products.add(object("type", "ESTACIONAMIENTO", "name", text(l.getAsJsonObject(), "name"),
                    "price", amount(number(l.getAsJsonObject(), "price") * number(l.getAsJsonObject(), "quantity"))));
        item.add("tickets", tickets);
        item.add("products", products);
        item.add("passbook", t.has("passbook") ? t.get("passbook") : new JsonArray());
        return list(item);
    }

    private JsonArray resendPurchaseMail(JsonObject t, String userID) throws Refused {
        if (!"PAID".equals(text(t, "status"))) throw new Refused(404, "No hay compra para esta transacción");
        if (userID == null || !userID.equals(text(t, "user_id"))) throw new Refused(403, "El usuario no es el comprador");
        // In this stub no mail is sent: the request only adds a record to the "mails" collection,
        // while the real service mails the buyer.
        store.add("mails", object("to", text(t, "email"), "transaction_id", text(t, "transaction_id"),
                "subject", "Tu compra " + text(t, "transaction_number")));
        return new JsonArray();
    }

    // ---------------------------------------------------------------- seat map page

    /**
     * The calls of the app's seat map page (assets/newmapa.html), which holds the API key and the
     * plain ids but not the secret: plain query or form values in, plain JSON out, open to the page's
     * file:// origin. GET seatmap/{presentation} lists the zones and their seats (free, sold or held
     * by the transaction); POST .../hold holds or releases (release=1) one seat, .../best holds the
     * first free seats of a zone, .../clear releases every seat of the transaction.
     */
    private Response seatMap(Request r) throws Exception {
        Response response;
        try {
            if (store.find("clients", "api_key", r.param("api_key")) == null) throw new Refused(401, "API key inválida");
            String[] p = r.path.substring((API + "seatmap/").length()).split("/");
            JsonObject presentation = presentation(p[0], null);
            JsonObject t = transaction(r.param("transaction_id"));
            if (!text(t, "presentation_id").equals(text(presentation, "presentation_id"))) throw new Refused(404, "Transacción no encontrada");
            if (p.length > 1) open(t);
            String action = r.method + " " + (p.length > 1 ? p[1] : "");
            if (action.equals("POST hold")) {
                JsonObject zone = zone(presentation, r.param("price_zone_id"));
                JsonObject held = held(t, zone, r.param("row_name"), r.param("column_name"));
                if ("1".equals(r.param("release"))) {
                    if (held != null) t.getAsJsonArray("seats").remove(held);
                } else if (held == null) {
                    int k = seatIndex(zone, r.param("row_name"), r.param("column_name"));
                    if (k < 0 || isTaken(zone, row(k), column(k))) throw new Refused(409, "El asiento ya no está disponible");
                    t.getAsJsonArray("seats").add(seat(zone, row(k), column(k)));
                }
            } else if (action.equals("POST best")) {
                String quantity = r.param("quantity");
                if (quantity == null || !quantity.matches("\\d+") || Integer.parseInt(quantity) < 1)
                    throw new Refused(400, "Cantidad de asientos no válida");
                hold(t, zone(presentation, r.param("price_zone_id")), Integer.parseInt(quantity));
            } else if (action.equals("POST clear")) {
                t.add("seats", new JsonArray());
            } else if (!action.equals("GET ")) {
                return null;
            }
            response = Response.json(seatMapOf(presentation, t));
        } catch (Refused refused) {
            response = Response.json(refused.status, object("message", refused.getMessage()));
        }
        response.headers.put("Access-Control-Allow-Origin", "*");
        return response;
    }

    private JsonObject seatMapOf(JsonObject presentation, JsonObject t) {
        JsonArray zones = new JsonArray();
        for (JsonObject zone : zones(presentation)) {
            JsonObject shown = zone.deepCopy();
            JsonArray seats = new JsonArray();
            for (int k = 0; k < number(zone, "seats"); k++) {
                seats.add(object("row_name", row(k), "column_name", column(k), "status",
                        held(t, zone, row(k), column(k)) != null ? "selected" : isTaken(zone, row(k), column(k)) ? "sold" : "free"));
            }
            shown.add("seat_list", seats);
            zones.add(shown);
        }
        JsonObject map = new JsonObject();
        map.add("zones", zones);
        map.add("icons", object("free", "https://sandbox.superboletos.com/img/free.png",
                "sold", "https://sandbox.superboletos.com/img/sold.png", "selected", "https://sandbox.superboletos.com/img/selected.png"));
        return map;
    }

    /** The seat of a zone that a transaction holds, or null. */
    private static JsonObject held(JsonObject t, JsonObject zone, String row, String column) {
        for (JsonElement s : t.getAsJsonArray("seats"))
            if (text(s.getAsJsonObject(), "price_zone_id").equals(text(zone, "price_zone_id"))
                    && text(s.getAsJsonObject(), "row_name").equals(row) && text(s.getAsJsonObject(), "column_name").equals(column))
                return s.getAsJsonObject();
        return null;
    }

    private int seatIndex(JsonObject zone, String row, String column) {
        for (int k = 0; k < number(zone, "seats"); k++) if (row(k).equals(row) && column(k).equals(column)) return k;
        return -1;
    }

    // ---------------------------------------------------------------- web checkout

    private Response webCheckout(Request r) throws Exception {
        JsonObject client = store.find("clients", "api_key", r.param("api_key"));
        if (client == null) return Response.text(401, "API key inválida");
        String secret = Store.text(client, "api_secret");
        String target = r.param("response_target");
        JsonObject t;
        try {
            t = transaction(dec(r.param("transaction_id"), secret));
        } catch (Refused refused) {
            return Response.text(refused.status, refused.getMessage());
        }
        if (r.method.equals("GET")) {
            if (remaining(t) == 0 || !"BLOCKED".equals(text(t, "status"))) return redirect(target, t, "TIME_OUT", secret);
            String hidden = "<input type=\"hidden\" name=\"api_key\" value=\"" + html(r.param("api_key")) + "\">"
                    + "<input type=\"hidden\" name=\"transaction_id\" value=\"" + html(r.param("transaction_id")) + "\">"
                    + "<input type=\"hidden\" name=\"response_target\" value=\"" + html(target) + "\">";
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Pago</title></head><body>"
                    + "<h1>Pago de la transacción " + html(text(t, "transaction_id")) + "</h1>"
                    + "<p>Total: $ " + html(text(cart(t), "total")) + "</p>"
                    + "<form method=\"post\" action=\"/WebCheckout/web\">" + hidden
                    + "<label>Número de tarjeta <input name=\"card_number\"></label>"
                    + "<button name=\"action\" value=\"pay\">Pagar</button>"
                    + "<button name=\"action\" value=\"cancel\">Cancelar</button></form></body></html>";
            return new Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
        if ("cancel".equals(r.param("action"))) return redirect(target, t, "CANCELED", secret);
        try {
            ready(t);
        } catch (Refused refused) {
            return redirect(target, t, remaining(t) == 0 ? "TIME_OUT" : "ERROR", secret);
        }
        // As with the payment endpoint, the card_number posted by the checkout form is never read
        // here. The outcome depends only on paymentsApproved, not on a card charge as on the real
        // checkout page.
        if (!paymentsApproved) return redirect(target, t, "FAILED_ATTEMPTS", secret);
        paid(t);
        return redirect(target, t, "SUCCESS", secret);
    }

    private Response redirect(String target, JsonObject t, String status, String secret) throws Exception {
        Response response = new Response(302, "text/plain; charset=utf-8", new byte[0]);
        response.headers.put("Location", target + "?transaction_id=" + SbCrypto.encrypt(text(t, "transaction_id"), secret)
                + "&response_status=" + SbCrypto.encrypt(status, secret));
        return response;
    }

    /** A plain placeholder picture, one colour per name. */
    private static Response image(String path) throws Exception {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(320, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(new java.awt.Color(0x40 + (path.hashCode() & 0x7f), 0x60, 0xa0 + ((path.hashCode() >> 8) & 0x3f)));
        g.fillRect(0, 0, 320, 200);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        return new Response(200, "image/png", png.toByteArray());
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- seats, cart and state

    private List<JsonObject> zones(JsonObject presentation) {
        return store.where("price_zones", o -> text(presentation, "presentation_id").equals(text(o, "presentation_id")));
    }

    private JsonObject zone(JsonObject presentation, String id) throws Refused {
        for (JsonObject zone : zones(presentation)) if (text(zone, "price_zone_id").equals(id)) return zone;
        throw new Refused(404, "Zona no encontrada");
    }

    /** The seats of active (held or paid) transactions. */
    private List<JsonObject> taken() {
        List<JsonObject> seats = new ArrayList<>();
        for (JsonObject t : store.all("transactions")) {
            expire(t);
            if (!"BLOCKED".equals(text(t, "status")) && !"PAID".equals(text(t, "status"))) continue;
            for (JsonElement s : t.getAsJsonArray("seats")) seats.add(s.getAsJsonObject());
        }
        return seats;
    }

    private boolean isTaken(JsonObject zone, String row, String column) {
        for (JsonObject s : taken())
            if (text(s, "presentation_id").equals(text(zone, "presentation_id")) && text(s, "price_zone_id").equals(text(zone, "price_zone_id"))
                    && text(s, "row_name").equals(row) && text(s, "column_name").equals(column)) return true;
        return false;
    }

    private int available(JsonObject zone) {
        int free = 0;
        for (int k = 0; k < number(zone, "seats"); k++) if (!isTaken(zone, row(k), column(k))) free++;
        return free;
    }

    /** Holds the first free seats of a zone, row by row (ten seats a row), for a transaction. */
    private void hold(JsonObject t, JsonObject zone, int quantity) throws Refused {
        if (available(zone) < quantity) throw new Refused(409, "No hay asientos suficientes en " + text(zone, "price_zone_name"));
        for (int k = 0; quantity > 0; k++) {
            if (isTaken(zone, row(k), column(k))) continue;
            t.getAsJsonArray("seats").add(seat(zone, row(k), column(k)));
            quantity--;
        }
    }

    private static String row(int k) {
        return String.valueOf((char) ('A' + k / 10));
    }

    private static String column(int k) {
        return String.valueOf(k % 10 + 1);
    }

    private static JsonObject seat(JsonObject zone, String row, String column) {
        return object("presentation_id", text(zone, "presentation_id"), "price_zone_id", text(zone, "price_zone_id"), "price_zone_name", text(zone, "price_zone_name"),
                "section_name", text(zone, "section_name"), "row_name", row, "column_name", column, "price", text(zone, "total"));
    }

    /** Whether a season ticket holder's seat at a presentation is free. */
    private boolean seatFree(JsonObject holder, JsonObject presentation) throws Refused {
        return !isTaken(zone(presentation, text(holder, "price_zone_id")), text(holder, "row_name"), text(holder, "column_name"));
    }

    private JsonObject cart(JsonObject t) throws Refused {
        JsonArray items = new JsonArray();
        double subtotal = 0;
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        Map<String, Double> prices = new java.util.LinkedHashMap<>();
        for (JsonElement s : t.getAsJsonArray("seats")) {
            String zone = text(s.getAsJsonObject(), "price_zone_name");
            counts.merge(zone, 1, Integer::sum);
            prices.merge(zone, number(s.getAsJsonObject(), "price"), Double::sum);
        }
        for (String zone : counts.keySet()) {
            items.add(object("quantity", String.valueOf(counts.get(zone)), "label", "Boleto " + zone, "price", amount(prices.get(zone))));
            subtotal += prices.get(zone);
        }
        for (JsonElement l : lines(t, "services")) {
            double total = number(l.getAsJsonObject(), "total");
            items.add(object("quantity", "1", "label", text(l.getAsJsonObject(), "name"), "price", amount(total)));
            subtotal += total;
        }
        for (JsonElement l : lines(t, "parking")) {
            double total = number(l.getAsJsonObject(), "price") * number(l.getAsJsonObject(), "quantity");
            items.add(object("quantity", text(l.getAsJsonObject(), "quantity"), "label", text(l.getAsJsonObject(), "name"), "price", amount(total)));
            subtotal += total;
        }
        JsonObject delivery = store.find("delivery_methods", "delivery_method_code", text(t, "delivery_method_code"));
        if (delivery != null && number(delivery, "price") > 0) {
            items.add(object("quantity", "1", "label", text(delivery, "delivery_method_name"), "price", amount(number(delivery, "price"))));
            subtotal += number(delivery, "price");
        }
        JsonObject promotion = store.find("promotions", "promotion_id", text(t, "promotion_id"));
        if (promotion != null) {
            double discount = -Math.round(subtotal * number(promotion, "discount")) / 100.0;
            items.add(object("quantity", "1", "label", text(promotion, "promotion_name"), "price", amount(discount)));
            subtotal += discount;
        }
        double fee = t.getAsJsonArray("seats").size() * number(event(text(t, "event_id")), "service_fee");
        if (fee > 0) items.add(object("quantity", String.valueOf(t.getAsJsonArray("seats").size()), "label", "Cargo por servicio", "price", amount(fee)));
        JsonObject cart = object("total", amount(subtotal + fee), "subtotal", amount(subtotal), "service_fee", amount(fee));
        cart.add("items", items);
        return cart;
    }

    private static JsonArray lines(JsonObject t, String kind) {
        if (!t.has(kind)) t.add(kind, new JsonArray());
        return t.getAsJsonArray(kind);
    }

    private static JsonObject line(JsonObject t, String kind, String field, String value) {
        if (t == null) return null;
        for (JsonElement l : lines(t, kind)) if (value != null && value.equals(text(l.getAsJsonObject(), field))) return l.getAsJsonObject();
        return null;
    }

    private static void removeLine(JsonObject t, String kind, String field, String value) {
        JsonObject line = line(t, kind, field, value);
        if (line != null) lines(t, kind).remove(line);
    }

    private long remaining(JsonObject t) {
        expire(t);
        if (!"BLOCKED".equals(text(t, "status"))) return 0;
        return Math.max(0, (t.get("expires").getAsLong() - System.currentTimeMillis()) / 1000);
    }

    private static void expire(JsonObject t) {
        if ("BLOCKED".equals(text(t, "status")) && System.currentTimeMillis() >= t.get("expires").getAsLong()) free(t, "EXPIRED");
    }

    private static void free(JsonObject t, String status) {
        if (!"BLOCKED".equals(text(t, "status"))) return;
        t.addProperty("status", status);
        t.add("seats", new JsonArray());
    }

    /** Refuses a transaction that no longer holds its seats. */
    private void open(JsonObject t) throws Refused {
        if (t == null) return;
        expire(t);
        if ("EXPIRED".equals(text(t, "status"))) throw new Refused(410, "Tiempo agotado para realizar la transacción");
        if (!"BLOCKED".equals(text(t, "status"))) throw new Refused(409, "La transacción ya no está abierta");
    }

    /** Refuses to charge a transaction without seats, buyer, delivery method or payment method. */
    private void ready(JsonObject t) throws Refused {
        open(t);
        if (t.getAsJsonArray("seats").size() == 0) throw new Refused(409, "La transacción no tiene asientos");
        if (!t.has("email")) throw new Refused(409, "Falta el correo del comprador");
        if (!t.has("delivery_method_code")) throw new Refused(409, "Falta el método de envío");
        if (!t.has("payment_method_code")) throw new Refused(409, "Falta la forma de pago");
    }

    private void paid(JsonObject t) {
        t.addProperty("status", "PAID");
        t.addProperty("transaction_number", "SB-" + text(t, "transaction_id"));
        t.addProperty("purchase_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    // ---------------------------------------------------------------- lookups

    private JsonObject event(String id) throws Refused {
        JsonObject event = store.find("events", "event_id", id);
        if (event == null) throw new Refused(404, "Evento no encontrado");
        return event;
    }

    private JsonObject presentation(String id, String elementType) throws Refused {
        JsonObject presentation = store.find("presentations", "presentation_id", id);
        if (presentation == null || (elementType != null && !elementType.equals(text(presentation, "element_type"))))
            throw new Refused(404, "Presentación no encontrada");
        return presentation;
    }

    private JsonObject transaction(String id) throws Refused {
        JsonObject t = store.find("transactions", "transaction_id", id);
        if (t == null) throw new Refused(404, "Transacción no encontrada");
        return t;
    }

    private JsonObject seasonTicket(String code, String eventID) throws Refused {
        JsonObject holder = store.find("season_tickets", "season_ticket_code", code);
        if (holder == null || !text(holder, "event_id").equals(eventID)) throw new Refused(404, "Abono no encontrado");
        return holder;
    }

    // ---------------------------------------------------------------- encoding

    private static String dec(String value, String secret) throws Refused {
        try {
            return SbCrypto.decrypt(value, secret);
        } catch (Exception e) {
            throw new Refused(400, "Parámetro no cifrado con la clave del cliente");
        }
    }

    private static String query(Request r, String name, String secret) throws Refused {
        String value = r.query.get(name);
        return value == null ? null : dec(value, secret);
    }

    /** The request body with every field but api_key decrypted. */
    private static JsonElement decryptAll(JsonElement e, String secret) throws Refused {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(decryptAll(x, secret));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet())
                out.add(x.getKey(), x.getKey().equals("api_key") ? x.getValue() : decryptAll(x.getValue(), secret));
            return out;
        }
        return e.isJsonNull() ? e : new JsonPrimitive(dec(e.getAsString(), secret));
    }

    /** An answer with every string encrypted with the client's secret (left plain when it is unknown). */
    private static Response answer(int status, String message, JsonArray data, String secret) throws Exception {
        JsonObject out = object("code", String.valueOf(status), "message", message);
        out.add("data", data);
        return Response.json(status, secret == null ? out : encryptAll(out, secret));
    }

    private static JsonElement encryptAll(JsonElement e, String secret) throws Exception {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(encryptAll(x, secret));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) out.add(x.getKey(), encryptAll(x.getValue(), secret));
            return out;
        }
        return e.isJsonNull() ? e : new JsonPrimitive(SbCrypto.encrypt(e.getAsString(), secret));
    }

    // ---------------------------------------------------------------- small helpers

    private static String text(JsonObject o, String field) {
        return Store.text(o, field);
    }

    private static double number(JsonObject o, String field) {
        String value = text(o, field);
        return value == null ? 0 : Double.parseDouble(value);
    }

    private static String amount(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    private static boolean contains(JsonArray values, String value) {
        if (values == null || value == null) return false;
        for (JsonElement v : values) if (v.getAsString().equalsIgnoreCase(value.trim())) return true;
        return false;
    }

    private static JsonObject object(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    private static JsonArray list(JsonElement... items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) array.add(item);
        return array;
    }
}
