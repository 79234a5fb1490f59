package game.ads.listener;

import common.framework.ads.AppCallback;

/**
 * The game's AppCallback, handed to the ad platform's init.
 */
public class NativeBannerAd implements AppCallback {
}
