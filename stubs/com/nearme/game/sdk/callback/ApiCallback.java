/*
 * Stand-in for the OPPO game-center SDK's ApiCallback (a sign-in service, not rebuilt here).
 */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String resultMsg, int resultCode);
}
