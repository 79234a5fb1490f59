package common.framework.types;

/**
 * Ad kinds whose cached ad can go stale (OppoAd.checkAdIsOverdu).
 */
public enum AdType {
    REWARDVIDEO,
    INSERTVIDEO
}
