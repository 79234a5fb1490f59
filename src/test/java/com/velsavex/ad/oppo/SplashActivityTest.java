/*
 * Launches SplashActivity and checks that the splash ad shows and that an unfilled first id gives
 * way to splash_2. With every id unfilled, the game must open at once. Answering the permission
 * request must init the SDK with the configured app id before the splash. assertOpensTheGame
 * expects AppActivity as the next started activity and the splash to be finishing.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.seltenix.oppo.AppActivity;
import com.velsavex.jni.AdBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AdTestBase {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    private static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work posted during setup, such as the answers to the ad loads.
        idle(0);
        return splash;
    }

    private static void assertOpensTheGame(Activity splash) {
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdShowsThenOpensTheMainClass() {
        SplashActivity splash = launch();
        assertTrue(text(latestDialog()).contains("splash_1"));
        // Waiting SHOW_MILLIS is expected to end the splash and open the game.
        idle(SplashAd.SHOW_MILLIS);
        assertOpensTheGame(splash);
    }

    @Test
    public void unfilledIdIsRetriedOnceThenTheNextIdShows() {
        // These three permissions are granted before launch, unlike the permission test below,
        // which answers the request itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MobAdManager.setUnfilled("splash_1");
        launch();
        assertTrue(text(latestDialog()).contains("splash_2"));
    }

    @Test
    public void withEveryIdUnfilledTheGameOpensAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MobAdManager.setUnfilled("splash_1", "splash_2");
        assertOpensTheGame(launch());
    }

    @Test
    public void permissionAnswerInitsTheSdkWithTheAppIdAndTheSplashShows() throws Exception {
        config().put("show_splash_check_permissions", false);
        SplashActivity splash = launch();
        // With show_splash_check_permissions false, launch is expected to request permissions with
        // code 100.
        assertEquals(100, shadowOf(splash).getLastRequestedPermission().requestCode);

        // A denied first permission must still lead to SDK init and the splash.
        splash.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        idle(0);
        assertEquals(AdBridge.getAdConfig("OppoAd").app_id, MobAdManager.getInstance().getAppId());
        assertTrue(text(latestDialog()).contains("splash_1"));
        idle(SplashAd.SHOW_MILLIS);
        assertOpensTheGame(splash);
    }
}
