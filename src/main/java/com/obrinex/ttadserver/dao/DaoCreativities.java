/*
 * Fetches creativities as a JSON array through the shared Volley helper, turns each element into a
 * Creativity with Gson, and reports one outcome to the OnFinishState callback. An empty array, an
 * error title on the first element, a parse failure or a network error each end in onError;
 * otherwise onFinish receives the parsed list.
 */
package com.obrinex.ttadserver.dao;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obrinex.ttadserver.interfaces.OnFinishState;
import com.obrinex.ttadserver.models.Creativity;
import com.obrinex.ttadserver.utils.VolleyConnectionHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaoCreativities {

    private Context context;
    private Gson gson;

    // Public Methods

    public DaoCreativities(Context context) {
        this.context = context;
    }

    public void getCreativities(final OnFinishState onFinishState, int method, final String body, Map<String, String> params, String url) {
        VolleyConnectionHelper.getInstance().connectWebServiceArrayResponse(method,
                url,
                body,
                params,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Each getCreativitiesListFromJson call parses the whole array again,
                            // so the list handed to onFinish is a fresh parse, separate from the
                            // ones checked here.
                            if (!getCreativitiesListFromJson(response).isEmpty()){
                                // A non-empty error title on the first element marks the whole
                                // response as an error, even if later elements are ordinary
                                // creativities.
                                if(getCreativitiesListFromJson(response).get(0).getErrorTitle() != null && !getCreativitiesListFromJson(response).get(0).getErrorTitle().isEmpty()){
                                    onFinishState.onError(getCreativitiesListFromJson(response).get(0).getErrorTitle());
                                }else{
                                    onFinishState.onFinish(getCreativitiesListFromJson(response));
                                }
                            }else{
                                onFinishState.onError("No Creativities");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An element that is not a JSON object aborts the whole list and
                            // reports the exception message.
                            onFinishState.onError(e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFinishState.onError(error.getMessage());
                    }
                }, context);
    }

    /**
     * Elements are parsed in array order; getJSONObject throws for any element that is not an
     * object, so one bad element fails the whole list.
     */
    private List<com.obrinex.ttadserver.models.Response> getCreativitiesListFromJson(JSONArray jsonArray) throws JSONException {
        List<com.obrinex.ttadserver.models.Response> responseList = new ArrayList<>();
        for(int i = 0; i < jsonArray.length(); i++){
            responseList.add(parseCreativity(jsonArray.getJSONObject(i)));
        }
        return responseList;
    }

    /**
     * Turns the element back into JSON text so Gson can bind its fields onto Creativity; a new
     * Gson is built on every call and stored in the gson field.
     */
    public Creativity parseCreativity(JSONObject jsonObject) {
        gson = new GsonBuilder().create();
        Type creativityType = new TypeToken<Creativity>() {
        }.getType();
        return gson.fromJson(jsonObject.toString(), creativityType);
    }
}
