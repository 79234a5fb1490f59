/*
 * Stand-in for the OPPO ad SDK's RewardVideoAd (an ad service, not rebuilt here). showAd plays the
 * video in a dialog for PLAY_MILLIS: it starts, completes and rewards. Closing the dialog reports
 * the close, and before PLAY_MILLIS it also stops the reward.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    public static final long PLAY_MILLIS = 3000;

    private final Context context;
    private final String posId;
    private final IRewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready = false;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        MobAdManager.getInstance().load(posId, () -> {
            ready = true;
            listener.onAdSuccess();
        }, (code, msg) -> {
            ready = false;
            listener.onAdFailed(code, msg);
            listener.onAdFailed(msg);
        });
    }

    public void loadAd(RewardVideoAdParams params) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        final long start = SystemClock.uptimeMillis();
        final Runnable complete = () -> {
            listener.onVideoPlayComplete();
            listener.onReward();
        };
        AdViews.dialog(context, "激励视频 " + posId, () -> listener.onAdClick(SystemClock.uptimeMillis() - start), () -> {
            handler.removeCallbacks(complete);
            listener.onVideoPlayClose(SystemClock.uptimeMillis() - start);
        }).show();
        listener.onVideoPlayStart();
        handler.postDelayed(complete, PLAY_MILLIS);
    }
}
