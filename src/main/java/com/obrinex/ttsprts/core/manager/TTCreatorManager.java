/*
 * Holds the app's configuration model and derives from it the style, navigation flow, font,
 * colors, login setup, image scrolls, fan zones and beacon integrations. initialize copies the
 * bundled version.json into the app's files folder, parses it with Gson and passes the result to
 * setup. The public constructor runs setup directly on a ready model, and setup fills every
 * derived field in turn. Lookups such as getCredential, getSection and getImageScrolls then search
 * that model. Several loaders read their settings from credential values, so the credentials list
 * also acts as a key-value store of JSON settings.
 */
package com.obrinex.ttsprts.core.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.obrinex.creator_integrations.manager.TTCBeaconIntegrationManager;
import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.ttsprts.core.manager.model.TTCApplication;
import com.obrinex.ttsprts.core.manager.model.TTCCredential;
import com.obrinex.ttsprts.core.manager.model.TTCIntegrationItem;
import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.manager.model.TTCVersion;
import com.obrinex.ttsprts.core.manager.style.TTCStyle;
import com.obrinex.ttsprts.core.model.TTCFansZoneItem;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class TTCreatorManager {

    /**
     * Must be set before setup runs, because loadLoginProvider reads it to resolve string
     * resources; both entry points assign it first.
     */
    private Context context;
    /**
     * Shared instance built with the private constructor, so its fields stay null until initialize
     * is called on it.
     */
    private static final TTCreatorManager ourInstance = new TTCreatorManager();
    private TTCApplication application;
    private TTCStyle style;
    private TTCApplicationFlow flow;
    private TTCLoginConfiguration loginConfiguration;
    private TTCLoginProvider loginProvider;
    /**
     * Parsed from the imageScroll credential; it stays null when that credential is absent, and
     * getImageScrolls then finds no match.
     */
    private List<TTCCredential> imageScrolls;
    /**
     * Starts empty rather than null, so getFansZones returns an empty list when no fansZone
     * credential was parsed.
     */
    private List<TTCFansZoneItem> fansZones = new ArrayList<>();

    private TTCreatorManager() {
    }

    /**
     * Assigns context before setup because the login provider lookup inside setup returns null
     * without it.
     */
    public TTCreatorManager(TTCApplication application, Context context) {
        this.context = context;
        setup(application, context);
    }

    public static TTCreatorManager getInstance() {
        return ourInstance;
    }

    /**
     * Linear search over the credentials: the first entry whose key equals the argument wins, so a
     * duplicate key shadows later entries. Returns null when nothing matches or no model is
     * loaded.
     */
    public String getCredential(String key) {
        if (this.application != null && this.application.getCredentials() != null) {
            for (TTCCredential credential : this.application.getCredentials()) {
                if (credential.getKey() != null && credential.getKey().equals(key)) {
                    return credential.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Searches general sections, then splash sections, then each section of every menu module, and
     * returns the first whose class name matches; a name present in two places resolves to the
     * earliest in that order.
     */
    public TTCSection getSection(String className) {
        if (this.application != null && this.application.getVersion() != null && this.application.getVersion().getGenerals() != null) {
            for (TTCSection section : this.application.getVersion().getGenerals()) {
                if (section.getClassName().equals(className)) {
                    return section;
                }
            }
            for (TTCSection section : this.application.getVersion().getSplash()) {
                if (section.getClassName().equals(className)) {
                    return section;
                }
            }
            for (TTCModule module : this.application.getVersion().getMenu().getModules()) {
                for (TTCSection section : module.getSections()) {
                    if (section.getClassName().equals(className)) {
                        return section;

                    }
                }
            }
        }
        return null;
    }

    public void initialize(Context context) {
        this.context = context;

        Gson gson = new Gson();

        try {
            // Target is <files dir>/ttsprts/<package>/version.json; getApplicationName creates the
            // folder if it is missing.
            File file = new File(getApplicationName(context) + File.separator + "version.json");

            // Removes any earlier copy so that the parse below reads the freshly copied asset.
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();

            try (InputStream in = context.getAssets().open("version.json")) {
                FileOutputStream out = new FileOutputStream(file);

                IOUtils.copy(in, out);
                out.close();
            }

            // Reads back the copied file rather than the asset stream. A failure before setup is
            // only logged, so the manager keeps its earlier fields.
            try (JsonReader reader = new JsonReader(new FileReader(file))) {
                TTCApplication application = gson.fromJson(reader, TTCApplication.class);
                setup(application, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are assigned first and font and colors are pushed to their shared singletons. The
     * credential-driven loaders run next, since they read this.application, and integrations come
     * last.
     */
    private void setup(TTCApplication application, Context context) {
        this.application = application;
        this.style = TTCStyle.create(application.getStyle(), context);
        this.flow = new TTCApplicationFlow(application);

        TTCVersion version = this.application.getVersion();
        if (version != null && version.getSettings() != null) {
            TTFont.getInstance().setFamilyName(version.getSettings().getFont(), context);
        }

        TTCVersion v = this.application.getVersion();
        if (v != null && v.getSettings() != null) {
            TTColor.getInstance().setColors(v.getSettings().getColors());
        }

        loadLoginConfiguration();
        loadImageScrollsConfiguration();
        loadFanZonesConfiguration();

        loadIntegrations(context);
    }

    private void loadIntegrations(Context context) {
        if (application.getIntegrations() != null && application.getIntegrations().getBeacons() != null) {
            for (TTCIntegrationItem item : application.getIntegrations().getBeacons()) {
                // Each beacon item's name is a string resource name, and the text of that resource
                // is the provider name registered with the beacon manager.
                String beaconProviderName = context.getString(context.getResources().getIdentifier(item.getName(), "string", context.getPackageName()));
                TTCBeaconIntegrationManager.getInstance().add(beaconProviderName);
            }
        }
        if (application.getIntegrations() != null) {
            application.getIntegrations().getLogin();
        }
    }

    /**
     * Builds a fresh map of all credentials; with duplicate keys the last entry wins here, whereas
     * getCredential returns the first.
     */
    public Map<String, String> getCredentialsMap() {
        Map<String, String> creds = new HashMap<>();
        if (application.getCredentials() != null) {
            for (TTCCredential credential : application.getCredentials()) {
                creds.put(credential.getKey(), credential.getValue());
            }
        }
        return creds;
    }

    /**
     * Flattens the credentials of every beacon integration into one map, so equal keys in
     * different beacons keep the value from the later beacon.
     */
    public Map<String, String> getIntegrationsCredentials() {
        Map<String, String> creds = new HashMap<>();
        if (application.getIntegrations() != null && application.getIntegrations().getBeacons() != null) {
            for (TTCIntegrationItem integrationItem : application.getIntegrations().getBeacons()) {
                for (TTCCredential credential : integrationItem.getCredentials()) {
                    creds.put(credential.getKey(), credential.getValue());
                }
            }
        }
        return creds;
    }

    /* Fan Zones*/
    private void loadFanZonesConfiguration() {
        Gson gson = new Gson();

        // The fansZone credential holds a JSON array, which is parsed into fan zone items.
        String config = getCredential("fansZone");

        if (config == null) {
            return;
        }
        // The anonymous TypeToken subclass keeps the generic element type that Gson needs to build
        // the list's items.
        Type listType = new TypeToken<List<TTCFansZoneItem>>() {
        }.getType();

        List<TTCFansZoneItem> fansZoneListConfiguration = gson.fromJson(config, listType);

        // Gson yields null for a JSON null, in which case the earlier list is kept.
        if (fansZoneListConfiguration == null) {
            return;
        }

        fansZones = fansZoneListConfiguration;
    }

    /* Image Scrolls */
    private void loadImageScrollsConfiguration() {
        Gson gson = new Gson();

        // The imageScroll credential holds a JSON array of entries, each with a key and either a
        // values list or a single value.
        String config = getCredential("imageScroll");

        if (config == null) {
            return;
        }
        Type listType = new TypeToken<List<TTCCredential>>() {
        }.getType();

        List<TTCCredential> imageScrolls = gson.fromJson(config, listType);

        if (imageScrolls == null) {
            return;
        }

        this.imageScrolls = imageScrolls;
    }

    /* Login */
    private void loadLoginConfiguration() {
        Gson gson = new Gson();

        // Login parameters arrive as a JSON object in the LOGIN_PARAMS_ANDROID credential; without
        // it the configuration keeps its earlier value.
        String config = getCredential("LOGIN_PARAMS_ANDROID");

        if (config != null) {
            loginConfiguration = gson.fromJson(config, TTCLoginConfiguration.class);
        }

        loginProvider = loadLoginProvider(getCredential("login-provider"));
    }

    private TTCLoginProvider loadLoginProvider(String loginProvider) {
        if (context == null || loginProvider == null) {
            return null;
        }

        // The credential names a string resource whose text is a fully qualified class name;
        // getIdentifier returns 0 when no such resource exists, and that case yields null.
        int loginProviderStringId = context.getResources().getIdentifier(loginProvider, "string", context.getPackageName());
        if (loginProviderStringId > 0) {

            String loginProviderClassName = context.getString(loginProviderStringId);

            try {
                // The class is loaded by reflection and must be a TTCLoginProvider with a public
                // constructor taking a Context. A missing class or constructor, or a failed cast,
                // is logged and yields null.
                Class<?> c = Class.forName(loginProviderClassName);
                Constructor<?> cons = c.getConstructor(Context.class);
                return (TTCLoginProvider) cons.newInstance(context);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the absolute path of <files dir>/ttsprts/<package name> and creates the folders on
     * first use; for example, package a.b gives a path ending in files/ttsprts/a.b.
     */
    public static String getApplicationName(Context context) {
        String SUB_FOLDER = "/ttsprts";
        String APP_FOLDER = SUB_FOLDER + "/" + context.getPackageName();
        File tmp = new File(context.getFilesDir() + APP_FOLDER);

        if (!tmp.exists()) {
            tmp.mkdirs();
        }

        return tmp.getAbsolutePath();
    }

    public TTCApplication getApplication() {
        return application;
    }

    /**
     * Replaces only the model; style, flow, login and the lists are not rebuilt and keep the
     * values from the last setup.
     */
    public void setApplication(TTCApplication application) {
        this.application = application;
    }

    public TTCApplicationFlow getFlow() {
        return flow;
    }

    public void setFlow(TTCApplicationFlow flow) {
        this.flow = flow;
    }

    public TTCStyle getStyle() {
        return style;
    }

    public void setStyle(TTCStyle style) {
        this.style = style;
    }

    public TTCLoginConfiguration getLoginConfiguration() {
        return loginConfiguration;
    }

    public void setLoginConfiguration(TTCLoginConfiguration loginConfiguration) {
        this.loginConfiguration = loginConfiguration;
    }

    public List<TTCFansZoneItem> getFansZones() {
        return fansZones;
    }

    /**
     * Keys match ignoring case, so "Home" finds "home". The method returns the first matching
     * entry's values list, or its single value wrapped in a one-element list. A match with neither
     * is passed over, and null means no usable entry.
     */
    public List<String> getImageScrolls(String key) {
        if (this.imageScrolls != null) {
            for (TTCCredential scroll : this.imageScrolls) {
                if (scroll.getKey().equalsIgnoreCase(key)) {
                    if (scroll.getValues() != null) {
                        return scroll.getValues();
                    } else if (scroll.getValue() != null) {
                        return new ArrayList<String>(Collections.singleton(scroll.getValue()));
                    }
                }
            }
        }

        return null;
    }

    /**
     * Reapplies font and colors from the current model to the shared singletons, as setup does,
     * using the given context.
     */
    public void activate(Context context) {
        TTCVersion version = this.application.getVersion();
        if (version != null && version.getSettings() != null) {
            TTFont.getInstance().setFamilyName(version.getSettings().getFont(), context);
        }

        TTCVersion v = this.application.getVersion();
        if (v != null && v.getSettings() != null) {
            TTColor.getInstance().setColors(v.getSettings().getColors());
        }
    }

    public TTCLoginProvider getLoginProvider() {
        return loginProvider;
    }

    /**
     * False when no provider was loaded; otherwise the answer comes from the provider.
     */
    public boolean isLogged() {
        if (this.loginProvider != null) {
            return this.loginProvider.isLogged();
        }

        return false;
    }
}
