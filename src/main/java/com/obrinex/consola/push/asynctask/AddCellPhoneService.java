/*
 * Builds the form fields for a device registration request and posts them to the stored URL
 * through PostUtils under the "register" service name, returning whatever string that call yields.
 * All values are fixed at construction, so each instance describes one request.
 */
package com.obrinex.consola.push.asynctask;

import com.obrinex.consola.push.util.PostUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AddCellPhoneService {

    public static final String PARAM_SYSTEM_TYPE = "system_type";
    public static final String SERVICE_NAME = "register";
    public static final String PARAM_APP_ID = "app_id";
    public static final String PARAM_UDID = "udid";
    public static final String PARAM_CHANNELS = "channels";

    private String systemType;
    private String appId;
    private String udid;
    private String url;
    private String channels;

    public AddCellPhoneService(String systemType, String appId, String udid, String url, String channels){
        this.systemType = systemType;
        this.appId = appId;
        this.udid = udid;
        this.url = url;
        this.channels = channels;
    }

    public final String execute() {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair(PARAM_SYSTEM_TYPE, this.systemType));
        nameValuePairs.add(new BasicNameValuePair(PARAM_APP_ID, this.appId));
        nameValuePairs.add(new BasicNameValuePair(PARAM_UDID, this.udid));
        // Channels are optional: a null or empty value leaves the field out of the request instead
        // of sending it blank.
        if (this.channels != null && this.channels.length() > 0) {
            nameValuePairs.add(new BasicNameValuePair(PARAM_CHANNELS, this.channels));
        }
        return PostUtils.post(this.url, SERVICE_NAME, nameValuePairs);
    }

}
