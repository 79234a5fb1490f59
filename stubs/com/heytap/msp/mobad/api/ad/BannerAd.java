/*
 * Stand-in for the OPPO ad SDK's BannerAd (an ad service, not rebuilt here). Its view stays hidden
 * until a load answers ready; click and close come from the view.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final String posId;
    private View adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = AdViews.view(activity, "Banner广告 " + posId, () -> listener.onAdClick(), () -> {
            ((ViewGroup) adView.getParent()).removeView(adView);
            listener.onAdClose();
        });
        adView.setVisibility(View.GONE);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    /** The stand-in holds nothing beyond its view, so there is nothing more to release. */
    public void destroyAd() {
    }

    public void loadAd() {
        MobAdManager.getInstance().load(posId, () -> {
            listener.onAdReady();
            adView.setVisibility(View.VISIBLE);
            listener.onAdShow();
        }, listener);
    }
}
