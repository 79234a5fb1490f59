/*
 * Stand-in for the OPPO ad SDK's IRewardVideoAdListener (an ad service, not rebuilt here).
 */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener extends IBaseAdListener {
    void onAdSuccess();

    void onVideoPlayStart();

    void onAdClick(long position);

    void onVideoPlayComplete();

    void onReward(Object... objects);

    void onVideoPlayClose(long position);

    void onVideoPlayError(String msg);

    void onLandingPageOpen();

    void onLandingPageClose();
}
