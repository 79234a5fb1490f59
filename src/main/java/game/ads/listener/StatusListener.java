package game.ads.listener;

import common.framework.ads.GameCallback;

/**
 * The game's GameCallback, handed to the ad platform's init.
 */
public class StatusListener implements GameCallback {
}
