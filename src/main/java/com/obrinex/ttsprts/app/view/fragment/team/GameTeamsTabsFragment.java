/*
 * Reuses the calendar tab fragment as it is, changing only the reported section name to "Teams";
 * decorateBundle passes straight through to the parent.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import android.os.Bundle;

import com.obrinex.ttsprts.app.view.fragment.standings.calendar.GameCalendarTabsFragment;

public class GameTeamsTabsFragment extends GameCalendarTabsFragment {

    @Override
    protected void decorateBundle(Bundle args) {
        super.decorateBundle(args);
    }

    @Override
    protected String getSectionName() {
        return "Teams";
    }
}
