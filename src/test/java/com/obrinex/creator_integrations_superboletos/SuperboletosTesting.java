package com.obrinex.creator_integrations_superboletos;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinex.creator_integrations_superboletos.controller.EventsController;
import com.obrinex.creator_integrations_superboletos.controller.TransactionController;
import com.obrinex.creator_integrations_superboletos.manager.TransactionManager;
import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodUpdateDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentMethodUpdateDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionUserDTO;
import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.Servers;

/** Starts the ticketing API replacement with the app configured for it, waits, and reads the server's state. */
public final class SuperboletosTesting {
    public static final String HOST = "sandbox.superboletos.com";

    private SuperboletosTesting() {
    }

    /** Fresh server data and a configuration holding the sandbox client's API key and secret. */
    public static void start() throws Exception {
        Servers.start();
        CoreConfig.load("{\"applicationID\": \"club-1\", \"title\": \"Club\", \"applicationType\": \"TEAM\", \"style\": \"TTCCorbat\","
                + " \"credentials\": [{\"key\": \"superboletos-api-key\", \"value\": \"sb-sandbox-key\"},"
                + " {\"key\": \"superboletos-api-secret\", \"value\": \"sb-sandbox-secret\"}],"
                + " \"version\": {\"versionID\": \"v1\", \"number\": 1, \"splash\": [], \"startups\": [], \"generals\": [{\"title\": \"Boletos\", \"className\": \"SuperboletosEvents\"}],"
                + " \"menu\": {\"style\": \"TTCTabBarCorbatMenu\", \"modules\": []},"
                + " \"settings\": {\"font\": \"Roboto\", \"colors\": [{\"key\": \"secondaryColor\", \"value\": \"#1565C0\"}]}}}");
    }

    /** Idles the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The transactions the server holds, as it stores them (plain values). */
    public static JsonArray transactions() {
        return JsonParser.parseString(Servers.items(HOST, "transactions")).getAsJsonArray();
    }

    public static JsonObject lastTransaction() {
        JsonArray all = transactions();
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The detail of the seeded event, as the app reads it. */
    public static EventDetailItemDTO event() {
        AtomicReference<EventDetailDTO> detail = new AtomicReference<>();
        new EventsController(RuntimeEnvironment.getApplication()).eventDetail(new TTResultListener<EventDetailDTO>() {
            @Override
            public void success(EventDetailDTO result) {
                detail.set(result);
            }

            @Override
            public void error(TTError error) {
                throw new AssertionError(error.getMessage());
            }
        }, "1");
        waitFor(() -> detail.get() != null);
        return detail.get().getData().get(0);
    }

    public static EventDetailItemDTO.PresentationDTO presentation(EventDetailItemDTO event, String id) {
        for (EventDetailItemDTO.PresentationDTO p : event.getCategories().get(0).getPresentations()) if (p.getId().equals(id)) return p;
        throw new AssertionError("no presentation " + id);
    }

    /** An intent for a screen of the flow with the PRESENTATION and EVENT_DETAIL extras of a seeded presentation. */
    public static Intent intent(Class<?> screen, String presentationID) {
        EventDetailItemDTO event = event();
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("PRESENTATION", presentation(event, presentationID)).putExtra("EVENT_DETAIL", event);
    }

    /** The message of the alert shown last, once one is showing. */
    public static String dialogMessage() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Opens a transaction for a seeded presentation through the app's TransactionManager; with a
     * zone and a quantity the server holds that many seats, without them the seats are picked on the map.
     */
    public static TransactionDTO.TransactionItemDTO transaction(EventDetailItemDTO event, String presentationID, String zoneID, int quantity) {
        AtomicReference<TransactionDTO> created = new AtomicReference<>();
        TransactionManager manager = new TransactionManager(RuntimeEnvironment.getApplication(), presentation(event, presentationID), event);
        if (zoneID != null) {
            PriceZoneDTO.PriceZoneItemDTO zone = new PriceZoneDTO().new PriceZoneItemDTO();
            zone.setId(zoneID);
            manager.start(zone, quantity, "");
        }
        manager.setListener(new TransactionManager.Listener() {
            public void hideProgress() {
            }

            public void showProgress() {
            }

            public void showMapActivity(TransactionDTO transaction) {
                created.set(transaction);
            }

            public void showTransactionDetail(TransactionDTO transaction) {
                created.set(transaction);
            }

            public void transactionError(TTError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        manager.start();
        waitFor(() -> created.get() != null);
        return created.get().getData().get(0);
    }

    /** The result of a call of the app's controllers; an error fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Consumer<TTResultListener<T>> call) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        call.accept(new TTResultListener<T>() {
            @Override
            public void success(T result) {
                outcome.set(result == null ? new Object() : result);
            }

            @Override
            public void error(TTError error) {
                outcome.set(error);
            }
        });
        waitFor(() -> outcome.get() != null);
        if (outcome.get() instanceof TTError) throw new AssertionError(((TTError) outcome.get()).getMessage());
        return (T) outcome.get();
    }

    /** Two held seats of presentation 102 with a buyer, the digital ticket and card payment chosen, ready to pay. */
    public static TransactionDTO.TransactionItemDTO readyToPay() {
        TransactionDTO.TransactionItemDTO t = transaction(event(), "102", "PREF", 2);
        TransactionController controller = new TransactionController(RuntimeEnvironment.getApplication());
        t.setUserID(SuperboletosTesting.<TransactionUserDTO>await(
                l -> controller.setUser(l, t.getId(), "ana@mail.example")).getData().get(0).getUserID());
        SuperboletosTesting.<DeliveryMethodUpdateDTO>await(
                l -> controller.setOrUpdateDeliveryMethod(l, t.getId(), "BOLETO_DIGITAL"));
        SuperboletosTesting.<PaymentMethodUpdateDTO>await(
                l -> controller.setOrUpdatePaymentMethod(l, t.getId(), "TARJETA"));
        return t;
    }
}
