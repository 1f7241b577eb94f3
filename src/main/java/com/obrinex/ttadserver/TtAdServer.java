/*
 * Fetches ad creativities for numbered ad spaces from a remote service, caches their metadata in
 * SQLite and their unzipped archives under the app's files directory, then renders them into
 * banner, splash, pull-to-refresh and bumper views according to each creativity's content type
 * (Sequence, Static or Video) and its config.json. A single process-wide instance holds shared
 * state: loadBanners fills bannersArray and showBanner consumes it from the head; loadSplash sets
 * splashData and putSplash consumes it once; getBumperSplash fills the bumper fields that
 * getBumperDataForActivity and getBumperDataForFragment hand out. initAdServer must run before any
 * request, because it stores the API key and space IDs that later calls read. Every displayed ad
 * ends in notifyImpression, which sends impressions when connected and queues them in a second
 * SQLite helper when not. Work posted to backgroundHandler runs on the looper of the thread that
 * first built the instance, one runnable at a time.
 */
package com.obrinex.ttadserver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.android.volley.Request;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.crust87.texturevideoview.widget.TextureVideoView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.obrinex.ttadserver.dao.DaoCreativities;
import com.obrinex.ttadserver.dao.DaoServiceFeedback;
import com.obrinex.ttadserver.interfaces.OnFinishState;
import com.obrinex.ttadserver.models.Creativity;
import com.obrinex.ttadserver.models.ImpressionData;
import com.obrinex.ttadserver.models.PublisherInfo;
import com.obrinex.ttadserver.models.Response;
import com.obrinex.ttadserver.models.SplashData;
import com.obrinex.ttadserver.models.creativities_configs.CreativityConfig;
import com.obrinex.ttadserver.utils.Connectivity;
import com.obrinex.ttadserver.utils.CreativitiesDatabaseHelper;
import com.obrinex.ttadserver.utils.ImpressionsDatabaseHelper;
import com.obrinex.ttadserver.utils.Utils;
import com.obrinex.ttadserver.utils.ptr.PullToRefreshView;
import com.obrinex.ttadserver.views.AdsWebViewActivity;
import com.obrinex.ttadserver.views.TTAdBanner;
import com.obrinex.ttadserver.views.TTAdSplash;
import com.obrinex.ttadserver.views.TTAdsProgressLine;
import com.obrinex.ttadserver.views.TTAdsVideoFullScreen;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class TtAdServer {

    /**
     * Built once and shared by every gson.fromJson call that turns a creativity's config.json into
     * a CreativityConfig, so each parse does not need a new TypeToken.
     */
    private static final Type CREATIVITY_CONFIG_TYPE = new TypeToken<CreativityConfig>(){}.getType();

    /**
     * Set by the first getInstance call. The Context passed on that call is kept for the life of
     * the process, and contexts passed on later calls are ignored.
     */
    private static TtAdServer mInstance;
    private Context context;

    private boolean isOnline;
    /**
     * Maximum number of parallel archive downloads for each connection type. downloadCreativities
     * passes one of them to AjaxCallback.setNetworkLimit. Each stays at 1 until the publisher info
     * response from initAdServer overwrites it.
     */
    private int wifiLimit, LTELimit, tresGLimit, otherConectionsLimit;

    /**
     * Connection type code from Connectivity.conectionType. It is read at construction and
     * refreshed in downloadCreativities, so paramBuilder sends whichever of those two reads
     * happened last.
     */
    private int internetType;
    private String device, so, libraryVersion, targets;
    private int version;
    private int resolutionWidth, resolutionHeight;

    /**
     * Splash chosen by loadSplash and consumed by putSplash, which sets it back to null. A null
     * value means there is nothing to show.
     */
    private SplashData splashData;

    /**
     * Pull-to-refresh views stored by putPtr, so that pauseAds and resumeAds can reach them later
     * from outside the call that set them up.
     */
    private PullToRefreshView ptrView;
    private ImageView ptrLoaderImageView, ptrAdsImageView;
    private TextureVideoView ptrVideoView;
    private VideoView currentVisibleVideoView;

    /**
     * Written by the full-screen button in playVideo just before the full-screen activity starts,
     * and read by playVideoNoCreat. Both are null until that button has been tapped once.
     */
    private Creativity fullScreenVideoCreativity;
    private CreativityConfig fullScreenVideoCreativityConfig;

    private boolean bumperCheckShenduled = false;
    /**
     * Bumper selection made by getBumperSplash. haveBumperData decides whether
     * getBumperDataForActivity and getBumperDataForFragment export bumperPath and bumperType, and
     * bumperPath holds the creativity ID, which is also the name of its unzip directory.
     */
    private boolean haveBumperData = false;
    private String bumperPath = null;
    private String bumperType = null;
    private Creativity bumperCreativity = null;
    /**
     * Splash display time in milliseconds, derived by loadSplash from the config duration in
     * seconds. For example, 2.5 becomes 2500. It keeps its last value when no new splash is
     * chosen.
     */
    private int splashDuration = 0;
    /**
     * When true, creativity requests go to the staging endpoint instead of production, and the
     * flag is also passed to the feedback DAO calls.
     */
    private boolean testMode = false;

    /**
     * Preferences file named after the app's package. The shown code reads and writes only its
     * "ApiKey" entry.
     */
    SharedPreferences sharedPref;

    DaoCreativities daoCreativities;
    DaoServiceFeedback daoServiceFeedback;
    /**
     * dbHelper tracks every known creativity and whether its archive is unpacked locally.
     * impDbHelper queues impressions that could not be sent yet.
     */
    private final CreativitiesDatabaseHelper dbHelper;
    private final ImpressionsDatabaseHelper impDbHelper;
    /**
     * Space IDs given to initAdServer and iterated by getAllCreativities. It stays null until
     * initAdServer runs.
     */
    private static int[] spaceIds;

    /**
     * Queue of ready banners: loadBanners appends to the end, and showBanner displays the element
     * at index 0 and then removes it.
     */
    private List<Creativity> bannersArray;

    /**
     * Created with no looper argument, so it is bound to the constructing thread's looper. The
     * view updates inside posted runnables therefore depend on the instance having been built on
     * the UI thread.
     */
    private Handler backgroundHandler;

    private ImpressionNotificationListener impressionNotificationListener;

    /**
     * Called synchronously from notifyImpression on the caller's thread, once for each recorded
     * impression, before the posted send runs.
     */
    public interface ImpressionNotificationListener{
        void onImpression(Creativity creativity);
    }

    /**
     * Collects the device descriptors that every request and impression carries. The model name
     * has its spaces replaced, so "Pixel 7" becomes "Pixel_7". The screen size is read once here
     * and is not refreshed on rotation.
     */
    public TtAdServer(Context context){
        this.context = context;

        device = Build.MODEL.trim().replace(" ", "_");
        so = "Android";
        version = Build.VERSION.SDK_INT;
        internetType = getInternetType();
        libraryVersion = "2.0.0";
        getResolution();

        // This value is overwritten by the real connectivity check at the end of the constructor,
        // so it only holds while the helpers are being created.
        isOnline = false;

        // Default download limits, used until the publisher info response replaces them.
        wifiLimit = 1;
        LTELimit = 1;
        tresGLimit = 1;
        otherConectionsLimit = 1;

        sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        daoCreativities = new DaoCreativities(context);
        daoServiceFeedback = new DaoServiceFeedback(context);
        dbHelper = new CreativitiesDatabaseHelper(context);
        impDbHelper = new ImpressionsDatabaseHelper(context);

        bannersArray = new ArrayList<>();

        // Reads the network state once at construction. Most request paths check again before they
        // rely on it.
        isOnline = Connectivity.isConnected(context);
        backgroundHandler = new Handler();
    }

    /**
     * Lazy singleton with no synchronization. Two threads calling it for the first time at once
     * could each build an instance, and the second assignment would win.
     */
    public static TtAdServer getInstance(Context context){
        if(mInstance == null){
            mInstance = new TtAdServer(context);
        }

        return mInstance;
    }

    /**
     * Stores the API key and space IDs, then asks the service for publisher info to learn the
     * download limits for each connection type. The request is asynchronous, so downloads started
     * before it answers still use the default limit of 1, and on error the defaults simply remain.
     */
    public void initAdServer(String apiKey, String cacheControl, int[] spaceIdArray, boolean isTest){
        testMode = isTest;
        spaceIds = spaceIdArray;

        // apply() writes to disk in the background, but the new value is visible to getString at
        // once, so getApiKey can use it on the very next call.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("ApiKey", apiKey);
        editor.apply();

        Map<String, String> params = new HashMap<>();
        params.put("apiKey", apiKey);
        params.put("Cache-Control", cacheControl);
        daoServiceFeedback.getPublisherInfo(new OnFinishState() {
            @Override
            public void onFinish(Response response) {
                super.onFinish(response);
                // The callback is expected to deliver a PublisherInfo. A null response leaves all
                // four limits unchanged.
                PublisherInfo pInfo = (PublisherInfo) response;

                if(pInfo != null) {
                    wifiLimit = pInfo.getWifi();
                    LTELimit = pInfo.getLte();
                    tresGLimit = pInfo.get_3g();
                    otherConectionsLimit = pInfo.getOthers();
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        }, Request.Method.GET, null, params, isTest);
    }

    /**
     * Returns the live list, not a copy, so anything a caller adds or removes changes what
     * showBanner displays next.
     */
    public List<Creativity> getBannersArray(){
        return bannersArray;
    }

    /*
    * GET_CREATIVITIES WRAP_UP
     */
    private void getAllCreativities(){

        // Requests up to 10 creativities for each configured space and stores every one in SQLite.
        // spaceIds must already be set by initAdServer. Nothing is downloaded here; only the
        // metadata is stored.
        for(int i = 0; i < spaceIds.length; i++){
            // post over the service
            serviceResponse(new OnFinishState() {
                @Override
                public void onFinish(List<Response> creativity) {
                    super.onFinish(creativity);

                    for(int i = 0; i < creativity.size(); i++){
                        Creativity creat = (Creativity) creativity.get(i);
                        // Save creativity as object in SQLite DB
                        dbHelper.addCreativity(creat);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    Log.e("Result onError", "No Banner Added");
                }
            }, String.valueOf(spaceIds[i]), 10);
        }
    }

    /**
     * Refreshes the cache for one space when connected: it stores every returned creativity, then
     * downloads any archives still pending. The download also runs on error, so archives left over
     * from earlier responses are still fetched. The call returns before the response arrives, so
     * callers that read the cache right after it may not see the new entries.
     */
    private void getCreativitiesBySpaceId(final String spaceId){

        isOnline = Connectivity.isConnected(context);

        if(isOnline) {
            Log.e("GETTING CREATIVITIES: ", "FOR SPACE: " + spaceId);
            // post over the service
            serviceResponse(new OnFinishState() {
                @Override
                public void onFinish(List<Response> creativity) {
                    super.onFinish(creativity);

                    for (int i = 0; i < creativity.size(); i++) {
                        Creativity creat = (Creativity) creativity.get(i);
                        // Save creativity as object in SQLite DB
                        dbHelper.addCreativity(creat);
                        Log.e("ADDING CREATIVITY: ", creat.getCreativityID() + " " + creat.getContentType() + " " + creat.getCreativityType());
                    }
                    downloadCreativities();
                }

                @Override
                public void onError(String errorMessage) {
                    Log.e("Result onError", "No Creat Added");
                    downloadCreativities();
                }
            }, String.valueOf(spaceId), 10);
        }
    }

    /*
    * GET_BANNER WRAP_UP
     */
    private void getBannerCreativities(OnFinishState onFinishState, String id){
        // Banner requests are capped at 10 creativities.
        serviceResponse(onFinishState, id, 10);
    }

    /*
    * GET_SPLASH WRAP_UP
     */
    private void getSplashCreativities(OnFinishState onFinishState, String id){
        // A limit of 0 makes paramBuilder leave out the limit parameter, so the service applies no
        // cap.
        serviceResponse(onFinishState, id, 0);
    }

    /*
    * GET_BUMPER WRAP_UP
     */
    private void getBumperCreativities(OnFinishState onFinishState, String id){
        serviceResponse(onFinishState, id, 0);
    }

    /**
     * Sets how many archives AQuery may download at once from the current connection type, then
     * starts downloading every creativity that is not marked as downloaded. For example, type 2
     * applies LTELimit, and an unknown type falls back to otherConectionsLimit. Failed downloads
     * keep their not-downloaded flag, so the next call retries them.
     */
    private void downloadCreativities(){
        // the download limit depends on the current connection type
        internetType = getInternetType();
        // Code 3 selects wifiLimit, 2 selects LTELimit and 1 selects tresGLimit. Any other code
        // uses otherConectionsLimit.
        if(internetType == 3) {
            AjaxCallback.setNetworkLimit(wifiLimit);
        } else if(internetType == 2) {
            AjaxCallback.setNetworkLimit(LTELimit);
        } else if(internetType == 1) {
            AjaxCallback.setNetworkLimit(tresGLimit);
        } else {
            AjaxCallback.setNetworkLimit(otherConectionsLimit);
        }

        final List<Creativity> creativityList = dbHelper.getNotDownloadedCreativities();
        AQuery creativityQuery = new AQuery(context);
        for(int i = 0; i < creativityList.size(); i++) {
            // The loop index is copied into a final local so each asynchronous callback can find
            // the creativity its own download belongs to.
            final int finalI = i;
            creativityQuery.ajax(creativityList.get(i).getContentURL(), File.class, new AjaxCallback<File>(){

                @Override
                public void callback(String url, File file, AjaxStatus status) {
                    // Each creativity unpacks into filesDir/<creativityID>. Every display method
                    // expects config.json at the top level of that folder, plus images/ and
                    // videos/ subfolders.
                    final File creativityDir = new File(context.getFilesDir(), String.valueOf(creativityList.get(finalI).getCreativityID()));

                    if(file != null){
                        Log.e("Result", "Got the file!");
                        try {
                            // The downloaded flag is set only after unzip succeeds. An IOException
                            // skips it, so the creativity stays pending and is downloaded again
                            // later.
                            Utils.unzip(file, creativityDir);
                            // updating creativity availability into the SQLite DB
                            dbHelper.setCreativityasDownloaded(creativityList.get(finalI).getCreativityID());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
                        Log.e("Result Failed", "File is null");
                    }
                }
            });
        }
    }
    /*
    * END OF GET_CREATIVITIES WRAP_UP
    * */

    /**
     * Get which type of connection exists at the moment
     * @return int id of the type of connection
     */
    private int getInternetType(){
        // Returns the connection code that downloadCreativities maps to a download limit and that
        // impressions report.
        return Connectivity.conectionType(context);
    }

    /**
     * Get screen resolution for the device and set it to object variables
     * @return always null
     */
    private String getResolution() {

        // getting resolution
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Set size variables
        resolutionHeight = metrics.heightPixels;
        // Full display size in pixels at the time of the call. It is used for request parameters,
        // impression data and image widths.
        resolutionWidth = metrics.widthPixels;

        // The return value is always null. The result is delivered through the two resolution
        // fields.
        return null;
    }

    /**
     * Formats the service parameters
     * @param spaceId String id of the space that contains the creativity
     * @param limit int limit included as param, 0 for no limit
     * @return String with all params formatted ready to be posted to the service
     */
    public String paramBuilder(String spaceId, int limit){

        // For device "Pixel_7", version 33, type 3, a 1080x2400 screen, space "12" and limit 10,
        // this builds
        // "?device=Pixel_7&SO=Android&version=33&internetType=3&libraryVersion=2.0.0&resolution=1080x2400&spaceID=12&limit=10".
        // The values are joined without URL encoding.
        String params = "?device=" + device +
                "&SO=" + so +
                "&version=" + version +
                "&internetType=" + internetType +
                "&libraryVersion=" + libraryVersion +
                "&resolution=" + resolutionWidth + "x" + resolutionHeight +
                "&spaceID=" + spaceId;

        // A limit of 0 means "no limit", so the parameter is left out entirely instead of being
        // sent as 0.
        if(limit != 0){
            params = params + "&limit=" + String.valueOf(limit);
        }

        // Only curly braces are percent-encoded. For example, a spaceId of "{7}" becomes
        // "%7B7%7D", and every other character is passed through unchanged.
        params = params.replace("{", "%7B").replace("}", "%7D");


        return params;
    }

    /**
     * Builds a JSON-like object string one pair at a time. The first call gives {"a":"1"}. Adding
     * ("b","2") replaces the closing brace and gives {"a":"1", "b":"2"}. Keys and values are
     * inserted without escaping.
     */
    public void addTarget(String key, String value){
        if(targets == null){
            targets = "{\"" + key + "\":\"" + value + "\"}";
        } else {
            targets = targets.replace("}", ", \"" + key + "\":\"" + value + "\"}");
        }
    }

    public String getTargets(){
        return targets;
    }

    /*************************************************************************************/
    /*                                                                                   */
    /*                                                                                   */
    /*                          SERVICE COMMUNICATION                                    */
    /*                                                                                   */
    /*                                                                                   */
    /*************************************************************************************/

    /**
     * Call to service for creativities without a limit, using the given api key
     * */
    public void serviceResponse(OnFinishState onFinishstate, String spaceId, String apyKey){
        // Uses the API key given by the caller instead of the stored one. The limit is 0, so the
        // service applies no cap. testMode chooses the staging or production endpoint.
        String params = paramBuilder(spaceId, 0);
        Map<String, String> map = new HashMap<>();
        map.put("apiKey", apyKey);
        if(!testMode){
            daoCreativities.getCreativities(onFinishstate, Request.Method.GET, params, map, "https://adserver.example/webapi/creativity/getContentsBySpace");
        } else {
            daoCreativities.getCreativities(onFinishstate, Request.Method.GET, params, map, "https://adserver-staging.example/webapi/creativity/getContentsBySpace");
        }
    }

    /**
     * Call to service for creativities with a limit
     * */
    public void serviceResponse(OnFinishState onFinishstate, String spaceId, int limit) {
        String params = paramBuilder(spaceId, limit);
        Map<String, String> map = new HashMap<>();
        // Reads the key saved by initAdServer. If it has never been saved, getApiKey sends the
        // literal text "null".
        map.put("apiKey", getApiKey());
        if(!testMode){
            daoCreativities.getCreativities(onFinishstate, Request.Method.GET, params, map, "https://adserver.example/webapi/creativity/getContentsBySpace");
        } else {
            daoCreativities.getCreativities(onFinishstate, Request.Method.GET, params, map, "https://adserver-staging.example/webapi/creativity/getContentsBySpace");
        }
    }

    /**
     * Shows a banner straight from the network instead of the banner queue. It asks the service
     * for the space's creativities, downloads the first one's archive, unzips it, parses its
     * config and renders it by content type. At the same time it refreshes the SQLite cache for
     * the space, so later calls can use cached content.
     */
    private void showBannerOnline(final TTAdBanner ttAdBanner, final String id){
        final TextureVideoView videoView = ttAdBanner.getAdVideoView();
        final ImageView imageView = ttAdBanner.getAdImageView();
        final ProgressBar adsProgressBar = ttAdBanner.getAdProgressBar();

        isOnline = Connectivity.isConnected(context);

        adsProgressBar.setVisibility(View.VISIBLE);

        // Hides the video frame and stops any earlier playback first, so a reused banner does not
        // keep playing an old video behind the new content.
        ttAdBanner.getVideoFrame().setVisibility(View.GONE);
        videoView.stopPlayback();

        if(isOnline) {
            getCreativitiesBySpaceId(id);
            getBannerCreativities(new OnFinishState() {
                @Override
                public void onFinish(List<Response> creativity) {
                    super.onFinish(creativity);

                    final List<Creativity> creativityServiceList = new ArrayList<>();
                    for(int k = 0; k < creativity.size(); k++){
                        creativityServiceList.add((Creativity) creativity.get(k));
                    }
                    final AQuery contentQuery = new AQuery(context);

                    // Only the first creativity in the response is downloaded and shown. The list
                    // must not be empty at this point.
                    contentQuery.ajax(creativityServiceList.get(0).getContentURL(), File.class, new AjaxCallback<File>(){

                        @Override
                        public void callback(String url, File file, AjaxStatus status) {
                            final File creativityDir = new File(context.getFilesDir(), String.valueOf(creativityServiceList.get(0).getCreativityID()));

                            if(file == null){
                                Log.e("Result Failed", "File is null");
                                adsProgressBar.setVisibility(View.INVISIBLE);
                                return;
                            }

                            // An unzip failure is only printed. The config read below then finds
                            // no file and ends with the "READER WAS NULL" log.
                            try {
                                Utils.unzip(file, creativityDir);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Verify Type
                            // getting gson to read Json file
                            Gson gson = new GsonBuilder().create();
                            JsonReader reader = null;
                            // Reading json file with gson
                            try {
                                reader = new JsonReader(new FileReader(creativityDir.getPath() + "/" + "config.json"));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // check if reader is not null
                            if(reader != null) {
                                // parse config according to the creativity content type
                                if(creativityServiceList.get(0).getContentType().equals("Sequence")) {
                                    // parse config for an animated banner
                                    final CreativityConfig animatedBannerConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);
                                    if(imageView != null) {

                                        // turn Click To Action into clickable view if possible
                                        if(creativityServiceList.get(0).getCallToActionURL() != null){
                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Handle CALL TO ACTION
                                                    openWebView(creativityServiceList.get(0), animatedBannerConfig);
                                                }
                                            });
                                        }

                                        // trying to set multiple bitmap file into image view
                                        Utils.setMultipleBitmapFile(creativityDir, imageView, adsProgressBar, animatedBannerConfig, context, false);
                                        // updating creativity availability into the SQLite DB
                                        dbHelper.setCreativityasDownloaded(creativityServiceList.get(0).getCreativityID());

                                        notifyImpression(creativityServiceList.get(0));

                                    }
                                } else if(creativityServiceList.get(0).getContentType().equals("Static")){
                                    final CreativityConfig staticBannerConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);
                                    if(imageView != null) {
                                        // turn Click To Action into clickable view if possible
                                        if(creativityServiceList.get(0).getCallToActionURL() != null){
                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Handle CALL TO ACTION
                                                    openWebView(creativityServiceList.get(0), staticBannerConfig);
                                                }
                                            });
                                        }

                                        // setting static image into image view
                                        setBitmapFile(creativityDir, imageView, adsProgressBar, staticBannerConfig);
                                        // updating creativity availability into the SQLite DB
                                        dbHelper.setCreativityasDownloaded(creativityServiceList.get(0).getCreativityID());

                                        notifyImpression(creativityServiceList.get(0));

                                    }
                                } else if(creativityServiceList.get(0).getContentType().equals("Video")){
                                    CreativityConfig videoConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);
                                    // Video banners get their controls, sizing and playback from
                                    // playVideo, and no impression is recorded on this path.
                                    playVideo(ttAdBanner, creativityServiceList.get(0), videoConfig);
                                }
                                try {
                                    reader.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Log.e("READER", "WAS NULL");
                            }
                        }
                    });
                }

                @Override
                public void onError(String errorMessage) {
                    adsProgressBar.setVisibility(View.INVISIBLE);
                }
            }, id);
        }
    }

    /**
     * Runs on backgroundHandler. If the queue has entries, it shows the head and removes it.
     * Otherwise it falls back to showBannerOnline and starts loadBanners, so the next call can use
     * cached content.
     */
    public void showBanner(final TTAdBanner ttAdBanner, final String spaceId){
        final TextureVideoView videoView = ttAdBanner.getAdVideoView();
        final ImageView imageView = ttAdBanner.getAdImageView();
        final ProgressBar adsProgressBar = ttAdBanner.getAdProgressBar();

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if(!bannersArray.isEmpty()) {
                    // Refills the queue when two or fewer entries remain, counting the one about
                    // to be shown. For example, a size of 2 triggers loadBanners, and 1 entry is
                    // left after this banner is removed.
                    if(bannersArray.size() <= 2) loadBanners(spaceId);

                    ttAdBanner.getVideoFrame().setVisibility(View.GONE);
                    videoView.stopPlayback();

                    // Cached banners must already be unpacked under filesDir/<creativityID>. A
                    // missing config.json only prints the exception and leaves the queue
                    // unchanged.
                    File creativityDir = new File(context.getFilesDir(), String.valueOf(bannersArray.get(0).getCreativityID()));

                    // getting gson to read Json file
                    Gson gson = new GsonBuilder().create();
                    JsonReader reader = null;
                    // Reading json file with gson
                    try {
                        reader = new JsonReader(new FileReader(creativityDir.getPath() + "/" + "config.json"));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // check if reader is not null
                    if(reader != null) {
                        try {
                            // Kept in a final local so the click handler still refers to this
                            // banner after it has been removed from bannersArray.
                            final Creativity shownBanner = bannersArray.get(0);
                            // parse config according to the creativity content type
                            if(bannersArray.get(0).getContentType().equals("Sequence")) {
                                // parse config for an animated banner
                                final CreativityConfig animatedBannerConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);
                                if(imageView != null) {
                                    // turn Click To Action into clickable view if possible
                                    if(bannersArray.get(0).getCallToActionURL() != null){
                                        imageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Handle CALL TO ACTION
                                                openWebView(shownBanner, animatedBannerConfig);
                                            }
                                        });
                                    }

                                    Utils.setMultipleBitmapFile(creativityDir, imageView, adsProgressBar, animatedBannerConfig, context, false);
                                    // updating creativity availability into the SQLite DB
                                    dbHelper.setCreativityasDownloaded(bannersArray.get(0).getCreativityID());

                                    notifyImpression(bannersArray.get(0));

                                    // Image banners are removed only inside the image-view check,
                                    // so if there is no image view the same creativity stays at
                                    // the head.
                                    bannersArray.remove(0);
                                }
                            } else if(bannersArray.get(0).getContentType().equals("Static")){
                                final CreativityConfig bannerConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);
                                if(imageView != null) {
                                    // turn Click To Action into clickable view if possible
                                    if(bannersArray.get(0).getCallToActionURL() != null){
                                        imageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Handle CALL TO ACTION
                                                openWebView(shownBanner, bannerConfig);
                                            }
                                        });
                                    }
                                    setBitmapFile(creativityDir, imageView, adsProgressBar, bannerConfig);
                                    // updating creativity availability into the SQLite DB
                                    dbHelper.setCreativityasDownloaded(bannersArray.get(0).getCreativityID());
                                    notifyImpression(bannersArray.get(0));

                                    bannersArray.remove(0);
                                }
                            } else if(bannersArray.get(0).getContentType().equals("Video")){
                                final CreativityConfig videoConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);
                                playVideo(ttAdBanner, bannersArray.get(0), videoConfig);

                                bannersArray.remove(0);
                            }
                        }catch (JsonSyntaxException e){
                            e.printStackTrace();

                            bannersArray.remove(0);
                            Log.e("Bad Json", e.getMessage());
                        } catch (NullPointerException e){
                            e.printStackTrace();
                            bannersArray.remove(0);
                        } finally {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    showBannerOnline(ttAdBanner, spaceId);
                    loadBanners(spaceId);
                }
            }
        });
    }

    /**
     * Renders one creativity chosen by the caller, using the same steps as showBanner but without
     * touching bannersArray. Its archive must already be unpacked under filesDir/<creativityID>;
     * otherwise the FileNotFoundException is printed and nothing is shown.
     */
    public void showBannerWithCreativity(final TTAdBanner ttAdBanner, final Creativity creativity){
        final TextureVideoView videoView = ttAdBanner.getAdVideoView();
        final ImageView imageView = ttAdBanner.getAdImageView();
        final ProgressBar adsProgressBar = ttAdBanner.getAdProgressBar();

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                ttAdBanner.getVideoFrame().setVisibility(View.GONE);
                videoView.stopPlayback();

                File creativityDir = new File(context.getFilesDir(), String.valueOf(creativity.getCreativityID()));

                // getting gson to read Json file
                Gson gson = new GsonBuilder().create();
                JsonReader reader = null;
                // Reading json file with gson
                try {
                    reader = new JsonReader(new FileReader(creativityDir.getPath() + "/" + "config.json"));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // check if reader is not null
                if(reader != null) {
                    try {
                        // parse config according to the creativity content type
                        if(creativity.getContentType().equals("Sequence")) {
                            // parse config for an animated banner
                            final CreativityConfig animatedBannerConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);
                            if(imageView != null) {
                                // turn Click To Action into clickable view if possible
                                if(creativity.getCallToActionURL() != null){
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Handle CALL TO ACTION
                                            openWebView(creativity, animatedBannerConfig);
                                        }
                                    });
                                }

                                Utils.setMultipleBitmapFile(creativityDir, imageView, adsProgressBar, animatedBannerConfig, context, false);
                                // updating creativity availability into the SQLite DB
                                dbHelper.setCreativityasDownloaded(creativity.getCreativityID());
                                notifyImpression(creativity);

                            }
                        } else if(creativity.getContentType().equals("Static")){
                            final CreativityConfig bannerConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);
                            if(imageView != null) {
                                // turn Click To Action into clickable view if possible
                                if(creativity.getCallToActionURL() != null){
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Handle CALL TO ACTION
                                            openWebView(creativity, bannerConfig);
                                        }
                                    });
                                }
                                setBitmapFile(creativityDir, imageView, adsProgressBar, bannerConfig);
                                // updating creativity availability into the SQLite DB
                                dbHelper.setCreativityasDownloaded(creativity.getCreativityID());
                                notifyImpression(creativity);

                            }
                        } else if(creativity.getContentType().equals("Video")){
                            final CreativityConfig videoConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);
                            playVideo(ttAdBanner, creativity, videoConfig);

                        }
                    }catch (JsonSyntaxException e){
                        e.printStackTrace();
                        Log.e("Bad Json", e.getMessage());
                    } catch (NullPointerException e){
                        e.printStackTrace();
                    } finally {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up a banner's video: control colours, full-screen button, size from the aspect ratio,
     * source (a streaming URL or a local file), a looping speaker animation, and mute, loop and
     * autoplay behaviour taken from the config. Color.parseColor throws IllegalArgumentException
     * for an unparseable string, so every colour field in the config must hold a valid value such
     * as "#FF0000".
     */
    public void playVideo(final TTAdBanner ttAdBanner, final Creativity creativity, final CreativityConfig creativityConfig){
        boolean hasSound = creativityConfig.hasAudio();
        boolean startWithSound = creativityConfig.isStartWithAudio();
        boolean loops = creativityConfig.itLoops();
        boolean autoplay = creativityConfig.isAutoplay();
        final int progressColorBG = Color.parseColor(creativityConfig.getProgressColorBg());
        final int progressColorFW = Color.parseColor(creativityConfig.getProgressColorFw());
        final int audioControlColor = Color.parseColor(creativityConfig.getIconColor());

        // getting ads views
        final ProgressBar videoProgressBar = ttAdBanner.getAdProgressBar();
        final ImageView videoImageView = ttAdBanner.getAdImageView();
        final TextureVideoView videoView = ttAdBanner.getAdVideoView();
        final ImageView videoPlayButton = ttAdBanner.getAdsVideoPlayButton();
        final ImageView videoAudioButton = ttAdBanner.getAdsVideoAudioButton();
        final ImageView videoFullScreenButton = ttAdBanner.getAdsFullScreenButton();

        // color video controls
        videoAudioButton.setColorFilter(audioControlColor);
        videoFullScreenButton.setColorFilter(audioControlColor);

        // reset tt ads progress line for banner reusing
        ttAdBanner.getProgressLine().resetLine();

        // Setting up full screen button
        videoFullScreenButton.setVisibility(View.VISIBLE);
        Log.e("VIDEO", "SET FS BUTTON");
        videoFullScreenButton.setImageResource(R.drawable.fullscreen_video);
        // An Intent does not carry the creativity objects, so they are stored in fields for
        // playVideoNoCreat to read. FLAG_ACTIVITY_NEW_TASK is required because the stored context
        // is not necessarily an Activity.
        videoFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreenVideoCreativity = creativity;
                fullScreenVideoCreativityConfig = creativityConfig;

                Intent intent = new Intent(context, TTAdsVideoFullScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            }
        });

        // hiding volume button and showing the video frame
        videoAudioButton.setVisibility(View.GONE);
        ttAdBanner.getVideoFrame().setVisibility(View.VISIBLE);

        videoProgressBar.setVisibility(View.VISIBLE);
        videoImageView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);

        // creating media controller to be used with video view
        MediaController mediaController = new MediaController(context);
        mediaController.setAnchorView(videoView);

        // setting background color to match video aspect ratio color
        videoImageView.setBackgroundColor(Color.parseColor(creativityConfig.getBackgroundColor()));
        videoView.setBackgroundColor(Color.parseColor(creativityConfig.getBackgroundColor()));

        // boolean to know if an impression can be sent or not...
        final boolean[] shouldRegisterImpression = {true};

        // detect if is using a cdn
        if(creativityConfig.getVideoURL() != null){
            // Using a Content Delivery Network
            // set placeholder image
            Bitmap placeholder = BitmapFactory.decodeFile(context.getFilesDir() + "/" + creativity.getCreativityID() + "/images/" + creativityConfig.getPlaceholder());
            videoImageView.setImageBitmap(placeholder);
            videoView.setBackgroundDrawable(new BitmapDrawable(placeholder));
            // set url path to video
            videoView.setVideoPath(creativityConfig.getVideoURL());
            // log the path of the video for debugging
            Log.e("VIDEO URL", creativityConfig.getVideoURL());
        } else {
            // NOT using a Content Delivery Network
            // log the path of the video for debugging
            Log.e("VIDEO", "BANNER SRC= " + context.getFilesDir() + "/" + creativity.getCreativityID() + "/videos/" + creativityConfig.getVideoName());
            // set path to the video
            videoView.setVideoPath(context.getFilesDir() + "/" + creativity.getCreativityID() + "/videos/" + creativityConfig.getVideoName());
        }

        // Returning true marks the error as handled, so the player does not go on to call the
        // completion listener. Both views are hidden so that no broken frame stays on screen.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("VIDEO", "ERROR");

                videoView.setVisibility(View.INVISIBLE);
                videoImageView.setVisibility(View.INVISIBLE);

                shouldRegisterImpression[0] = false;
                return true;
            }
        });

        // The cast requires the video view's parent to be a FrameLayout. Only the height is
        // changed, and the image view shares the same params, so the placeholder covers exactly
        // the video area.
        FrameLayout.LayoutParams paramsBackground = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        paramsBackground.height = Utils.getHeightWithAspectRatio(creativityConfig.getAspectRatio(), context);

        videoView.setLayoutParams(paramsBackground);
        videoImageView.setLayoutParams(paramsBackground);

        // Five frames of 150 ms each, repeated, giving a 750 ms speaker animation. It shows that
        // sound is on.
        final AnimationDrawable frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(context.getResources().getDrawable(R.drawable.speaker_on1), 150);
        frameAnimation.addFrame(context.getResources().getDrawable(R.drawable.speaker_on2), 150);
        frameAnimation.addFrame(context.getResources().getDrawable(R.drawable.speaker_on3), 150);
        frameAnimation.addFrame(context.getResources().getDrawable(R.drawable.speaker_on4), 150);
        frameAnimation.addFrame(context.getResources().getDrawable(R.drawable.speaker_on5), 150);
        frameAnimation.setOneShot(false);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                videoProgressBar.setVisibility(View.INVISIBLE);
                // check if the video has audio
                if(!hasSound){
                    // hiding audio control, don't have audio to play
                    mp.setVolume(0, 0);
                    videoAudioButton.setImageDrawable(null);
                    videoAudioButton.setVisibility(View.GONE);

                } else {
                    // setting audio control button visible to enable/disable audio
                    videoAudioButton.setVisibility(View.VISIBLE);

                    frameAnimation.start();
                    videoAudioButton.setImageDrawable(frameAnimation);

                    // set OnClickListener for toggle audible volume and silent volume
                    videoAudioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The current drawable tells which state is active. The animation
                            // means sound is on, so a tap mutes and shows the static speaker_off
                            // icon. Any other drawable means muted, so a tap restores the
                            // animation and full volume.
                            if(!videoAudioButton.getDrawable().equals(frameAnimation)){
                                // setting muted volume to be audible
                                videoAudioButton.setImageDrawable(frameAnimation);
                                frameAnimation.start();
                                mp.setVolume(1, 1);
                            } else {
                                videoAudioButton.setImageResource(R.drawable.speaker_off);
                                // setting mutin mode
                                mp.setVolume(0, 0);
                            }
                        }
                    });
                }

                if(loops) mp.setLooping(true);

                // Autoplay starts playback as soon as the player is prepared. The start volume
                // follows startWithSound, and getDuration (in milliseconds) is read after start to
                // size the progress line.
                if(autoplay) {

                    if(startWithSound){
                        // setting muted volume to be audible
                        mp.setVolume(1, 1);
                        videoAudioButton.setImageDrawable(frameAnimation);
                        frameAnimation.start();
                    } else {
                        videoAudioButton.setImageResource(R.drawable.speaker_off);
                        // setting mutin mode
                        mp.setVolume(0, 0);
                    }

                    videoView.start();
                    videoPlayButton.setVisibility(View.GONE);

                    ttAdBanner.getProgressLine().setLineDuration(videoView.getDuration(), progressColorBG, progressColorFW);
                    ttAdBanner.getProgressLine().setVisibility(View.INVISIBLE);
                } else {
                    // set initial button image
                    videoPlayButton.setImageResource(R.drawable.play);
                    videoPlayButton.setVisibility(View.VISIBLE);
                    videoAudioButton.setVisibility(View.GONE);

                    // Without autoplay the chosen volume is applied now, but the audio button
                    // stays hidden until the play button is tapped.
                    if(startWithSound){
                        mp.setVolume(1, 1);
                        videoAudioButton.setImageDrawable(frameAnimation);
                        frameAnimation.start();
                    } else {
                        videoAudioButton.setImageResource(R.drawable.speaker_off);
                        // setting mutin mode
                        mp.setVolume(0, 0);
                    }

                    videoPlayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoView.start();
                            ttAdBanner.getProgressLine().setLineDuration(videoView.getDuration(), progressColorBG, progressColorFW);

                            videoPlayButton.setVisibility(View.GONE);
                            videoAudioButton.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // When not looping, a finished video shows the play button again. A replay
                // restarts the progress line with the same duration and colours.
                if(!loops){
                    // set initial button image
                    videoPlayButton.setImageResource(R.drawable.play);
                    videoPlayButton.setVisibility(View.VISIBLE);
                    videoAudioButton.setVisibility(View.GONE);

                    videoPlayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoView.start();
                            ttAdBanner.getProgressLine().setLineDuration(videoView.getDuration(), progressColorBG, progressColorFW);

                            videoPlayButton.setVisibility(View.GONE);
                            videoAudioButton.setVisibility(View.VISIBLE);
                        }
                    });
                }

            }
        });
    }

    /**
     * Replays the video stored by the most recent full-screen tap in playVideo into another banner
     * view. A full-screen tap must have happened first, or the config read below is null. Here the
     * video always autoplays with the speaker button shown, and the config's audio, loop and
     * autoplay flags are not read.
     */
    public void playVideoNoCreat(final TTAdBanner ttAdBanner){
        Creativity creativity = fullScreenVideoCreativity;
        CreativityConfig creativityConfig = fullScreenVideoCreativityConfig;

        final int progressColorBG = Color.parseColor(creativityConfig.getProgressColorBg());
        final int progressColorFW = Color.parseColor(creativityConfig.getProgressColorFw());
        final int audioControlColor = Color.parseColor(creativityConfig.getIconColor());

        // getting ads views
        final ProgressBar videoProgressBar = ttAdBanner.getAdProgressBar();
        final ImageView videoImageView = ttAdBanner.getAdImageView();
        final TextureVideoView videoView = ttAdBanner.getAdVideoView();
        final ImageView videoPlayButton = ttAdBanner.getAdsVideoPlayButton();
        final ImageView videoAudioButton = ttAdBanner.getAdsVideoAudioButton();

        // reset tt ads progress line for banner reusing
        ttAdBanner.getProgressLine().resetLine();

        // showing the video frame
        ttAdBanner.getVideoFrame().setVisibility(View.VISIBLE);

        videoProgressBar.setVisibility(View.VISIBLE);
        videoImageView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);

        // creating media controller to be used with video view
        MediaController mediaController = new MediaController(context);
        mediaController.setAnchorView(videoView);

        // setting background color to match video aspect ratio color
        videoImageView.setBackgroundColor(Color.parseColor(creativityConfig.getBackgroundColor()));
        videoView.setBackgroundColor(Color.parseColor(creativityConfig.getBackgroundColor()));

        // boolean to know if an impression can be sent or not...
        final boolean[] shouldRegisterImpression = {true};

        // detect if is using a cdn
        if(creativityConfig.getVideoURL() != null){
            // Using a Content Delivery Network
            // set placeholder image
            Bitmap placeholder = BitmapFactory.decodeFile(context.getFilesDir() + "/" + creativity.getCreativityID() + "/images/" + creativityConfig.getPlaceholder());
            videoImageView.setImageBitmap(placeholder);
            videoView.setBackgroundDrawable(new BitmapDrawable(placeholder));
            // set url path to video
            videoView.setVideoPath(creativityConfig.getVideoURL());
            // log the path of the video for debugging
            Log.e("VIDEO URL", creativityConfig.getVideoURL());
        } else {
            // NOT using a Content Delivery Network
            // log the path of the video for debugging
            Log.e("VIDEO", "BANNER SRC= " + context.getFilesDir() + "/" + creativity.getCreativityID() + "/videos/" + creativityConfig.getVideoName());
            // set path to the video
            videoView.setVideoPath(context.getFilesDir() + "/" + creativity.getCreativityID() + "/videos/" + creativityConfig.getVideoName());
        }

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("VIDEO", "ERROR");

                videoView.setVisibility(View.INVISIBLE);
                videoImageView.setVisibility(View.INVISIBLE);

                shouldRegisterImpression[0] = false;
                return true;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                videoProgressBar.setVisibility(View.INVISIBLE);

                videoAudioButton.setVisibility(View.VISIBLE);
                videoAudioButton.setColorFilter(audioControlColor);

                // A new speaker animation is built on each prepare, and the toggle compares
                // against this instance to tell whether sound is on.
                final AnimationDrawable frameAnimation = new AnimationDrawable();
                frameAnimation.addFrame(context.getResources().getDrawable(R.drawable.speaker_on1), 150);
                frameAnimation.addFrame(context.getResources().getDrawable(R.drawable.speaker_on2), 150);
                frameAnimation.addFrame(context.getResources().getDrawable(R.drawable.speaker_on3), 150);
                frameAnimation.addFrame(context.getResources().getDrawable(R.drawable.speaker_on4), 150);
                frameAnimation.addFrame(context.getResources().getDrawable(R.drawable.speaker_on5), 150);
                frameAnimation.setOneShot(false);

                frameAnimation.start();

                videoAudioButton.setImageDrawable(frameAnimation);


                // set OnClickListener for toggle audible volume and silent volume
                videoAudioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!videoAudioButton.getDrawable().equals(frameAnimation)){
                            // setting muted volume to be audible
                            videoAudioButton.setImageDrawable(frameAnimation);
                            frameAnimation.start();
                            mp.setVolume(1, 1);
                        } else {
                            videoAudioButton.setImageResource(R.drawable.speaker_off);
                            // setting mutin mode
                            mp.setVolume(0, 0);
                        }
                    }
                });

                videoView.start();
                videoPlayButton.setVisibility(View.GONE);

                ttAdBanner.getProgressLine().setLineDuration(videoView.getDuration(), progressColorBG, progressColorFW);
            }
        });

        // Looping is never enabled on this path, so each completion brings back the play button,
        // and tapping it replays from the start.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // set initial button image
                videoPlayButton.setImageResource(R.drawable.play);
                videoPlayButton.setVisibility(View.VISIBLE);
                videoAudioButton.setVisibility(View.GONE);

                videoPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoView.start();
                        ttAdBanner.getProgressLine().setLineDuration(videoView.getDuration(), progressColorBG, progressColorFW);

                        videoPlayButton.setVisibility(View.GONE);
                        videoAudioButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /* End of SHOW_BANNER */


    public void loadBanners(final String id){
        // reload creativities for banner if an Internet connection exists
        getCreativitiesBySpaceId(id);

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                isOnline = Connectivity.isConnected(context);
                final List<Creativity> creativityList = dbHelper.getDownloadedCreativities("Banner");
                if(!creativityList.isEmpty()){
                    // When online, only creativities that the service still returns and that are
                    // also downloaded are queued, in the service's order. A duplicate ID on either
                    // side produces duplicate queue entries.
                    if(isOnline){
                        getBannerCreativities(new OnFinishState() {
                            @Override
                            public void onFinish(List<Response> creativity) {
                                super.onFinish(creativity);
                                final List<Creativity> creativityServiceList = new ArrayList<>();
                                for(int k = 0; k < creativity.size(); k++){
                                    creativityServiceList.add((Creativity) creativity.get(k));
                                }

                                for(int i = 0; i < creativityServiceList.size(); i++){
                                    for(int j = 0; j < creativityList.size(); j++){
                                        if(creativityServiceList.get(i).getCreativityID().equals(creativityList.get(j).getCreativityID())){
                                            bannersArray.add(creativityServiceList.get(i));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {

                            }
                        }, id);
                    } else {

                        // When offline, as many random picks are queued as there are cached
                        // banners. For example, 3 cached banners give 3 picks, and repeats are
                        // possible. randomBetween is used directly as an index, so it must return
                        // a value below the list size.
                        for(int i = 0; i < creativityList.size(); i++){
                            int index = Utils.randomBetween(0, creativityList.size());
                            bannersArray.add(creativityList.get(index));
                        }
                    }
                }
            }
        };
        backgroundHandler.post(runnable);
    }

    /**
     * Chooses the next splash and stores it in splashData and splashDuration for putSplash and
     * getSplashDuration. If nothing is cached nothing changes, and when online the choice arrives
     * asynchronously.
     */
    public void loadSplash(final String id){
        // reload creativities for splash if an Internet connection exists
        getCreativitiesBySpaceId(id);
        // An old creativity can exists even if the online request fails, so let's check
        isOnline = Connectivity.isConnected(context);
        final List<Creativity> creativityList = dbHelper.getDownloadedCreativities("Splash");
        File creativityDir;
        Gson gson;
        JsonReader reader;
        if(!creativityList.isEmpty()){
            // we have Splash creativities cached
            if(isOnline){
                // we have an Internet connection
                getSplashCreativities(new OnFinishState() {
                    @Override
                    public void onFinish(List<Response> creativity) {
                        super.onFinish(creativity);
                        final List<Creativity> creativityServiceList = new ArrayList<>();
                        for(int k = 0; k < creativity.size(); k++){
                            creativityServiceList.add((Creativity) creativity.get(k));
                        }
                        int matchIndex = -1;
                        boolean hasMatch = false;
                        for(int i = 0; i < creativityServiceList.size(); i++){
                            for(int j = 0; j < creativityList.size(); j++){
                                // The first service entry that has a cached match wins, and the
                                // hasMatch flag stops later matches from replacing it. For
                                // example, service [B, A] and cache [A, B] pick B at cache index
                                // 1.
                                if(creativityList.get(j).getCreativityID().equals(creativityServiceList.get(i).getCreativityID()) && !hasMatch){
                                    matchIndex = j;
                                    hasMatch = true;
                                }
                            }
                        }
                        if(matchIndex != -1){
                            File creativityDir = new File(context.getFilesDir(), String.valueOf(creativityList.get(matchIndex).getCreativityID()));
                            // getting gson to read Json file
                            Gson gson = new GsonBuilder().create();
                            JsonReader reader = null;
                            // Reading json file with gson
                            try {
                                reader = new JsonReader(new FileReader(creativityDir.getPath() + "/" + "config.json"));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            if(reader != null) {

                                CreativityConfig splashConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);

                                splashData = new SplashData();
                                splashData.setCreativity(creativityList.get(matchIndex));
                                splashData.setCreativityConfig(splashConfig);
                                splashData.setFile(creativityDir);

                                // The config duration is in seconds and is converted to
                                // milliseconds. For example, 3.0 becomes 3000.
                                splashDuration = (int) (splashConfig.getDuration() * 1000.0);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                }, id);
            } else {
                // no connection
                int index = Utils.randomBetween(0, creativityList.size());
                creativityDir = new File(context.getFilesDir(), String.valueOf(creativityList.get(index).getCreativityID()));
                // getting gson to read Json file
                gson = new GsonBuilder().create();
                reader = null;
                // Reading json file with gson
                try {
                    reader = new JsonReader(new FileReader(creativityDir.getPath() + "/" + "config.json"));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if(reader != null) {

                    CreativityConfig splashConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);

                    splashData = new SplashData();
                    splashData.setCreativity(creativityList.get(index));
                    splashData.setCreativityConfig(splashConfig);
                    splashData.setFile(creativityDir);

                    splashDuration = (int) (splashConfig.getDuration() * 1000.0);
                }
            }
        }
    }

    /**
     * Shows the prepared splash once and then clears splashData, so a second call shows nothing
     * until loadSplash runs again. Image types record their impression immediately, and video
     * records it after playback starts.
     */
    public void putSplash(TTAdSplash ttAdSplash){
        final ImageView splashImageView = ttAdSplash.getImageView();
        final ScalableVideoView splashVideoView = ttAdSplash.getScalableVideoView();
        final TTAdsProgressLine progressLine = ttAdSplash.getProgressLine();

        if(splashData != null) {
            if (splashData.getCreativity().getContentType().equals("Sequence")) {
                if (splashImageView != null) {
                    Log.e("SPLASH", "SEQUENCE BANNER");
                    Utils.setMultipleBitmapFile(splashData.getFile(), splashImageView, null, splashData.getCreativityConfig(), context, false);
                    // updating creativity availability into the SQLite DB
                    dbHelper.setCreativityasDownloaded(splashData.getCreativity().getCreativityID());
                    notifyImpression(splashData.getCreativity());
                }
            } else if (splashData.getCreativity().getContentType().equals("Static")) {
                if (splashImageView != null) {
                    Log.e("SPLASH", "STATIC BANNER");
                    setBitmapFile(splashData.getFile(), splashImageView, null, splashData.getCreativityConfig());
                    // updating creativity availability into the SQLite DB
                    dbHelper.setCreativityasDownloaded(splashData.getCreativity().getCreativityID());
                    notifyImpression(splashData.getCreativity());
                }
            } else if (splashData.getCreativity().getContentType().equals("Video")) {
                if (splashVideoView != null) {
                    splashVideoView.setVisibility(View.VISIBLE);
                    Log.e("SPLASH", "VIDEO");
                    Log.e("VIDEO PATH", splashData.getFile() + "/videos/" + splashData.getCreativityConfig().getVideoName());
                    try {
                        // The data source is set and prepared synchronously before start. An
                        // IOException hides the view, drops the splash and returns before any
                        // impression is recorded.
                        splashVideoView.setDataSource(splashData.getFile() + "/videos/" + splashData.getCreativityConfig().getVideoName());
                        splashVideoView.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        splashVideoView.setVisibility(View.INVISIBLE);
                        splashData = null;
                        return;
                    }

                    final boolean[] notify = {true};

                    splashVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {

                            splashVideoView.setVisibility(View.INVISIBLE);

                            notify[0] = false;
                            return true;
                        }
                    });

                    context.getResources().getDisplayMetrics();

                    splashVideoView.getLayoutParams();

                    splashVideoView.start();
                    int progressColorFW = Color.parseColor(splashData.getCreativityConfig().getProgressColorFw());
                    int progressColorBG = Color.parseColor(splashData.getCreativityConfig().getProgressColorBg());
                    // The progress line runs for the video's full duration in milliseconds, using
                    // the config's foreground and background colours.
                    progressLine.setLineDuration(splashVideoView.getDuration(), progressColorBG, progressColorFW);
                    // The impression is skipped only if the error listener has already cleared
                    // notify[0] when this check runs.
                    if(notify[0]) notifyImpression(splashData.getCreativity());
                }
            }
            splashData = null;
        }
    }

    /**
     * API for PTR Ads Banners
     * @param ptrView the ptr view element in the layout which will be used to hold the advertisement
     * @param pullListener the ptr listener to trigger pull down event
     * @param openAndClose boolean to indicate when to open the ptr view automatically
     * @param canRecreateOnClose boolean that indicates if the ptr view should recreate a new ad after the one that was closed
     */
    public void putPtr(final PullToRefreshView ptrView, final String spaceId, final Runnable pullListener, final boolean openAndClose, final boolean canRecreateOnClose){

        // Stored so that pauseAds can stop the refresh spinner and pause the video later.
        this.ptrView = ptrView;
        // reload creativities for banner if an Internet connection exists
        getCreativitiesBySpaceId(spaceId);
        // Resets the view to the default loader and a 4000 ms close delay first, so it still works
        // as a plain pull-to-refresh when no creativity is cached or chosen.
        ptrView.clearAnimation();
        // retrieve the ads image view from layout
        ptrAdsImageView = ptrView.getMainAdsImageView();
        // retrieve the loader image view from layout
        ptrLoaderImageView = ptrView.getLoaderImageView();
        ptrVideoView = ptrView.getVideoView();
        // set initial visibility for both ads image view and loader image view for ptr
        ptrAdsImageView.setVisibility(View.INVISIBLE);
        ptrVideoView.setVisibility(View.INVISIBLE);
        ptrLoaderImageView.setVisibility(View.VISIBLE);
        // set initial image for loader, which means using default loader
        ptrLoaderImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.loader));
        // get the current connection status
        isOnline = Connectivity.isConnected(context);
        // getting ptr time of close
        ptrView.setCloseDelayLock(4000);
        // set pull listener, which will hold the view refresh behavior (not exactly)
        ptrView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting the caller's runnable to the view queues it on the UI thread after the
                // current touch handling, instead of running it inside the callback.
                ptrView.post(pullListener);
            }
        });

        // load banners if any exists (creativities)
        final List<Creativity> creativityList = dbHelper.getDownloadedCreativities("Pull to refresh");
        if(!creativityList.isEmpty()){
            // we have pull to refresh creativities cached
            if(isOnline){
                // we have an Internet connection
                getBannerCreativities(new OnFinishState() {
                    @Override
                    public void onFinish(List<Response> creativity) {
                        super.onFinish(creativity);
                        final List<Creativity> creativityServiceList = new ArrayList<>();
                        for(int k = 0; k < creativity.size(); k++){
                            creativityServiceList.add((Creativity) creativity.get(k));
                        }
                        int matchIndex = -1;
                        boolean haveMatch = false;
                        for(int i = 0; i < creativityServiceList.size(); i++){
                            for(int j = 0; j < creativityList.size(); j++){
                                // Uses the same first-match rule as loadSplash: the earliest
                                // service entry with a cached copy decides which creativity is
                                // shown.
                                if(creativityList.get(j).getCreativityID().equals(creativityServiceList.get(i).getCreativityID()) && !haveMatch){
                                    matchIndex = j;
                                    haveMatch = true;
                                }
                            }
                        }
                        if(matchIndex != -1){
                            File creativityDir = new File(context.getFilesDir(), String.valueOf(creativityList.get(matchIndex).getCreativityID()));
                            // getting gson to read Json file
                            Gson gson = new GsonBuilder().create();
                            JsonReader reader = null;
                            // Reading json file with gson
                            try {
                                reader = new JsonReader(new FileReader(creativityDir.getPath() + "/" + "config.json"));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            if(reader != null) {

                                CreativityConfig creativityConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);
                                // set time for ptr controller
                                int closeDelay = (int) (creativityConfig.getDuration() * 1000);
                                ptrView.setCloseDelayLock(closeDelay);
                                // set pull listener, which will hold the view refresh behavior (not exactly)
                                ptrView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        ptrView.post(pullListener);
                                    }
                                });

                                // Image creatives turn off video mode and hide the video view, so
                                // the view's video handling does not apply to a still image.
                                if(creativityList.get(matchIndex).getContentType().equals("Sequence")) {
                                    Log.e("PUT PTR", "SEQUENCE");
                                    ptrView.setIsVideo(false);
                                    ptrVideoView.setVisibility(View.INVISIBLE);
                                    // set background for image view (ptr)
                                    Utils.setMultipleBitmapFile(creativityDir, ptrAdsImageView, null, creativityConfig, context, false);
                                    // set animated images for loader
                                    Utils.setPTRLoaderAnimation(ptrLoaderImageView, creativityConfig, creativityDir.getPath(), context);
                                    // updating creativity availability into the SQLite DB
                                    dbHelper.setCreativityasDownloaded(creativityList.get(matchIndex).getCreativityID());

                                    ptrView.setCreativity(creativityList.get(matchIndex));
                                }else if(creativityList.get(matchIndex).getContentType().equals("Static")){
                                    Log.e("PUT PTR", "STATIC");
                                    ptrView.setIsVideo(false);
                                    ptrVideoView.setVisibility(View.INVISIBLE);
                                    // set background for image view (ptr)
                                    setBitmapFile(creativityDir, ptrAdsImageView, null, creativityConfig);
                                    // set animated images for loader
                                    Utils.setPTRLoaderAnimation(ptrLoaderImageView, creativityConfig, creativityDir.getPath(), context);
                                    // updating creativity availability into the SQLite DB
                                    dbHelper.setCreativityasDownloaded(creativityList.get(matchIndex).getCreativityID());

                                    ptrView.setCreativity(creativityList.get(matchIndex));
                                }else if(creativityList.get(matchIndex).getContentType().equals("Video")){
                                    Log.e("PUT PTR", "VIDEO");
                                    ptrView.setIsVideo(true);
                                    // set animated images for loader
                                    Utils.setPTRLoaderAnimation(ptrLoaderImageView, creativityConfig, creativityDir.getPath(), context);

                                    MediaController mediaController = new MediaController(context);
                                    mediaController.setAnchorView(ptrVideoView);

                                    // setting background color to match video aspect ratio color
                                    ptrAdsImageView.setBackgroundColor(Color.parseColor(creativityConfig.getBackgroundColor()));


                                    ptrVideoView.setVideoPath(context.getFilesDir() + "/" + creativityList.get(matchIndex).getCreativityID() + "/videos/" + creativityConfig.getVideoName());

                                    ptrVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                        @Override
                                        public boolean onError(MediaPlayer mp, int what, int extra) {

                                            ptrVideoView.setVisibility(View.INVISIBLE);
                                            ptrLoaderImageView.setVisibility(View.VISIBLE);

                                            return true;
                                        }
                                    });

                                    ptrVideoView.setVisibility(View.VISIBLE);
                                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();

                                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ptrVideoView.getLayoutParams();
                                    // The video is as wide as the screen and as tall as the aspect
                                    // ratio gives, with no left margin. Both views share this
                                    // params object, so the background image matches the video
                                    // area exactly.
                                    params.width = metrics.widthPixels;
                                    params.height = Utils.getHeightWithAspectRatio(creativityConfig.getAspectRatio(), context);
                                    Log.e("VIDEO HEIGHT", String.valueOf(Utils.getHeightWithAspectRatio(creativityConfig.getAspectRatio(), context)));

                                    params.leftMargin = 0;

                                    ptrVideoView.setLayoutParams(params);
                                    ptrAdsImageView.setLayoutParams(params);

                                    ptrView.setCreativity(creativityList.get(matchIndex));

                                    ptrVideoView.start();
                                }
                                // Opens the panel 1000 ms after the content is set, so it appears
                                // on its own without a pull.
                                if(openAndClose){
                                        backgroundHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                ptrView.openPtr();
                                            }
                                        }, 1000);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                }, spaceId);
            } else {
                // When offline, a random cached creativity is shown, and image types also record
                // an impression on this path.
                int index = Utils.randomBetween(0, creativityList.size());
                File creativityDir = new File(context.getFilesDir(), String.valueOf(creativityList.get(index).getCreativityID()));
                // getting gson to read Json file
                Gson gson = new GsonBuilder().create();
                JsonReader reader = null;
                // Reading json file with gson
                try {
                    reader = new JsonReader(new FileReader(creativityDir.getPath() + "/" + "config.json"));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if(reader != null) {

                    CreativityConfig creativityConfig = gson.fromJson(reader, CREATIVITY_CONFIG_TYPE);

                    // set time for ptr controller
                    int closeDelay = (int) (creativityConfig.getDuration() * 1000);
                    ptrView.setCloseDelayLock(closeDelay);
                    // set pull listener, which will hold the view refresh behavior (not exactly)
                    ptrView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            ptrView.post(pullListener);
                        }
                    });

                    Log.e("BANNER CONFIG TYPE", creativityList.get(index).getContentType());

                    if(creativityList.get(index).getContentType().equals("Sequence")){
                        ptrView.setIsVideo(false);
                        // set background for image view (ptr)
                        Utils.setMultipleBitmapFile(creativityDir, ptrAdsImageView, null, creativityConfig, context, false);
                        // set animated images for loader
                        Utils.setPTRLoaderAnimation(ptrLoaderImageView, creativityConfig, creativityDir.getPath(), context);
                        // updating creativity availability into the SQLite DB
                        dbHelper.setCreativityasDownloaded(creativityList.get(index).getCreativityID());

                        notifyImpression(creativityList.get(index));
                    }else if(creativityList.get(index).getContentType().equals("Static")){
                        ptrView.setIsVideo(false);
                        // set background for image view (ptr)
                        setBitmapFile(creativityDir, ptrAdsImageView, null, creativityConfig);
                        // set animated images for loader
                        Utils.setPTRLoaderAnimation(ptrLoaderImageView, creativityConfig, creativityDir.getPath(), context);
                        // updating creativity availability into the SQLite DB
                        dbHelper.setCreativityasDownloaded(creativityList.get(index).getCreativityID());

                        notifyImpression(creativityList.get(index));
                    }else if(creativityList.get(index).getContentType().equals("Video")){
                        ptrView.setIsVideo(true);
                        // set animated images for loader
                        Utils.setPTRLoaderAnimation(ptrLoaderImageView, creativityConfig, creativityDir.getPath(), context);

                        MediaController mediaController = new MediaController(context);
                        mediaController.setAnchorView(ptrVideoView);

                        // setting background color to match video aspect ratio color
                        ptrAdsImageView.setBackgroundColor(Color.parseColor(creativityConfig.getBackgroundColor()));


                        ptrVideoView.setVideoPath(context.getFilesDir() + "/" + creativityList.get(index).getCreativityID() + "/videos/" + creativityConfig.getVideoName());

                        ptrVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {

                                ptrVideoView.setVisibility(View.INVISIBLE);
                                ptrLoaderImageView.setVisibility(View.VISIBLE);

                                return true;
                            }
                        });

                        ptrVideoView.setVisibility(View.VISIBLE);
                        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ptrVideoView.getLayoutParams();
                        params.width = metrics.widthPixels;
                        params.height = Utils.getHeightWithAspectRatio(creativityConfig.getAspectRatio(), context);
                        Log.e("VIDEO HEIGHT", String.valueOf(Utils.getHeightWithAspectRatio("375/62", context)));

                        params.leftMargin = 0;

                        ptrVideoView.setLayoutParams(params);
                        ptrAdsImageView.setLayoutParams(params);

                        ptrView.setCreativity(creativityList.get(index));

                        ptrVideoView.start();
                    }

                    if(openAndClose){
                        backgroundHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                ptrView.openPtr();
                            }
                        }, 1000);
                    }
                }
            }
            // After a close, waits 400 ms and calls putPtr again for the same space. It passes
            // false for both flags, so the reload neither opens on its own nor registers another
            // close listener. This is only set up when pull-to-refresh creativities are cached.
            if(canRecreateOnClose){
                ptrView.setClosePTRListener(new PullToRefreshView.OnClosePTRListener() {
                    @Override
                    public void onClose() {
                        backgroundHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                putPtr(ptrView, spaceId, pullListener, false, false);
                            }
                        }, 400);
                    }
                });
            }
        }
    }

    /**
     * Picks the bumper that the next getBumperDataFor… call will hand out. An empty cache clears
     * haveBumperData. When online with no cached match, the previous selection is kept, and the
     * choice arrives asynchronously.
     */
    public void getBumperSplash(String id){
        Log.e("PUT BUMPER", "GETTING NEW BUMPER DATA");
        getCreativitiesBySpaceId(id);
        final List<Creativity> creativityList = dbHelper.getDownloadedCreativities("Bumper");
        if(!creativityList.isEmpty()){
            isOnline = Connectivity.isConnected(context);
            // we have bumpers creativities cached
            if(isOnline){
                // we have an Internet connection
                getBumperCreativities(new OnFinishState() {
                    @Override
                    public void onFinish(List<Response> creativity) {
                        super.onFinish(creativity);
                        final List<Creativity> creativityServiceList = new ArrayList<>();
                        for(int k = 0; k < creativity.size(); k++){
                            creativityServiceList.add((Creativity) creativity.get(k));
                        }
                        int matchIndex = -1;
                        boolean haveMatch = false;
                        for(int i = 0; i < creativityServiceList.size(); i++){
                            for(int j = 0; j < creativityList.size(); j++){
                                if(creativityList.get(j).getCreativityID().equals(creativityServiceList.get(i).getCreativityID()) && !haveMatch){
                                    matchIndex = j;
                                    haveMatch = true;
                                }
                            }
                        }
                        // a bumper creativity was found
                        if(matchIndex != -1) {
                            bumperPath = creativityList.get(matchIndex).getCreativityID();
                            bumperType = creativityList.get(matchIndex).getContentType();
                            haveBumperData = true;
                            bumperCreativity = creativityList.get(matchIndex);
                            Log.e("Bumper Type", creativityList.get(matchIndex).getCreativityID() + " " + bumperType);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A failed request marks the bumper as unavailable even if an earlier one
                        // was selected.
                        haveBumperData = false;
                        Log.e("Got Bumper", "Error Response");
                    }
                }, id);
            }else {
                // we use a cached bumper
                int index = Utils.randomBetween(0, creativityList.size());
                bumperPath = creativityList.get(index).getCreativityID();
                bumperType = creativityList.get(index).getContentType();
                haveBumperData = true;
                bumperCreativity = creativityList.get(index);
                Log.e("Bumper Type", creativityList.get(index).getCreativityID() + " " + bumperType);
            }
        } else {
            // there is no Bumper creativities cached
            haveBumperData = false;
        }
    }

    /**
     * Decodes images/<imageName> from the unpacked folder and hides the progress bar, if one is
     * given. Sizing and the bitmap are applied in a post to a new Handler on the calling thread's
     * looper, so that thread must have a Looper.
     */
    public void setBitmapFile(final File creativityDir, final ImageView targetImageView, final ProgressBar progressBar, final CreativityConfig staticBannerConfig) {
        targetImageView.setVisibility(View.VISIBLE);

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferredConfig = Bitmap.Config.RGB_565;

        final Bitmap bitmap = Utils.decodeFile(creativityDir.getPath() + "/images/" + staticBannerConfig.getImageName());

        if(progressBar != null){
            progressBar.setVisibility(View.INVISIBLE);
        }

        Handler h = new Handler();
        h.post(new Runnable() {
            @Override
            public void run() {
                // Adjust ImageView to match resolution width and space height
                targetImageView.getLayoutParams().width = resolutionWidth;
                // The width is the full screen width taken at construction, and the height comes
                // from the config's aspect ratio, so the image fills the banner space.
                double bitmapHeight = Utils.getHeightWithAspectRatio(staticBannerConfig.getAspectRatio(), context);
                targetImageView.getLayoutParams().height = (int) bitmapHeight;

                targetImageView.setImageBitmap(bitmap);
                targetImageView.setBackgroundColor(Color.parseColor(staticBannerConfig.getBackgroundColor()));
            }
        });
    }

    /**
     * Builds an impression record and sends it on backgroundHandler. The listener is notified
     * right away on the caller's thread, whatever the outcome of the send.
     */
    public void notifyImpression(final Creativity result){
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                ImpressionData impression = new ImpressionData();

                impression.setCampaignID(result.getCampaignID());
                impression.setCreativeID(result.getCreativityID());
                impression.setDate(Utils.getCurrentDateasString());
                impression.setInternetType(getInternetType());
                impression.setLibraryVersion(libraryVersion);
                impression.setResolution(resolutionWidth + "x" + resolutionHeight);
                impression.setVersion(String.valueOf(version));

                isOnline = Connectivity.isConnected(context);

                // When online, the new impression and every queued one go out in a single request.
                // The queue is emptied before the request completes.
                if(isOnline){
                    // convert impression object to Json object with Gson library
                    Gson gson = new GsonBuilder().create();
                    JSONArray impressionsArray = new JSONArray();
                    impressionsArray.put(gson.toJson(impression));
                    // making sure that all previous saved impressions are called back in case there is a time with no connections
                    // method called from impressionDatabaseHelper which will return all notified impressions
                    final List<ImpressionData> impressions = impDbHelper.getImpressions();

                    if(!impressions.isEmpty()){
                        // there are impressions recorded in the SQLite DB

                        for(int i = 0; i < impressions.size(); i++){
                            impressionsArray.put(gson.toJson(impressions.get(i)));
                        }
                        // clean impression notified from our device db
                        impDbHelper.deleteAllImpressions();
                    }

                    // JSONArray stores each Gson string with escaped quotes. Removing the
                    // backslashes and the quotes around each object turns ["{\"a\":1}"] into
                    // [{"a":1}].
                    String impressionsString = impressionsArray.toString().replace("\\","").replace("\"{","{").replace("}\"","}");

                    try {
                        // Encoded because the JSON is placed inside a parameter string. UTF-8 is
                        // always supported, so the catch is never reached in practice.
                        impressionsString = URLEncoder.encode(impressionsString, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String params = "&prints=" + impressionsString + "&device=" + device;

                    Map<String, String> map = new HashMap<>();
                    map.put("apiKey", getApiKey());
                    daoServiceFeedback.notifyImpressionToService(new OnFinishState() {
                        @Override
                        public void onFinish(Response impression) {
                            super.onFinish(impression);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            Log.e("Impression", "Error");
                            // keep stored impressions so they are sent again later
                            for(int i = impressions.size() - 1; i >= 0; i--){
                                impDbHelper.addImpression(impressions.get(i));
                            }
                        }
                    }, Request.Method.POST, params, map, testMode);
                } else {
                    // When offline, the impression is only queued. It goes out with the next
                    // impression that is recorded while connected.
                    impDbHelper.addImpression(impression);
                }
            }
        };
        backgroundHandler.post(r);

        if(impressionNotificationListener != null){
            impressionNotificationListener.onImpression(result);
        }
    }

    /**
     * Adds the current bumper's extras, if any, then starts choosing the next bumper when an id is
     * given. Each call therefore hands out a bumper chosen by an earlier call.
     */
    public Intent getBumperDataForActivity(Intent result, String id){
        if(haveBumperData){
            result.putExtra("HAVE_BUMPER", true);
            result.putExtra("BUMPER_PATH", bumperPath);
            result.putExtra("BUMPER_TYPE", bumperType);
        }

        if(id != null) getBumperSplash(id);

        return result;
    }

    /**
     * Bundle version of getBumperDataForActivity, with the same keys and the same rule that the
     * next bumper is chosen for a later call.
     */
    public Bundle getBumperDataForFragment(Bundle result, String id) {
        if(haveBumperData){
            result.putBoolean("HAVE_BUMPER", true);
            result.putString("BUMPER_PATH", bumperPath);
            result.putString("BUMPER_TYPE", bumperType);
        }

        if(id != null) getBumperSplash(id);

        return result;
    }

    /**
     * Milliseconds computed by loadSplash from the splash config, or 0 if no splash has been
     * chosen yet.
     */
    public int getSplashDuration(){
        return splashDuration;
    }

    public Creativity getBumperCreativity(){
        return bumperCreativity;
    }

    private String getApiKey(){
        // Returns the literal string "null" when initAdServer has never saved a key.
        return sharedPref.getString("ApiKey", "null");
    }

    /**
     * Opens the call-to-action URL in AdsWebViewActivity. theme and toolbarColor are added only
     * when the config sets them. FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity
     * context.
     */
    private void openWebView(Creativity creativity, CreativityConfig creativityConfig){
        Intent webViewIntent = new Intent(context, AdsWebViewActivity.class);

        webViewIntent.putExtra("url", creativity.getCallToActionURL());
        webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if(creativityConfig.getTheme() != null){
            webViewIntent.putExtra("theme", creativityConfig.getTheme());
        }

        if(creativityConfig.getToolbarColor() != null){
            webViewIntent.putExtra("toolbarColor", creativityConfig.getToolbarColor());
        }

        context.startActivity(webViewIntent);
    }

    /**
     * Pauses any ad videos it knows about and stops the pull-to-refresh spinner. Each reference is
     * null-checked, because putPtr may never have run.
     */
    public void pauseAds(){
        if(currentVisibleVideoView != null){
            this.currentVisibleVideoView.pause();
        }

        if(ptrVideoView != null){
            this.ptrVideoView.pause();
        }

        if(ptrView != null){
            this.ptrView.setRefreshing(false);
        }
    }

    /**
     * Resumes the same videos. The refreshing state that pauseAds turned off is not restored.
     */
    public void resumeAds(){
        if(currentVisibleVideoView != null){
            this.currentVisibleVideoView.resume();
        }

        if(ptrVideoView != null){
            this.ptrVideoView.resume();
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns the callback off.
     */
    public void setImpressionNotificationListener(ImpressionNotificationListener impressionNotificationListener){
        this.impressionNotificationListener = impressionNotificationListener;
    }

    public ImpressionNotificationListener getImpressionNotificationListener(){
        return impressionNotificationListener;
    }
}
