/*
 * Opens PackDetailActivity for pack presentation 107 with the price zones that MapController
 * fetches for it from the stub server, then checks the tabs, the presentations the pack includes,
 * the synopsis page, and that continuing opens PriceZoneActivity. Each view is waited for, since
 * the screen fills its pages and lists asynchronously.
 */
package com.obrinex.creator_integrations_superboletos.view.activity;

import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.SuperboletosTesting;
import com.obrinex.creator_integrations_superboletos.controller.MapController;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.ttsprts.core.TTCApplication;
import com.obrinex.ttsprts.core.component.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Serializable;

/** A pack: its presentations, prices and synopsis, then the purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TTCApplication.class)
public class PackDetailActivityTest {

    @Test
    public void showsThePackAndGoesOnToItsPriceZones() throws Exception {
        SuperboletosTesting.start();
        EventDetailItemDTO event = SuperboletosTesting.event();
        // The price zones are fetched first because the activity takes them as the PRICE_ZONE
        // extra; the data list is cast to Serializable to go into the intent.
        PriceZoneDTO zones = SuperboletosTesting.await(l -> new MapController(RuntimeEnvironment.getApplication()).priceZones(l, "107", "PACK"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackDetailActivity.class)
                .putExtra("PRESENTATION", SuperboletosTesting.presentation(event, "107"))
                .putExtra("PRICE_ZONE", (Serializable) zones.getData()).putExtra("EVENT", event);
        PackDetailActivity activity = Robolectric.buildActivity(PackDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.subTV) != null);

        CustomTabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("SINOPSIS", tabs.getTabAt(2).getText().toString());
        RecyclerView included = activity.findViewById(R.id.recyclerView);
        // The list of included presentations fills asynchronously; two rows are expected and the
        // second is checked.
        waitFor(() -> included.getChildCount() == 2);
        assertEquals("Clásico de vuelta", ((TextView) included.getChildAt(1).findViewById(R.id.titleTV)).getText().toString());
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        waitFor(() -> activity.findViewById(R.id.sinopsisTV) != null);
        assertEquals("Los dos clásicos de la temporada en un paquete.", ((TextView) activity.findViewById(R.id.sinopsisTV)).getText().toString());

        activity.findViewById(R.id.continueBTN).performClick();
        // peek waits for a recorded start without taking it, so the following get still finds it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PriceZoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
