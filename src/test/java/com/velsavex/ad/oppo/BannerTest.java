/*
 * Drives OppoAd.showBanner and hideBanner on a started game and checks what lands in
 * bannerContainer: the native banner's label, size and close button, the fall through unfilled ids
 * to banner_2, the 30 second refresh that stops after hiding, and the 180 by 180 size for a
 * location with no settings.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.MobAdManager;
import com.velsavex.configs.AdEventConfig;

import org.junit.Test;

public class BannerTest extends AdTestBase {
    private static final String GAME = "{'location':'game','isTimeRefresh':false}";

    @Test
    public void nativeBannerShowsAtItsLocationSizeAndItsCloseButtonHidesIt() {
        startGame();
        oppoAd.showBanner(GAME);
        View banner = oppoAd.bannerContainer.getChildAt(0);
        // There is no idle before this check, so the native banner must already be in the
        // container when showBanner returns.
        assertTrue(text(banner).contains("native_banner_1"));
        assertEquals(150, banner.getLayoutParams().height);
        assertEquals(600, banner.getLayoutParams().width);
        assertTrue(oppoAd.isShowBanner);

        click(banner, game.getString(R.string.ad_close));
        assertTrue(evals().contains(event(AdEventConfig.native_banner_close)));
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(oppoAd.isShowBanner);
    }

    @Test
    public void unfilledIdsMoveAlongTheNativeListThenToTheDefaultBanner() {
        // Both native ids and banner_1 fail, so the test expects native_banner_no_data,
        // banner_show_error and banner_show_success, with banner_2 as the banner on show.
        MobAdManager.setUnfilled("native_banner_1", "native_banner_2", "banner_1");
        startGame();
        oppoAd.showBanner(GAME);
        // Each load answers on the looper, so idle lets the whole chain of failures and the last
        // load run.
        idle(0);
        assertTrue(evals().contains(event(AdEventConfig.native_banner_no_data)));
        assertTrue(evals().contains(event(AdEventConfig.banner_show_error)));
        assertTrue(evals().contains(event(AdEventConfig.banner_show_success)));
        String shown = "";
        // A banner whose load failed can stay in the container hidden, so only visible children
        // are read.
        for (int i = 0; i < oppoAd.bannerContainer.getChildCount(); i++) {
            View child = oppoAd.bannerContainer.getChildAt(i);
            shown += child.getVisibility() == View.VISIBLE ? text(child) : "";
        }
        assertTrue(evals() + shown, shown.startsWith("Banner广告 banner_2"));
    }

    @Test
    public void bannerRefreshesOnItsTimerUntilHidden() {
        startGame();
        oppoAd.showBanner("{'location':'home','isTimeRefresh':true}");
        assertEquals(0, oppoAd.bannerContainer.getChildCount());

        oppoAd.showBanner(GAME);
        // Emptying the container means the count of 1 below can only come from the timer adding a
        // banner again.
        oppoAd.bannerContainer.removeAllViews();
        idle(30 * 1000);
        assertEquals(1, oppoAd.bannerContainer.getChildCount());

        oppoAd.hideBanner("game");
        idle(0);
        assertEquals(View.INVISIBLE, oppoAd.bannerContainer.getVisibility());
        // After hideBanner, a further minute must add nothing, so the refresh timer has stopped.
        idle(60 * 1000);
        assertEquals(0, oppoAd.bannerContainer.getChildCount());
    }

    @Test
    public void aLocationWithoutConfigShowsTheDefaultSize() {
        startGame();
        oppoAd.showBanner("{'location':'shop','isTimeRefresh':false}");
        ViewGroup.LayoutParams params = oppoAd.bannerContainer.getChildAt(0).getLayoutParams();
        assertEquals(180, params.height);
        assertEquals(180, params.width);
    }
}
