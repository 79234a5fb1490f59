/*
 * Wraps one interstitial video ad for a single position id and its place in the fallback order.
 * The constructor builds the SDK ad and starts a load. The listener tracks readiness in videoReady
 * and in OppoAd's shared interstitialVideoAdIsReady flag, and reports requests, shows, clicks and
 * errors through OppoAd's event listener. showVideoAd plays the ad only when it is ready.
 * Otherwise it requests a reload and hands the show to OppoAd with the next index. A completed
 * play or a close starts a new load for the next call.
 */
package com.velsavex.ad.oppo;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.AdBridge;

import common.framework.log.AdLogger;

public class InterstitialVideoAdLoader {

    private Activity activity = null;
    private InterstitialVideoAd videoAd = null;
    private OppoAd oppoAd = null;
    /**
     * Position of this loader in the fallback order. showVideoAd passes index + 1 to OppoAd when
     * this ad cannot play.
     */
    private int index = 0;
    /**
     * Set only by onAdReady and cleared by onAdShow or either failure callback.
     */
    private boolean videoReady = false;

    public InterstitialVideoAdLoader(Activity activity, OppoAd oppoAd, String posId, int index) {
        this.activity = activity;
        this.oppoAd = oppoAd;
        this.index = index;
        // Loading starts during construction, so a new loader begins fetching at once.
        loadVideoAd(posId);
    }

    private void requestLoad() {
        videoAd.loadAd();
        AdLogger.log(AdBridge.getInstance().adName, "请求加载视频广告");
    }

    /**
     * Replaces videoAd with a new instance bound to posId and starts its load. An exception from
     * the SDK constructor or the load is printed, and the previous videoAd, or null, stays in
     * place.
     */
    public void loadVideoAd(String posId) {
        try {
            videoAd = new InterstitialVideoAd(activity, posId, new IInterstitialVideoAdListener() {
                @Override
                public void onAdShow() {
                    oppoAd._iAdListeners.sendEvent(
                            AdEventConfig.key.intersititial_video_show_success,
                            AdEventConfig.intersititial_video_show_success);
                    // A shown ad is used up: both the shared ready flag on OppoAd and the loader's
                    // own videoReady are cleared.
                    oppoAd.interstitialVideoAdIsReady = false;
                    videoReady = false;

                    AdLogger.log(AdBridge.getInstance().adName, "插屏视频  onAdShow");

                    oppoAd.insertVideoIsPlayIng = true;
                }

                @Override
                public void onAdReady() {
                    oppoAd._iAdListeners.sendEvent(
                            AdEventConfig.key.intersititial_video_request_success,
                            AdEventConfig.intersititial_video_request_success);
                    videoReady = true;
                    AdLogger.log(AdBridge.getInstance().adName, "插屏视频  onAdReady");
                    oppoAd.interstitialVideoAdIsReady = true;
                    if (oppoAd.preLoadAd) {
                        // The ready time is recorded only in preload mode, using
                        // AdBridge.getCurrentTime.
                        oppoAd.interstitialVideoAdReadyTime = AdBridge.getCurrentTime();
                    }
                }

                @Override
                public void onAdFailed(String s) {

                    videoReady = false;
                    // Failures, play completion and clicks all clear isExitGameFullScreen.
                    oppoAd.isExitGameFullScreen = false;
                    AdLogger.log(AdBridge.getInstance().adName, "插屏视频  onAdFailed   s:" + s);
                }

                @Override
                public void onAdFailed(int i, String s) {
                    videoReady = false;
                    oppoAd.isExitGameFullScreen = false;
                    oppoAd._iAdListeners.sendEvent(AdEventConfig.key.intersititial_video_show_error, AdEventConfig.intersititial_video_show_error + "code=" + i + "msg=" + s);
                    AdLogger.log(AdBridge.getInstance().adName, "插屏视频  onAdFailed   s:" + s + "    i:" + i);

                }

                @Override
                public void onVideoPlayComplete() {
                    oppoAd.isExitGameFullScreen = false;
                    // The next ad is requested straight from the completion callback.
                    requestLoad();
                }

                @Override
                public void onAdClick() {
                    oppoAd.isExitGameFullScreen = false;
                    oppoAd._iAdListeners.sendEvent(
                            AdEventConfig.key.intersititial_video_click_success,
                            AdEventConfig.intersititial_video_click_success);
                    AdLogger.log(AdBridge.getInstance().adName, "插屏视频  onAdClick  ");

                }

                @Override
                public void onAdClose() {
                    AdLogger.log(AdBridge.getInstance().adName, "插屏视频  onAdClose");
                    // The reload after a close is posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoAd.loadAd();
                        }
                    });

                }
            });
            videoAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showVideoAd() {
        // Example: if the ad at index 0 is not ready, this requests a load for later and calls
        // OppoAd.showInterstitialVideo(1), so another loader can try now.
        if (videoAd != null && videoReady) {
            videoAd.showAd();
            AdLogger.log(AdBridge.getInstance().adName, "播放视频广告");

        } else {
            if (videoAd != null) {
                videoAd.loadAd();
            }
            oppoAd.showInterstitialVideo(index + 1);
        }

    }

}
