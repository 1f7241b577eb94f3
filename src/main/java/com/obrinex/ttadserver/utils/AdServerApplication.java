/*
 * Application subclass that, at process start, caps AndroidQuery's concurrent network requests at
 * three.
 */
package com.obrinex.ttadserver.utils;

import android.app.Application;

import com.androidquery.callback.AjaxCallback;

public class AdServerApplication extends Application {
	
	@Override
    public void onCreate() {
        super.onCreate();
        AjaxCallback.setNetworkLimit(3);  
    }
	
}
