package com.obrinex.adserver;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.obrinex.adserver.controller.TTAdCreativityController;
import com.obrinex.adserver.controller.TTAdServerController;
import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.model.TTAdPath;
import com.obrinex.adserver.model.TTError;
import com.obrinex.adserver.util.TTAdCreativityFactory;
import com.obrinex.adserver.util.TTAdDownloadOperation;
import com.obrinex.adserver.util.TTResultListener;
import com.obrinex.adserver.view.ad.TTAdView;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide singleton. initialize must run before anything else: most loads return silently
 * while apiKey is null or empty, and downloadContent needs the pool created there.
 */
public class TTAdServerManager {

    private String apiKey;
    private Context context;
    private String spaceID;
    private ExecutorService operationQueue;
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static TTAdServerManager instance = new TTAdServerManager();
    private TTAdServerImpressionListener impressionListener;
    private LocationListener mLocationListener;
    private LocationManager mLocationManager;
    private Location currentLocation;
    public interface  TTAdViewLoadedListener {
        public void loaded(TTAdView adView);
    }

    public interface  TTAdSplashListener {
        public void adCompletedDisplay(TTAdView adView);
        public void adCompletedPreloading(TTAdView adView);
    }

    public static TTAdServerManager getInstance() {
        return instance;
    }

    private TTAdServerManager() {
    }

    /**
     * Each call replaces the key and context. The first call creates a fixed pool that later calls
     * reuse, so at most three queued downloads from that pool run at once.
     */
    public void initialize(String apiKey, Context context) {
        this.apiKey = apiKey;
        this.context = context;
        if (operationQueue == null) {
            operationQueue = Executors.newFixedThreadPool(3);
        }
    }

    public void splash() {

    }

    /**
     * A non-null context replaces the stored one for this and every later call. A null context
     * keeps the previous one.
     */
    public void loadAd(String spaceID, TTAdViewLoadedListener listener, Context context, Boolean shouldDownload) {
        if(this.apiKey == null || this.apiKey.length() == 0) {
            return;
        }
        this.spaceID = spaceID;
        if(context != null) {
            this.context = context;
        }

        loadAd(spaceID, listener, shouldDownload);
    }

    /**
     * The listener is called on the calling thread. It is not called at all when no API key is
     * set.
     */
    public void loadAdViewWithContent(TTAdContentDTO adContent, TTAdViewLoadedListener listener, Context context) {
        if(this.apiKey == null || this.apiKey.length() == 0) {
            return;
        }
        if(context != null) {
            this.context = context;
        }

        listener.loaded(TTAdCreativityFactory.getInstance().adFromContent(this.context, adContent));
    }

    /**
     * Has no API key check and always uses the stored context.
     */
    public TTAdView adViewFromContent(TTAdContentDTO adContent) {
        return TTAdCreativityFactory.getInstance().adFromContent(this.context, adContent);
    }

    /**
     * Needs a context from initialize or a load call. Either fine or coarse permission is enough.
     * currentLocation always holds the latest fix.
     */
    public void setupLocationUpdates() {
        if (mLocationManager != null && mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                currentLocation = location;
            }
            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        };

