/*
 * Runs AddCellPhoneService off the main thread, then reports the outcome to an
 * AddCellphoneListener on the main thread. It passes back the udid it was built with, so the
 * listener learns which token was registered.
 */
package com.obrinex.consola.push.asynctask;

import android.os.AsyncTask;

import com.obrinex.consola.push.interfaces.AddCellphoneListener;

public class GcmRegistrationAsyncTask extends AsyncTask {

    private AddCellphoneListener addCellphoneListener;
    private String systemType;
    private String appID;
    private String udID;
    private String url;
    private String channels;

    public GcmRegistrationAsyncTask(AddCellphoneListener listener, String systemType, String appID, String udID, String url, String channels) {
        this.addCellphoneListener = listener;
        this.systemType = systemType;
        this.appID = appID;
        this.udID = udID;
        this.url = url;
        this.channels = channels;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A new service is built for each run from the values captured in the constructor.
        AddCellPhoneService service = new AddCellPhoneService(systemType, appID, udID, url, channels);
        return service.execute();
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // Success means the result string is anything other than exactly "ERROR".
        this.addCellphoneListener.onAddCellphone(!obj.equals("ERROR"), this.udID);
    }
}
