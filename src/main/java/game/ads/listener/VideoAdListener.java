package game.ads.listener;

import common.framework.ads.AdListener;
import common.framework.log.AdLogger;

/**
 * The game's AdListener. Every event reaches onEvent, a failed or missing video onPlayFailed, and
 * a granted reward onPlaySuccess; AppActivity overrides these to call the JS layer.
 */
public class VideoAdListener implements AdListener {

    public void onEvent(String key, String event) {
    }

    public void onPlayFailed(String type) {
    }

    public void onPlaySuccess(String type, String code) {
    }

    @Override
    public void sendEvent(String key, String event) {
        onEvent(key, event);
    }

    @Override
    public void reportEvent(String key, String event) {
        onEvent(key, event);
    }

    @Override
    public void reportError(String type, String msg) {
        onFailed(type, msg);
    }

    @Override
    public void onFailed(String type, String msg) {
        AdLogger.log("VideoAdListener", type + ":" + msg);
        onPlayFailed(type);
    }

    // The reward callback carries no code of its own; "0" stands for a granted reward.
    @Override
    public void onSuccess(String type) {
        onPlaySuccess(type, "0");
    }
}
