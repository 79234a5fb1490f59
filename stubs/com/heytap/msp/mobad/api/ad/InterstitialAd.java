/*
 * Stand-in for the OPPO ad SDK's InterstitialAd (an ad service, not rebuilt here). showAd puts the
 * ad in a dialog; click and close come from it.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MobAdManager.getInstance().load(posId, () -> listener.onAdReady(), listener);
    }

    public void showAd() {
        AdViews.dialog(activity, "插屏广告 " + posId, () -> listener.onAdClick(), () -> listener.onAdClose()).show();
        listener.onAdShow();
    }
}
