/*
 * Loads and shows an interstitial ad, walking the intersititia_pos_id config array one index at a
 * time. loadInterstitialAt reads the id at the index and hands it to loadInterstitial on the UI
 * thread. loadInterstitial builds the SDK ad and shows it as soon as it reports ready. A coded
 * failure calls loadInterstitialAt with the next index. When the list is exhausted, the flow falls
 * back to a native interstitial or reports that no ad is available. Show, click and close
 * callbacks update OppoAd's isShowInterstitial flag and its event listener.
 */
package com.velsavex.ad.oppo;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.AdBridge;

import org.json.JSONArray;

import common.framework.log.AdLogger;

public class InterstitialAdLoader {

    /**
     * Index of the id being tried. Each loadInterstitialAt call rewrites it, and the coded failure
     * callback reads it to choose the next one.
     */
    private int posIndex = 0;
    private OppoAd oppoAd = null;
    private Activity activity = null;
    public InterstitialAdLoader(Activity activity, OppoAd oppoAd, int index) {

        this.posIndex = index;
        this.activity = activity;
        this.oppoAd = oppoAd;
    }

    /**
     * Builds a fresh ad on each call, so each id attempt gets its own listener bound to that ad
     * instance.
     */
    private void loadInterstitial(final String intersititial_pos_id) {
        AdLogger.log(AdBridge.getInstance().adName, "默认插屏ID  1====> " + intersititial_pos_id);

        // Already on the UI thread when reached from loadInterstitialAt's task, so runOnUiThread
        // runs this at once instead of queuing it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                final InterstitialAd ad = new InterstitialAd(activity, intersititial_pos_id);


                AdLogger.log(AdBridge.getInstance().adName, "默认插屏ID  2====>" + intersititial_pos_id);

                ad.setAdListener(new IInterstitialAdListener() {


                    @Override
                    public void onAdFailed(String msg) {
                        AdLogger.log(AdBridge.getInstance().adName, "默认插屏onAdFailed  msg:" + msg);
                    }

                    @Override
                    public void onAdReady() {

                        AdLogger.log(AdBridge.getInstance().adName, "默认插屏onAdReady");
                            oppoAd._iAdListeners.sendEvent(
                                    AdEventConfig.key.intersititial_request_success,
                                    AdEventConfig.intersititial_request_success);
                            // The ad is shown right after it becomes ready, with no separate show
                            // step. isShowInterstitial is set here and set again by onAdShow.
                            ad.showAd();
                            oppoAd.isShowInterstitial = true;
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        oppoAd._iAdListeners.sendEvent(
                                AdEventConfig.key.intersititial_show_error,
                        AdEventConfig.intersititial_show_error + "code" + code + "msg=" + msg);
                        // Example with two ids: a failure at index 0 tries index 1. A failure
                        // there calls index 2, which reaches the fallback branch of
                        // loadInterstitialAt.
                        loadInterstitialAt(posIndex+1);

                    }

                    @Override
                    public void onAdClose() {
                        oppoAd.isShowInterstitial = false;
                        AdBridge.onInterstitialClose(activity);
                    }

                    @Override
                    public void onAdClick() {
                        oppoAd.isShowInterstitial = false;
                        oppoAd._iAdListeners.sendEvent(
                                AdEventConfig.key.intersititial_click_success,
                                AdEventConfig.intersititial_click_success);
                        // Counts clicks, not shows.
                        oppoAd.interstitialcount++;
                    }

                    @Override
                    public void onAdShow() {
                        oppoAd.isShowInterstitial = true;
                        oppoAd._iAdListeners.sendEvent(
                                AdEventConfig.key.intersititial_show_success,
                                AdEventConfig.intersititial_show_success);
                        // Once the interstitial is on screen, the banner is hidden through OppoAd
                        // with an empty argument.
                        oppoAd.hideBanner("");

                    }
                });

                AdLogger.log(AdBridge.getInstance().adName, "默认插屏ID  2====3" + intersititial_pos_id);
                // The listener is attached before loadAd, so onAdReady and the failures of this
                // request reach it.
                ad.loadAd();


            }

        });
    }
    /**
     * If the index is past the end of the array, a native interstitial is shown from index 0 when
     * adSpare is "native"; otherwise an intersititial_no_ad event is sent. An exception here is
     * sent as intersititial_no_ad with its message.
     */
    public void loadInterstitialAt(int index){
        this.posIndex = index;

        try {


            JSONArray intersititia_pos_id = AdBridge.getConfigArray("intersititia_pos_id");
            AdLogger.log(AdBridge.getInstance().adName, posIndex + ":Native: 插屏广告 >>>> intersititia_pos_id " + (intersititia_pos_id == null ? 0 : intersititia_pos_id.length()));
            // The length check covers both the end of a failure chain and an empty list.
            if (intersititia_pos_id != null && intersititia_pos_id.length() > posIndex) {

                final String posId = (String) intersititia_pos_id.get(posIndex);
                Log.d("doRestart", "doRestart:>>>>插屏广告 banner_pos_id：" + posId);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitial(posId);
                    }
                });
            } else {
                // A null adSpare throws here, and the catch below reports it as
                // intersititial_no_ad with the exception message.
                if(oppoAd.adSpare.equals("native")){//默认显示原生广告
                    // The native fallback always starts at its own index 0, whatever posIndex was.
                    oppoAd.showNativeInterstitialAd(0);
                }
                else {
                    oppoAd._iAdListeners.sendEvent(AdEventConfig.key.intersititial_no_ad, AdEventConfig.intersititial_no_ad);
                }

            }
        }catch (Exception e){
            oppoAd._iAdListeners.sendEvent(AdEventConfig.key.intersititial_no_ad, AdEventConfig.intersititial_no_ad + "内部错误" + e.getMessage());
        }
    }
}
