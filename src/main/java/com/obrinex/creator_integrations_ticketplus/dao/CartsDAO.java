/*
 * Maps cart endpoints onto a Retrofit service interface and exposes several of them as
 * listener-based async calls that hand each result or TTError back without change. Most methods
 * enqueue at once. cartsUser alone runs refreshFlow from TTGenericDAO first, and sends its request
 * only when that reports true. A false from refreshFlow becomes a synthetic 401, and a refreshFlow
 * failure with 401 clears stored auth through LibAuthUtil. Every request wraps the listener in a
 * TTCallback that is also given the Retrofit instance.
 */
package com.obrinex.creator_integrations_ticketplus.dao;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemCart;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemRetrieveCart;
import com.obrinex.creator_integrations_ticketplus.model.carts.RequestCreateCart;
import com.obrinex.creator_integrations_ticketplus.model.carts.RequestUpdateCart;
import com.obrinex.creator_integrations_ticketplus.model.carts.ResponseJobID;
import com.obrinex.creator_integrations_ticketplus.util.LibAuthUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class CartsDAO extends TTGenericDAO {

    /**
     * Paths have no leading slash, so Retrofit resolves them relative to the base URL of
     * getRetrofit; {cart_id}, {job_id} and {qr_code} are filled from int arguments, so each id
     * must fit in an int.
     */
    private interface CartsREST{
        @POST("carts")
        Call<ResponseJobID> createCart (@Body RequestCreateCart mRequestCreateCart);

        @PATCH("carts/{cart_id}")
        Call<ItemCart> updateCart (@Path("cart_id") int cart_id, @Body RequestUpdateCart mRequestUpdateCart);

        @GET("carts")
        Call<List<ItemRetrieveCart>> cartsUser();

        @GET("carts/reserves")
        Call<List<ItemCart>> cartsReserves();

        @GET("carts/{cart_id}")
        Call<ItemRetrieveCart> existingCart (@Path("cart_id") int cart_id);

        @DELETE("carts/{cart_id}")
        Call<ItemCart> deleteCart (@Path("cart_id") int cart_id);

        @POST("carts/{cart_id}/gateway")
        Call<ItemCart> initPaymentsForCart(@Path("cart_id") int cart_id);

        @GET("carts/{cart_id}/payments")
        Call<ItemCart> paymentsForCart (@Path("cart_id") int cart_id);

        @POST("carts/{cart_id}/payments")
        Call<ItemCart> createpPaymentsForCart (@Path("cart_id") int cart_id);

        @GET("carts/{cart_id}/print")
        Call<ItemCart> printerInstruccions (@Path("cart_id") int cart_id);

        @GET("carts/queues/{job_id}")
        Call<ItemRetrieveCart> cartsByJob (@Path("job_id") int job_id);

        @GET("carts/{cart_id}/lookup/{qr_code}")
        Call<ItemCart> cartByQR (@Path("cart_id") int cart_id, @Path("qr_code") int qr_code);
    }

    public CartsDAO(Context context) {
        super(context);
    }

    /**
     * The response is a ResponseJobID, not a cart, and unlike cartsUser no refreshFlow step runs
     * first.
     */
    public void createCart(RequestCreateCart mRequestCreateCart, final TTResultListener<ResponseJobID> listener){
        getRetrofit().create(CartsREST.class).createCart(mRequestCreateCart).enqueue(new TTCallback<ResponseJobID>(new TTResultListener<ResponseJobID>() {
            @Override
            public void success(ResponseJobID result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }

    /**
     * The request is sent only after refreshFlow has answered, so nothing goes out while the
     * refresh step is still pending.
     */
    public void cartsUser(Map<String, String> map, final TTResultListener<List<ItemRetrieveCart>> listener){
        refreshFlow(new TTResultListener<Boolean>() {
            @Override
            public void success(Boolean result) {
                // A false refresh result is reported as a TTError with status 401, the same code
                // the error branch checks, and no cart request is made.
                if(!result){
                    TTError tErr = new TTError();
                    tErr.setStatusCode(401);
                    listener.error(tErr);
                }else{
                    // Errors from the cart request itself, including a 401 from the server, are
                    // forwarded without clearing stored auth; only refreshFlow failures clear it.
                    getRetrofit().create(CartsREST.class).cartsUser().enqueue(new TTCallback<List<ItemRetrieveCart>>(new TTResultListener<List<ItemRetrieveCart>>() {
                        @Override
                        public void success(List<ItemRetrieveCart> result) {
                            listener.success(result);
                        }

                        @Override
                        public void error(TTError error) {
                            listener.error(error);
                        }
                    },getRetrofit()));
                }
            }

            @Override
            public void error(TTError error) {
                // Only a 401 from refreshFlow clears stored auth, and other codes leave it in
                // place; in both cases the error is then passed to the listener.
                if(error.getStatusCode() == 401){
                    LibAuthUtil.clear(getContext());
                }

                listener.error(error);

            }
        });
    }

    /**
     * Reserved carts are requested directly with no refresh step, and the list of ItemCart is
     * handed back as decoded.
     */
    public void cartsReserves(final TTResultListener<List<ItemCart>> listener){
        getRetrofit().create(CartsREST.class).cartsReserves().enqueue(new TTCallback<List<ItemCart>>(new TTResultListener<List<ItemCart>>() {
            @Override
            public void success(List<ItemCart> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }

    /**
     * Fetches one cart by id with no refresh step; cartID fills the {cart_id} segment of
     * carts/{cart_id}.
     */
    public void existingCart (int cartID,  final TTResultListener<ItemRetrieveCart> listener){
        getRetrofit().create(CartsREST.class).existingCart(cartID).enqueue(new TTCallback<ItemRetrieveCart>(new TTResultListener<ItemRetrieveCart>() {
            @Override
            public void success(ItemRetrieveCart result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }

    /**
     * The job id fills carts/queues/{job_id}, and the answer is a single ItemRetrieveCart, not a
     * list.
     */
    public void cartsByJob(int jobID, final TTResultListener<ItemRetrieveCart> listener){
        getRetrofit().create(CartsREST.class).cartsByJob(jobID).enqueue(new TTCallback<ItemRetrieveCart>(new TTResultListener<ItemRetrieveCart>() {
            @Override
            public void success(ItemRetrieveCart result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }


}
