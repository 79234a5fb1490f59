/*
 * Starts the game through AppActivity and checks OppoAd's startup and lifecycle work. This covers
 * SDK init with the configured app id, the welcome and privacy dialogs, the real-name toast, and
 * the privacy answer kept under ysxy. It also covers the policy page, permission results, and the
 * banner and splash on restart. logsContaining counts the log lines under a tag that contain a
 * part, for checks that a message appears a set number of times.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.AdBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import common.framework.storage.LocalStorage;

public class GameStartTest extends AdTestBase {

    private static int logsContaining(String tag, String part) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.contains(part) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void gameStartInitsTheSdkAndShowsWelcomeThenPrivacy() {
        startGame();
        // The app key must be logged masked, and logged exactly once.
        assertEquals(1, logsContaining("OppoAd", "app_key : ***"));
        assertEquals(AdBridge.getAdConfig("OppoAd").app_id, MobAdManager.getInstance().getAppId());
        WelcomeDialog welcome = null;
        for (Object dialog : ShadowDialog.getShownDialogs()) {
            // Keeps the last WelcomeDialog among all shown dialogs; if none was shown, welcome
            // stays null and the next line throws.
            welcome = dialog instanceof WelcomeDialog ? (WelcomeDialog) dialog : welcome;
        }
        assertTrue(welcome.isShowing());
        assertTrue(text(ShadowAlertDialog.getLatestAlertDialog()).contains(game.getString(R.string.privacy_policy)));
        // Two seconds of looper time are expected to close the welcome dialog and attach the
        // banner container.
        idle(2000);
        assertFalse(welcome.isShowing());
        assertTrue(oppoAd.bannerContainer.isAttachedToWindow());
    }

    @Test
    public void realNameCheckTellsAMinorApart() {
        GameCenterSDK.setVerifiedAge(16);
        startGame();
        assertEquals("已实名但未成年", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreeingToPrivacyKeepsTheDialogAwayOnTheNextStart() {
        startGame();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        click(privacy, game.getString(R.string.privacy_yes));
        assertFalse(privacy.isShowing());
        // The agreement is stored as the string "true".
        assertEquals("true", LocalStorage.getString("ysxy"));

        startGame();
        // A second start shows no new alert, so the latest one is still the first start's dialog;
        // showPrivacyAgreement shows a fresh one even after agreeing.
        assertSame(privacy, ShadowAlertDialog.getLatestAlertDialog());
        oppoAd.showPrivacyAgreement();
        assertNotSame(privacy, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void decliningPrivacyFinishesTheGame() {
        startGame();
        click(ShadowAlertDialog.getLatestAlertDialog(), game.getString(R.string.privacy_no));
        assertTrue(game.isFinishing());
        assertEquals("", LocalStorage.getString("ysxy"));
    }

    @Test
    public void policyLinkOpensThePolicyPage() {
        startGame();
        click(ShadowAlertDialog.getLatestAlertDialog(), game.getString(R.string.privacy_policy));
        // The click only starts an intent; the page loads once WebActivity is built from that
        // intent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        WebView webView = web.findViewById(R.id.wv_webview);
        assertEquals("https://web.example/xcx/html/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void permissionResultSendsSuccessOnceAndRunsDoApplication() throws Exception {
        startGame();
        String[] requested = game.getPackageManager()
                .getPackageInfo(game.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Every call passes an empty grant array, so only the permissions granted through the
        // shadow application change the outcome.
        game.onRequestPermissionsResult(100, requested, new int[0]);
        idle(0);
        assertTrue(evals().contains(event(AdEventConfig.permissions_error)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(requested);
        game.onRequestPermissionsResult(100, requested, new int[0]);
        game.onRequestPermissionsResult(100, requested, new int[0]);
        idle(0);
        // Two granted results must send permissions_success exactly once. The first and last index
        // are equal only for one occurrence, or for none, which the next line rules out.
        assertEquals(evals().indexOf(event(AdEventConfig.permissions_success)), evals().lastIndexOf(event(AdEventConfig.permissions_success)));
        assertTrue(evals().contains(event(AdEventConfig.permissions_success)));
        assertEquals(2, logsContaining("OppoAd", "doApplication"));
    }

    @Test
    public void restartBringsTheBannerBackAndPastTheIntervalOneSplash() {
        startGame();
        oppoAd.showBanner("{'location':'home','isTimeRefresh':false}");
        oppoAd.hideBanner();
        idle(0);
        String splashShown = event(AdEventConfig.jiesuo_splash_show_success);

        // An early restart must bring the banner back without any splash.
        controller.pause().stop().restart();
        idle(100);
        assertEquals(1, oppoAd.bannerContainer.getChildCount());
        assertFalse(evals().contains(splashShown));

        // Moving splash_time 61 seconds back makes a splash due. Of the two restarts that follow,
        // only one may send jiesuo_splash_show_success.
        LocalStorage.setLong("splash_time", System.currentTimeMillis() - 61 * 1000);
        controller.stop().restart();
        controller.stop().restart();
        idle(100);
        assertTrue(text(latestDialog()).contains("splash_1"));
        assertEquals(evals().indexOf(splashShown), evals().lastIndexOf(splashShown));
    }

    @Test
    public void missingKeysTakeThePathsTheirCallersWrote() {
        startGame();
        // With banner_first_ad and splash_interval_time removed, showBanner must still succeed,
        // and an old splash_time must still lead to a splash.
        config().remove("banner_first_ad");
        config().remove("splash_interval_time");
        oppoAd.showBanner("{'location':'home','isTimeRefresh':false}");
        idle(0);
        assertTrue(evals().contains(event(AdEventConfig.banner_show_success)));

        LocalStorage.setLong("splash_time", System.currentTimeMillis() - 61 * 1000);
        controller.pause().stop().restart();
        idle(100);
        assertTrue(evals().contains(event(AdEventConfig.jiesuo_splash_show_success)));
    }
}
