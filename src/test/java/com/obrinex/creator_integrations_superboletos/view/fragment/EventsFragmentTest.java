/*
 * Tests the events section and the start of the buying flow, and how controllers behave offline.
 * The first test opens the section built from the creator manager's section entry, picks the
 * second event and feeds the resulting intent to PresentationsActivity to check the presentations
 * shown. The second test removes the active network, calls two controllers, and collects every
 * callback in one list through answer(). The test expects exactly one callback per call, each a
 * TTError, and a request count at the stub host afterwards that leaves no room for requests from
 * the offline calls.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.SuperboletosTesting;
import com.obrinex.creator_integrations_superboletos.controller.EventsController;
import com.obrinex.creator_integrations_superboletos.controller.TransactionController;
import com.obrinex.creator_integrations_superboletos.view.activity.PresentationsActivity;
import com.obrinex.ttsprts.core.TTCApplication;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.Servers;

/** The event list of a ticketing section, and the presentations of the event chosen in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TTCApplication.class)
public class EventsFragmentTest {

    @Test
    public void theChosenEventsPresentationsAreShown() throws Exception {
        SuperboletosTesting.start();
        // The section intent comes from TTCFragmentFactory for the section that TTCreatorManager
        // registers under this name, as the app would open it.
        Intent section = TTCFragmentFactory.getInstance().createIntentTab(TTCreatorManager.getInstance().getSection("SuperboletosEvents"),
                RuntimeEnvironment.getApplication());
        TTCSectionActivity activity = Robolectric.buildActivity(TTCSectionActivity.class, section).setup().get();
        RecyclerView events = activity.findViewById(R.id.recyclerView);
        waitFor(() -> events.getChildCount() == 2);
        assertEquals("Concierto de aniversario", ((TextView) events.getChildAt(1).findViewById(R.id.eventName)).getText().toString());

        // The click starts PresentationsActivity at once and finishes the section activity. No
        // wait is needed before reading the started intent.
        events.getChildAt(1).performClick();
        Intent chosen = shadowOf(activity).getNextStartedActivity();
        assertEquals(PresentationsActivity.class.getName(), chosen.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Building PresentationsActivity from the captured intent passes on the chosen event's
        // extras, so it lists that event's single presentation.
        PresentationsActivity presentations = Robolectric.buildActivity(PresentationsActivity.class, chosen).setup().get();
        RecyclerView list = presentations.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Concierto de aniversario", ((TextView) list.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
    }

    @Test
    public void offlineEachCallIsAnsweredOnceWithAnErrorAndNothingIsSent() throws Exception {
        SuperboletosTesting.start();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored before the online call at the end.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        List<Object> answers = new ArrayList<>();
        new EventsController(RuntimeEnvironment.getApplication()).events(answer(answers));
        // Both controllers share the same list, so its size counts callbacks across both calls.
        new TransactionController(RuntimeEnvironment.getApplication()).shoppingCart(answer(answers), "1");
        // The network is restored before SuperboletosTesting.event() runs, so that call is made
        // online. The count of one request is checked only after it.
        shadowOf(network).setActiveNetworkInfo(online);
        SuperboletosTesting.event();

        assertEquals(2, answers.size());
        // Each offline call gets exactly one callback, an error, and never a success.
        assertTrue(answers.get(0) instanceof TTError && answers.get(1) instanceof TTError);
        assertEquals(1, Servers.received(SuperboletosTesting.HOST).size());
    }

    /**
     * Adds either the result or the error to the shared list, with no de-duplication. A listener
     * called twice shows up as an extra entry and fails the size check.
     */
    private static <T> TTResultListener<T> answer(List<Object> answers) {
        return new TTResultListener<T>() {
            @Override
            public void success(T result) {
                answers.add(result);
            }

            @Override
            public void error(TTError error) {
                answers.add(error);
            }
        };
    }
}
