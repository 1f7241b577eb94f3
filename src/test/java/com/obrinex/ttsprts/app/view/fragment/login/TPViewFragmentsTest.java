/*
 * Robolectric tests open the TicketWeb and TicketCode sections with an event or cart item as their
 * extra, and check how each screen uses the signed-in user's token. setUp signs in against the
 * ticketing stub before every test, so auth holds the token both tests expect. Events or carts are
 * fetched through their controllers with await before a section is opened. open() builds the
 * section's tab intent, adds one serializable extra and runs the activity to resumed.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinex.creator_integrations_ticketplus.TicketPlusTesting;
import com.obrinex.creator_integrations_ticketplus.controller.CartsController;
import com.obrinex.creator_integrations_ticketplus.controller.EventsController;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemRetrieveCart;
import com.obrinex.creator_integrations_ticketplus.model.events.ItemEvents;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import stubs.Servers;

/** The ticket web page (S "TicketWeb") and the ticket code (S "TicketCode"), opened as the events and carts lists open them. */
@RunWith(RobolectricTestRunner.class)
public class TPViewFragmentsTest extends AppTesting {
    /**
     * Assigned anew in setUp before every test.
     */
    private Context context;
    /**
     * Holds the signed-in session; its access token is what both screens must send.
     */
    private ResponseAuth auth;

    @Override
    public void setUp() throws Exception {
        super.setUp();
        context = RuntimeEnvironment.getApplication();
        // Signs in on the stub API, so the controllers and screens below act for this user.
        auth = TicketPlusTesting.signIn(context, "test.user", "PASSWORD_PLACEHOLDER");
    }

    private static TTCSectionActivity open(String className, String extra, Serializable value) {
        // Uses the tab variant of the section intent, then adds the one extra the section reads,
        // such as event or item.
        Intent intent = TTCFragmentFactory.getInstance().createIntentTab(TTCreatorManager.getInstance().getSection(className), RuntimeEnvironment.getApplication());
        intent.putExtra(extra, value);
        return Robolectric.buildActivity(TTCSectionActivity.class, intent).setup().get();
    }

    @Test
    public void theEventPageOpensWithTheUsersTokenInKioskModeAndItsCartButtonTogglesTheCart() {
        // await turns the controller's listener-based call into a result, and the first available
        // event is the one opened.
        TicketPlusTesting.Result<List<ItemEvents>> events = await(l -> new EventsController(context).eventsAvailable(l));
        ItemEvents event = events.value.get(0);
        TTCSectionActivity activity = open("TicketWeb", "event", event);
        WebView web = activity.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        // The loaded URL is the event's page with the user's access token appended as an
        // access_token query parameter.
        assertEquals("https://club-demo.tickets.example/events/atlas-vs-norte?access_token=" + auth.getAccessToken(), page.getLastLoadedUrl());
        // The web view stays hidden until the page has loaded and kiosk mode has been enabled.
        assertEquals(View.INVISIBLE, web.getVisibility());

        // Once the page has loaded, kiosk mode is switched on and then the page and its toolbar show.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        assertEquals("Ticketplus.kiosk.enable()", page.getLastEvaluatedJavascript());
        // Completes the kiosk script's callback by hand; only after that do the page and the
        // toolbar become visible.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(View.VISIBLE, web.getVisibility());
        View toolbar = activity.findViewById(R.id.toolbarLinearLayout);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertFalse(toolbar.findViewById(R.id.backButton).isEnabled());

        ViewGroup right = activity.findViewById(R.id.rightContainerView);
        // Clicks the last child of the right container. The script it evaluates checks whether the
        // cart is open and acts on that.
        right.getChildAt(right.getChildCount() - 1).performClick();
        assertTrue(page.getLastEvaluatedJavascript().startsWith("if(Ticketplus.cartHandler.isOpen())"));
    }

    @Test
    public void theTicketCodeShowsTheTicketAndItsCodeImageFetchedWithTheUsersToken() {
        TicketPlusTesting.Result<List<ItemRetrieveCart>> carts = await(l -> new CartsController(context).cartsUser(l));
        ItemRetrieveCart cart = carts.value.get(0);
        // Opens the code screen for the first item of the user's first cart.
        TTCSectionActivity activity = open("TicketCode", "item", cart.getItems().get(0));
        assertEquals("Preferente", ((TextView) activity.findViewById(R.id.detailTextView)).getText().toString());
        ImageView code = activity.findViewById(R.id.imageView);
        // The code image arrives after the screen opens, so the test waits for a drawable.
        assertTrue(AppTesting.waitFor(() -> code.getDrawable() != null));
        // The image request to the tickets host must carry the user's access token as a Bearer
        // authorization header.
        Map<String, String> request = Servers.received("tickets-demo.example").stream()
                .filter(r -> r.get("path").equals("/api/sale_details/1/code.png")).findFirst().get();
        assertEquals("Bearer " + auth.getAccessToken(), request.get("header:authorization"));
    }
}
