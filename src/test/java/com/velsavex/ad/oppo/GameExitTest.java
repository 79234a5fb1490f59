/*
 * Checks OppoAd.gameExit: the ad it shows before the exit dialog, how exit_ad and a missing
 * splash_pos_id change that ad, and that the game finishes only after the positive button. It also
 * checks the pages that the more-games and store calls start.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.velsavex.configs.AdEventConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameExitTest extends AdTestBase {

    @Test
    public void gameEndsOnlyAfterTheExitIsConfirmed() {
        startGame();
        oppoAd.gameExit();
        idle(0);
        assertTrue(text(latestDialog()).contains("插屏视频 interstitial_video_1"));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // Showing the exit dialog by itself must not finish the activity.
        assertFalse(game.isFinishing());

        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(evals().contains(event(AdEventConfig.game_exit_click)));
        assertTrue(game.isFinishing());
    }

    @Test
    public void exitAdSettingPicksTheForcedAd() throws Exception {
        startGame();
        // The test relies on config() returning the object the game reads, so each put or remove
        // takes effect on the next gameExit. Here 2 is expected to give the native interstitial
        // and 3 the splash.
        config().put("exit_ad", 2);
        oppoAd.gameExit();
        idle(0);
        assertTrue(text(latestDialog()).contains("native_interstitial_1"));

        config().put("exit_ad", 3);
        oppoAd.gameExit();
        idle(0);
        assertTrue(text(latestDialog()).contains("开屏广告 splash_1"));

        config().remove("splash_pos_id");
        // With no splash id list, the splash path reports jiesuo_splash_no_data and the
        // interstitial video shows instead.
        oppoAd.gameExit();
        idle(0);
        assertTrue(evals().contains(event(AdEventConfig.jiesuo_splash_no_data)));
        assertTrue(text(latestDialog()).contains("插屏视频 interstitial_video_1"));
    }

    @Test
    public void moreGamesAndStoreLinksOpenTheirPages() {
        startGame();
        oppoAd.gotoMiniGameIntent();
        assertEquals("hap://game/com.example.minigame.nearme.gamecenter", shadowOf(game).getNextStartedActivity().getDataString());
        oppoAd.gotoYSIntent();
        assertEquals("market://details?id=com.example.game.nearme.gamecenter", shadowOf(game).getNextStartedActivity().getDataString());
        oppoAd.showNativeMoreGame();
        assertEquals("gamecenter://leisure", shadowOf(game).getNextStartedActivity().getDataString());
    }
}
