/*
 * Stand-in for the OPPO ad SDK's IInterstitialVideoAdListener (an ad service, not rebuilt here).
 */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener extends IBaseAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onVideoPlayComplete();

    void onAdClose();
}
