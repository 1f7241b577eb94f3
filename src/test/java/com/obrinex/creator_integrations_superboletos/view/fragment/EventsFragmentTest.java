package com.obrinex.creator_integrations_superboletos.view.fragment;

import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.SuperboletosTesting;
import com.obrinex.creator_integrations_superboletos.view.activity.PresentationsActivity;
import com.obrinex.ttsprts.core.TTCApplication;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The event list of a ticketing section, and the presentations of the event chosen in it (jobs S1 and S2). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TTCApplication.class)
public class EventsFragmentTest {

    @Test
    public void theChosenEventsPresentationsAreShown() throws Exception {
        SuperboletosTesting.start();
        Intent section = TTCFragmentFactory.getInstance().createIntentTab(TTCreatorManager.getInstance().getSection("SuperboletosEvents"),
                RuntimeEnvironment.getApplication());
        TTCSectionActivity activity = Robolectric.buildActivity(TTCSectionActivity.class, section).setup().get();
        RecyclerView events = activity.findViewById(R.id.recyclerView);
        waitFor(() -> events.getChildCount() == 2);
        assertEquals("Concierto de aniversario", ((TextView) events.getChildAt(1).findViewById(R.id.eventName)).getText().toString());

        events.getChildAt(1).performClick();
        Intent chosen = shadowOf(activity).getNextStartedActivity();
        assertEquals(PresentationsActivity.class.getName(), chosen.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        PresentationsActivity presentations = Robolectric.buildActivity(PresentationsActivity.class, chosen).setup().get();
        RecyclerView list = presentations.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Concierto de aniversario", ((TextView) list.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
    }
}
