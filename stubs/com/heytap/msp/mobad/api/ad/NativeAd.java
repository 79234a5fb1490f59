/*
 * Stand-in for the OPPO ad SDK's native ad (an ad service, not rebuilt here): a load hands the app
 * the ad's data to draw, or a failure.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.NativeAdData;

public class NativeAd {
    private final String posId;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        MobAdManager.getInstance().load(posId, () -> listener.onAdSuccess(new NativeAdData("原生广告 " + posId)),
                (code, msg) -> listener.onAdFailed(code, msg));
    }
}
