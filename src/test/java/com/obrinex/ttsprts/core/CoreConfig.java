/*
 * Test helper that turns a configuration text into an initialized TTCreatorManager singleton.
 * resource reads a classpath file as UTF-8 text, and load takes that text. load first resets the
 * manager's cached fields by reflection, so nothing from an earlier load carries over. It then
 * writes the text into a temporary zip and points a new AssetManager at that archive. Finally it
 * initializes the manager with a context that serves those assets.
 */
package com.obrinex.ttsprts.core;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.obrinex.ttsprts.core.manager.TTCreatorManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Loads a configuration through TTCreatorManager.initialize as the app loads its asset: the text
 * is served as assets/version.json of a context around the test application.
 */
public final class CoreConfig {

    /**
     * Names starting with "/" are absolute on the classpath, as in "/version.json"; other names
     * resolve against this class's package.
     */
    public static String resource(String name) throws Exception {
        try (InputStream in = CoreConfig.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static TTCreatorManager load(String versionJson) throws Exception {
        TTCreatorManager manager = TTCreatorManager.getInstance();
        // The manager is a shared singleton, so each listed field is set to null, except
        // fansZones, which gets an empty list.
        for (String name : new String[]{"application", "style", "flow", "loginConfiguration", "loginProvider", "imageScrolls", "fansZones"}) {
            Field field = TTCreatorManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(manager, name.equals("fansZones") ? new ArrayList<>() : null);
        }
        // The temporary archive is deleted when the JVM exits, not at the end of the test.
        File apk = File.createTempFile("assets", ".zip");
        apk.deleteOnExit();
        // The zip stream is closed before the path is added, so the archive is complete when
        // AssetManager reads it.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("assets/version.json"));
            out.write(versionJson.getBytes(StandardCharsets.UTF_8));
        }
        // AssetManager's no-argument constructor and addAssetPath are not public API, so both are
        // reached by reflection.
        AssetManager assets = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getAbsolutePath());
        // Only getAssets is overridden, so every other context call still goes to the test
        // application.
        manager.initialize(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        return manager;
    }
}
