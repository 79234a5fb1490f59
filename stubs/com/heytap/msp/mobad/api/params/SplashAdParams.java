/*
 * Stand-in for the OPPO ad SDK's splash parameters (an ad service, not rebuilt here). The stand-in
 * fetches nothing, so the fetch timeout and preload page have nothing to act on.
 */
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {
    public final String title;
    public final String desc;

    private SplashAdParams(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public static class Builder {
        private String title = "";
        private String desc = "";

        public Builder setFetchTimeout(long millis) {
            return this;
        }

        public Builder setShowPreLoadPage(boolean show) {
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(title, desc);
        }
    }
}
