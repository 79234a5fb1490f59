/*
 * Stand-in for the OPPO ad SDK's ISplashAdListener (an ad service, not rebuilt here).
 */
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener extends IBaseAdListener {
    void onAdShow();

    void onAdShow(String posId);

    void onAdClick();

    void onAdDismissed();
}
