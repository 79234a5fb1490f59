/*
 * The contract that NavbarUtil drives. The app's start makes the platform and calls the two
 * start-up methods, NavbarUtil.init calls init and then both native init methods, and pause,
 * resume and restart are passed through.
 */
package common.framework.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * One ad platform: its start-up, the host's lifecycle calls, and the methods the game's JS layer
 * calls.
 */
public interface AdPlatform {

    void doAttachBaseContext(Context base);

    void doApplication(Context inContext);

    /**
     * NavbarUtil.init reorders its own arguments into this order: app, ad listener, game, then SDK
     * callback.
     */
    void init(Context inContext, AppCallback appCallback, AdListener adListener, GameCallback gameCallback, SdkCallback sdkCallback);

    void initNativeBanner();

    void initNativeInterstitial();

    void doStart();

    void doResume();

    void doPause();

    void doStop();

    void doRestart();

    void doDestroy();

    void doNewIntent(Intent intent);

    void doOnConfigurationChanged(Configuration newConfig);

    void doOnLowMemory();

    void doOnTerminate();

    void doOnTrimMemory();

    /**
     * Callers pass JSON such as {'location':'home','isTimeRefresh':false}.
     */
    void showBanner(String type);

    void hideBanner(String location);

    void showInterstitial();

    void showFullScreenVideo();

    void showVideo();

    void gameExit();

    void showPrivacyAgreement();

    void showNativeMoreGame();

    void gotoMiniGameIntent();

    void gotoYSIntent();

    void showFloatIcon(int intent, int ext);

    void hideFloatIcon();
}
