/*
 * Reads ad_config.json into one shared JSONObject and copies three of its strings onto AdBridge's
 * instance. The context it loaded for also serves as the already-loaded mark.
 */
package com.velsavex.jni;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import common.framework.storage.LocalStorage;

/**
 * Loads the config asset that every ad class reads, through AdBridge or getConfig, once for the
 * app.
 */
public class AdConfigLoader {

    static final String CONFIG_ASSET = "ad_config.json";

    /**
     * Empty until init succeeds, so earlier reads get the opt defaults and AdBridge.getInt throws.
     */
    static JSONObject config = new JSONObject();

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // AdBridge.context is set only after a successful parse, so a failed read throws and the
        // next init tries again.
        if (app == AdBridge.context) {
            return;
        }
        try (InputStream in = app.getAssets().open(CONFIG_ASSET)) {
            // The \A delimiter makes next() return the whole stream as one token.
            config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(CONFIG_ASSET + " can't be read", e);
        }
        AdBridge.context = app;
        LocalStorage.init(app);
        AdBridge bridge = AdBridge.getInstance();
        bridge.adName = config.optString("adName");
        bridge.engineType = config.optString("engineType");
        bridge.screenOrientation = config.optString("screenOrientation");
    }

    public static JSONObject getConfig(Context context) {
        init(context);
        return config;
    }
}
