/*
 * Lists events and opens the presentations of the one the user taps. onLoadView sets up the list
 * and its adapter first and then requests the events, because the success callback hands the
 * returned list straight to that adapter. A tap starts PresentationsActivity with the event id and
 * closes the hosting activity.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.controller.EventsController;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventItemDTO;
import com.obrinex.creator_integrations_superboletos.view.activity.PresentationsActivity;
import com.obrinex.creator_integrations_superboletos.view.adapter.EventsAdapter;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class EventsFragment extends TTButterKnifeGenericFragment {
    /**
     * Looked up in initViews from R.layout.fragment_sb_events; it is protected, unlike the other
     * fields.
     */
    protected RecyclerView recyclerView;

    private EventsAdapter adapter;

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void onLoadView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter must exist before call() runs, because the success callback calls
        // adapter.update.
        adapter = new EventsAdapter(new EventsAdapter.EventsListener() {
            @Override
            public void onEventClicked(EventItemDTO event) {
                Intent intent = new Intent(getContext(), PresentationsActivity.class);
                // The next screen receives the event only as the "EVENT_ID" extra.
                intent.putExtra("EVENT_ID", event.getId());
                getActivity().startActivity(intent);
                // Finishing the host removes the events list from the back stack, so Back from the
                // presentations screen does not return to it.
                getActivity().finish();
            }
        });
        recyclerView.setAdapter(adapter);
        call();
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_sb_events;
    }

    //region Requests

    private void call() {
        // No progress dialog is shown; on error the list stays as it was and the base fragment
        // shows the error.
        new EventsController(getContext()).events(new TTResultListener<EventDTO>() {
            @Override
            public void success(EventDTO data) {
                adapter.update(data.getData());
            }

            @Override
            public void error(TTError error) {
                showError(error);
            }
        });
    }

    //endregion
}
