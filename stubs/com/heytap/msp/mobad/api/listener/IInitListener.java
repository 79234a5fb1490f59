/*
 * Stand-in for the OPPO ad SDK's IInitListener (an ad service, not rebuilt here).
 */
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String msg);
}
