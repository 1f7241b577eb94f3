/*
 * Shows a list of events in a RecyclerView and reports which one the user taps. The list comes
 * from the constructor or from update, which swaps the reference and redraws all rows. Each holder
 * writes the event name and forwards clicks to the listener with the item at its current position.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.EventItemDTO;

import java.util.ArrayList;
import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> {

    private List<EventItemDTO> events;
    private EventsListener listener;

    public EventsAdapter(EventsListener listener) {
        this.events = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list reach the screen only after a
     * notify call.
     */
    public EventsAdapter(List<EventItemDTO> events, EventsListener listener) {
        this.events = events;
        this.listener = listener;
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_holder_event, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        holder.bind(events.get(position));
    }

    /**
     * Swaps the list reference and rebinds every visible row, since no diff is computed.
     */
    public void update(List<EventItemDTO> events){
        this.events = events;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView eventIDTV;
        private TextView eventNameTV;

        EventViewHolder(@NonNull View itemView) {
            super(itemView);

            eventIDTV = itemView.findViewById(R.id.eventID);
            eventNameTV = itemView.findViewById(R.id.eventName);
            
            itemView.setOnClickListener(this);
        }

        void bind(EventItemDTO item){
            eventNameTV.setText(item.getName());
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time so the item matches the row's current place in
            // the list. With a null listener a tap does nothing.
            if(listener != null) listener.onEventClicked(events.get(getPosition()));
        }
    }

    public interface EventsListener{
        void onEventClicked(EventItemDTO eventItem);
    }
}
