package com.obrinex.ttsprts.core;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.obrinex.ttsprts.core.util.TTDictionary;

/**
 * Base application of the core. Every TTGenericActivity registers itself here on resume, so
 * getCurrentActivity is the activity in front (null before the first one resumes).
 */
public class TTCApplication extends Application {

    private AppCompatActivity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // The dictionary reads its texts from this application's string resources.
        TTDictionary.setContext(this);
    }

    public AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(AppCompatActivity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
