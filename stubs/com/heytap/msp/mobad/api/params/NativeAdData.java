/*
 * Stand-in for the OPPO ad SDK's native ad data (an ad service, not rebuilt here): the text the
 * app draws the ad with.
 */
package com.heytap.msp.mobad.api.params;

public class NativeAdData {
    private final String title;

    public NativeAdData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
