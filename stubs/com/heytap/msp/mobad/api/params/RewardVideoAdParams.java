/*
 * Stand-in for the OPPO ad SDK's reward video parameters (an ad service, not rebuilt here). The
 * stand-in fetches nothing, so the fetch timeout has nothing to bound.
 */
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {

    public static class Builder {
        public Builder setFetchTimeout(long millis) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
