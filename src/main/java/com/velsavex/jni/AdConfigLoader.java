package com.velsavex.jni;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import common.framework.storage.LocalStorage;

/**
 * Loads the config asset that every ad class reads, through AdBridge or getConfig.
 */
public class AdConfigLoader {

    static final String CONFIG_ASSET = "ad_config.json";

    static JSONObject config = new JSONObject();

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AdBridge.context = app;
        LocalStorage.init(app);
        try {
            config = getConfig(app);
        } catch (JSONException e) {
            throw new IllegalStateException(CONFIG_ASSET + " can't be read", e);
        }
        AdBridge bridge = AdBridge.getInstance();
        bridge.adName = config.optString("adName");
        bridge.engineType = config.optString("engineType");
        bridge.screenOrientation = config.optString("screenOrientation");
    }

    public static JSONObject getConfig(Context context) throws JSONException {
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }
}
