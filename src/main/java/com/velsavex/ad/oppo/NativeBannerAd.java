/*
 * Keeps one native ad's data, loaded in the background, and draws it into OppoAd's shared
 * bannerContainer on request. The listener's callbacks only set or clear adData, and show branches
 * on it: it either fills the container, or reloads and passes the call down the list. updateSize
 * and hide act on the view drawn last, held in adView.
 */
package com.velsavex.ad.oppo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.NativeAdData;
import com.velsavex.jni.AdBridge;

import common.framework.log.AdLogger;

/**
 * Native banner for one entry of "native_banner_pos_id", loaded as soon as it is built. index is
 * its place in the list that OppoAd.showNativeBannerAd walks; with no ad, show hands on to
 * index + 1.
 */
public class NativeBannerAd {
    OppoAd oppoAd = null;
    private Activity activity = null;
    private NativeAd nativeAd = null;
    private NativeAdData adData = null;
    private View adView = null;
    private int height = 0;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int index = 0;

    public NativeBannerAd(OppoAd oppoAd, Activity activity, String posId, int height, final int index) {
        this.oppoAd = oppoAd;
        this.activity = activity;
        this.height = height;
        this.index = index;
        nativeAd = new NativeAd(activity, posId, new INativeAdListener() {
            @Override
            public void onAdSuccess(NativeAdData data) {
                adData = data;
            }

            @Override
            public void onAdFailed(int code, String msg) {
                adData = null;
                AdLogger.log(AdBridge.getInstance().adName, index + ":原生banner onAdFailed code=" + code + " msg=" + msg);
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Runs on the UI thread. The ad takes the place of whatever banner oppoAd.bannerContainer held.
     */
    public void show(int height, int width) {
        // With no data, the reload may fill adData for a later show, while this call passes to the
        // next entry; e.g. index 0 calls showNativeBannerAd(height, width, 1).
        if (adData == null) {
            nativeAd.loadAd();
            oppoAd.showNativeBannerAd(height, width, index + 1);
            return;
        }
        oppoAd.bannerContainer.removeAllViews();
        // Inflated against the container without attaching, then sized by updateSize before
        // addView.
        adView = activity.getLayoutInflater().inflate(R.layout.native_ad_layout, oppoAd.bannerContainer, false);
        ((TextView) adView.findViewById(R.id.native_title)).setText(adData.getTitle());
        adView.findViewById(R.id.native_close).setOnClickListener(new NativeBannerCloseListener(this));
        updateSize(height, width);
        oppoAd.bannerContainer.addView(adView);
        oppoAd.bannerContainer.setVisibility(View.VISIBLE);
        oppoAd.isShowBanner = true;
        AdLogger.log(AdBridge.getInstance().adName, index + ":原生banner show " + width + "x" + height);
    }

    /**
     * With no drawn view (before show or after hide), only the fields change, for the next
     * layoutParams.
     */
    public void updateSize(int height, int width) {
        this.height = height;
        this.width = width;
        if (adView != null) {
            adView.setLayoutParams(layoutParams());
        }
    }

    /**
     * Bottom-aligned at width x height; ALIGN_PARENT_BOTTOM takes effect in a RelativeLayout
     * parent.
     */
    private RelativeLayout.LayoutParams layoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return params;
    }

    /**
     * The view is only made GONE and stays in bannerContainer until the next show's
     * removeAllViews; isShowBanner and the container's visibility are left unchanged.
     */
    public void hide() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
            adView = null;
        }
    }

    // A closed ad is spent: the next one is loaded for the next show.
    public void closeAd() {
        hide();
        // Until the reload's onAdSuccess arrives, show treats this entry as empty and passes on to
        // index + 1.
        adData = null;
        nativeAd.loadAd();
    }
}
