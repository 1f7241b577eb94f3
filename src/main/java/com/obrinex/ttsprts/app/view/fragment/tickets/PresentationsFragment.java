/*
 * Shows a vertical list of available events that is reloaded each time the fragment becomes
 * visible and on every pull-to-refresh. Both the list and the empty view sit inside their own
 * SwipeRefreshLayout. Either one triggers call(). call() loads the events through EventsController
 * into the adapter, toggles the empty view, and stops both refresh spinners. Subclasses such as
 * CartsFragment override call() and onPresentationClicked but keep this wiring.
 */
package com.obrinex.ttsprts.app.view.fragment.tickets;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.obrinex.creator_integrations_ticketplus.controller.EventsController;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemsItem;
import com.obrinex.creator_integrations_ticketplus.model.events.ItemEvents;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.ArrayList;
import java.util.List;

public class PresentationsFragment extends TTButterKnifeGenericFragment implements PresentationAdapter.PresentationListener {

    @BindView(R.id.rootView)
    protected RelativeLayout rootView;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipeContainer)
    protected SwipeRefreshLayout swipeContainer;
    @BindView(R.id.swipeContainerEmptyView)
    protected SwipeRefreshLayout swipeContainerEmptyView;
    @BindView(R.id.emptyView)
    protected TicketplusEmptyView emptyView;

    protected PresentationAdapter adapter;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_events;
    }

    @Override
    protected void onLoadView() {
        // The view fields are set by the ButterKnife binder before onLoadView runs, so they can be
        // used here without checks.
        rootView.setBackgroundColor(TTColor.altSecondary());
        // Both refresh layouts trigger the same reload, so a pull works whether the list or the
        // empty view is showing.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                call();
            }
        });
        swipeContainerEmptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                call();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The fragment itself is the click listener, so subclasses get row taps by overriding
        // onPresentationClicked.
        adapter = new PresentationAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void visible() {
        super.visible();
        // The list is fetched again on every visibility change, not cached.
        call();
    }

    /**
     * Asynchronous; the callbacks may arrive after the views were unbound, which is why they check
     * the view fields for null.
     */
    protected void call(){
        EventsController eventsController = new EventsController(getContext());
        eventsController.eventsAvailable(new TTResultListener<List<ItemEvents>>() {
            @Override
            public void success(List<ItemEvents> result) {
                Log.i("AD", "success() -> "+new Gson().toJson(result));
                adapter.loadEvents(result);
                // Unbinding sets these fields to null, so a late callback only updates the
                // adapter.
                if (emptyView == null || swipeContainerEmptyView == null) {
                    return;
                }
                if (result.isEmpty()){
                    // An empty list shows the no-events image without a button.
                    emptyView.setup(R.drawable.empty_state_no_hay_eventos, "No hay productos disponibles", null);
                    swipeContainerEmptyView.setVisibility(View.VISIBLE);
                } else {
                    swipeContainerEmptyView.setVisibility(View.GONE);
                }
                stopRefresh();
            }

            @Override
            public void error(TTError error) {
                Log.e("AS", "error() -> "+new Gson().toJson(error));
                // An error empties the list but leaves the empty view's visibility as it was.
                adapter.loadEvents(new ArrayList<ItemEvents>());
                stopRefresh();
            }
        });
    }

    /**
     * Stops both spinners, since either layout may have started the refresh; each is skipped when
     * its view was already unbound.
     */
    protected void stopRefresh() {
        if (swipeContainer != null){
            swipeContainer.setRefreshing(false);
        }
        if (swipeContainerEmptyView != null){
            swipeContainerEmptyView.setRefreshing(false);
        }
    }

    @Override
    public void onPresentationClicked(TTSTicketEventDTO presentationTicket, ItemEvents event, ItemsItem code, String action) {
        // Opens the "TicketWeb" section with the tapped event as an extra; the event is null when
        // loadEvents was never called.
        TTCSection section = TTCreatorManager.getInstance().getSection("TicketWeb");
        if (section != null) {
            Intent intent = TTCFragmentFactory.getInstance().createIntentTab(section, getContext());
            intent.putExtra("event", event);
            startActivity(intent);
        }
    }
}
