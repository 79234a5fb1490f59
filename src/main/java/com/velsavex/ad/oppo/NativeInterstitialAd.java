package com.velsavex.ad.oppo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.NativeAdData;
import com.velsavex.jni.AdBridge;

import common.framework.log.AdLogger;

/**
 * Native interstitial for one entry of "native_intersititial_pos_id". loadAd shows the ad once it
 * arrives, unless isPreload is set, which only marks it loaded for one load. index is its place in
 * the list that OppoAd.showNativeInterstitialAd walks; with no ad it hands on to index + 1.
 */
public class NativeInterstitialAd {
    OppoAd oppoAd = null;
    private Activity activity = null;
    private NativeAd nativeAd = null;
    private NativeAdData adData = null;
    private Dialog dialog = null;
    private int index = 0;
    public boolean isPreload = false;
    public boolean isLoaded = false;

    public NativeInterstitialAd(final OppoAd oppoAd, Activity activity, String posId, final int index) {
        this.oppoAd = oppoAd;
        this.activity = activity;
        this.index = index;
        nativeAd = new NativeAd(activity, posId, new INativeAdListener() {
            @Override
            public void onAdSuccess(NativeAdData data) {
                adData = data;
                isLoaded = true;
                if (!takePreload()) {
                    showAd();
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                AdLogger.log(AdBridge.getInstance().adName, index + ":原生插屏 onAdFailed code=" + code + " msg=" + msg);
                if (!takePreload()) {
                    oppoAd.showNativeInterstitialAd(index + 1);
                }
            }
        });
    }

    private boolean takePreload() {
        boolean preload = isPreload;
        isPreload = false;
        return preload;
    }

    public void loadAd() {
        nativeAd.loadAd();
    }

    public void showAd() {
        View view = activity.getLayoutInflater().inflate(R.layout.native_ad_layout, null);
        ((TextView) view.findViewById(R.id.native_title)).setText(adData.getTitle());
        view.findViewById(R.id.native_close).setOnClickListener(new NativeInterstitialCloseListener(this));
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        isLoaded = false;
        oppoAd.isShowInterstitial = true;
        // As with the default interstitial, the banner is hidden while this is on screen.
        oppoAd.hideBanner("");
    }

    public void closeAd() {
        dialog.dismiss();
        dialog = null;
    }
}
