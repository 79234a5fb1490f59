/*
 * Small working replacement for Umeng's remote config entry point: handlerMessage takes the
 * results of the config tasks and logs them.
 */
package com.umeng.cconfig;

import android.util.Log;

public class UMRemoteConfig {
    public static final String TAG = "UMRemoteConfig";

    private static final UMRemoteConfig instance = new UMRemoteConfig();

    public static UMRemoteConfig getInstance() {
        return instance;
    }

    public void handlerMessage(int what, Object value, Object extra) {
        Log.i(TAG, "handlerMessage what=" + what + " value=" + value + " extra=" + extra);
    }
}
