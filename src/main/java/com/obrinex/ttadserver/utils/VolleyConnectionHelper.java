/*
 * Builds Volley JSON requests for a remote web service and hands them to the shared queue held by
 * VolleyHelper, with results delivered only through the caller's listener and error listener. Each
 * method subclasses JsonObjectRequest or JsonArrayRequest inline to swap in caller headers, a
 * fixed body content type and, for POST variants, the raw params string as the body. Every request
 * gets the same retry policy and is queued with a URL as the second argument to addToRequestQueue.
 * cancelService reaches the same queue to cancel requests by tag.
 */
package com.obrinex.ttadserver.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyConnectionHelper {
    /**
     * Created lazily on the first getInstance call and reused afterwards; the class holds no other
     * state, so one shared instance is enough.
     */
    public static VolleyConnectionHelper instance = null;

    public static VolleyConnectionHelper getInstance() {
        if (instance == null) {
            instance = new VolleyConnectionHelper();
        }
        return instance;
    }

    /**
     * params must parse as a JSON object or this throws JSONException before anything is queued.
     * The parsed object only feeds the constructor: getBody sends the original string's bytes, so
     * the server receives params exactly as the caller wrote it.
     */
    public void getJsonObjectPOSTresponse(int mMethod, String mUrl, final String params, final Map<String, String> header, Response.Listener<JSONObject> mListener, Response.ErrorListener mErrorListener, Context mContext) throws JSONException {
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                mMethod, mUrl, new JSONObject(params), mListener, mErrorListener) {
            @Override
            public byte[] getBody() {
                if (params != null) {
                    return params.getBytes();
                }
                return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A non-null map replaces the default headers entirely rather than being merged,
                // so callers must include every header they need.
                if (header != null) {
                    return header;
                }
                return super.getHeaders();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // 60000 ms timeout, 0 retries and backoff 1.0 mean one attempt lasting up to 60 seconds; a
        // slow or failed call goes straight to the error listener.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        VolleyHelper.getInstance(mContext).addToRequestQueue(jsObjRequest, mUrl);
    }

    /**
     * Unlike getJsonObjectPOSTresponse, params is passed to the constructor as a plain string and
     * never parsed, so no JSONException can arise. The response is still parsed as a JSON object.
     */
    public void connectWebServiceObjPOSTResponse(int mMethod, String mUrl, final String params, final Map<String, String> header, Response.Listener<JSONObject> mListener, Response.ErrorListener mErrorListener, Context mContext) {
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                mMethod, mUrl, params, mListener, mErrorListener) {
            @Override
            public byte[] getBody() {
                if (params != null) {
                    return params.getBytes();
                }
                return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (header != null) {
                    return header;
                }
                return super.getHeaders();
            }

            @Override
            public String getBodyContentType() {
                // Declares a form-encoded body even though the reply is parsed as JSON, so params
                // is expected in form-encoded shape.
                return "application/x-www-form-urlencoded";
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        VolleyHelper.getInstance(mContext).addToRequestQueue(jsObjRequest, mUrl);
    }

    public void connectWebServiceArrayResponse(int method, final String url, String path, final Map<String, String> header, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener, Context context) {
        // The address is url followed directly by path, with no separator added: url "base/" and
        // path "items" give "base/items". The single-space body is what the parent getBody
        // returns, because this subclass does not override it.
        JsonArrayRequest arrayRequest = new JsonArrayRequest(method, url + path, " ", listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (header != null) {
                    return header;
                }
                return super.getHeaders();
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded";
            }
        };
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
        // Only the base url is passed here, not url plus path.
        VolleyHelper.getInstance(context).addToRequestQueue(arrayRequest, url);
    }

    /**
     * params has to parse as a JSON object even though the expected reply is a JSON array; the
     * body sent is still the raw params string.
     */
    public void connectWebServiceArrayPOSTResponse(int mMethod, String mUrl, final String params, final Map<String, String> header, Response.Listener<JSONArray> mListener, Response.ErrorListener mErrorListener, Context mContext) throws JSONException {
        JsonArrayRequest jsObjRequest = new JsonArrayRequest(
                mMethod, mUrl, new JSONObject(params), mListener, mErrorListener) {
            @Override
            public byte[] getBody() {
                if (params != null) {
                    return params.getBytes();
                }
                return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (header != null) {
                    return header;
                }
                return super.getHeaders();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        VolleyHelper.getInstance(mContext).addToRequestQueue(jsObjRequest, mUrl);
    }

    public void connectWebServiceObjGETResponse(int method, final String url, String path, final Map<String, String> header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Context context) {
        // An empty string body goes to the constructor. As in connectWebServiceArrayResponse, the
        // address is url plus path but only url is passed to addToRequestQueue.
        JsonObjectRequest arrayRequest = new JsonObjectRequest(method, url + path, "", listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (header != null) {
                    return header;
                }
                return super.getHeaders();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
        VolleyHelper.getInstance(context).addToRequestQueue(arrayRequest, url);
    }

    public void cancelService(Context context, String TAG) {
        // RequestQueue.cancelAll cancels queued and in-flight requests whose tag equals TAG;
        // cancelled requests reach neither listener.
        VolleyHelper.getInstance(context).getRequestQueue().cancelAll(TAG);
    }

    public void connectWebServiceObjGETResponseNoParams(int method, final String url, final Map<String, String> header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Context context) {
        // Same as connectWebServiceObjGETResponse except that url is used as given, with nothing
        // appended.
        JsonObjectRequest arrayRequest = new JsonObjectRequest(method, url, "", listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (header != null) {
                    return header;
                }
                return super.getHeaders();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
        VolleyHelper.getInstance(context).addToRequestQueue(arrayRequest, url);
    }
}
