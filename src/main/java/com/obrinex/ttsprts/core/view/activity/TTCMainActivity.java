/*
 * Entry activity that runs the module activity's full setup first, then forces light mode for the
 * whole process and switches on Crashlytics crash collection.
 */
package com.obrinex.ttsprts.core.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class TTCMainActivity extends TTCModuleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Disable night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Crash
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);

    }
}
