package game.ads.listener;

import common.framework.ads.SdkCallback;

/**
 * The game's SdkCallback, handed to the ad platform's init.
 */
public class SdkListener implements SdkCallback {
}
