package common.framework.ads;

/**
 * Callback the game hands to the ad platform's init; the platform calls nothing on it yet.
 */
public interface AppCallback {
}
