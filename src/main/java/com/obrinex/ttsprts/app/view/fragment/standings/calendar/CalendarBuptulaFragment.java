/*
 * Gives CalendarFragment an adapter whose rows are CalendarBuptulaViewHolder instances over the
 * team_calendar_vh layout, the same layout the base adapter uses.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.calendar;

import android.view.View;

import com.obrinex.ttsprts.app.R;

public class CalendarBuptulaFragment extends CalendarFragment {

    @Override
    protected CalendarAdapter getCalendarAdapter() {

        return new CalendarAdapter(getContext()) {

            @Override
            protected CalendarViewHolder getCalendarViewHolder(View view) {

                // Here getContext resolves to the adapter's own method, which returns the context
                // passed to its constructor.
                return new CalendarBuptulaViewHolder(view, getContext());
            }

            @Override
            protected int getLayout() {
                return R.layout.team_calendar_vh;
            }
        };
    }
}
