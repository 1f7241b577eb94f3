/*
 * Sends a form-encoded POST on the calling thread and returns the response body re-serialized
 * through JSONObject; any exception is logged and becomes the string ERROR instead of being
 * thrown.
 */
package com.obrinex.consola.push.util;

import android.util.Log;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PostUtils
{

    protected PostUtils()
    {
        // Exists only to defeat instantiation.
    }

    public static final String post(final String url, final String json, final List<NameValuePair> nvps)
    {
        try
        {
            final HttpClient httpclient = new DefaultHttpClient();
            // The json argument is appended to the url as is, forming the request address; it is
            // not sent in the body.
            final HttpPost request = new HttpPost(url + json);

            final UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nvps);
            request.setEntity(uefe);
            final HttpResponse response = httpclient.execute(request);
            final HttpEntity responseEntity = response.getEntity();

            // A body that is not a JSON object throws here and also ends in the ERROR return.
            final JSONObject jsonObject = new JSONObject(EntityUtils.toString(responseEntity));

            return jsonObject.toString();
        }
        catch (final Exception e)
        {
            Log.e("mytag", "mymessage", e);
        }

        return "ERROR";
    }

}
