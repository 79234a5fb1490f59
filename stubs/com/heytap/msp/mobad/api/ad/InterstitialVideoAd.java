/*
 * Stand-in for the OPPO ad SDK's InterstitialVideoAd (an ad service, not rebuilt here). showAd
 * plays the video in a dialog; closing it ends the play.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd {
    private final Activity activity;
    private final String posId;
    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        MobAdManager.getInstance().load(posId, () -> listener.onAdReady(), listener);
    }

    public void showAd() {
        AdViews.dialog(activity, "插屏视频 " + posId, () -> listener.onAdClick(), () -> {
            listener.onVideoPlayComplete();
            listener.onAdClose();
        }).show();
        listener.onAdShow();
    }
}
