/*
 * Feeds a list of TTSFixtureDTO fixtures to a RecyclerView, one row per fixture.
 * onCreateViewHolder inflates the layout from getLayout, builds the holder through
 * getCalendarViewHolder, and gives it a relay listener that forwards events to whatever listener
 * the adapter holds at that moment. Subclasses change the row layout and holder type by overriding
 * those two hooks.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarViewHolder> {

    private List<TTSFixtureDTO> items;

    private Context context;

    private CalendarAdapterListener listener;

    public CalendarAdapterListener getListener() {
        return listener;
    }

    public void setListener(CalendarAdapterListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row. Passing null empties
     * the list, since getItemCount then reports 0.
     */
    public void setItems(List<TTSFixtureDTO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CalendarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        CalendarViewHolder viewHolder = this.getCalendarViewHolder(LayoutInflater.from(this.getContext()).inflate(this.getLayout(), viewGroup, false));

        // The relay reads the adapter's listener field only when an event fires, so a listener set
        // after rows exist still receives events. Events with a null fixture are dropped.
        viewHolder.setListener(new CalendarAdapterListener() {

            @Override
            public void onTap(TTSFixtureDTO fixture) {

                if (listener != null && fixture != null) {
                    listener.onTap(fixture);
                }
            }

            @Override
            public void onAddToCalendar(TTSFixtureDTO fixture) {
                if (listener != null && fixture != null) {
                    listener.onAddToCalendar(fixture);
                }
            }
        });

        return viewHolder;
    }

    protected CalendarViewHolder getCalendarViewHolder(View view) {
        return new CalendarViewHolder(view, this.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarViewHolder calendarViewHolder, int i) {

        calendarViewHolder.setup(items.get(i));
    }

    @Override
    public int getItemCount() {
        // Before setItems is first called, items is null and the list shows no rows.
        return items == null ? 0 : items.size();
    }

    protected int getLayout() {
        return R.layout.team_calendar_vh;
    }

    public interface CalendarAdapterListener {

        void onTap(TTSFixtureDTO fixture);

        void onAddToCalendar(TTSFixtureDTO fixture);
    }
}
