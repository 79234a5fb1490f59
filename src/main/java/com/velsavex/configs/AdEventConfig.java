/*
 * Fixed texts and names for the ad events that the platform reports to the game, grouped by ad
 * kind. A sender pairs a text with the key field of the same name, as AdBridge.onInterstitialClose
 * does with key.intersititial_close and intersititial_close through _iAdListeners.sendEvent.
 * VideoAdListener then hands the pair on to onEvent as (key, event).
 */
package com.velsavex.configs;

/**
 * The ad events sent to the game: each value is the event's text, to which failures add their
 * code and message; key holds the event's name.
 */
public class AdEventConfig {
    /**
     * Outcome of the permission check, success then failure; the texts read permission obtained
     * and permission failed.
     */
    public static final String permissions_success = "权限获取成功";
    public static final String permissions_error = "权限获取失败";
    /**
     * Splash ad texts: request, shown, clicked, show failed and no data.
     */
    public static final String splash_request = "开屏广告请求";
    public static final String splash_show_success = "开屏广告展示成功";
    public static final String splash_click_success = "开屏广告点击";
    public static final String splash_show_error = "开屏广告展示失败";
    public static final String splash_no_data = "开屏广告无数据";
    /**
     * Banner texts: request succeeded, shown, show failed and clicked; unlike the splash, there is
     * no plain request text and no no-data text.
     */
    public static final String banner_request_success = "Banner广告请求成功";
    public static final String banner_show_success = "Banner广告展示成功";
    public static final String banner_show_error = "Banner广告展示失败";
    public static final String banner_click_success = "Banner广告点击";
    /**
     * Native banner texts cover only closing and the no-data case.
     */
    public static final String native_banner_close = "原生Banner广告关闭";
    public static final String native_banner_no_data = "原生Banner广告无数据";
    /**
     * Default interstitial texts: request, request succeeded, shown, show failed, clicked and
     * closed; intersititial_close is the one AdBridge.onInterstitialClose sends.
     */
    public static final String intersititial_request = "插屏广告请求";
    public static final String intersititial_request_success = "插屏广告请求成功";
    public static final String intersititial_show_success = "插屏广告展示成功";
    public static final String intersititial_show_error = "插屏广告展示失败";
    public static final String intersititial_click_success = "插屏广告点击";
    public static final String intersititial_close = "插屏广告关闭";
    /**
     * This one ends in no_ad where the other kinds use no_data, and its text reads interstitial
     * had no ad.
     */
    public static final String intersititial_no_ad = "插屏广告无广告";
    /**
     * Native interstitial texts: request, closed and no data.
     */
    public static final String native_intersititial_request = "原生插屏广告请求";
    public static final String native_intersititial_close = "原生插屏广告关闭";
    public static final String native_intersititial_no_data = "原生插屏广告无数据";
    /**
     * Interstitial video texts: request succeeded, shown, show failed, clicked and no data.
     */
    public static final String intersititial_video_request_success = "插屏视频请求成功";
    public static final String intersititial_video_show_success = "插屏视频展示成功";
    public static final String intersititial_video_show_error = "插屏视频展示失败";
    public static final String intersititial_video_click_success = "插屏视频点击";
    public static final String intersititial_video_no_data = "插屏视频无数据";
    /**
     * Rewarded video texts: request, request succeeded and request failed, then shown and clicked.
     */
    public static final String video_request = "激励视频请求";
    public static final String video_request_success = "激励视频请求成功";
    public static final String video_request_error = "激励视频请求失败";
    public static final String video_show_success = "激励视频展示成功";
    public static final String video_click_success = "激励视频点击";
    /**
     * Reward text, separate from the shown and clicked texts; as an event it only reaches onEvent,
     * while VideoAdListener reaches onPlaySuccess through onSuccess instead.
     */
    public static final String video_reward = "激励视频奖励";
    public static final String video_no_data = "激励视频无数据";
    /**
     * The four jiesuo_splash texts follow the splash's show, click, show-failed and no-data
     * events, each with a text of its own.
     */
    public static final String jiesuo_splash_show_success = "解锁开屏展示成功";
    public static final String jiesuo_splash_click_success = "解锁开屏点击";
    public static final String jiesuo_splash_show_error = "解锁开屏展示失败";
    public static final String jiesuo_splash_no_data = "解锁开屏无数据";
    /**
     * Game exit: the exit popup shown, then the exit confirmed.
     */
    public static final String game_exit_show = "游戏退出弹窗";
    public static final String game_exit_click = "游戏退出确认";

    /**
     * Event names: each field's value is its own name and matches the text constant of the same
     * name above, so key.video_reward goes with video_reward.
     */
    public static class key {
        public static final String permissions_success = "permissions_success";
        public static final String permissions_error = "permissions_error";
        public static final String splash_request = "splash_request";
        public static final String splash_show_success = "splash_show_success";
        public static final String splash_click_success = "splash_click_success";
        public static final String splash_show_error = "splash_show_error";
        public static final String splash_no_data = "splash_no_data";
        public static final String banner_request_success = "banner_request_success";
        public static final String banner_show_success = "banner_show_success";
        public static final String banner_show_error = "banner_show_error";
        public static final String banner_click_success = "banner_click_success";
        public static final String native_banner_close = "native_banner_close";
        public static final String native_banner_no_data = "native_banner_no_data";
        public static final String intersititial_request = "intersititial_request";
        public static final String intersititial_request_success = "intersititial_request_success";
        public static final String intersititial_show_success = "intersititial_show_success";
        public static final String intersititial_show_error = "intersititial_show_error";
        public static final String intersititial_click_success = "intersititial_click_success";
        public static final String intersititial_close = "intersititial_close";
        public static final String intersititial_no_ad = "intersititial_no_ad";
        public static final String native_intersititial_request = "native_intersititial_request";
        public static final String native_intersititial_close = "native_intersititial_close";
        public static final String native_intersititial_no_data = "native_intersititial_no_data";
        public static final String intersititial_video_request_success = "intersititial_video_request_success";
        public static final String intersititial_video_show_success = "intersititial_video_show_success";
        public static final String intersititial_video_show_error = "intersititial_video_show_error";
        public static final String intersititial_video_click_success = "intersititial_video_click_success";
        public static final String intersititial_video_no_data = "intersititial_video_no_data";
        public static final String video_request = "video_request";
        public static final String video_request_success = "video_request_success";
        public static final String video_request_error = "video_request_error";
        public static final String video_show_success = "video_show_success";
        public static final String video_click_success = "video_click_success";
        public static final String video_reward = "video_reward";
        public static final String video_no_data = "video_no_data";
        public static final String jiesuo_splash_show_success = "jiesuo_splash_show_success";
        public static final String jiesuo_splash_click_success = "jiesuo_splash_click_success";
        public static final String jiesuo_splash_show_error = "jiesuo_splash_show_error";
        public static final String jiesuo_splash_no_data = "jiesuo_splash_no_data";
        public static final String game_exit_show = "game_exit_show";
        public static final String game_exit_click = "game_exit_click";
    }
}
