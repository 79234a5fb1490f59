/*
 * Stand-in for the OPPO ad SDK's ISplashAdListener (an ad service, not rebuilt here).
 */
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow();

    void onAdShow(String posId);

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);
}
