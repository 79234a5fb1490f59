/*
 * Stand-in for the OPPO ad SDK's shared listener part (an ad service, not rebuilt here): a failed
 * load is reported through both failure callbacks.
 */
package com.heytap.msp.mobad.api.listener;

public interface IBaseAdListener {
    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);
}
