/*
 * Loads one banner ad from a list of configured position ids and places it at the bottom of the
 * shared banner container that OppoAd holds. loadBannerAt picks the id at a given index from the
 * banner_pos_id config array. It then uses the UI thread to make the container visible and call
 * loadBanner. loadBanner creates the SDK banner, wires its callbacks to OppoAd's flags and event
 * listener, attaches the ad view and starts the load. A coded failure removes the view and moves
 * to the next index, so ids are tried in order until one shows or the list runs out.
 */
package com.velsavex.ad.oppo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.AdBridge;

import org.json.JSONArray;
import org.json.JSONException;

import common.framework.log.AdLogger;

public class BannerAdLoader {
    /**
     * Index into the banner_pos_id array of the id now in use. loadBannerAt overwrites it, and the
     * coded failure callback reads it to step to the next entry.
     */
    private int posIndex = 0;

    private OppoAd oppoAd = null;
    private Activity activity = null;
    /**
     * The banner from the latest loadBanner call. Each call replaces it, and the failure callback
     * uses it to find the view to remove and the ad to destroy.
     */
    BannerAd bannerAd = null;
    public BannerAdLoader(Activity activity, OppoAd oppoAd, int index) {
        this.posIndex = index;
        this.activity = activity;
        this.oppoAd = oppoAd;
    }

    /**
     * Adds a view to the container, so it is meant to run on the UI thread; loadBannerAt posts it
     * there. The view is attached before loadAd, so it is already in place when the ad shows.
     */
    public void loadBanner(final String banner_pos_id) throws JSONException {
        bannerAd = new BannerAd(activity, banner_pos_id);
        AdLogger.log(AdBridge.getInstance().adName, posIndex + ":Banner广告 >>>> banner_pos_id " + banner_pos_id);
        bannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdFailed(String msg) {
                AdLogger.log(AdBridge.getInstance().adName, posIndex + ":Banner广告 2222222 onAdFailed " + msg);
                // This failure form only clears the showing flag. It neither removes the view nor
                // tries another id.
                oppoAd.isShowBanner = false;
            }

            @Override
            public void onAdReady() {
                // Readiness is only reported as a request success; this callback adds and shows
                // nothing.
                oppoAd._iAdListeners.sendEvent(
                        AdEventConfig.key.banner_request_success,
                        AdEventConfig.banner_request_success);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                AdLogger.log(AdBridge.getInstance().adName, posIndex + ":Banner广告 >>>> onAdFailed " + msg);
                oppoAd.isShowBanner = false;
                // The failed banner leaves the container, then a coded failure retries with the
                // next configured id. The chain ends when loadBannerAt finds no entry at that index.
                oppoAd.bannerContainer.removeView(bannerAd.getAdView());
                bannerAd.destroyAd();
                loadBannerAt(posIndex+1);
                oppoAd._iAdListeners.sendEvent(
                        AdEventConfig.key.banner_show_error,
                AdEventConfig.banner_show_error + "code" + code + "msg" + msg);
            }

            @Override
            public void onAdClose() {
                oppoAd.isShowBanner = false;
                // isBannerClose records a close by the user on its own, while isShowBanner is also
                // cleared by failures and clicks.
                oppoAd.isBannerClose = true;
                AdLogger.log(AdBridge.getInstance().adName, "默认banner  onAdClose ");

            }

            @Override
            public void onAdClick() {
                oppoAd.isShowBanner = false;
                oppoAd._iAdListeners.sendEvent(
                        AdEventConfig.key.banner_click_success,
                        AdEventConfig.banner_click_success);
            }

            @Override
            public void onAdShow() {
                // Only the show callback sets isShowBanner to true.
                oppoAd.isShowBanner = true;
                oppoAd._iAdListeners.sendEvent(
                    AdEventConfig.key.banner_show_success,
                    AdEventConfig.banner_show_success);
            }
        });

        View mBannerAdView = bannerAd.getAdView();

        // If the SDK has no view yet, nothing is added and loadAd still runs.
        if (mBannerAdView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full width and own height, pinned to the bottom of the RelativeLayout container.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            oppoAd.bannerContainer.addView(mBannerAdView, layoutParams);
        }
        bannerAd.loadAd();

    }

    /**
     * Example with three ids: loadBannerAt(0) loads ids[0], and a coded failure calls
     * loadBannerAt(1), then 2. At index 3 the length check fails and only isShowBanner is cleared.
     * A missing array takes the same branch, and any exception, such as a non-string entry, is
     * dropped.
     */
    public void loadBannerAt(int index){
        this.posIndex = index;

        try {
            JSONArray banner_pos_id = AdBridge.getConfigArray("banner_pos_id");
            AdLogger.log(AdBridge.getInstance().adName, posIndex + ":Native: Banner广告 >>>> banner_pos_id " + (banner_pos_id == null ? 0 : banner_pos_id.length()));
            if (banner_pos_id != null && banner_pos_id.length() > posIndex) {

                final String posId = (String) banner_pos_id.get(posIndex);
                AdLogger.log(AdBridge.getInstance().adName, "doRestart:>>>>Banner广告 banner_pos_id：" + posId);
                // Visibility is set in a separate UI task posted before the load task, so it runs
                // first.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (oppoAd.bannerContainer != null) {
                            oppoAd.bannerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loadBanner(posId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                oppoAd.isShowBanner = false;
            }
        }catch (Exception e){

        }
    }
}
