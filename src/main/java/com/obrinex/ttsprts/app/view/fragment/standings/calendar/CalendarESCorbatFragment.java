/*
 * Works like CalendarCorbatFragment, except that rows inflate the team_calendar_vh_es_corbat
 * layout. The holder is still CalendarCorbatViewHolder, so that layout has to carry every id the
 * holder binds.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.calendar;

import android.view.View;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class CalendarESCorbatFragment extends CalendarFragment {

    @Override
    protected void onLoadView() {
        super.onLoadView();

        this.recyclerView.setBackgroundColor(TTColor.primary());

        // Only the presence of the round-background-color credential is tested. When it is
        // present, the darkened secondary colour overwrites the primary background set just above.
        if (TTCreatorManager.getInstance().getCredential("round-background-color") != null) {
            this.recyclerView.setBackgroundColor(TTColor.getInstance().darkenColor(TTColor.secondary()));
        }
    }

    @Override
    protected CalendarAdapter getCalendarAdapter() {

        return new CalendarAdapter(this.getContext()) {

            @Override
            protected CalendarViewHolder getCalendarViewHolder(View view) {
                return new CalendarCorbatViewHolder(view, this.getContext());
            }

            @Override
            protected int getLayout() {
                return R.layout.team_calendar_vh_es_corbat;
            }
        };
    }

    @Override
    protected int getRowSize() {

        return TTDimensionsUtil.dpToPx(180);
    }
}
