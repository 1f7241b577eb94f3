/*
 * Checks the startup team picker end to end. The configuration drops the splash and declares one
 * startup step, so `TTCMainActivity` shows the picker in `R.id.fragment` first. Tapping a team
 * must store it in `TeamSession` and start `TTCModuleActivity` without the no-history flag.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamStartupCollectionFragmentTest extends AppTesting {

    @Test
    public void thePickedTeamIsKeptAndTheFlowGoesOnToTheMenu() throws Exception {
        AppTesting.configure(app -> {
            // Without the splash, the startup fragment is the first content placed in the main
            // activity.
            app.getAsJsonObject("version").remove("splash");
            app.getAsJsonObject("version").add("startups", JsonParser.parseString("[{\"title\": \"Equipo\", \"className\": \"TeamStartupCollection\"}]"));
        });
        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class).setup().get();
        Fragment picker = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(picker instanceof TeamStartupCollectionFragment);

        // A header and the three teams the API marks selectable.
        RecyclerView list = picker.getView().findViewById(R.id.recyclerView);
        // Four items means one header plus three teams; waiting for holder 2 ensures the row is
        // bound before it is clicked.
        assertTrue(AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(2) != null));
        // Position 2 is the second team after the header, which the session then holds as
        // "atlas-fem".
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals("atlas-fem", TeamSession.getInstance().getTeam().getTeamID());
        Intent menu = shadowOf(main).getNextStartedActivity();
        assertEquals(TTCModuleActivity.class.getName(), menu.getComponent().getClassName());
        // The masked flag must be zero, so the menu activity is kept in the back stack.
        assertEquals(0, menu.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
    }
}
