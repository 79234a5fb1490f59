package common.framework.ads;

/**
 * What the ad platform reports back to the game: events, and the outcome of a video.
 */
public interface AdListener {

    void sendEvent(String key, String event);

    void reportEvent(String key, String event);

    void reportError(String type, String msg);

    void onFailed(String type, String msg);

    void onSuccess(String type);
}
