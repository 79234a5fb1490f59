/*
 * Stand-in for the OPPO game-center SDK's GameExitCallback (a sign-in service, not rebuilt here).
 */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
