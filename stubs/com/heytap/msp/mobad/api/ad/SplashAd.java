/*
 * Stand-in for the OPPO ad SDK's SplashAd (an ad service, not rebuilt here). It shows itself full
 * screen as soon as its load answers ready, and is dismissed by its close button or after
 * SHOW_MILLIS.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {
    public static final long SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::dismiss;
    private final ISplashAdListener listener;
    private Dialog dialog = null;

    public SplashAd(final Activity activity, final String posId, final ISplashAdListener listener, final SplashAdParams params) {
        this.listener = listener;
        MobAdManager.getInstance().load(posId, () -> {
            dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.setContentView(AdViews.view(activity, "开屏广告 " + posId + "\n" + params.title + "\n" + params.desc,
                    () -> listener.onAdClick(), timeout));
            dialog.show();
            listener.onAdShow();
            listener.onAdShow(posId);
            handler.postDelayed(timeout, SHOW_MILLIS);
        }, listener);
    }

    private void dismiss() {
        if (dialog != null) {
            destroyAd();
            listener.onAdDismissed();
        }
    }

    public void destroyAd() {
        handler.removeCallbacks(timeout);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
