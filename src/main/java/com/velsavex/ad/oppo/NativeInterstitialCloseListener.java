/*
 * Click handler for a native interstitial's close button, which closes the ad, reports
 * native_intersititial_close and clears isShowInterstitial.
 */
package com.velsavex.ad.oppo;

import android.view.View;

import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.AdBridge;

import common.framework.log.AdLogger;

class NativeInterstitialCloseListener implements View.OnClickListener {
    final NativeInterstitialAd nativeInterstitialAd;

    NativeInterstitialCloseListener(NativeInterstitialAd nativeInterstitialAd) {
        this.nativeInterstitialAd = nativeInterstitialAd;
    }

    @Override
    public void onClick(View v) {
        // If closeAd fails, the error is printed and the event and flag updates below still run.
        try {
            nativeInterstitialAd.closeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        nativeInterstitialAd.oppoAd._iAdListeners.sendEvent(AdEventConfig.key.native_intersititial_close,
                AdEventConfig.native_intersititial_close);
        nativeInterstitialAd.oppoAd.isShowInterstitial = false;
        AdLogger.log(AdBridge.getInstance().adName, "原生插屏广告关闭::" + AdBridge.getConfigInt("is_Over_Ban"));
        // When is_Over_Ban is above zero, the banner is shown again at the last stored location
        // with timed refresh off.
        if (AdBridge.getConfigInt("is_Over_Ban") > 0) {
            nativeInterstitialAd.oppoAd.showBanner("{'location':'" + nativeInterstitialAd.oppoAd._location + "','isTimeRefresh':false}");
        }

    }
}
