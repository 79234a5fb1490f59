/*
 * Stand-in for the OPPO ad SDK's MobAdManager (an ad service, not rebuilt here). init keeps the
 * app id; once it holds a non-empty one, every load answers ready on the main looper, except for
 * the position ids a test's own call to setUnfilled names, which answer a failure.
 */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IBaseAdListener;
import com.heytap.msp.mobad.api.listener.IInitListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MobAdManager {
    public static final int ERROR_NOT_INITED = 1000;
    public static final int ERROR_NO_FILL = 1001;

    public interface Failure {
        void onFailed(int code, String msg);
    }

    private static final MobAdManager instance = new MobAdManager();
    private static Set<String> unfilled = new HashSet<>();
    private String appId = "";

    public static MobAdManager getInstance() {
        return instance;
    }

    /** Test hook: loads for these position ids answer no fill; with none, every id fills. */
    public static void setUnfilled(String... posIds) {
        unfilled = new HashSet<>(Arrays.asList(posIds));
    }

    public String getAppId() {
        return appId;
    }

    public void init(Context context, String appId, InitParams params) {
        init(context, appId, params, null);
    }

    public void init(Context context, String appId, InitParams params, final IInitListener listener) {
        this.appId = appId == null ? "" : appId;
        final boolean ok = !this.appId.isEmpty();
        post(() -> {
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFailed("app id is empty");
            }
        });
    }

    /** Answers a load for posId on the main looper: ready, or a failure with code and message. */
    public void load(final String posId, final Runnable ready, final Failure failure) {
        post(() -> {
            if (appId.isEmpty()) {
                failure.onFailed(ERROR_NOT_INITED, "ad sdk not inited");
            } else if (unfilled.contains(posId)) {
                failure.onFailed(ERROR_NO_FILL, "no ad for " + posId);
            } else {
                ready.run();
            }
        });
    }

    /** As load, with a failure reported through both of the listener's failure callbacks. */
    public void load(String posId, Runnable ready, final IBaseAdListener listener) {
        load(posId, ready, (code, msg) -> {
            listener.onAdFailed(code, msg);
            listener.onAdFailed(msg);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
