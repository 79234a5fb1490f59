/*
 * Stand-in for the OPPO ad SDK's IBannerAdListener (an ad service, not rebuilt here).
 */
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener extends IBaseAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
