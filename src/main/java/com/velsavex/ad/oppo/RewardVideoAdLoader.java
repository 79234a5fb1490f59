/*
 * Wraps one rewarded video ad for a position id and reports its outcome to the caller through
 * OppoAd's listener, as onSuccess or onFailed for "Video". The constructor creates the SDK ad and
 * loads it. showRewardVideo plays the ad when ready and sets rewardPending. Otherwise it reloads
 * and passes the request to OppoAd with the next index. The listener turns a reward, an early
 * close or a failure into success or failure for the caller. After a reward or a close, it
 * schedules a delayed reload through scheduleReload.
 */
package com.velsavex.ad.oppo;

import android.app.Activity;
import android.os.Handler;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.AdBridge;

import common.framework.log.AdLogger;

public class RewardVideoAdLoader {
    private Activity activity = null;
    private RewardVideoAd rewardVideoAd = null;
    private OppoAd oppoAd = null;
    /**
     * Set when an ad is shown. While true, a close and load failures are also reported to the
     * caller as a failed video. Reward and close both clear it.
     */
    private boolean rewardPending = false;
    /**
     * Position in the fallback order. showRewardVideo hands index + 1 to OppoAd when this ad is
     * not ready.
     */
    private int index = 0;

    public RewardVideoAdLoader(Activity activity, OppoAd oppoAd, String posId, int index) {
        this.activity = activity;
        this.oppoAd = oppoAd;
        this.index = index;
        // The first request is sent during construction.
        loadRewardVideo(posId);
    }

    private RewardVideoAd loadRewardVideo(String posId) {
        rewardVideoAd = new RewardVideoAd(activity, posId, new IRewardVideoAdListener() {

            /**
             * 广告请求成功
             */
            @Override
            public void onAdSuccess() {
                oppoAd._iAdListeners.sendEvent(
                        AdEventConfig.key.video_request_success,
                        AdEventConfig.video_request_success);
                AdLogger.log(AdBridge.getInstance().adName, "请求视频广告成功.");
            }

            /**
             * 视频播放出错
             */
            @Override
            public void onVideoPlayError(String s) {
                // A playback error is reported as a failed video whether or not rewardPending is
                // set, and the flag is left as it was.
                oppoAd._iAdListeners.onFailed("Video", "暂无视频广告");
                AdLogger.log(AdBridge.getInstance().adName, "默认视频onVideoPlayError   s:" + s);

            }

            /**
             * 视频播放完成时
             */
            @Override
            public void onVideoPlayComplete() {
                AdLogger.log(AdBridge.getInstance().adName, "默认视频onVideoPlayComplete");

            }

            /**
             * 视频播放关闭
             */
            @Override
            public void onVideoPlayClose(long l) {
                AdLogger.log(AdBridge.getInstance().adName, "默认视频onVideoPlayClose   l:" + l);
                // A close before the reward reports "not finished" to the caller. Every close
                // then schedules a reload.
                if (rewardPending) {
                    oppoAd._iAdListeners.onFailed("Video", "视频未播放完成！");
                }
                rewardPending = false;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scheduleReload();
                    }
                });
            }

            /**
             * 视频播放开始时
             */
            @Override
            public void onVideoPlayStart() {
                AdLogger.log(AdBridge.getInstance().adName, "默认视频onVideoPlayStart");

            }

            /**
             * 广告请求失败
             */
            @Override
            public void onAdFailed(String s) {
                if (rewardPending) {
                    oppoAd._iAdListeners.onFailed("Video", "暂无视频广告");
                }
                // Only this failure form sends video_request_error. The coded form below only logs
                // and notifies a pending caller.
                oppoAd._iAdListeners.sendEvent(AdEventConfig.key.video_request_error, AdEventConfig.video_request_error + "msg=" + s);

                AdLogger.log(AdBridge.getInstance().adName, "默认视频onAdFailed  s:" + s);

            }

            @Override
            public void onAdFailed(int i, String s) {
                if (rewardPending) {
                    oppoAd._iAdListeners.onFailed("Video", "暂无视频广告");
                }
                AdLogger.log(AdBridge.getInstance().adName, "默认视频onAdFailed    i:" + i + "    s:" + s);
            }

            @Override
            public void onLandingPageClose() {
                AdLogger.log(AdBridge.getInstance().adName, "默认视频onLandingPageClose");

            }

            @Override
            public void onLandingPageOpen() {
                AdLogger.log(AdBridge.getInstance().adName, "默认视频onLandingPageOpen");

            }

            /**
             * 广告点击
             */
            @Override
            public void onAdClick(long l) {
                oppoAd._iAdListeners.sendEvent(
                        AdEventConfig.key.video_click_success,
                        AdEventConfig.video_click_success);
                AdLogger.log(AdBridge.getInstance().adName, "默认视频onAdClick    l:" + l);

            }

            /**
             * 广告激励
             */
            @Override
            public void onReward(Object... objects) {
                AdLogger.log(AdBridge.getInstance().adName, "默认视频onReward");
                // Cleared before success is reported, so the close that follows the reward does
                // not also report a failure.
                rewardPending = false;
                oppoAd._iAdListeners.onSuccess("Video");
                oppoAd._iAdListeners.sendEvent(
                        AdEventConfig.key.video_reward,
                        AdEventConfig.video_reward);

                // Both the reward and the close schedule a reload, so a rewarded play that is then
                // closed requests two.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scheduleReload();
                    }
                });
            }
        });
        rewardVideoAd.loadAd();
        return rewardVideoAd;
    }

    /**
     * The no-argument Handler binds to the looper of the calling thread, and both callers run this
     * from a runOnUiThread task. After 2000 ms it loads again with a 3000 ms fetch timeout. A
     * failure to build the params or to load is printed.
     */
    private void scheduleReload() {
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    RewardVideoAdParams r = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
                    rewardVideoAd.loadAd(r);
                    AdLogger.log(AdBridge.getInstance().adName, "请求加载视频广告");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        handler.postDelayed(runnable, 2000); // 延迟执行
    }

    public void showRewardVideo() {
        // rewardPending is set before showAd, so every callback from the shown ad already sees it.
        if (rewardVideoAd.isReady()) {
            rewardPending = true;
            rewardVideoAd.showAd();
            oppoAd._iAdListeners.sendEvent(
                    AdEventConfig.key.video_show_success,
                    AdEventConfig.video_show_success);
            AdLogger.log(AdBridge.getInstance().adName, "播放视频广告");
        } else {
            AdLogger.log(AdBridge.getInstance().adName, "播放视频失败");
            rewardVideoAd.loadAd();
            // Example: if index 0 is not ready, a new load starts for later and
            // OppoAd.showRewardVideoAd(1) tries the next loader.
            oppoAd.showRewardVideoAd(index + 1);
        }
    }

}
