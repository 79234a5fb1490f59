/*
 * Checks OppoAd.showInterstitial: the native interstitial shows first and hides the banner.
 * Unfilled ids fall through to the default interstitial and then to intersititial_no_ad.
 * intersititial_first_ad set to default falls back to the native ad when it has no id list, and a
 * preloaded native ad shows with no wait. closeAndSeeTheBannerBack clicks the close label of the
 * shown ad and expects the banner back.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.heytap.msp.mobad.api.MobAdManager;
import com.velsavex.configs.AdEventConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InterstitialTest extends AdTestBase {
    private static final String HOME = "{'location':'home','isTimeRefresh':false}";

    private void closeAndSeeTheBannerBack(Dialog interstitial, String closeEvent) {
        click(interstitial, "关闭");
        idle(0);
        assertFalse(interstitial.isShowing());
        assertFalse(oppoAd.isShowInterstitial);
        assertTrue(evals().contains(event(closeEvent)));
        assertEquals(1, oppoAd.bannerContainer.getChildCount());
    }

    @Test
    public void nativeInterstitialHidesTheBannerAndClosingBringsItBack() {
        startGame();
        oppoAd.showBanner(HOME);
        oppoAd.showInterstitial();
        idle(0);
        Dialog interstitial = latestDialog();
        assertTrue(text(interstitial).contains("native_interstitial_1"));
        assertTrue(oppoAd.isShowInterstitial);
        assertEquals(0, oppoAd.bannerContainer.getChildCount());
        // The expected toast warns that the network is not WiFi.
        assertEquals("当前不是WiFi网络，请注意流量消耗", ShadowToast.getTextOfLatestToast());
        closeAndSeeTheBannerBack(interstitial, AdEventConfig.native_intersititial_close);
    }

    @Test
    public void everyNativeIdUnfilledFallsBackToTheDefaultInterstitial() {
        // Every native id and interstitial_1 fail, so interstitial_2 is the first id expected to
        // fill.
        MobAdManager.setUnfilled("native_interstitial_1", "native_interstitial_2", "interstitial_1");
        startGame();
        oppoAd.showBanner(HOME);
        oppoAd.showInterstitial();
        idle(0);
        Dialog interstitial = latestDialog();
        assertTrue(evals().contains(event(AdEventConfig.native_intersititial_no_data)));
        assertTrue(text(interstitial).contains("插屏广告 interstitial_2"));
        assertTrue(evals().contains(event(AdEventConfig.intersititial_show_success)));
        closeAndSeeTheBannerBack(interstitial, AdEventConfig.intersititial_close);
    }

    @Test
    public void defaultFirstWithEveryIdUnfilledEndsInNoAd() throws Exception {
        MobAdManager.setUnfilled("native_interstitial_1", "native_interstitial_2", "interstitial_1", "interstitial_2");
        startGame();
        // Set after startGame so only showInterstitial sees it. With all four ids unfilled no new
        // dialog appears, which assertSame checks against the dialog from before.
        config().put("intersititial_first_ad", "default");
        Dialog before = latestDialog();
        oppoAd.showInterstitial();
        idle(0);
        assertTrue(evals().contains(event(AdEventConfig.intersititial_no_ad)));
        assertSame(before, latestDialog());
    }

    @Test
    public void defaultFirstWithoutItsIdListFallsBackToTheNativeInterstitial() throws Exception {
        startGame();
        config().put("intersititial_first_ad", "default");
        // Removing intersititia_pos_id leaves the default-first path with no ids, and
        // native_interstitial_1 is expected instead.
        config().remove("intersititia_pos_id");
        oppoAd.showInterstitial();
        idle(0);
        assertTrue(text(latestDialog()).contains("native_interstitial_1"));
    }

    @Test
    public void preloadedNativeInterstitialShowsAtOnce() {
        startGame();
        oppoAd.preLoadAd = true;
        Dialog before = latestDialog();
        // Preloading shows nothing. showInterstitial then shows native_interstitial_2 before any
        // idle, which a fresh load could not do, since loads answer only on the looper.
        oppoAd.preLoadNativeIntersitialAd(1);
        idle(0);
        assertSame(before, latestDialog());
        oppoAd.showInterstitial();
        assertTrue(text(latestDialog()).contains("native_interstitial_2"));
    }
}
