package com.obrinex.ttsprts.app.util.webView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.net.URISyntaxException;

public class UriIntentHandler {
    private static final String SPOTIFY_PACKAGE = "com.spotify.music";
    private static final String SOUNDCLOUD_PACKAGE = "com.soundcloud.android";

    private Context context;

    private URIHandlerListener listener;

    private Uri uri;
    private String url;

    /**
     * The uri must be non-null because toString() is called here; url caches that string for the
     * prefix and substring checks.
     */
    UriIntentHandler(Context context, Uri uri, URIHandlerListener listener) {
        this.context = context;
        this.listener = listener;
        this.uri = uri;
        this.url = uri.toString();
    }

    public boolean handle() {
        if (isSpotify(url)) {
            handleSpotify(url);
            return true;
        }

        if (isNormalIntent(url)) {
            if (isSoundClound(url) && !isSoundCloudInstalled()) {
                openStore(SOUNDCLOUD_PACKAGE);
                return true;
            }
            return handleIntent(url);
        }else{
            handleIntent(uri);
            return true;
        }
    }

    private void handleIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if(this.listener!=null)
            listener.launchIntent(intent);
    }

    private void handleSpotify(String url) {
        if (this.isSpotifyInstalled()) {
            openAppWithUrl(url);
        } else {
            openStore(SPOTIFY_PACKAGE);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; flags 0
     * asks for no extra package details.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean handleIntent(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            if (intent != null) {
                // The BROWSABLE category is added, and the component and selector from the parsed
                // URI are cleared. This way the intent resolves only by action, data and
                // categories, not by an explicit target written into the link.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                if (this.listener != null)
                    this.listener.stopLoading();

                PackageManager packageManager = this.context.getPackageManager();
                // MATCH_DEFAULT_ONLY limits matches to activities with the DEFAULT category, which
                // are the ones an implicit startActivity can reach.
                ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (info != null && this.listener != null) {
                    this.listener.launchIntent(intent); // true if launched intent
                    return true;
                }

                // Reached when no activity resolves or there is no listener. The fallback comes
                // from an "S.browser_fallback_url" string extra in the intent URI and is null if
                // the link had none.
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                if (this.listener != null)
                    this.listener.loadURL(fallbackUrl); // true if launched fallback
                return true;
            }
        } catch (URISyntaxException e) { }
        return false;
    }

    private void openAppWithUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.getPackageName()));
        if(this.listener!=null)
            listener.launchIntent(intent);
    }

    private void openStore(String packageName) {
        try {
            // appendQueryParameter encodes values, so the '&' and '=' inside the referrer string
            // stay in one percent-encoded parameter.
            Uri storeURL = Uri.parse("market://details").buildUpon()
                    .appendQueryParameter("id", packageName)
                    .appendQueryParameter("referrer",  "adjust_campaign=PACKAGE_NAME&adjust_tracker=ADJUST_TRACKER_TOKEN&utm_source=adjust_preinstall")
                    .build();
            if(this.listener!=null){
                Intent intent = new Intent(Intent.ACTION_VIEW, storeURL);
                listener.launchIntent(intent);
            }
        } catch (ActivityNotFoundException anfe) {
            Uri playStoreURL = Uri.parse("https://play.google.com/store/apps/details").buildUpon()
                    .appendQueryParameter("id", packageName)
                    .appendQueryParameter("referrer", "adjust_campaign=PACKAGE_NAME&adjust_tracker=ADJUST_TRACKER_TOKEN&utm_source=adjust_preinstall")
                    .build();
            if(this.listener!=null){
                Intent intent = new Intent(Intent.ACTION_VIEW, playStoreURL);
                listener.launchIntent(intent);
            }
        }
    }

    private boolean isSpotifyInstalled() {
        return isAppInstalled(SPOTIFY_PACKAGE);
    }
    private boolean isSoundCloudInstalled() {
        return isAppInstalled(SOUNDCLOUD_PACKAGE);
    }
    /**
     * Prefix test only, so "spotify:..." matches and so does any scheme that begins with those
     * letters.
     */
    private boolean isSpotify(String protocol) {
        return protocol.startsWith("spotify");
    }
    private boolean isNormalIntent(String protocol) {
        return protocol.startsWith("intent://");
    }
    private boolean isSoundClound(String protocol) {
        return protocol.contains("soundcloud");
    }

    /**
     * The implementer performs the actual work: starting activities, loading URLs in the web view
     * and stopping its current load.
     */
    public interface URIHandlerListener {
        void launchIntent(Intent intent);
        void loadURL(String url);
        void stopLoading();
    }
}
