/*
 * Checks OppoAd's videos. A full reward play sends videoCallBack(2,'0') and video_reward, while an
 * early close or no filled id sends videoCallBack(1,'Video'). The full-screen call falls from the
 * interstitial video to the native interstitial, or walks the splash ids when full_first_ad is
 * splash. checkAdIsOverdu must treat a cached interstitial video as overdue after ten minutes.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.velsavex.configs.AdEventConfig;

import org.junit.Test;

import common.framework.types.AdType;

public class VideoTest extends AdTestBase {
    /**
     * These are the exact scripts the JS layer is expected to get, matched with contains().
     */
    private static final String REWARD = "cc.NativeCallBack.videoCallBack(2,'0')";
    private static final String NO_VIDEO = "cc.NativeCallBack.videoCallBack(1,'Video')";

    // The reward videos are made polling_interval_time after the game starts.
    private void startGameWithVideos() {
        startGame();
        // One second of looper time is taken to cover that interval and the load answers that
        // follow.
        idle(1000);
    }

    @Test
    public void rewardVideoRewardsTheGame() {
        startGameWithVideos();
        oppoAd.showVideo();
        idle(0);
        assertTrue(text(latestDialog()).contains("激励视频 video_1"));
        // Waiting PLAY_MILLIS is expected to finish the video and send the reward.
        idle(RewardVideoAd.PLAY_MILLIS);
        assertTrue(evals().contains(REWARD));
        assertTrue(evals().contains(event(AdEventConfig.video_reward)));
    }

    @Test
    public void closingTheVideoEarlyGivesNoReward() {
        startGameWithVideos();
        oppoAd.showVideo();
        idle(0);
        click(latestDialog(), "关闭");
        // The full play time still passes after the close, so a late reward would show up in the
        // check below.
        idle(RewardVideoAd.PLAY_MILLIS);
        assertTrue(evals().contains(NO_VIDEO));
        assertFalse(evals().contains(REWARD));
    }

    @Test
    public void noVideoLeftTellsTheGameTheVideoFailed() {
        MobAdManager.setUnfilled("video_1", "video_2");
        startGameWithVideos();
        oppoAd.showVideo();
        idle(0);
        assertTrue(evals().contains(NO_VIDEO));
        assertTrue(evals().contains(event(AdEventConfig.video_no_data)));
    }

    @Test
    public void fullScreenVideoShowsTheInterstitialVideo() {
        startGame();
        oppoAd.showFullScreenVideo();
        idle(0);
        assertTrue(text(latestDialog()).contains("插屏视频 interstitial_video_1"));
        assertTrue(evals().contains(event(AdEventConfig.intersititial_video_show_success)));
    }

    @Test
    public void fullScreenVideoWithNoVideoFallsToTheNativeInterstitial() {
        MobAdManager.setUnfilled("interstitial_video_1", "interstitial_video_2");
        startGame();
        oppoAd.showFullScreenVideo();
        idle(0);
        assertTrue(evals().contains(event(AdEventConfig.intersititial_video_no_data)));
        assertTrue(text(latestDialog()).contains("native_interstitial_1"));
    }

    @Test
    public void fullScreenVideoWithoutItsSettingReportsNoVideo() {
        MobAdManager.setUnfilled("interstitial_video_1", "interstitial_video_2");
        startGame();
        // Without full_first_ad, only the no-data event is expected; the test asks for no fallback
        // dialog.
        config().remove("full_first_ad");
        oppoAd.showFullScreenVideo();
        idle(0);
        assertTrue(evals().contains(event(AdEventConfig.intersititial_video_no_data)));
    }

    @Test
    public void fullScreenSplashWalksTheSplashIdsThenFallsToTheNativeInterstitial() throws Exception {
        MobAdManager.setUnfilled("splash_1");
        startGame();
        config().put("full_first_ad", "splash");
        oppoAd.showFullScreenVideo();
        idle(0);
        assertTrue(text(latestDialog()).contains("splash_2"));
        assertTrue(evals().contains(event(AdEventConfig.jiesuo_splash_show_success)));

        // setUnfilled replaces the whole set, so now both splash ids fail and the call ends in
        // jiesuo_splash_no_data and the native interstitial.
        MobAdManager.setUnfilled("splash_1", "splash_2");
        oppoAd.showFullScreenVideo();
        idle(0);
        assertTrue(evals().contains(event(AdEventConfig.jiesuo_splash_no_data)));
        assertTrue(text(latestDialog()).contains("native_interstitial_1"));
    }

    @Test
    public void cachedInterstitialVideoIsOverdueAfterTenMinutes() {
        startGame();
        assertFalse(oppoAd.checkAdIsOverdu(AdType.REWARDVIDEO));
        // Nine minutes old is not overdue and eleven minutes is, which puts the limit between
        // them. A reward video checked right after start is not overdue.
        oppoAd.interstitialVideoAdReadyTime = System.currentTimeMillis() - 9 * 60 * 1000;
        assertFalse(oppoAd.checkAdIsOverdu(AdType.INSERTVIDEO));
        oppoAd.interstitialVideoAdReadyTime = System.currentTimeMillis() - 11 * 60 * 1000;
        assertTrue(oppoAd.checkAdIsOverdu(AdType.INSERTVIDEO));
    }
}
