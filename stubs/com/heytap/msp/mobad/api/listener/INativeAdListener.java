/*
 * Stand-in for the OPPO ad SDK's INativeAdListener (an ad service, not rebuilt here).
 */
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.NativeAdData;

public interface INativeAdListener {
    void onAdSuccess(NativeAdData data);

    void onAdFailed(int code, String msg);
}
