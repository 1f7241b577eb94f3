/*
 * Puts a connectivity check in front of CartsDAO. Every method first asks the inherited
 * isNetworkingOnline; when offline, it reports a no-argument TTError to the listener inside the
 * call and returns without creating a DAO. When online, it creates a fresh CartsDAO for that one
 * call and relays the DAO's success or error unchanged, so results arrive on whatever thread the
 * DAO uses. The listener must be non-null, because both paths call it.
 */
package com.obrinex.creator_integrations_ticketplus.controller;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.dao.CartsDAO;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemCart;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemRetrieveCart;
import com.obrinex.creator_integrations_ticketplus.model.carts.RequestCreateCart;
import com.obrinex.creator_integrations_ticketplus.model.carts.ResponseJobID;
import com.obrinex.creator_integrations_ticketplus.util.LibAuthUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartsController extends TTGenericController {

    public CartsController(Context pContext) {
        super(pContext);
    }

    /**
     * The only method here that builds request headers itself.
     */
    public void cartsUser(final TTResultListener<List<ItemRetrieveCart>> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Headers
        Map<String, String> headers = new HashMap<>();
        // A new header map is built per call, and the authorization value is fetched from
        // LibAuthUtil each time, so no token is held in this controller.
        headers.put("X-Interface", "YOUR_INTERFACE_ID");
        headers.put("Authorization", LibAuthUtil.tokenAuth(super.getContext()));

        // Call
        new CartsDAO(super.getContext()).cartsUser(headers, new TTResultListener<List<ItemRetrieveCart>>() {
            @Override
            public void success(List<ItemRetrieveCart> pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }

        });
    }

    /**
     * Passes only the listener to the DAO and yields ItemCart entries, unlike the ItemRetrieveCart
     * list of cartsUser.
     */
    public void cartsReserves(final TTResultListener<List<ItemCart>> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new CartsDAO(super.getContext()).cartsReserves(new TTResultListener<List<ItemCart>>() {
            @Override
            public void success(List<ItemCart> pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * The cart id is forwarded as given; no range check happens here, so zero or negative ids
     * reach the DAO.
     */
    public void existingCart(final int pCartId, final TTResultListener<ItemRetrieveCart> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new CartsDAO(super.getContext()).existingCart(pCartId, new TTResultListener<ItemRetrieveCart>() {
            @Override
            public void success(ItemRetrieveCart pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * The request object goes to the DAO unmodified, and the answer is a ResponseJobID rather than
     * a cart.
     */
    public void createCart(final RequestCreateCart pCart,
                           final TTResultListener<ResponseJobID> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new CartsDAO(super.getContext()).createCart(pCart, new TTResultListener<ResponseJobID>() {
            @Override
            public void success(ResponseJobID pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * Looks up by job id instead of cart id, but like existingCart it yields a single
     * ItemRetrieveCart.
     */
    public void cartsByJob(final int pJobId,
                           final TTResultListener<ItemRetrieveCart> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new CartsDAO(super.getContext()).cartsByJob(pJobId, new TTResultListener<ItemRetrieveCart>() {
            @Override
            public void success(ItemRetrieveCart pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

}
