package thirdparty.ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.velsavex.ad.oppo.OppoAd;

import common.framework.ads.AdListener;
import common.framework.ads.AdPlatform;
import common.framework.ads.AppCallback;
import common.framework.ads.GameCallback;
import common.framework.ads.SdkCallback;
import common.framework.log.AdLogger;

/**
 * Joins the host to the one ad platform: hands it the game's callbacks and the lifecycle calls,
 * and keeps the game's window full screen.
 */
public class NavbarUtil {

    private static AdPlatform platform = null;

    public static void isLog(boolean on) {
        AdLogger.isLog = on;
    }

    public static void init(Activity activity, AdListener adCallback, AppCallback payCallback, SdkCallback sdkCallback, GameCallback statusCallback) {
        platform.init(activity, payCallback, adCallback, statusCallback, sdkCallback);
        platform.initNativeBanner();
        platform.initNativeInterstitial();
    }

    public static void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideNavbar(activity);
    }

    // Sticky immersive mode: the bars hide again after the user swipes them in.
    public static void hideNavbar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // The app's start makes the one platform, before anything else reaches it.
    public static void doAttachBaseContext(Context base) {
        platform = new OppoAd();
        platform.doAttachBaseContext(base);
    }

    public static void doApplication(Application application) {
        platform.doApplication(application);
    }

    public static void doPause() {
        platform.doPause();
    }

    public static void doResume() {
        platform.doResume();
    }

    public static void doRestart() {
        platform.doRestart();
    }
}
