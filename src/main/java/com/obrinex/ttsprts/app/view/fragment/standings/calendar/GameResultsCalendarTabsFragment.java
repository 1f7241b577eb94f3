/*
 * Same game tabs, with "results" set to true in each tab's arguments.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.calendar;

import android.os.Bundle;

public class GameResultsCalendarTabsFragment extends GameCalendarTabsFragment {
    @Override
    protected void decorateBundle(Bundle bundle) {
        bundle.putBoolean("results", true);
    }
}
