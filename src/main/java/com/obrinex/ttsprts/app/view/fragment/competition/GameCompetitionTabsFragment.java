/*
 * Reuses the calendar tabs screen under the Competitions section name and passes bundle decoration
 * straight to the parent.
 */
package com.obrinex.ttsprts.app.view.fragment.competition;

import android.os.Bundle;

import com.obrinex.ttsprts.app.view.fragment.standings.calendar.GameCalendarTabsFragment;

public class GameCompetitionTabsFragment extends GameCalendarTabsFragment {

    @Override
    protected String getSectionName() {
        return "Competitions";
    }

    @Override
    protected void decorateBundle(Bundle activityBundle) {
        super.decorateBundle(activityBundle);
    }

}
