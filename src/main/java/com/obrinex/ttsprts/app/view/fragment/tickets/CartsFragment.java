/*
 * Reuses the PresentationsFragment screen (swipe refresh, empty view, adapter) but fills it with
 * the signed-in user's carts instead of available events. call() fetches the carts through
 * CartsController and hands them to adapter.loadCarts. On an empty result or a 401 it shows the
 * empty view instead. A login button in the empty view opens the "Login" section. Tapping a row
 * opens the "TicketCode" section with the tapped cart item.
 */
package com.obrinex.ttsprts.app.view.fragment.tickets;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.obrinex.creator_integrations_ticketplus.controller.CartsController;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemRetrieveCart;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemsItem;
import com.obrinex.creator_integrations_ticketplus.model.events.ItemEvents;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;

import java.util.ArrayList;
import java.util.List;

public class CartsFragment extends PresentationsFragment {

    @Override
    protected void onLoadView() {
        super.onLoadView();
        // Set after super.onLoadView so the bound views are already styled; the empty view only
        // calls this when its button is visible, which setup does only for the 401 case below.
        emptyView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built for whatever section the creator manager registers under
                // "Login".
                TTCSection accountSection = TTCreatorManager.getInstance().getSection("Login");
                Intent intent = TTCFragmentFactory.getInstance().createIntent(accountSection, getContext());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void call() {
        CartsController cartsController = new CartsController(getContext());
        cartsController.cartsUser(new TTResultListener<List<ItemRetrieveCart>>() {
            @Override
            public void success(List<ItemRetrieveCart> result) {
                Log.i("asd", "success() -> "+new Gson().toJson(result));
                // The adapter is refreshed before the null check, so its rows update even if the
                // views were unbound meanwhile; the early return then also skips stopRefresh.
                adapter.loadCarts(result);
                if (emptyView == null || swipeContainerEmptyView == null) {
                    return;
                }
                // An empty list shows the no-purchases image with no button, since the button
                // title is null.
                if (result.isEmpty()){
                    emptyView.setup(R.drawable.empty_state_no_hay_compras, "No hay códigos disponibles", null);
                    swipeContainerEmptyView.setVisibility(View.VISIBLE);
                } else {
                    swipeContainerEmptyView.setVisibility(View.GONE);
                }
                stopRefresh();
            }

            @Override
            public void error(TTError error) {
                // Only a 401 switches the empty view to the login prompt with a button; any other
                // status leaves it as it was and just clears the list.
                if (error.getStatusCode() == 401 && emptyView != null) {
                    emptyView.setup(R.drawable.empty_state_no_estas_logueado, "Para ver tus compras debes iniciar sesión", "INICIAR SESIÓN");
                    swipeContainerEmptyView.setVisibility(View.VISIBLE);
                }
                stopRefresh();
                // Clears rows left from an earlier successful load so a failed refresh shows
                // nothing.
                adapter.loadCarts(new ArrayList<ItemRetrieveCart>());
            }
        });
    }

    @Override
    public void onPresentationClicked(TTSTicketEventDTO presentationTicket, ItemEvents event, ItemsItem code, String action) {
        // code is the ItemsItem at the tapped row, matched by position in loadCarts; nothing
        // happens if the section is not registered.
        TTCSection section = TTCreatorManager.getInstance().getSection("TicketCode");
        if (section != null) {
            Intent intent = TTCFragmentFactory.getInstance().createIntentTab(section, getContext());
            intent.putExtra("item", code);
            startActivity(intent);
        }
    }

}
