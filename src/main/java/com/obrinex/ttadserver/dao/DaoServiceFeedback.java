/*
 * Sends requests to the ad server's web API through the shared Volley helper, choosing the staging
 * host when isDev is true and the production host otherwise. notifyImpressionToService posts an
 * impression body and only reports success or failure. getPublisherInfo sends a request with the
 * given params and parses the JSON reply into PublisherInfo. Each outcome reaches the caller
 * through onFinish or onError of the supplied OnFinishState, and the two branches of each method
 * differ only in host.
 */
package com.obrinex.ttadserver.dao;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obrinex.ttadserver.interfaces.OnFinishState;
import com.obrinex.ttadserver.models.PublisherInfo;
import com.obrinex.ttadserver.utils.VolleyConnectionHelper;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

/**
 * This Class is in charge to notify the linked TT Ads Web Service about every Impression on Application.
 */

public class DaoServiceFeedback {

    /**
     * Context passed to every Volley request made here.
     */
    Context context;
    private Gson gson;

    // Public Methods

    public DaoServiceFeedback(Context context) {
        this.context = context;
    }

    public void notifyImpressionToService(final OnFinishState onFinishState, int method, String body, Map<String, String> params, boolean isDev) {
        // Production branch; the else branch repeats the same request against the staging host, so
        // handler changes must be made in both.
        if(!isDev) {
            VolleyConnectionHelper.getInstance().connectWebServiceObjPOSTResponse(method,
                    "https://adserver.example/webapi/print/registerContentPrints",
                    body,
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("Volley", "onResponse");
                            // The reply's JSON is ignored, and success is signalled with an empty
                            // Response object.
                            com.obrinex.ttadserver.models.Response res = new com.obrinex.ttadserver.models.Response();
                            onFinishState.onFinish(res);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Volley", "onErrorResponse");
                            // Logs the posted body next to the Volley error, so a failed
                            // impression can be matched to its payload before onError is called.
                            Log.e("Volley", body);
                            Log.e("Volley", error.toString());
                            onFinishState.onError(error.getMessage());
                        }
                    }, context);
        }else{
            // Same request as above, sent to the staging host.
            VolleyConnectionHelper.getInstance().connectWebServiceObjPOSTResponse(method,
                    "https://adserver-staging.example/webapi/print/registerContentPrints",
                    body,
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("Volley", "onResponse");
                            com.obrinex.ttadserver.models.Response res = new com.obrinex.ttadserver.models.Response();
                            onFinishState.onFinish(res);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Volley", "onErrorResponse");
                            Log.e("Volley", body);
                            Log.e("Volley", error.toString());
                            onFinishState.onError(error.getMessage());
                        }
                    }, context);
        }
    }

    public void getPublisherInfo(final OnFinishState onFinishState, int method, String body, Map<String, String> params, boolean isDev){
        if(!isDev) {
            // Production request; the else branch repeats it against the staging host.
            VolleyConnectionHelper.getInstance().connectWebServiceObjGETResponseNoParams(method,
                    "https://adserver.example/webapi/publisher/getPublisherInfo",
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Gson maps the reply's fields onto PublisherInfo, which is what
                            // onFinish receives.
                            onFinishState.onFinish(parsePublisherInfo(response));
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Volley Error", error.toString());
                            onFinishState.onError(error.getMessage());
                        }
                    }, context);
        }else{
            VolleyConnectionHelper.getInstance().connectWebServiceObjGETResponseNoParams(method,
                    "https://adserver-staging.example/webapi/publisher/getPublisherInfo",
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            onFinishState.onFinish(parsePublisherInfo(response));
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Volley Error", error.toString());
                            onFinishState.onError(error.getMessage());
                        }
                    }, context);
        }
    }

    /**
     * Turns the JSONObject back into text so Gson can bind it to PublisherInfo; like
     * parseCreativity, it rebuilds the gson field on each call.
     */
    public PublisherInfo parsePublisherInfo(JSONObject jsonObject) {
        gson = new GsonBuilder().create();
        Type publisherInfoType = new TypeToken<PublisherInfo>() {
        }.getType();
        return gson.fromJson(jsonObject.toString(), publisherInfoType);
    }
}