        mLocationManager = (LocationManager) this.context
                .getSystemService(this.context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No location permission granted, so no updates can be requested
        } else {
            // Minimum interval is 10000 ms (10 s). A minimum distance of 0 means every fix is
            // delivered regardless of movement.
            mLocationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    10000,
                    0, mLocationListener);
        }
    }

    /**
     * Uses the same permission test as setupLocationUpdates, so removeUpdates runs under the same
     * condition in which updates could have been requested.
     */
    public void disableLocationUptades() {
        if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No location permission granted, so no updates were requested
        } else if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }

    }

    public interface TTAdContentListLoadedListener {
        public void loaded(List<TTAdContentDTO> listadContent);
    }

    /**
     * Asks for up to 20 items. The listener gets the whole list, programmatic items included. It
     * is never called on an empty list or on an error.
     */
    public void loadContentList(String spaceID, Context context, TTAdContentListLoadedListener listener) {
        this.spaceID = spaceID;

        if(this.apiKey == null || this.apiKey.length() == 0) {
            return;
        }
        if(context != null) {
            this.context = context;
        }
        TTAdServerController controller = new TTAdServerController(this.context);
        controller.getContentBySpace(this.spaceID, "", 20, new TTResultListener<List<TTAdContentDTO>>() {
            @Override
            public void success(List<TTAdContentDTO> object) {
                if(object.size() == 0) {
                    return;
                }

                //We are going to take the downloaded creativity if is available (the manifested are okay)
                TTAdContentDTO adToLoad = object.get(0);
                // adToLoad starts as the first item. A non-programmatic item already on disk
                // becomes adToLoad. A missing one is queued for background download, the first
                // one too: nothing else downloads the contents of a list.
                for (TTAdContentDTO adContent: object) {
                    if(adContent.isProgrammatic()) {
                        continue;
                    }
                    TTAdPath adPath = new TTAdPath(adContent, TTAdServerManager.this.context);
                    File file = new File(adPath.getLocalPath());

                    if(file.exists()) {
                        adToLoad = adContent;
                    } else {
                        TTAdServerManager.getInstance().downloadContent(adContent);
                    }

                }
                listener.loaded(object);
            }

            @Override
            public void error(TTError error) {

            }
        });
    }

    /**
     * A null replacement reaches the listener as null at once. Programmatic content is shown
     * without a download. Other content is fully fetched first (manifestOnly false). On a download
     * error the listener is not called.
     */
    public void loadReplacement(TTAdContentDTO replacement, TTAdViewLoadedListener listener) {
        if(this.apiKey == null || this.apiKey.length() == 0) {
            return;
        }
        if(replacement == null) {
            listener.loaded(null);
            return;
        }

        if(replacement.isProgrammatic()) {
            loadAdViewWithContent(replacement,listener, this.context);
        } else {
            TTAdCreativityController creativityController = new TTAdCreativityController(this.context);
            creativityController.downloadContent(replacement, false, new TTResultListener<TTAdContentDTO>() {
                @Override
                public void success(TTAdContentDTO replacementLoaded) {
                    loadAdViewWithContent(replacementLoaded, listener, context);
                }

                @Override
                public void error(TTError error) {

                }
            });
        }
    }

    public TTAdContentDTO fillContentDTOAlreadyDownloaded(TTAdContentDTO adContent) {
        TTAdCreativityController controller = new TTAdCreativityController(this.context);
        return  controller.loadContentDTOWithDownloadedData(adContent);
    }

    /**
     * Asks for up to 5 items. On an empty list or an error the listener is never called.
     */
    public void loadAd(String spaceID, TTAdViewLoadedListener listener, Boolean shouldDownload) {
        if(this.apiKey == null || this.apiKey.length() == 0) {
            return;
        }

        TTAdServerController controller = new TTAdServerController(this.context);
        controller.getContentBySpace(spaceID, "", 5, new TTResultListener<List<TTAdContentDTO>>() {
            @Override
            public void success(List<TTAdContentDTO> object) {
                if(object.size() == 0) {
                    return;
                }

                //We are going to take the downloaded creativity if is available (the manifested are okay)
                TTAdContentDTO adToLoad = object.get(0);
                Boolean found = false;
                // The first item that is on disk or programmatic becomes adToLoad.
                // Non-programmatic items other than the current adToLoad are queued for background
                // download. The first item is not queued by this loop, because it is adToLoad when
                // visited.
                for (TTAdContentDTO adContent: object) {
                    TTAdPath adPath = new TTAdPath(adContent, TTAdServerManager.this.context);
                    File file = new File(adPath.getLocalPath());

                    if((file.exists() || adContent.isProgrammatic()) && !found) {
                        found = true;
                        adToLoad = adContent;
                    }

                    if(adToLoad != adContent && !adContent.isProgrammatic()) {
                        TTAdServerManager.getInstance().downloadContent(adContent);
                    }

                }

                if(adToLoad.isProgrammatic()) {
                    loadAdViewWithContent(adToLoad,listener, TTAdServerManager.this.context);
                } else {
                    TTAdCreativityController creativityController = new TTAdCreativityController(TTAdServerManager.this.context);
                    // shouldDownload must be non-null because it is unboxed here. When it is
                    // false, only the manifest is fetched.
                    creativityController.downloadContent(adToLoad, !shouldDownload, new TTResultListener<TTAdContentDTO>() {
                        @Override
                        public void success(TTAdContentDTO object) {
                            loadAdViewWithContent(object, listener, TTAdServerManager.this.context);
                        }

                        @Override
                        public void error(TTError error) {

                        }
                    });
                }
            }

            @Override
            public void error(TTError error) {

            }
        });


    }

    public String getApiKey() {
        return this.apiKey;
    }

    /**
     * Runs asynchronously on the shared pool. Requires initialize.
     */
    public void downloadContent(TTAdContentDTO adToDownload) {
        new TTAdPath(adToDownload, this.context);
        TTAdDownloadOperation downloadOperation = new TTAdDownloadOperation(adToDownload, this.context);
        operationQueue.execute(downloadOperation);
    }

    public TTAdServerImpressionListener getImpressionListener() {
        return this.impressionListener;
    }

    public void setImpressionListener(TTAdServerImpressionListener listener) {
        this.impressionListener = listener;
    }

    /**
     * Requires setImpressionListener beforehand. Only the content's type and ID are passed on.
     */
    public void notifyImpression(TTAdContentDTO content) {
        this.impressionListener.adImpression(content.getCreativityType(), content.getCreativityID());
    }

    public void notifyTrack(TTAdContentDTO content) {
        this.impressionListener.adTracked(content.getCreativityType(), content.getCreativityID());
    }

    public interface TTAdServerImpressionListener {
        public void adImpression(String creativityType, String creativityID);
        public void adTracked(String creativityType, String creativityID);
    }
}
