package com.velsavex.jni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velsavex.ad.oppo.OppoAd;
import com.velsavex.configs.AdConfig;
import com.velsavex.configs.AdEventConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import common.framework.log.AdLogger;

/**
 * What the ad classes read from the config asset, and the few device calls they share.
 * getInstance, getConfig and getLocalConfig give the one object that holds adName, engineType and
 * screenOrientation.
 */
public class AdBridge {

    private static final AdBridge instance = new AdBridge();
    static Context context = null;

    public String adName = null;
    public String engineType = null;
    public String screenOrientation = null;

    public static AdBridge getInstance() {
        return instance;
    }

    public static AdBridge getConfig() {
        return getInstance();
    }

    public static AdBridge getLocalConfig() {
        return getInstance();
    }

    public static AdConfig getAdConfig(String name) {
        JSONObject json = AdConfigLoader.config.optJSONObject(name);
        AdConfig adConfig = new AdConfig();
        adConfig.app_id = json.optString("app_id");
        adConfig.appSecret = json.optString("appSecret");
        adConfig.splash_pos_id = json.optString("splash_pos_id");
        adConfig.mainClass = json.optString("mainClass");
        return adConfig;
    }

    // A missing key answers null.
    public static JSONArray getJsonArray(String key) {
        return AdConfigLoader.config.optJSONArray(key);
    }

    public static JSONArray getConfigArray(String key) {
        return getJsonArray(key);
    }

    // A missing key answers null.
    public static String getString(String key) {
        return AdConfigLoader.config.optString(key, null);
    }

    // A missing key throws, for the caller's catch to pick its default.
    public static int getInt(String key) {
        try {
            return AdConfigLoader.config.getInt(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public static int getConfigInt(String key) {
        return getInt(key);
    }

    // A missing key answers false.
    public static boolean getBoolean(String key) {
        return AdConfigLoader.config.optBoolean(key);
    }

    public static boolean hasKey(String key) {
        return AdConfigLoader.config.has(key);
    }

    public static boolean isEmpty(String key) {
        return AdConfigLoader.config.optString(key).isEmpty();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * True when every permission the manifest asks for is granted.
     */
    public static boolean checkPermissions(Activity activity) {
        try {
            String[] permissions = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void showWifiTip() {
        showTip("当前不是WiFi网络，请注意流量消耗");
    }

    // Toasts need the main thread, and the JS layer calls from its own.
    public static void showTip(final String tip) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void reportEvent(String key, Map<String, Object> info) {
        AdLogger.log(instance.adName, "reportEvent " + key + ":" + info);
    }

    // Opens className and leaves the calling activity.
    public static void openActivity(Activity activity, String className) {
        try {
            activity.startActivity(new Intent(activity, Class.forName(className)));
            activity.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The default interstitial was closed: as with the native one, the game hears of it and, with
     * is_Over_Ban above 0, the banner comes back at its last location.
     */
    public static void onInterstitialClose(Activity activity) {
        OppoAd oppoAd = OppoAd._OoooAd;
        oppoAd._iAdListeners.sendEvent(AdEventConfig.key.intersititial_close, AdEventConfig.intersititial_close);
        if (getConfigInt("is_Over_Ban") > 0) {
            oppoAd.showBanner("{'location':'" + oppoAd._location + "','isTimeRefresh':false}");
        }
    }
}
