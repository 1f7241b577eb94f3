/*
 * Application subclass whose onCreate sets up app-wide services in a fixed order and publishes the
 * instance and its context through static getters. The creator manager is initialized first,
 * because the beacon integration, ad server, App Center and push setup all read credentials from
 * it. Ad impressions are forwarded to App Center analytics and to Firebase. Actions reported by
 * FunManager are sent to the server through UserController, and the returned points are handed
 * back to FunManager before a delayed welcome dialog. The static getters return null until
 * onCreate has assigned them.
 */
package com.obrinex.ttsprts.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.consola.push.main.TTPush;
import com.obrinex.creator_integrations.manager.TTCBeaconIntegrationManager;
import com.obrinex.ttsprts.app.controller.team.TTSTeamController;
import com.obrinex.ttsprts.app.controller.user.UserController;
import com.obrinex.ttsprts.app.model.TTSPointDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TTAdAnalytics;
import com.obrinex.ttsprts.app.view.fragment.welcome.WelcomeDialogFragment;
import com.obrinex.ttsprts.core.TTCApplication;
import com.obrinex.ttsprts.core.component.fun.FunManager;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTResultListener;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTApplication extends TTCApplication {
    /**
     * Running instance returned by getInstance; assigned in onCreate, so it is null before that
     * point.
     */
    private static TTApplication me;

    /**
     * Application context set in onCreate and returned by getContext; callers that run earlier get
     * null.
     */
    private static Context sContext;
    public static Context getContext() {
        return sContext;
    }

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before everything below, since the beacon, ad server, App Center and push steps
        // all read credentials from this manager.
        TTCreatorManager.getInstance().initialize(getApplicationContext());

        TTCBeaconIntegrationManager.getInstance().initialize(this, TTCreatorManager.getInstance().getIntegrationsCredentials());

        // Assigned only after the creator manager and beacon setup, so getInstance called from
        // inside those still returns null.
        me = this;

        sContext = getApplicationContext();

        // Every view inflated after this gets the TTFont default font path unless the view sets
        // its own font through the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(TTFont.getInstance().defaultPath())
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Runs after sContext is assigned above; placed earlier, getContext would hand null to
        // TTAdAnalytics.
        TTAdAnalytics.getInstance(getContext()).addTracker("UA-XXXXXXXX-X");

        // Kept in a field because the impression listener below logs through it long after
        // onCreate returns.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        String adServerKey = TTCreatorManager.getInstance().getCredential("ttadserver-key");

        TTAdServerManager.getInstance().initialize(adServerKey, getApplicationContext());

        TTAdServerManager.getInstance().setImpressionListener(new TTAdServerManager.TTAdServerImpressionListener() {
            @Override
            public void adImpression(String action, String url) {
                // The App Center event needs the application key, so it is sent only when the
                // application and its key are both non-null; the Firebase event below is logged
                // either way.
                if(TTCreatorManager.getInstance().getApplication() != null && TTCreatorManager.getInstance().getApplication().getApplicationKey() != null){
                    Map<String, String> properties = new HashMap<String, String>();
                    // The label joins action and url with a hyphen, so action "click" with url "u"
                    // gives "click-u"; Firebase gets the same string as its content.
                    properties.put("label", action + "-" + url);
                    properties.put("action", action);
                    properties.put("applicationKey", TTCreatorManager.getInstance().getApplication().getApplicationKey());
                    Analytics.trackEvent("ttadserver-impression", properties);
                }

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.CONTENT, action + "-" + url);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, action);
                mFirebaseAnalytics.logEvent("ad_action", bundle);
            }

            @Override
            public void adTracked(String message, String action) {

            }
        });

        String appCenterAndroid = TTCreatorManager.getInstance().getCredential("appcenter-key-android");
        // App Center is started only when a key is configured; with a null key this step is
        // skipped.
        if (appCenterAndroid != null) AppCenter.start(this, appCenterAndroid, Analytics.class, Crashes.class);

        // Push is initialized before setPushNotificationsParameters, which configures this same
        // TTPush instance.
        TTPush.getInstance(this).initialize(TTCreatorManager.getInstance().getCredential("ttpush-key"), BuildConfig.DEBUG);

        setPushNotificationsParameters();

        callTeamsService();

        FunManager.getInstance().setActionListener(new FunManager.FunManagerActionListener() {
            @Override
            public void sendAction(String action) {

                new UserController(TTApplication.getContext())
                        .sendEvent(action, new TTResultListener<TTSPointDTO>() {
                            @Override
                            public void success(TTSPointDTO prize) {
                                // The server's new points and running total are handed to
                                // FunManager before the welcome dialog is scheduled.
                                FunManager.getInstance().handleNewPointsAndTotal(prize.getNewPoints(), prize.getTotal());

                                // new Handler() binds to the looper of the thread running success,
                                // so that thread must have a Looper; the dialog shows after 1000
                                // ms.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The activity is looked up when the delay ends, not when
                                        // the points arrived, so the dialog attaches to whatever
                                        // activity is current then.
                                        WelcomeDialogFragment.show(TTApplication.getContext(), getCurrentActivity().getSupportFragmentManager());
                                    }
                                }, 1000);
                            }

                            @Override
                            public void error(TTError error) {

                            }
                        });
            }
        });
    }

    private void setPushNotificationsParameters() {
        // The title needs resources, so it is set only when the context and its resources are
        // non-null; the image and light settings below are applied in every case.
        if (getContext() != null && getContext().getResources() != null) TTPush.getInstance(this).setNotificationTitle(getContext().getResources().getString(R.string.app_name));
        TTPush.getInstance(this).setNotificationImage(R.mipmap.notification_icon);
        TTPush.getInstance(this).setNotificationLightsColor(0xffff00ff);
        TTPush.getInstance(this).setNotificationLightsDuration(1000);
        TTPush.getInstance(this).setNotificationLightsPause(500);
    }

    /**
     * Starts the involved-teams request at startup; neither callback acts on the result or the
     * error.
     */
    private void callTeamsService() {
        TTSTeamController ttsTeamController = new TTSTeamController(this);
        ttsTeamController.allInvolved(new TTResultListener<List<TTSTeamDTO>>() {
            @Override
            public void success(List<TTSTeamDTO> teams) {

            }

            @Override
            public void error(TTError error) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the secondary dex files are loaded before
        // onCreate runs any code that depends on them.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static TTApplication getInstance(){
        return me;
    }
}
