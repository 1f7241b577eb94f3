/*
 * Keeps a process-wide Context in a static field. init and getInstance(context) create the
 * singleton only on the first call, and getInstance() returns null until then. Each direct
 * constructor call overwrites the context that getContext returns.
 */
package com.obrinex.creator_integrations_ticketplus;

import android.content.Context;

public class TTAplication {

    /*Variables*/
    private static TTAplication sInstance;
    private static Context sContext;

    public TTAplication(Context context) {
        sContext = context;
    }

    /**
     * Once an instance exists, the context passed here is ignored.
     */
    public static synchronized TTAplication getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TTAplication(context);
        }
        return sInstance;
    }

    public static synchronized TTAplication getInstance() {
        return sInstance;
    }

    public static void init(Context context){
        getInstance(context);
    }

    public void setContext(Context context) {
    }

    public static Context getContext(){
        return sContext;
    }
}
